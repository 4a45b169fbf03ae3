// Stand-in for the platform's thread security manager: the user bound to the current
// thread, set by the host when it authenticates a request.
package atg.security;

public class ThreadSecurityManager {
  private static final ThreadLocal<User> sUser = new ThreadLocal<>();

  public static User currentUser() { return sUser.get(); }

  public static void setThreadUser(User pUser) { sUser.set(pUser); }
}
