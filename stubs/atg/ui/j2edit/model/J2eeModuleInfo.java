// Stand-in for the platform's J2eeModuleInfo: a deployed module and its applications.
package atg.ui.j2edit.model;

import java.util.Collections;
import java.util.Map;

/**
 * Holds exactly one application under one name, fixed at construction.
 */
public class J2eeModuleInfo {
  private final String mModuleName;
  private final Map<String, Application> mApplications;

  J2eeModuleInfo(String pModuleName, String pAppName, Application pApplication) {
    mModuleName = pModuleName;
    mApplications = Collections.singletonMap(pAppName, pApplication);
  }

  public String getModuleName() { return mModuleName; }

  public String[] getApplicationNames() { return mApplications.keySet().toArray(new String[0]); }

  public Application getApplication(String pName) { return mApplications.get(pName); }
}
