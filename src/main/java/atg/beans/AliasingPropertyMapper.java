package atg.beans;

import java.beans.IntrospectionException;
import java.util.Map;

/**
 * <p>
 * A DynamicPropertyMapper that allows getting and setting the values of complete bean sub-trees
 * through map-like methods, with the requirement that all keys are strings.
 * </p>
 *
 * <p>
 * To use, instantiate using a supplied bean class and a Map that
 * maps the property name alias (how the AliasingPropertyMapper
 * will look at the Bean by passing the alias on getPropertyValue and
 * setPropertyValue) with the real property name.  In the case where
 * the alias is different than the name, a setPropertyValue from the
 * property mapper will call setPropertyValue using the real name,
 * and a getPropertyValue will likewise read the real property.
 * Names that have no mapping are used as they are.
 * </p>
 *
 * <p>
 * Notice that AliasingPropertyMapper must be initialized with a base
 * class, which is handed to BeanPropertyMapper.
 * </p>
 */
public class AliasingPropertyMapper extends BeanPropertyMapper  {
  /** Class version string */
  public static String  CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/beans/AliasingPropertyMapper.java#2 $$Change: 651448 $";


  //-------------------------------------
  // member variables
  //-------------------------------------

  private Map mPropertyMappings = null;

  //-------------------------------------
  /**
   * @param pBeanClass The base class of the beans this can map in and out
   *  of the object.
   * @param pPropertyMappings Maps property alias to actual name of the property.
   */

  public AliasingPropertyMapper(Class pBeanClass, Map pPropertyMappings) {
    // The bean class is handed to BeanPropertyMapper, which does the actual property access under
    // the resolved name.
    super(pBeanClass);
    mPropertyMappings = pPropertyMappings;
  }
  //-------------------------------------

  /**
   * <p>
   * Returns the property value associated with the specified 
   * property in the given bean.  If the name passed in is an alias,
   * the real property name it maps to is looked up instead.
   * </p>
   *
   * @param pBean The bean or sub-tree we are looking in.
   * @param pPropertyName The name by which to look up the object
   * @return The value associated with the supplied key
   * @throws PropertyNotFoundException could not resolve the property to an entity on the bean
   */
  public Object getPropertyValue(Object pBean, String pPropertyName)
          throws PropertyNotFoundException  {

    String propertyName = null;
    // A null from the map means the name has no alias, and it is then passed on as given. Example:
    // with mappings {"title" -> "displayName"}, "title" reads displayName while "color" reads
    // color. Resolution happens once, so a mapped-to name that is itself a key is not looked up
    // again. A key mapped to a null value also falls through to the given name.
    propertyName = (String)mPropertyMappings.get(pPropertyName);
    // use the compiled name here if we have it, otherwise use
    // the original property name.
    return super.getPropertyValue(pBean, propertyName==null? pPropertyName: propertyName);
    
  } 
  //-------------------------------------
  
  /**
   * <p>
   * Sets the value of the specified property on the given bean.  If the
   * name passed in is an alias, the real property name it maps to is
   * set instead.
   * </p>
   * 
   * @param pBean The bean or sub-tree we are setting the value on.
   * @param pPropertyName The property name or alias.
   * @param pValue The value to set.
   * @throws PropertyNotFoundException could not resolve the property to an entity on the bean
   */

  public void setPropertyValue(Object pBean, String pPropertyName, Object pValue) 
         throws PropertyNotFoundException {

    String propertyName = null;
    // Names resolve the same way as in getPropertyValue, so reads and writes through an alias
    // reach the same real property.
    propertyName = (String)mPropertyMappings.get(pPropertyName);
    // use the compiled name here if we have it, otherwise use
    // the original property name.
    super.setPropertyValue(pBean, propertyName==null? pPropertyName: propertyName, pValue);

  }

  /**
   * <p>
   * Return the bean info corresponding to the bean that is passed in,
   * as given by DynamicBeans.getBeanInfoFromType.  This is not merged
   * with the aliased property map -- the aliased property map is only
   * honored in the getPropertyValue and setPropertyValue methods.
   * </p>
   *
   * @param pBean The bean to get the bean info for.
   * @return Bean info for the given bean.
   * @throws IntrospectionException introspection on the bean failed.
   */
  public DynamicBeanInfo getBeanInfo(Object pBean)
          throws IntrospectionException {
    // The bean info comes from DynamicBeans unchanged. It lists the real property names, not the
    // aliases that getPropertyValue and setPropertyValue accept.
    return DynamicBeans.getBeanInfoFromType(pBean);
  }

}
