// Stand-in for the platform's BeanDescriptorImpl: a bean description with its flags and
// named values (attributes given as alternating names and values).
package atg.repository.tojava.runtime;

import java.beans.BeanDescriptor;

public class BeanDescriptorImpl extends BeanDescriptor {
  public BeanDescriptorImpl(Class pBeanClass, String pBundleName, String pDisplayName,
                            String pShortDescription, String pCustomizer, String pIcon,
                            boolean pExpert, boolean pHidden, boolean pPreferred,
                            Object[] pAttributes) {
    super(pBeanClass);
    setExpert(pExpert);
    setHidden(pHidden);
    setPreferred(pPreferred);
    PropertyDescriptorImpl.setValues(this, pAttributes);
  }
}
