// Stand-in for the platform's AccessAllowedListener.
package atg.userprofiling;

public interface AccessAllowedListener extends java.util.EventListener {
  void accessAllowed(AccessAllowedEvent pEvent);
}
