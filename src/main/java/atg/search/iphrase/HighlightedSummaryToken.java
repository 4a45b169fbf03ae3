package atg.search.iphrase;

/**
 * A structure representing a token in a highlighted summary of a document.
 */
public class HighlightedSummaryToken {
  //---------------------------------------------------------------------------
  // constants
  //---------------------------------------------------------------------------
  /**
   * Class version string
   */
  public static String CLASS_VERSION =
    "$Id: //application/CAF/version/10.0.3/src/classes/atg/search/iphrase/HighlightedSummaryToken.java#2 $$Change: 651448 $";

  //---------------------------------------------------------------------------
  // properties
  //---------------------------------------------------------------------------

  /**
   * The token itself.
   */
  String mToken;

  /**
   * An indicator of whether the token is within a sentence where at least one
   * word is in bold.
   */
  boolean mSentenceHighlighted;

  /**
   * An indicator of whether the token itself is in bold.
   */
  boolean mTokenHighlighted;

  //---------------------------------------------------------------------------
  // constructor
  //---------------------------------------------------------------------------
  public HighlightedSummaryToken(final String pToken,
                                 final boolean pSentenceHighlighted,
                                 final boolean pTokenHighlighted) {
    // Fields are set once here and no setters are provided, so a token keeps the text and flags it
    // was built with.
    mToken = pToken;
    mSentenceHighlighted = pSentenceHighlighted;
    mTokenHighlighted = pTokenHighlighted;
  }

  //---------------------------------------------------------------------------
  // public methods
  //---------------------------------------------------------------------------

  /**
   * Get the token itself.
   */
  public String getToken() {
    return mToken;
  }

  /**
   * Get an indicator of whether the token is within a sentence where at least
   * one word is in bold.
   */
  public boolean isSentenceHighlighted() {
    // True for every token of a sentence that contains a bold word, including tokens that are not
    // bold themselves.
    return mSentenceHighlighted;
  }

  /**
   * Get an indicator of whether the token itself is in bold.
   */
  public boolean isTokenHighlighted() {
    // Independent of the sentence flag. The constructor does not check that a bold token also has
    // its sentence flag set, so callers should not assume it.
    return mTokenHighlighted;
  }

}
