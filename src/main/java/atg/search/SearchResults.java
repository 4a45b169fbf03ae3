package atg.search;

//--------------------------------------------------------------------------------
/**
 * This class contains search results. It does not contain the contents of the
 * objects, just metadata. It's simply a read-only container for a set of search results,
 * with accessor methods provided.  This object has no methods that change its state.
 * The exceptions are {@link #getSearchSystemProperties} and {@link #getNormalizedQuestion};
 * it's the caller's responsibility if these objects contain mutable data to not change them.
 */
public class SearchResults
{
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/search/SearchResults.java#2 $$Change: 651448 $";

  //-------------------------------------
  // properties
  //-------------------------------------
  /** Page number of this page of results. **/
  int mPageNumber;
  /** Total number of results. **/
  int mTotalResults;
  /** Total number of available pages. **/
  int mTotalPages;
  /** Index of the first result row on this page. **/
  int mStartIndex;
  /** Index of the last result on this page. **/
  int mEndIndex;
  
  /** The search results, row by row. **/
  GenericResult[] mResults;

  /** The search system properties returned from the search engine. **/
  SearchSystemProperties mSearchSystemProperties;

  /** A normalized form of the question posed to the search engine.
      The format of this result is up to the search engine.
   **/
  String mNormalizedQuestion;

  //-------------------------------------
  /** Construct a new object with the specified metadata.
   * @param pResults the set of search results information for this page
   * @param pStartIndex the index of the first result in pResults
   * @param pEndIndex the index of the last result in pResults
   * @param pPageNumber the page number of this page of results
   * @param pTotalPages the total number of pages of search results available
   * @param pTotalResults the total number of available search results.
   * @param pSearchSystemProperties the search system properties returned from the search engine
   * @param pNormalizedQuestion a normalized form of the question posed to the search engine
   */
  public SearchResults(GenericResult[] pResults,
                       int pStartIndex,
                       int pEndIndex,
                       int pPageNumber,
                       int pTotalPages,
                       int pTotalResults,
                       SearchSystemProperties pSearchSystemProperties,
                       String pNormalizedQuestion)
  {
    // The caller's array is kept as is, not copied, so later changes to it are visible through
    // getResults.
    mResults  = pResults;
    mStartIndex = pStartIndex;
    mEndIndex = pEndIndex;
    mPageNumber = pPageNumber;
    mTotalPages = pTotalPages;
    mTotalResults = pTotalResults;
    mSearchSystemProperties = pSearchSystemProperties;
    mNormalizedQuestion = pNormalizedQuestion;
  }

  /**  
   * Create an empty results.
   */
  public SearchResults() {
  }  
    
  //-------------------------------------
  /** Getter for the page number of this page of results. **/
  public int getPageNumber()
  {
    // On an empty instance every count and index, including this one, is 0.
    return mPageNumber;
  }

  //-------------------------------------
  /** Get the total number of search results available. **/
  public int getTotalResults()
  {
    return mTotalResults;
  }

  //-------------------------------------
  /** Get the total number of search results pages available. **/
  public int getTotalPages()
  {
    return mTotalPages;
  }

  //-------------------------------------
  /** Get the index of the first search result on this page. **/
  public int getStartIndex()
  {
    // Per the constructor contract this is the index of the first entry in the results array, and
    // getEndIndex gives the last.
    return mStartIndex;
  }

  //-------------------------------------
  /** Get the index of the last search result on this page. **/
  public int getEndIndex()
  {
    return mEndIndex;
  }

  //-------------------------------------
  /** Get the results array for this page. **/
  public GenericResult[] getResults() {
    // This returns the internal array itself. On an instance built with the no-argument
    // constructor it is null, not an empty array.
    return mResults;
  }

  //-------------------------------------
  /** The search system properties returned from the search engine.
    * Can be null.
    */
  public SearchSystemProperties getSearchSystemProperties() {
    // Null both on an empty instance and whenever the engine passes none.
    return mSearchSystemProperties;
  }

  //-------------------------------------

  /** A normalized form of the question posed to the search engine.
      The format of this result is up to the search engine.
      Could be null.
   **/
  public String getNormalizedQuestion() {
    return mNormalizedQuestion;
  }

} // end-of-SearchResults class
