// Stand-in for the platform's GenericServletService: a servlet that is a component. The
// servlet container creates it; init-param "nucleusPath" names the configuration in the
// component container whose properties it takes.
package atg.servlet;

import atg.nucleus.GenericService;
import atg.nucleus.Nucleus;
import java.io.IOException;
import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public class GenericServletService extends GenericService implements Servlet {
  private ServletConfig mServletConfig;

  public void init(ServletConfig pConfig) throws ServletException {
    mServletConfig = pConfig;
    configure(this, pConfig.getInitParameter("nucleusPath"));
    startService(pConfig);
  }

  /** Gives a servlet or filter the properties of the configuration at pPath (null: none). */
  static void configure(GenericService pComponent, String pPath) throws ServletException {
    if (pPath != null) {
      try {
        Nucleus.getGlobalNucleus().configure(pComponent, pPath, null, null);
      }
      catch (Exception e) {
        throw new ServletException(e);
      }
    }
  }

  public void startService(ServletConfig pConfig) throws ServletException {}

  public ServletConfig getServletConfig() { return mServletConfig; }

  public String getServletInfo() { return getClass().getName(); }

  public void service(ServletRequest pRequest, ServletResponse pResponse)
      throws ServletException, IOException {
    handleService(pRequest, pResponse);
  }

  public void handleService(ServletRequest pRequest, ServletResponse pResponse)
      throws ServletException, IOException {}

  public void destroy() {}
}
