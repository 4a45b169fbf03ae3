// Stand-in for the platform's DynamicBeanDescriptor: names a bean type.
package atg.beans;

import java.beans.FeatureDescriptor;

public class DynamicBeanDescriptor extends FeatureDescriptor {
  public DynamicBeanDescriptor(String pName) { setName(pName); }
}
