// Stand-in for the platform's BeanPropertyMapper: reads and writes JavaBean properties by name
// through their getters and setters.
package atg.beans;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BeanPropertyMapper {
  private final Class mBeanClass;

  public BeanPropertyMapper(Class pBeanClass) { mBeanClass = pBeanClass; }

  public Object getPropertyValue(Object pBean, String pPropertyName) throws PropertyNotFoundException {
    return invoke(pBean, accessor(pBean, pPropertyName, true));
  }

  public void setPropertyValue(Object pBean, String pPropertyName, Object pValue)
      throws PropertyNotFoundException {
    invoke(pBean, accessor(pBean, pPropertyName, false), pValue);
  }

  private Method accessor(Object pBean, String pName, boolean pRead) throws PropertyNotFoundException {
    Class type = pBean != null ? pBean.getClass() : mBeanClass;
    try {
      for (PropertyDescriptor pd : Introspector.getBeanInfo(type).getPropertyDescriptors()) {
        if (pd.getName().equals(pName)) {
          Method m = pRead ? pd.getReadMethod() : pd.getWriteMethod();
          if (m != null)
            return m;
        }
      }
    } catch (IntrospectionException e) {
      // falls through to "not found"
    }
    throw new PropertyNotFoundException("No " + (pRead ? "readable" : "writable") + " property "
                                        + pName + " in " + type.getName());
  }

  private static Object invoke(Object pBean, Method pMethod, Object... pArgs) {
    try {
      return pMethod.invoke(pBean, pArgs);
    } catch (InvocationTargetException e) {
      throw new IllegalStateException(pMethod.getName() + " failed", e.getCause());
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }
}
