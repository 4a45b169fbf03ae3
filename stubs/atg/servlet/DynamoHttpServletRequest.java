// Stand-in for the platform's request: wraps the servlet container's request, holds local
// parameters and resolves components, the session and request scoped ones per session and request.
package atg.servlet;

import atg.nucleus.Nucleus;
import atg.nucleus.naming.ComponentName;
import atg.nucleus.naming.ParameterName;
import java.util.HashMap;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpSession;

public class DynamoHttpServletRequest extends HttpServletRequestWrapper {
  private static final String SESSION_COMPONENTS = "atg.nucleus.sessionComponents";
  private final Map<String, Object> mParameters = new HashMap<>();
  private final Map<String, Object> mRequestComponents = new HashMap<>();

  public DynamoHttpServletRequest(HttpServletRequest pRequest) { super(pRequest); }

  public Object resolveName(ComponentName pName) { return resolveName(pName.getName()); }

  public Object resolveName(String pPath) {
    Nucleus nucleus = Nucleus.getGlobalNucleus();
    if (nucleus == null)
      return null;
    HttpSession session = getSession(true);
    Map<String, Object> sessionComponents;
    synchronized (session) {
      sessionComponents = (Map<String, Object>) session.getAttribute(SESSION_COMPONENTS);
      if (sessionComponents == null)
        session.setAttribute(SESSION_COMPONENTS, sessionComponents = new HashMap<>());
    }
    return nucleus.resolveName(pPath, sessionComponents, mRequestComponents);
  }

  /** A parameter set on this request, else a request attribute, else the query parameter. */
  public Object getObjectParameter(String pName) {
    if (mParameters.containsKey(pName))
      return mParameters.get(pName);
    Object value = getAttribute(pName);
    return value != null ? value : getParameter(pName);
  }

  public Object getObjectParameter(ParameterName pName) { return getObjectParameter(pName.getName()); }

  public void setParameter(String pName, Object pValue) { mParameters.put(pName, pValue); }

  public RequestLocale getRequestLocale() { return new RequestLocale(getLocale()); }
}
