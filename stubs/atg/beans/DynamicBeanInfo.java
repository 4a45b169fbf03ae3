// Stand-in for the platform's DynamicBeanInfo: the properties a (dynamic) bean type has.
package atg.beans;

public interface DynamicBeanInfo {
  DynamicBeanDescriptor getBeanDescriptor();

  DynamicPropertyDescriptor[] getPropertyDescriptors();

  boolean hasProperty(String pPropertyName);

  String[] getPropertyNames();

  DynamicPropertyDescriptor getPropertyDescriptor(String pPropertyName);

  boolean isInstance(Object pObj);

  boolean areInstances(DynamicBeanInfo pInfo);
}
