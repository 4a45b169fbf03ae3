// Stand-in for the platform's Configuration: what a component's .properties file says
// (its class, scope, description and property values); a folder is a NameContext.
package atg.nucleus;

import atg.naming.NameContext;
import java.util.Properties;

public class Configuration {
  private final String mPath;
  private final Properties mProperties;

  Configuration(String pPath, Properties pProperties) {
    mPath = pPath;
    mProperties = pProperties;
  }

  public String getAbsoluteName() { return mPath; }

  /** The component's $class, or NameContext for a folder (no .properties file). */
  public Class getServiceClass() {
    if (mProperties == null)
      return NameContext.class;
    String name = mProperties.getProperty("$class");
    try {
      return name == null ? null : Class.forName(name.trim());
    }
    catch (ClassNotFoundException e) {
      return null;
    }
  }

  public String getDescription() {
    return mProperties == null ? "" : mProperties.getProperty("$description", "");
  }

  public String getScope() {
    return mProperties == null ? "global" : mProperties.getProperty("$scope", "global").trim();
  }

  Properties getProperties() { return mProperties; }
}
