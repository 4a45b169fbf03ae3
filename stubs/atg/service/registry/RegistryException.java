// Stand-in for the platform's RegistryException.
package atg.service.registry;

/**
 * A registry failure with a message and optional cause.
 */
public class RegistryException extends Exception {
  public RegistryException(String pMessage) { super(pMessage); }
  public RegistryException(String pMessage, Throwable pCause) { super(pMessage, pCause); }
}
