// Stand-in for the platform's ContainerException: a checked exception with a message and a cause.
package atg.core.exception;

public class ContainerException extends Exception {
  public ContainerException() {}
  public ContainerException(String pMessage) { super(pMessage); }
  public ContainerException(Throwable pCause) { super(pCause); }
  public ContainerException(String pMessage, Throwable pCause) { super(pMessage, pCause); }
}
