/*
 * Holds the search parameters specific to this engine on top of those in FullTextSearchContext: a
 * follow-up flag, a title filter with its match mode, a locale, an ID for a similar-page search
 * and a search-within flag. IPhraseSearchContextTagSupport fills these through the setters, and
 * clear() returns every one of them to its starting value.
 */
package atg.search.iphrase;

import atg.search.FullTextSearchContext;

/**
 * IPhraseSearchContext contains the search parameters for
 * an intuitive phrase search.
 * 
 */
public class IPhraseSearchContext extends FullTextSearchContext {
  //---------------------------------------------------------------------------
  // constants
  //---------------------------------------------------------------------------
  /**
   * Class version string
   */
  public static String CLASS_VERSION =
    "$Id: //application/CAF/version/10.0.3/src/classes/atg/search/iphrase/IPhraseSearchContext.java#2 $$Change: 651448 $";

  public static final String SORT_FIELD_TITLE    = "title";
  public static final String SORT_FIELD_RELEVANCE = "absoluteScore";

  /**
   * These are the values used for titleMode; when a tag gives no mode, the tag support stores
   * MATCH_MODE_CONTAINS.
   */
  public static final String MATCH_MODE_STARTSWITH = "startsWith";
  public static final String MATCH_MODE_CONTAINS   = "contains";
  public static final String MATCH_MODE_EXACT      = "exact";

  //---------------------------------------------------------------------------
  // properties
  //---------------------------------------------------------------------------

  // followUpQuery - whether the query should include only results
  // that match all existing search criteria
  private boolean mFollowUpQuery;
  /**
   * The tag support calls this only when its own followUpQuery was set explicitly, and when it
   * passes false it also nulls the search system properties.
   */
  public void setFollowUpQuery(boolean pFollowUpQuery) {
    mFollowUpQuery = pFollowUpQuery;
  }
  public boolean isFollowUpQuery() {
    return mFollowUpQuery;
  }

  // title search parameters
  private String mTitle;
  public void setTitle(String pTitle) {
    mTitle = pTitle;
  }
  public String getTitle() {
    return mTitle;
  }
  String mTitleMode;
  /**
   * Any string is stored unchecked, including one outside the three match-mode constants.
   */
  public void setTitleMode(String pTitleMode) {
    mTitleMode = pTitleMode;
  }
  public String getTitleMode() {
    return mTitleMode;
  }

  // localeId
  private String mLocaleId;
  public void setLocaleId(String pLocaleId) {
    mLocaleId = pLocaleId;
  }
  public String getLocaleId() {
    return mLocaleId;
  }

  // ID for use in a "similar page" search
  private String mFindSimilarForId;
  /**
   * The tag support only sets this when its value is non-blank, so an older ID stays in place
   * until clear() runs.
   */
  public void setFindSimilarForId(String pFindSimilarForId) {
    mFindSimilarForId = pFindSimilarForId;
  }
  public String getFindSimilarForId() {
    return mFindSimilarForId;
  }

  // searchWithin - whether to search within a page
  boolean mSearchWithin;
  public void setSearchWithin(boolean pSearchWithin) {
    mSearchWithin = pSearchWithin;
  }
  public boolean isSearchWithin() {
    return mSearchWithin;
  }

  //---------------------------------------------------------------------------
  // methods
  //---------------------------------------------------------------------------

  @Override
  public void clear() {
    // The superclass fields are reset first, then each field here goes back to the value a new
    // instance starts with.
    super.clear();
    mFollowUpQuery = false;
    mTitle         = null;
    mTitleMode     = null;
    mLocaleId      = null;
    mFindSimilarForId = null;
    mSearchWithin  = false;
  }
}
