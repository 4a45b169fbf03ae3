// Stand-in for the platform's WebAppRegistry: the web applications the host runs, by context
// root (property "webApps": context root -> name).
package atg.service.webappregistry;

import java.util.Map;

public class WebAppRegistry {
  private Map mWebApps;

  public void setWebApps(Map pWebApps) { mWebApps = pWebApps; }

  /** The web application at that context root, null if none runs there. */
  public Object getWebAppByContextRoot(String pContextRoot) {
    return mWebApps == null ? null : mWebApps.get(pContextRoot);
  }
}
