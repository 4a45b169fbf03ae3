// Stand-in for the platform's SimpleComponentRegistry: a read-only service registry whose items
// are the components configured under a path of the container (property componentRootPath);
// an item's id is its path below that root, its folders are the sub-folders there.
package atg.ui.targeting.common.registry;

import atg.naming.NameContext;
import atg.nucleus.Configuration;
import atg.nucleus.GenericService;
import atg.service.registry.Descriptor;
import atg.service.registry.Registry;
import atg.service.registry.RegistryException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Treats the configurations under componentRootPath as a tree: configurations whose service class
 * is a NameContext are folders and the rest are items, each listed in name order; items resolve as
 * components, and writes are refused.
 */
public class SimpleComponentRegistry extends GenericService implements Registry {
  private String mComponentRootPath;

  public String getComponentRootPath() { return mComponentRootPath; }
  public void setComponentRootPath(String pComponentRootPath) { mComponentRootPath = pComponentRootPath; }

  /** The configurations directly in a folder, by name and sorted. */
  private Map<String, Configuration> children(String pPath) {
    Map<String, Configuration> children = new TreeMap<>();
    Dictionary configs = getNucleus().getConfigurations(mComponentRootPath + pPath);
    for (Enumeration e = configs.keys(); e.hasMoreElements(); ) {
      String name = (String) e.nextElement();
      children.put(name, (Configuration) configs.get(name));
    }
    return children;
  }

  private static boolean isFolder(Configuration pConfig) {
    return pConfig.getServiceClass() != null && NameContext.class.isAssignableFrom(pConfig.getServiceClass());
  }

  public Object getItem(String pPath) { return resolveName(mComponentRootPath + pPath); }

  public boolean itemExists(String pPath) {
    Configuration config = getNucleus().getConfiguration(mComponentRootPath + pPath);
    return config != null && !isFolder(config);
  }

  public boolean putItem(String pPath, Object pItem) throws RegistryException {
    throw new RegistryException("the components under " + mComponentRootPath + " are read-only");
  }

  public boolean removeItem(String pPath) { return false; }

  public String[] getDirectoryList(String pPath) {
    List<String> names = new ArrayList<>();
    children(pPath).forEach((name, config) -> { if (isFolder(config)) names.add(name); });
    return names.toArray(new String[0]);
  }

  public Descriptor[] getDescriptors(String pPath) {
    List<Descriptor> descriptors = new ArrayList<>();
    // Descriptor ids join pPath and the name with one slash, so "/a" and "b" give "/a/b".
    String prefix = pPath.endsWith("/") ? pPath : pPath + "/";
    children(pPath).forEach((name, config) -> {
      if (!isFolder(config))
        descriptors.add(new ComponentDescriptor(prefix + name, config));
    });
    return descriptors.toArray(new Descriptor[0]);
  }

  /** A component: its id, "description" (from its configuration) and "title" (its full path). */
  class ComponentDescriptor implements Descriptor {
    private final String mId;
    private final Map<String, String> mValues = new TreeMap<>();

    ComponentDescriptor(String pId, Configuration pConfig) {
      mId = pId;
      mValues.put("description", pConfig.getDescription());
      mValues.put("title", pConfig.getAbsoluteName());
    }

    public Iterator getKeys() { return Collections.unmodifiableSet(mValues.keySet()).iterator(); }
    public String getValue(String pKey) { return mValues.get(pKey); }
    public String getID() { return mId; }
    public Registry getRegistry() { return SimpleComponentRegistry.this; }
  }
}
