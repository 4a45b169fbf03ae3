// Stand-in for the platform's thread security manager: the user bound to the current
// thread with setThreadUser by the code that authenticates its work (the host binds the
// session's signed-in user for the length of each request).
package atg.security;

public class ThreadSecurityManager {
  private static final ThreadLocal<User> sUser = new ThreadLocal<>();

  public static User currentUser() { return sUser.get(); }

  public static void setThreadUser(User pUser) { sUser.set(pUser); }
}
