// Stand-in for the platform's Space: a dataset's rows (column name to value), on which
// projections are made.
package atg.md;

import java.util.List;
import java.util.Map;

public class Space {
  private final String mName;
  private final List<Map> mRows;

  public Space(String pName, List<Map> pRows) {
    mName = pName;
    mRows = pRows;
  }

  public String getName() { return mName; }

  public List<Map> getRows() { return mRows; }

  public Projection createProjection() { return new Projection(this); }
}
