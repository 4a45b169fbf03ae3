// Stand-in for the platform's DynamicBeanTyper: gives the bean info of a bean type.
package atg.beans;

import java.beans.IntrospectionException;

public interface DynamicBeanTyper {
  DynamicBeanInfo getBeanInfoFromType(Object pBeanType) throws IntrospectionException;
}
