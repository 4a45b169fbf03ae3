// Stand-in for the platform's MDException: a multidimensional query failed.
package atg.md;

public class MDException extends Exception {
  public MDException(String pMessage) { super(pMessage); }
  public MDException(String pMessage, Throwable pCause) { super(pMessage, pCause); }
}
