/*
 * Checks role lookups against the role directory, both for a named login and for the user signed
 * in on the current request. A real embedded Tomcat host is started, and a servlet is added that
 * reports hasRole for the session's user. Helper methods sign in over HTTP, keep the session
 * cookie and send it with each question. The host is always stopped and destroyed, even when an
 * assertion fails.
 */
package atg.userdirectory.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import atg.host.Host;
import atg.nucleus.Nucleus;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.junit.Test;

public class RoleUtilitiesTest {
  @Test
  public void rolesAnswerFromTheDirectoryFile() throws Exception {
    // Port 0 lets the system pick a free port; the real port is read from the connector later.
    Tomcat tomcat = Host.start(0);
    try {
      // This one instance answers both the direct calls and the servlet below.
      RoleUtilities roles = (RoleUtilities) Nucleus.getGlobalNucleus().resolveName("/atg/userdirectory/util/RoleUtilities");
      assertNotNull(roles.getRolePersonaByPath("/roles/editor"));
      assertNull(roles.getRolePersonaByPath("/roles/none"));

      // the administrator role inherits editor
      assertTrue(roles.hasRole("admin", "/roles/editor"));
      // Inheritance runs one way only: an administrator is an editor, but an editor is not an
      // administrator.
      assertFalse(roles.hasRole("editor", "/roles/administrator"));
      assertFalse(roles.hasRole("nobody", "/roles/editor"));

      // the current user: the one the session signed in as, within that session's requests
      Context context = (Context) tomcat.getHost().findChild("");
      Tomcat.addServlet(context, "hasRole", new HttpServlet() {
        protected void doGet(HttpServletRequest pRequest, HttpServletResponse pResponse) throws IOException {
          // The one-argument hasRole takes no user, so the answer depends on who the request's
          // session signed in as.
          pResponse.getWriter().print(roles.hasRole(pRequest.getParameter("role")));
        }
      });
      context.addServletMappingDecoded("/hasRole", "hasRole");
      String base = "http://127.0.0.1:" + tomcat.getConnector().getLocalPort();
      String admin = signIn(base, "admin");
      assertEquals("true", ask(base, admin, "/roles/editor"));
      assertEquals("false", ask(base, admin, "/roles/auditor"));
      assertEquals("false", ask(base, signIn(base, "guest"), "/roles/editor"));
      assertEquals("false", ask(base, signIn(base, "nobody"), "/roles/editor"));
      // A request without a cookie has no signed-in user, so it is expected to answer false.
      assertEquals("false", ask(base, null, "/roles/editor"));
      // Outside any request there is no current user, so the answer is false here too.
      assertFalse(roles.hasRole("/roles/editor"));
    }
    finally {
      tomcat.stop();
      tomcat.destroy();
    }
  }

  /** Signs in through the host, giving the session's cookie. */
  private static String signIn(String pBase, String pLogin) throws IOException {
    HttpURLConnection c = (HttpURLConnection) new URL(pBase + "/signin").openConnection();
    // Redirects are not followed, so the 302 and its Set-Cookie header stay visible.
    c.setInstanceFollowRedirects(false);
    // Writing a body turns the connection into a POST carrying the login form field.
    c.setDoOutput(true);
    try (OutputStream out = c.getOutputStream()) {
      out.write(("login=" + pLogin).getBytes());
    }
    assertEquals(302, c.getResponseCode());
    // Keeps only the first name=value pair of the header and drops attributes such as Path.
    return c.getHeaderField("Set-Cookie").split(";")[0];
  }

  private static String ask(String pBase, String pCookie, String pRole) throws IOException {
    HttpURLConnection c = (HttpURLConnection) new URL(pBase + "/hasRole?role=" + pRole).openConnection();
    if (pCookie != null)
      c.setRequestProperty("Cookie", pCookie);
    try (Scanner in = new Scanner(c.getInputStream())) {
      // The servlet prints a single word, true or false, which is read as the first token.
      return in.next();
    }
  }
}
