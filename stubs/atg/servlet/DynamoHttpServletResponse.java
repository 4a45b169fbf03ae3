// Stand-in for the platform's response: wraps the servlet container's response.
package atg.servlet;

import java.io.IOException;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

public class DynamoHttpServletResponse extends HttpServletResponseWrapper {
  public DynamoHttpServletResponse(HttpServletResponse pResponse) { super(pResponse); }

  /** Redirects within the site: a path from the root gets the web app's context path. */
  public void sendLocalRedirect(String pURL, DynamoHttpServletRequest pRequest) throws IOException {
    String url = pURL.startsWith("/") ? pRequest.getContextPath() + pURL : pURL;
    sendRedirect(encodeRedirectURL(url));
  }
}
