package atg.search;

//--------------------------------------------------------------------------------
/**
 * This class extends the basic SearchContext.
 * The FullTextSearchContext is used by full-text search service and
 * provides context information specific to this service.
 * The following property is REQUIRED to be set when using the full-text
 * search service: text --- the text to search for. Everything else is optional.
 */
public class FullTextSearchContext extends SearchContext
{
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/search/FullTextSearchContext.java#2 $$Change: 651448 $";

  //-------------------------------------
  /** The text to search for. **/
  protected String mText = null;

  /** Getter for text property. **/
  public String getText()
  {
    return mText;
  }
 
  /** Setter for text property. **/
  public void setText(String pText)
  {
    mText = pText;
  }

  //-------------------------------------
  /** The search system properties that SearchServices can use.
      This object is returned in the search results, unmolested.
      When a subsequent search is invoked using the updated search context,
      it is available to the search server in case it needs access
      to the data.
      The contents and their meaning are entirely up to the
      search server.
   **/
  protected SearchSystemProperties mSearchSystemProperties = null;
  
  /** Getter for searchSystemProperties property. **/
  public SearchSystemProperties getSearchSystemProperties()
  {
    return mSearchSystemProperties;
  }
  
  /** Setter for searchSystemProperties property. **/
  public void setSearchSystemProperties(SearchSystemProperties pSearchSystemProperties)
  {
    mSearchSystemProperties = pSearchSystemProperties;
  }

  //-------------------------------------
  /**
   * Clear all context data.
   */
  public void clear()
  {
    // The base clear also sets sortField and sortOrder to null, not back to their initial
    // defaults, so a cleared context differs from a new one.
    super.clear();
    mText = null;
    // Both full-text fields end up null, including the text that a search requires.
    mSearchSystemProperties = null;
  }

} // end-of-FullTextSearchContext class
