package atg.search.exception;

import atg.core.exception.ContainerException;

/**
 * A top-level exception that wraps all application exceptions.
 * 
 */
public class SearchException
  extends ContainerException
{
  //---------------------------------------------------------------------------
  // class members
  //---------------------------------------------------------------------------
  /**
   * Class version string
   */
  public static String CLASS_VERSION =
    "$Id: //application/CAF/version/10.0.3/src/classes/atg/search/exception/SearchException.java#2 $$Change: 651448 $";

  //---------------------------------------------------------------------------
  // constructors
  //---------------------------------------------------------------------------

  /**
   * Constructs an Throwable with a message string and a reference to the
   * exception that caused it.
   */
  public SearchException(String msg, Throwable cause) {
    // Passes both the message and the cause up to ContainerException, so a caller can report the
    // search failure and still reach the underlying exception through the cause chain.
    super(msg, cause);
  }

  /**
   * Constructs an Throwable with a reference to the exception that caused it.
   */
  public SearchException(Throwable cause) {
    // For when the wrapped exception's details are enough; no separate message is passed.
    super(cause);
  }

  /**
   * Constructs an Throwable with a message string.
   */
  public SearchException(String msg) {
    // For failures with no underlying exception; no cause is passed.
    super(msg);
  }
}
