// Stand-in for the platform's J2eeAppInfo: an application's WAR modules and their
// properties ("path" of the document root, "displayName", "contextRoot").
package atg.ui.j2edit.model;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class J2eeAppInfo {
  private final Map<String, Map<String, Object>> mWarModules = new LinkedHashMap<>();

  void addWarModule(String pName, String pPath, String pDisplayName, String pContextRoot) {
    Map<String, Object> props = new HashMap<>();
    props.put("path", pPath);
    props.put("displayName", pDisplayName);
    props.put("contextRoot", pContextRoot);
    mWarModules.put(pName, props);
  }

  public Set getWarModuleNames() { return mWarModules.keySet(); }

  public Object getWarModuleProperty(String pWarName, String pProperty) {
    Map<String, Object> props = mWarModules.get(pWarName);
    return props == null ? null : props.get(pProperty);
  }
}
