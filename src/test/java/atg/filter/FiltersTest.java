/*
 * Exercises the request filters over real HTTP against an embedded Tomcat that is started once for
 * the class on a free port and stopped after all tests. Requests go through open, which never
 * follows redirects, so 302 responses and their Location headers can be checked directly. The
 * access tests use the AccessControlService component of the global Nucleus that Host.start
 * prepared. The last test builds its own service and checks controller lookup by path prefix
 * without any server.
 */
package atg.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;

import atg.host.Host;
import atg.nucleus.Nucleus;
import atg.nucleus.ServiceMap;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;
import atg.userprofiling.SignedInAccessController;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class FiltersTest {
  /**
   * Shared by all tests; set in start and torn down in stop.
   */
  static Tomcat sTomcat;

  @BeforeClass
  public static void start() throws Exception { sTomcat = Host.start(0); }

  @AfterClass
  public static void stop() throws Exception {
    sTomcat.stop();
    sTomcat.destroy();
  }

  /**
   * pCookie, when given, is sent as the raw Cookie header, for example JSESSIONID=STALE; following
   * redirects is left to the caller.
   */
  static HttpURLConnection open(String pPath, String pCookie) throws Exception {
    HttpURLConnection c = (HttpURLConnection)
        new URL("http://127.0.0.1:" + sTomcat.getConnector().getLocalPort() + pPath).openConnection();
    c.setInstanceFollowRedirects(false);
    if (pCookie != null)
      c.setRequestProperty("Cookie", pCookie);
    return c;
  }

  @Test
  public void anonymousIsSentToDeniedURLAndSignedInIsServed() throws Exception {
    AccessControlService service = (AccessControlService)
        Nucleus.getGlobalNucleus().resolveName("/atg/filter/AccessControlService");
    List<String> denied = new ArrayList<>();
    // Records each denial as path -> denied URL; the listener is not removed here and stays on the
    // shared service.
    service.addAccessDeniedListener(e -> denied.add(e.getPath() + " -> " + e.getDeniedAccessURL()));
    HttpURLConnection c = open("/members/", null);
    assertEquals(302, c.getResponseCode());
    // The container may append ;jsessionid=... to the redirect for a new session, so it is
    // stripped before comparing.
    assertEquals("/denied.html", c.getHeaderField("Location").replaceAll(";jsessionid=.*", ""));
    // The denial is reported for /members/index.html, not the requested /members/.
    assertEquals("[/members/index.html -> /denied.html]", denied.toString());
    // Only the name=value part of the session cookie is kept so the sign-in and the later request
    // share one session.
    String cookie = c.getHeaderField("Set-Cookie").split(";")[0];
    c = open("/signin", cookie);
    c.setDoOutput(true);
    try (OutputStream out = c.getOutputStream()) {
      // The POST body carries login=alice; /signin answers with a redirect once the session is
      // signed in.
      out.write("login=alice".getBytes());
    }
    assertEquals(302, c.getResponseCode());
    // The same cookie now reaches the protected page.
    assertEquals(200, open("/members/", cookie).getResponseCode());
  }

  @Test
  public void callerThatDoesNotAskForTheRedirectHandlesTheDenialItself() throws Exception {
    AccessControlService service = (AccessControlService)
        Nucleus.getGlobalNucleus().resolveName("/atg/filter/AccessControlService");
    // The root context has the empty name; the servlet is added to it while the server runs.
    Context context = (Context) sTomcat.getHost().findChild("");
    Tomcat.addServlet(context, "check", new HttpServlet() {
      protected void doGet(HttpServletRequest pRequest, HttpServletResponse pResponse)
          throws IOException, ServletException {
        // Wraps the real request so the service sees the path /members/ with no path info,
        // whatever URL was called.
        DynamoHttpServletRequest members = new DynamoHttpServletRequest(pRequest) {
          public String getServletPath() { return "/members/"; }
          public String getPathInfo() { return null; }
        };
        // With redirect=false checkAccess returns false and leaves the response uncommitted, so
        // the servlet prints the result; with redirect=true the service sends the 302 itself and
        // nothing is printed.
        boolean redirect = Boolean.parseBoolean(pRequest.getParameter("redirect"));
        boolean allowed = service.checkAccess(members, ServletUtil.getDynamoResponse(pRequest, pResponse), redirect);
        if (!pResponse.isCommitted())
          pResponse.getWriter().print(allowed);
      }
    });
    context.addServletMappingDecoded("/check", "check");
    HttpURLConnection c = open("/check?redirect=false", null);
    assertEquals(200, c.getResponseCode());
    try (Scanner in = new Scanner(c.getInputStream())) {
      assertEquals("false", in.next());
    }
    c = open("/check?redirect=true", null);
    assertEquals(302, c.getResponseCode());
    assertTrue(c.getHeaderField("Location").startsWith("/denied.html"));
  }

  @Test
  public void downloadNamesTheAttachment() throws Exception {
    // downloadFilename sets the attachment name; without it the last path segment is used, and
    // output.txt when the path ends in a slash.
    HttpURLConnection c = open("/download/report.dat?downloadFilename=r.csv", null);
    assertEquals("application/x-download", c.getContentType());
    assertEquals("attachment; filename=r.csv", c.getHeaderField("Content-Disposition"));
    assertEquals("attachment; filename=report.dat",
                 open("/download/report.dat", null).getHeaderField("Content-Disposition"));
    assertEquals("attachment; filename=output.txt",
                 open("/download/", null).getHeaderField("Content-Disposition"));
  }

  @Test
  public void staleSessionIsSentToExpirationURLUnlessRestored() throws Exception {
    // A session id the server does not know goes to /expired.html; with sessionRestored=true that
    // step is skipped and the normal access check sends it to /denied.html.
    HttpURLConnection c = open("/members/", "JSESSIONID=STALE");
    assertEquals(302, c.getResponseCode());
    assertEquals("/expired.html", c.getHeaderField("Location"));
    c = open("/members/?sessionRestored=true", "JSESSIONID=STALE");
    assertEquals("/denied.html", c.getHeaderField("Location").replaceAll(";jsessionid=.*", ""));
  }

  @Test
  public void longestPrefixWinsAndCaseIsIgnoredWhenAsked() {
    AccessControlService service = new AccessControlService();
    SignedInAccessController outer = new SignedInAccessController();
    SignedInAccessController inner = new SignedInAccessController();
    // Keys are path prefixes and the longest match wins: /a/b/c matches both /a/ and /a/b/ and
    // gets inner.
    ServiceMap controllers = new ServiceMap();
    controllers.put("/a/", outer);
    controllers.put("/a/b/", inner);
    service.setAccessControllers(controllers);
    assertSame(inner, service.getAccessController("/a/b/c"));
    assertSame(outer, service.getAccessController("/a/c"));
    // Matching is case sensitive by default, so /A/B/c matches no key and gives null.
    assertNull(service.getAccessController("/A/B/c"));
    service.setIgnoreCaseInPath(true);
    assertSame(inner, service.getAccessController("/A/B/c"));
  }
}
