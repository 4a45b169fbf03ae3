// Stand-in for the platform's AccessDeniedListener.
package atg.userprofiling;

public interface AccessDeniedListener extends java.util.EventListener {
  void accessDenied(AccessDeniedEvent pEvent);
}
