// Stand-in for the platform's deployed-application agent: reports the one web application
// the host serves (property "webAppRoot", its "displayName" and "contextRoot") as an
// application of a module named by "moduleName", loading and caching its description.
package atg.ui.j2edit.model;

import java.io.File;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

public class J2eeContainerApplicationDirectoryAgent {
  private String mModuleName;
  private File mWebAppRoot;
  private String mDisplayName;
  private String mContextRoot = "/";
  private final Map mAppInfoCache = new HashMap();

  public void setModuleName(String pModuleName) { mModuleName = pModuleName; }
  public void setWebAppRoot(File pWebAppRoot) { mWebAppRoot = pWebAppRoot; }
  public void setDisplayName(String pDisplayName) { mDisplayName = pDisplayName; }
  public String getDisplayName() { return mDisplayName != null ? mDisplayName : mWebAppRoot.getName(); }
  public void setContextRoot(String pContextRoot) { mContextRoot = pContextRoot; }

  public J2eeModuleInfo[] getInstalledJ2eeModules() throws RemoteException {
    String app = mWebAppRoot.getName();
    return new J2eeModuleInfo[] {
        new J2eeModuleInfo(mModuleName, app, new Application(mWebAppRoot.isDirectory())) };
  }

  /** The descriptions loaded so far, by J2eeDirUtils.makeCacheKey. */
  public Map getCachedJ2eeAppInfoMap() { return mAppInfoCache; }

  /** Loads (and caches) the description of an application, null if the module does not hold it. */
  public J2eeAppInfo getJ2eeAppInfo(J2eeModuleInfo pModule, String pAppName) throws RemoteException {
    if (pModule.getApplication(pAppName) == null)
      return null;
    J2eeAppInfo info = new J2eeAppInfo();
    info.addWarModule(pAppName, mWebAppRoot.getPath(), getDisplayName(), mContextRoot);
    mAppInfoCache.put(J2eeDirUtils.makeCacheKey(pModule, pAppName), info);
    return info;
  }
}
