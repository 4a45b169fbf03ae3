// Stand-in for the platform's GenericFilterService: a servlet filter that is a component.
// The servlet container creates it; init-param "nucleusPath" names the configuration in the
// component container whose properties it takes.
package atg.servlet;

import atg.nucleus.GenericService;
import java.io.IOException;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public class GenericFilterService extends GenericService implements Filter {
  public void init(FilterConfig pConfig) throws ServletException {
    GenericServletService.configure(this, pConfig.getInitParameter("nucleusPath"));
  }

  public void doFilter(ServletRequest pRequest, ServletResponse pResponse, FilterChain pChain)
      throws IOException, ServletException {
    handleDoFilter(pRequest, pResponse, pChain);
  }

  public void handleDoFilter(ServletRequest pRequest, ServletResponse pResponse, FilterChain pChain)
      throws IOException, ServletException {
    pChain.doFilter(pRequest, pResponse);
  }

  public void destroy() {}
}
