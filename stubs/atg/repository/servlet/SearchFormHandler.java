// Stand-in for the platform's SearchFormHandler: searches the item types of its repositories
// with a text query per type, keeps the found items (all, by type, and the current page) and
// redirects to the success or error URL.
package atg.repository.servlet;

import atg.droplet.DropletException;
import atg.droplet.GenericFormHandler;
import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.servlet.ServletException;

/**
 * Searches only by text, one query per item type, unlike the platform's SearchFormHandler, which
 * also offers keyword, hierarchical and advanced searches; with no text search property for a
 * type, the type is skipped, and blank input matches every item.
 */
public class SearchFormHandler extends GenericFormHandler {
  private Repository[] mRepositories;
  private String[] mItemTypes;
  private String[] mTextSearchPropertyNames;
  private String mTextInput;
  private String mSuccessURL, mErrorURL;
  private int mMaxResultsPerPage, mCurrentResultPageNum = 1, mStartIndex, mEndIndex, mResultSetSize;
  private final List<RepositoryItem> mSearchResults = new ArrayList<>();
  private final Map<String, List<RepositoryItem>> mSearchResultsByItemType = new LinkedHashMap<>();

  public Repository[] getRepositories() { return mRepositories; }
  public void setRepositories(Repository[] p) { mRepositories = p; }
  public String[] getItemTypes() { return mItemTypes; }
  public void setItemTypes(String[] p) { mItemTypes = p; }
  /** Names of the properties searched, as "itemType.property". */
  public String[] getTextSearchPropertyNames() { return mTextSearchPropertyNames; }
  public void setTextSearchPropertyNames(String[] p) { mTextSearchPropertyNames = p; }
  public String getTextInput() { return mTextInput; }
  public void setTextInput(String p) { mTextInput = p; }
  public String getSuccessURL() { return mSuccessURL; }
  public void setSuccessURL(String p) { mSuccessURL = p; }
  public String getErrorURL() { return mErrorURL; }
  public void setErrorURL(String p) { mErrorURL = p; }
  /** Items per page; 0 shows all on one page. */
  public int getMaxResultsPerPage() { return mMaxResultsPerPage; }
  public void setMaxResultsPerPage(int p) { mMaxResultsPerPage = p; }
  public int getCurrentResultPageNum() { return mCurrentResultPageNum; }
  public void setCurrentResultPageNum(int p) { mCurrentResultPageNum = p; }
  public int getStartIndex() { return mStartIndex; }
  public void setStartIndex(int p) { mStartIndex = p; }
  public int getEndIndex() { return mEndIndex; }
  public void setEndIndex(int p) { mEndIndex = p; }
  public int getResultSetSize() { return mResultSetSize; }
  public void setResultSetSize(int p) { mResultSetSize = p; }
  public List getSearchResults() { return mSearchResults; }
  public Map getSearchResultsByItemType() { return mSearchResultsByItemType; }

  /** Clears the last search's results and form errors. */
  protected void prepare(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse) {
    resetFormExceptions();
    mSearchResults.clear();
    mSearchResultsByItemType.clear();
    mStartIndex = mEndIndex = mResultSetSize = 0;
  }

  /**
   * Full text search of the input in this item type's properties among textSearchPropertyNames;
   * null (the type is not searched) when it has none, all items when the input is blank.
   */
  protected Query generateTextSearchQuery(String pItemType, QueryBuilder pQueryBuilder, String pInput)
      throws RepositoryException {
    if (pInput == null || pInput.trim().isEmpty())
      return pQueryBuilder.createUnconstrainedQuery();
    List<Query> queries = new ArrayList<>();
    for (int i = 0; mTextSearchPropertyNames != null && i < mTextSearchPropertyNames.length; i++) {
      if (mTextSearchPropertyNames[i].startsWith(pItemType + "."))
        queries.add(pQueryBuilder.createTextSearchQuery(
            pQueryBuilder.createPropertyQueryExpression(mTextSearchPropertyNames[i].substring(pItemType.length() + 1)),
            pQueryBuilder.createConstantQueryExpression(pInput)));
    }
    return queries.isEmpty() ? null : pQueryBuilder.createOrQuery(queries.toArray(new Query[0]));
  }

  /** Searches every item type of every repository, then pages and redirects. */
  public boolean handleSearch(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
      throws ServletException, IOException {
    prepare(pRequest, pResponse);
    for (int r = 0; mRepositories != null && mItemTypes != null && r < mRepositories.length; r++) {
      for (String type : mItemTypes) {
        try {
          RepositoryView view = mRepositories[r].getView(type);
          Query query = generateTextSearchQuery(type, view.getQueryBuilder(), mTextInput);
          if (query == null)
            continue;
          List<RepositoryItem> found = Arrays.asList(view.executeQuery(query));
          mSearchResults.addAll(found);
          mSearchResultsByItemType.computeIfAbsent(type, t -> new ArrayList<>()).addAll(found);
        } catch (RepositoryException e) {
          addFormException(new DropletException(e.getMessage(), e, "searchFailed"));
        }
      }
    }
    mResultSetSize = mSearchResults.size();
    int perPage = mMaxResultsPerPage > 0 ? mMaxResultsPerPage : Math.max(mResultSetSize, 1);
    mCurrentResultPageNum = Math.max(1, Math.min(mCurrentResultPageNum, (mResultSetSize + perPage - 1) / perPage));
    mStartIndex = (mCurrentResultPageNum - 1) * perPage;
    mEndIndex = Math.min(mStartIndex + perPage, mResultSetSize);
    return checkFormRedirect(mSuccessURL, mErrorURL, pRequest, pResponse);
  }
}
