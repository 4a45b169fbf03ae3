// Stand-in for the platform's DynamicBeans: property access by name on beans and Maps, and
// bean info by introspection or by merging several infos.
package atg.beans;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.LinkedHashMap;
import java.util.Map;

public class DynamicBeans {
  /** A Map answers its entry; a bean its getter; anything else is not found. */
  public static Object getPropertyValue(Object pBean, String pName) throws PropertyNotFoundException {
    if (pBean == null)
      throw new PropertyNotFoundException("No property " + pName + " in null");
    if (pBean instanceof Map)
      return ((Map) pBean).get(pName);
    return new BeanPropertyMapper(pBean.getClass()).getPropertyValue(pBean, pName);
  }

  /** Follows a dotted path ("a.b.c"); a null on the way gives null. */
  public static Object getSubPropertyValue(Object pBean, String pPath) throws PropertyNotFoundException {
    Object value = pBean;
    for (String name : pPath.split("\\.")) {
      if (value == null)
        return null;
      value = getPropertyValue(value, name);
    }
    return value;
  }

  /** The bean info of a Class, or of an object's class, by JavaBeans introspection. */
  public static DynamicBeanInfo getBeanInfoFromType(Object pType) throws IntrospectionException {
    Class type = pType instanceof Class ? (Class) pType : pType.getClass();
    Info info = new Info(new DynamicBeanDescriptor(type.getName()), type);
    for (PropertyDescriptor pd : Introspector.getBeanInfo(type).getPropertyDescriptors()) {
      if (!"class".equals(pd.getName()))
        info.add(new DynamicPropertyDescriptor(pd.getName(), pd.getPropertyType(),
                                               pd.getReadMethod() != null, pd.getWriteMethod() != null));
    }
    return info;
  }

  /** One info with the properties of all the given ones; the first of a name wins. */
  public static DynamicBeanInfo mergeBeanInfo(DynamicBeanInfo[] pInfos) {
    Info merged = new Info(null, null);
    merged.mParts = pInfos;
    for (DynamicBeanInfo info : pInfos) {
      if (info == null)
        continue;
      if (merged.mDescriptor == null)
        merged.mDescriptor = info.getBeanDescriptor();
      DynamicPropertyDescriptor[] pds = info.getPropertyDescriptors();
      for (int i = 0; pds != null && i < pds.length; i++)
        merged.mProperties.putIfAbsent(pds[i].getName(), pds[i]);
    }
    return merged;
  }

  static class Info implements DynamicBeanInfo {
    DynamicBeanDescriptor mDescriptor;
    final Class mType;
    DynamicBeanInfo[] mParts;
    final Map<String, DynamicPropertyDescriptor> mProperties = new LinkedHashMap<>();

    Info(DynamicBeanDescriptor pDescriptor, Class pType) {
      mDescriptor = pDescriptor;
      mType = pType;
    }

    void add(DynamicPropertyDescriptor pd) { mProperties.put(pd.getName(), pd); }

    public DynamicBeanDescriptor getBeanDescriptor() { return mDescriptor; }
    public DynamicPropertyDescriptor[] getPropertyDescriptors() {
      return mProperties.values().toArray(new DynamicPropertyDescriptor[0]);
    }
    public boolean hasProperty(String pName) { return mProperties.containsKey(pName); }
    public String[] getPropertyNames() { return mProperties.keySet().toArray(new String[0]); }
    public DynamicPropertyDescriptor getPropertyDescriptor(String pName) { return mProperties.get(pName); }

    public boolean isInstance(Object pObj) {
      if (mType != null)
        return mType.isInstance(pObj);
      for (int i = 0; mParts != null && i < mParts.length; i++)
        if (mParts[i] != null && mParts[i].isInstance(pObj))
          return true;
      return false;
    }

    public boolean areInstances(DynamicBeanInfo pInfo) {
      return pInfo == this || (mType != null && pInfo instanceof Info && ((Info) pInfo).mType != null
                               && mType.isAssignableFrom(((Info) pInfo).mType));
    }
  }
}
