// Stand-in for the platform's component container. Components live as ".properties" files
// under a configuration folder (component path /a/B is the file a/B.properties): "$class"
// names the class, "$scope" is global (default), session or request, other keys are
// properties. A component is created on first lookup with its no-arg constructor, its
// properties are set, then doStartService() runs.
package atg.nucleus;

import atg.naming.NameContext;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class Nucleus extends GenericService implements NameContext {
  private static Nucleus sGlobalNucleus;

  private final File mConfigRoot;
  private final Map<String, Object> mGlobalComponents = new HashMap<>();

  public Nucleus(File pConfigRoot) {
    mConfigRoot = pConfigRoot;
    mGlobalComponents.put("/", this);
    sGlobalNucleus = this;
  }

  public static Nucleus getGlobalNucleus() { return sGlobalNucleus; }

  public File getConfigRoot() { return mConfigRoot; }

  public Object resolveName(String pPath) { return resolveName(pPath, null, null); }

  /**
   * Resolves a component. Session and request scoped components are kept in the maps given
   * (null when there is no session or request: such components then do not resolve).
   */
  public synchronized Object resolveName(String pPath, Map<String, Object> pSession,
                                         Map<String, Object> pRequest) {
    String path = normalize(pPath);
    if (path == null)
      return null;
    Object found = mGlobalComponents.get(path);
    if (found != null)
      return found;
    Configuration config = getConfiguration(path);
    if (config == null || config.getProperties() == null)
      return null;
    // Any scope other than session or request, such as prototype or window, is kept with the
    // global components in this stub, unlike Nucleus, which supports those scopes as well.
    Map<String, Object> store = "session".equals(config.getScope()) ? pSession
        : "request".equals(config.getScope()) ? pRequest : mGlobalComponents;
    if (store == null)
      return null;
    found = store.get(path);
    if (found != null)
      return found;
    try {
      Class cls = config.getServiceClass();
      if (cls == null)
        throw new ServiceException("no $class for " + path);
      Object component = cls.getDeclaredConstructor().newInstance();
      store.put(path, component);
      try {
        configure(component, path, pSession, pRequest);
      }
      catch (Exception e) {
        store.remove(path);
        throw e;
      }
      return component;
    }
    catch (Exception e) {
      logError("could not create component " + path, e);
      return null;
    }
  }

  /**
   * Sets the properties of the configuration at pPath on pComponent (an instance that may
   * have been created by another host, such as a servlet container), then starts it.
   */
  public void configure(Object pComponent, String pPath, Map<String, Object> pSession,
                        Map<String, Object> pRequest) throws Exception {
    Configuration config = getConfiguration(normalize(pPath));
    if (config == null || config.getProperties() == null)
      throw new ServiceException("no configuration for " + pPath);
    Properties props = config.getProperties();
    // Each key is set as written, so appending with += or linking to another component's property
    // with ^= is not recognized in this stub, unlike Nucleus; such a key finds no setter and the
    // component is not created.
    for (String name : props.stringPropertyNames()) {
      if (!name.startsWith("$"))
        setProperty(pComponent, name, props.getProperty(name), config.getAbsoluteName(),
                    pSession, pRequest);
    }
    if (pComponent instanceof GenericService) {
      ((GenericService) pComponent).setServiceInfo(this, config.getAbsoluteName());
      ((GenericService) pComponent).doStartService();
    }
  }

  /** The configuration of a component or folder, or null if there is none. */
  public Configuration getConfiguration(String pPath) {
    if (pPath == null)
      return null;
    // Only one file under a single configuration folder is read in this stub, unlike Nucleus,
    // which combines the same-named .properties files from every folder on its configuration path.
    File file = new File(mConfigRoot, pPath + ".properties");
    if (file.isFile()) {
      Properties props = new Properties();
      try (InputStream in = new FileInputStream(file)) {
        props.load(in);
      }
      catch (IOException e) {
        logError("could not read " + file, e);
        return null;
      }
      return new Configuration(pPath, props);
    }
    return new File(mConfigRoot, pPath).isDirectory() ? new Configuration(pPath, null) : null;
  }

  /** The configurations of the direct children of a folder, by child name. */
  public Dictionary getConfigurations(String pPath) {
    Hashtable<String, Configuration> result = new Hashtable<>();
    String path = normalize(pPath);
    File[] files = path == null ? null : new File(mConfigRoot, path).listFiles();
    if (files == null)
      return result;
    String prefix = path.equals("/") ? "/" : path + "/";
    for (File file : files) {
      String name = file.getName();
      if (name.endsWith(".properties"))
        name = name.substring(0, name.length() - ".properties".length());
      else if (!file.isDirectory() || result.containsKey(name))
        continue;
      Configuration config = getConfiguration(prefix + name);
      if (config != null)
        result.put(name, config);
    }
    return result;
  }

  private static String normalize(String pPath) {
    if (pPath == null || !pPath.startsWith("/"))
      return null;
    while (pPath.length() > 1 && pPath.endsWith("/"))
      pPath = pPath.substring(0, pPath.length() - 1);
    return pPath;
  }

  private void setProperty(Object pComponent, String pName, String pValue, String pOwner,
                           Map<String, Object> pSession, Map<String, Object> pRequest)
      throws Exception {
    String cap = Character.toUpperCase(pName.charAt(0)) + pName.substring(1);
    Method setter = findMethod(pComponent.getClass(), "set" + cap);
    if (setter != null) {
      Class type = setter.getParameterTypes()[0];
      setter.invoke(pComponent, convert(pValue, type, pOwner, pSession, pRequest));
      return;
    }
    // an event set such as "fooListeners": each listed component is added with addFooListener
    Method adder = pName.endsWith("s") ? findMethod(pComponent.getClass(),
                                                    "add" + cap.substring(0, cap.length() - 1)) : null;
    if (adder == null)
      throw new ServiceException("no property " + pName + " in " + pComponent.getClass().getName());
    for (String element : split(pValue))
      adder.invoke(pComponent, convert(element, adder.getParameterTypes()[0], pOwner, pSession, pRequest));
  }

  private static Method findMethod(Class pClass, String pName) {
    Method found = null;
    for (Method m : pClass.getMethods()) {
      if (m.getName().equals(pName) && m.getParameterCount() == 1
          && (found == null || m.getParameterTypes()[0] == String.class))
        found = m;
    }
    return found;
  }

  private static List<String> split(String pValue) {
    List<String> result = new ArrayList<>();
    for (String element : pValue.split(","))
      if (!element.trim().isEmpty())
        result.add(element.trim());
    return result;
  }

  private Object convert(String pValue, Class pType, String pOwner,
                         Map<String, Object> pSession, Map<String, Object> pRequest) {
    if (pType == String.class || pType == Object.class)
      return pValue;
    String value = pValue.trim();
    if (pType.isArray()) {
      List<String> elements = split(value);
      Object array = Array.newInstance(pType.getComponentType(), elements.size());
      for (int i = 0; i < elements.size(); i++)
        Array.set(array, i, convert(elements.get(i), pType.getComponentType(), pOwner, pSession, pRequest));
      return array;
    }
    if (value.isEmpty())
      return pType.isPrimitive() ? convert("0", pType, pOwner, pSession, pRequest) : null;
    if (pType == int.class || pType == Integer.class) return Integer.valueOf(value);
    if (pType == long.class || pType == Long.class) return Long.valueOf(value);
    if (pType == double.class || pType == Double.class) return Double.valueOf(value);
    if (pType == float.class || pType == Float.class) return Float.valueOf(value);
    if (pType == short.class || pType == Short.class) return Short.valueOf(value);
    if (pType == byte.class || pType == Byte.class) return Byte.valueOf(value);
    if (pType == boolean.class || pType == Boolean.class) return Boolean.valueOf(value);
    if (pType == char.class || pType == Character.class) return pValue.charAt(0);
    if (pType == Locale.class) {
      String[] parts = value.split("_");
      return new Locale(parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "");
    }
    if (pType == File.class) {
      File file = new File(value);
      return file.isAbsolute() ? file : new File(mConfigRoot, value);
    }
    if (pType == Class.class) {
      try {
        return Class.forName(value);
      }
      catch (ClassNotFoundException e) {
        throw new IllegalArgumentException(e);
      }
    }
    if (pType == ServiceMap.class || Properties.class.isAssignableFrom(pType)
        || Dictionary.class.isAssignableFrom(pType) || Map.class.isAssignableFrom(pType)) {
      Map map = pType == ServiceMap.class ? new ServiceMap()
          : Properties.class.isAssignableFrom(pType) ? new Properties()
          : Dictionary.class.isAssignableFrom(pType) ? new Hashtable() : new HashMap();
      for (String entry : split(value)) {
        int eq = entry.indexOf('=');
        String key = entry.substring(0, eq).trim();
        String element = entry.substring(eq + 1).trim();
        map.put(key, pType == ServiceMap.class ? resolveReference(element, pOwner, pSession, pRequest) : element);
      }
      return map;
    }
    if (Set.class.isAssignableFrom(pType))
      return new LinkedHashSet<>(split(value));
    if (pType == List.class || pType == Collection.class || pType == ArrayList.class)
      return split(value);
    return resolveReference(value, pOwner, pSession, pRequest);
  }

  private Object resolveReference(String pPath, String pOwner, Map<String, Object> pSession,
                                  Map<String, Object> pRequest) {
    String path = pPath.startsWith("/") ? pPath
        : pOwner.substring(0, pOwner.lastIndexOf('/') + 1) + pPath;
    Object component = resolveName(path, pSession, pRequest);
    if (component == null)
      throw new IllegalArgumentException("component " + path + " (named by " + pOwner + ") not found");
    return component;
  }
}
