// Stand-in for the platform's MarkerException: a marker could not be read or written.
package atg.markers;

public class MarkerException extends Exception {
  public MarkerException(String pMessage) { super(pMessage); }

  public MarkerException(String pMessage, Throwable pCause) { super(pMessage, pCause); }
}
