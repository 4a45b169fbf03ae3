package atg.search;

/**
 * Expose individual search results.
 * It's simply a container for the match results.
 * All properties are read-only.
 */
public class GenericResult
{
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/search/GenericResult.java#2 $$Change: 651448 $";

  //-------------------------------------
  private String mTitle;
  private String mUrl;
  private String mSummary;
  private double mRelativeScore;
  private double mAbsoluteScore;

  //-------------------------------------
 /**
  * Constructor with parameters. Initializes all the
  * properties of this class.
  *
  * @param pTitle string containing the title of the DAM object
  * @param pUrl string containing the web server URL to access the object
  * @param pSummary public summary of the contents of the DAM object
  * @param pRelativeScore the search result score as shown to users.
  * @param pAbsoluteScore the score as invented by the search engine.
  */
  public GenericResult(String pTitle,
                       String pUrl,
                       String pSummary,
                       double pRelativeScore,
                       double pAbsoluteScore)
  {
    // Values are stored exactly as passed. Null strings are accepted, and neither score is
    // range-checked.
    mTitle = pTitle;
    mUrl = pUrl;
    mSummary = pSummary;
    // The two scores are independent; nothing here derives one from the other.
    mRelativeScore = pRelativeScore;
    mAbsoluteScore = pAbsoluteScore;
  }

  //-------------------------------------
  /**
   * Getter for title property.
   */
  public String getTitle()
  {
    // No setters exist, so every property keeps its constructor value for the object's lifetime.
    return mTitle;
  }

  //-------------------------------------
  /**
   * Getter for url property.
   */
  public String getUrl()
  {
    return mUrl;
  }

  //-------------------------------------
  /**
   * Getter for summary property.
   */
  public String getSummary()
  {
    return mSummary;
  }

  //-------------------------------------
  /**
   * Getter for relativeScore property.
   */
  public double getRelativeScore()
  {
    return mRelativeScore;
  }

  //-------------------------------------
  /**
   * Getter for absoluteScore property.
   */
  public double getAbsoluteScore()
  {
    return mAbsoluteScore;
  }

} // end-of-GenericResult class
