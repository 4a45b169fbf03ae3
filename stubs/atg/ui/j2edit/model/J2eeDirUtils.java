// Stand-in for the platform's J2eeDirUtils: the key of an application in the agent's cache.
package atg.ui.j2edit.model;

public class J2eeDirUtils {
  public static String makeCacheKey(J2eeModuleInfo pModule, String pAppName) {
    return pModule.getModuleName() + ":" + pAppName;
  }
}
