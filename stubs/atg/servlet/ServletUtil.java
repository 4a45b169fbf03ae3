// Stand-in for the platform's ServletUtil: one request and response wrapper per request,
// and the request the current thread is serving.
package atg.servlet;

import java.util.Locale;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Caches one request wrapper and one response wrapper per container request as request attributes,
 * and keeps the current thread's request in a ThreadLocal, which getUserLocale() reads.
 */
public class ServletUtil {
  private static final String REQUEST = DynamoHttpServletRequest.class.getName();
  private static final String RESPONSE = DynamoHttpServletResponse.class.getName();
  private static final ThreadLocal<DynamoHttpServletRequest> sCurrentRequest = new ThreadLocal<>();

  public static DynamoHttpServletRequest getDynamoRequest(ServletRequest pRequest) {
    if (pRequest instanceof DynamoHttpServletRequest)
      return (DynamoHttpServletRequest) pRequest;
    DynamoHttpServletRequest request = (DynamoHttpServletRequest) pRequest.getAttribute(REQUEST);
    if (request == null)
      pRequest.setAttribute(REQUEST, request = new DynamoHttpServletRequest((HttpServletRequest) pRequest));
    return request;
  }

  public static DynamoHttpServletResponse getDynamoResponse(ServletRequest pRequest, ServletResponse pResponse) {
    if (pResponse instanceof DynamoHttpServletResponse)
      return (DynamoHttpServletResponse) pResponse;
    DynamoHttpServletResponse response = (DynamoHttpServletResponse) pRequest.getAttribute(RESPONSE);
    // A cached wrapper around a different response is replaced by a new one.
    if (response == null || response.getResponse() != pResponse)
      pRequest.setAttribute(RESPONSE, response = new DynamoHttpServletResponse((HttpServletResponse) pResponse));
    return response;
  }

  public static DynamoHttpServletRequest getCurrentRequest() { return sCurrentRequest.get(); }

  /** Binds (or, with null, unbinds) the request the current thread serves. */
  public static void setCurrentRequest(DynamoHttpServletRequest pRequest) {
    if (pRequest == null)
      sCurrentRequest.remove();
    else
      sCurrentRequest.set(pRequest);
  }

  /** The request's locale, else the default locale. */
  public static Locale getUserLocale(HttpServletRequest pRequest) {
    Locale locale = null;
    if (pRequest instanceof DynamoHttpServletRequest)
      locale = ((DynamoHttpServletRequest) pRequest).getRequestLocale().getLocale();
    else if (pRequest != null)
      locale = pRequest.getLocale();
    return locale != null ? locale : Locale.getDefault();
  }

  public static Locale getUserLocale() { return getUserLocale(getCurrentRequest()); }
}
