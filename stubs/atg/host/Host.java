// The host's part, standing in for the platform's server: starts the component container
// (the Nucleus stand-in) on src/main/config and an embedded Tomcat on 127.0.0.1 serving
// src/main/webapp, with a plain sign-in at /signin, and binds each request and the session's
// signed-in user to the thread that serves it. Settings (system properties): atg.config,
// atg.webapp, port (default 8080).
package atg.host;

import atg.nucleus.Nucleus;
import atg.security.ThreadSecurityManager;
import atg.security.User;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;
import atg.userdirectory.UserDirectory;
import atg.userdirectory.UserDirectoryUserAuthority;
import atg.userprofiling.Profile;
import java.io.File;
import java.io.IOException;
import javax.servlet.Filter;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.apache.catalina.Context;
import org.apache.catalina.session.StandardManager;
import org.apache.catalina.startup.Tomcat;
import org.apache.tomcat.util.descriptor.web.FilterDef;
import org.apache.tomcat.util.descriptor.web.FilterMap;

public class Host {
  public static void main(String[] pArgs) throws Exception {
    Tomcat tomcat = start(Integer.getInteger("port", 8080));
    System.out.println("Serving http://127.0.0.1:" + tomcat.getConnector().getLocalPort() + "/");
    tomcat.getServer().await();
  }

  /** Starts the container and Tomcat on the given port (0: any free port). */
  public static Tomcat start(int pPort) throws Exception {
    new Nucleus(new File(System.getProperty("atg.config", "src/main/config")).getAbsoluteFile());
    Tomcat tomcat = new Tomcat();
    tomcat.setBaseDir(new File("target/tomcat").getAbsolutePath());
    tomcat.setHostname("127.0.0.1");
    tomcat.setPort(pPort);
    tomcat.getConnector().setProperty("address", "127.0.0.1");
    Context context = tomcat.addWebapp("",
        new File(System.getProperty("atg.webapp", "src/main/webapp")).getAbsolutePath());
    context.setParentClassLoader(Host.class.getClassLoader());
    StandardManager sessions = new StandardManager();
    sessions.setPathname(null); // sessions, and their components, end with the host
    context.setManager(sessions);
    // binds each request, and its session's signed-in user, to its thread, as the platform's
    // request pipeline does
    Filter current = (request, response, chain) -> {
      DynamoHttpServletRequest dynamoRequest = ServletUtil.getDynamoRequest(request);
      ServletUtil.setCurrentRequest(dynamoRequest);
      ThreadSecurityManager.setThreadUser(signedInUser(dynamoRequest));
      try {
        chain.doFilter(request, response);
      }
      finally {
        ThreadSecurityManager.setThreadUser(null);
        ServletUtil.setCurrentRequest(null);
      }
    };
    FilterDef def = new FilterDef();
    def.setFilterName("currentRequest");
    def.setFilter(current);
    context.addFilterDef(def);
    FilterMap map = new FilterMap();
    map.setFilterName("currentRequest");
    map.addURLPattern("/*");
    context.addFilterMapBefore(map);
    // the platform's sign-in: sets the session's profile to the login given (none: signs out)
    Tomcat.addServlet(context, "signin", new HttpServlet() {
      protected void doPost(HttpServletRequest pRequest, HttpServletResponse pResponse) throws IOException {
        Profile profile = (Profile) ServletUtil.getDynamoRequest(pRequest).resolveName("/atg/userprofiling/Profile");
        String login = pRequest.getParameter("login");
        profile.setRepositoryId(login == null || login.isBlank() ? null : login);
        String target = pRequest.getParameter("target");
        pResponse.sendRedirect(target != null && target.startsWith("/") ? target : "/");
      }
    });
    context.addServletMappingDecoded("/signin", "signin");
    tomcat.start();
    return tomcat;
  }

  /** The user directory's user that the session's profile signed in as, or null for none. */
  private static User signedInUser(DynamoHttpServletRequest pRequest) {
    if (pRequest.getSession(false) == null)
      return null;
    Profile profile = (Profile) pRequest.resolveName("/atg/userprofiling/Profile");
    if (profile.isTransient())
      return null;
    atg.userdirectory.User user = ((UserDirectory) pRequest.resolveName("/atg/userdirectory/UserDirectory"))
        .findUserByLogin(profile.getRepositoryId());
    UserDirectoryUserAuthority authority =
        (UserDirectoryUserAuthority) pRequest.resolveName("/atg/userdirectory/UserAuthority");
    return user == null ? null : new User(authority.getPersonaForPrincipal(user));
  }
}
