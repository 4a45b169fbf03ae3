// Stand-in for the platform's DropletException: a form error with a message and an error code.
package atg.droplet;

import javax.servlet.ServletException;

public class DropletException extends ServletException {
  private final String mErrorCode;

  public DropletException(String pMessage) { this(pMessage, null, null); }

  public DropletException(String pMessage, String pErrorCode) { this(pMessage, null, pErrorCode); }

  public DropletException(String pMessage, Throwable pCause, String pErrorCode) {
    super(pMessage, pCause);
    mErrorCode = pErrorCode;
  }

  public String getErrorCode() { return mErrorCode; }
}
