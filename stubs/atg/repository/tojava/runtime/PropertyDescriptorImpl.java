// Stand-in for the platform's PropertyDescriptorImpl: a bean property described by a
// generated *BeanInfo. The display name and short description are keys of the named
// resource bundle (used as they are when the bundle lacks them); the attributes are
// alternating names and values.
package atg.repository.tojava.runtime;

import atg.core.util.ResourceUtils;
import java.beans.FeatureDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class PropertyDescriptorImpl extends PropertyDescriptor {
  public PropertyDescriptorImpl(String pName, Class pBeanClass, String pBundleName,
                                String pDisplayName, String pUrlName, String pShortDescription,
                                String pEditorClassName, boolean pExpert, boolean pHidden,
                                boolean pPreferred, String pGetterName, boolean pBound,
                                boolean pConstrained, Object[] pAttributes)
      throws IntrospectionException {
    super(pName, pBeanClass, "get" + Character.toUpperCase(pName.charAt(0)) + pName.substring(1), null);
    try {
      setWriteMethod(pBeanClass.getMethod("set" + getReadMethod().getName().substring(3), getPropertyType()));
    }
    catch (NoSuchMethodException e) {
      // read-only property
    }
    setDisplayName(ResourceUtils.getUserMsgResource(pDisplayName, pBundleName, null));
    setShortDescription(ResourceUtils.getUserMsgResource(pShortDescription, pBundleName, null));
    setExpert(pExpert);
    setHidden(pHidden);
    setPreferred(pPreferred);
    setValues(this, pAttributes);
  }

  static void setValues(FeatureDescriptor pDescriptor, Object[] pAttributes) {
    for (int i = 0; pAttributes != null && i + 1 < pAttributes.length; i += 2)
      pDescriptor.setValue((String) pAttributes[i], pAttributes[i + 1]);
  }
}
