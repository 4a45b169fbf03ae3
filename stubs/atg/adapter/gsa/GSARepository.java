// Stand-in for the platform's GSARepository: the in-memory repository with the text search
// settings: when it simulates text search, a text search query runs as a pattern match with
// the matching operation (QueryBuilder.CONTAINS or STARTS_WITH).
package atg.adapter.gsa;

import atg.repository.QueryBuilder;
import atg.repository.RepositoryImpl;

public class GSARepository extends RepositoryImpl {
  private boolean mSimulateTextSearchQueries;
  private int mSimulateTextSearchQueriesMatchingOperation = QueryBuilder.CONTAINS;
  private String mDatabaseName = "in-memory";

  public boolean isSimulateTextSearchQueries() { return mSimulateTextSearchQueries; }
  public void setSimulateTextSearchQueries(boolean pSimulate) { mSimulateTextSearchQueries = pSimulate; }

  public int getSimulateTextSearchQueriesMatchingOperation() { return mSimulateTextSearchQueriesMatchingOperation; }
  public void setSimulateTextSearchQueriesMatchingOperation(int pOperation) {
    mSimulateTextSearchQueriesMatchingOperation = pOperation;
  }

  public String getDatabaseName() { return mDatabaseName; }
  public void setDatabaseName(String pDatabaseName) { mDatabaseName = pDatabaseName; }
}
