package atg.beans;

import java.beans.IntrospectionException;
import java.beans.PropertyEditor;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * <p>
 * A DynamicBeanTyper that responds to attempts to discover DynamicBeanInfo by
 * returning one that has been populated by a set of property mappings.
 * </p>
 *
 * @see AliasingPropertyMapper
 */
public class AliasingBeanTyper implements DynamicBeanTyper {
  /** Class version string */
  public static String  CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/beans/AliasingBeanTyper.java#2 $$Change: 651448 $";


  //-----------------------------------
  // member variables
  //-----------------------------------

  private Map mPropertyMappings = null;
  private DynamicBeanInfo mOriginalBeanInfo = null;
  private DynamicBeanInfo mAliasingBeanInfo = null;
  private DynamicBeanInfo mMergedBeanInfo = null;
  private boolean mRecalculate;

  //-----------------------------------

  /**
   * <p>
   * Passed a map that specifies which properties to map onto which, and a DynamicBeanInfo
   * to look at those properties in.
   * </p>
   *
   * @param pPropertyMappings 
   *   Maps the alias of the property (how the AliasingPropertyMapper wants to look at it)
   *   with the actual property name as it appears in pOriginalBeanInfo.
   * @param pOriginalBeanInfo
   *   The bean info that has those properties as defined by the values of
   *   pPropertyMappings.
   * @param pRecalculate
   *   If true, each call to getBeanInfoFromType results in the pOriginalBeanInfo
   *   being re-merged with a bean info built from pPropertyMappings.  Generally 
   *   pOriginalBeanInfo is originated by a DynamicBeanTyper like a DynamicBeanRepository.
   *   If that repository can change underneath us, then pRecalculate should be true.
   */
  public AliasingBeanTyper(Map pPropertyMappings, DynamicBeanInfo pOriginalBeanInfo, boolean pRecalculate) {
    mPropertyMappings = pPropertyMappings;
    mOriginalBeanInfo = pOriginalBeanInfo;
    mRecalculate = pRecalculate;
    // AliasingBeanInfo is an inner class that reads mPropertyMappings and mOriginalBeanInfo each
    // time it is asked. Its descriptors therefore reflect those fields when they are requested,
    // not when this object is built.
    mAliasingBeanInfo = new AliasingBeanInfo();
  }

  //-----------------------------------

  /**
   * <p>
   * Returns the bean info associated with pBean.  The merged bean info is
   * built on the first call; if this typer was constructed with pRecalculate
   * false, later calls return that cached result, otherwise it is re-merged
   * on every call.
   * </p>
   *
   * @param pBeanType The given (Object) bean.
   * @return The merged bean info from the original bean info and the bean info
   * created from the property mappings.
   * @throws IntrospectionException
   */
  public synchronized DynamicBeanInfo getBeanInfoFromType(Object pBeanType) 
                throws IntrospectionException {
    
    // Builds the merged info on the first call, then on every later call only when mRecalculate is
    // true. pBeanType is never read, so every caller gets the same info whatever it passes.
    // Because the method is synchronized, the check and the assignment of mMergedBeanInfo happen
    // together.
    if (mRecalculate || mMergedBeanInfo == null) {
      DynamicBeanInfo [] di = new DynamicBeanInfo[2];
      // The original bean info is the first input to the merge and the aliasing info is the
      // second.
      di[0] = mOriginalBeanInfo;
      di[1] = mAliasingBeanInfo;
      mMergedBeanInfo = DynamicBeans.mergeBeanInfo(di);
    }

    return mMergedBeanInfo;
  }

  //-----------------------------------
  /**
   * <p>
   * Basic DynamicBeanInfo impl to provide mapped property information.
   * At present all other methods return null or false, including
   * hasProperty.
   * </p>
   */
  class AliasingBeanInfo implements DynamicBeanInfo, Serializable {
    /** Class version string */
    public static final String  CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/beans/AliasingBeanTyper.java#2 $$Change: 651448 $";

    private static final long serialVersionUID = 1L;
    
    public DynamicBeanDescriptor getBeanDescriptor() {
      return null;
    }
    /**
     * <p>
     * Builds an array of DynamicPropertyDescriptors from the mappings set
     * in the constructor.
     * </p>
     */
    public DynamicPropertyDescriptor[] getPropertyDescriptors() {
      // Produces one descriptor per mapping entry: the key becomes the alias name and the value is
      // the property looked up in the original info. An empty map gives an empty array, and the
      // array order follows the map's iteration order.
      ArrayList props = new ArrayList(mPropertyMappings.size());
      Iterator i = mPropertyMappings.entrySet().iterator();
      while (i.hasNext()) {
        // Both keys and values must be Strings, because each is cast before use.
        Map.Entry entry = (Map.Entry)i.next();
        DynamicPropertyDescriptor target = mOriginalBeanInfo.getPropertyDescriptor((String)entry.getValue());
        props.add(new AliasingPropertyDescriptor(target, (String)entry.getKey()));
      }
      return (DynamicPropertyDescriptor[])props.toArray(new DynamicPropertyDescriptor[props.size()]);
    }
    public boolean hasProperty(String pPropertyName) {
      return ( false );
    }
    public String[] getPropertyNames() {
      return ( null );
    }
    /**
     * Lookups by name never see the aliases. Only getPropertyDescriptors exposes them.
     */
    public DynamicPropertyDescriptor getPropertyDescriptor(String pPropertyName) {
      return ( null );
    }
    public boolean isInstance(Object pObj) {
      return ( false );
    }
    public boolean areInstances(DynamicBeanInfo pDynamicBeanInfo) {
      return ( false );
    }

  } // end of AliasingBeanInfo

  /**
   * <p>
   * This class is used mostly to a make the property name different than
   * that of the wrapped object.
   * </p>
   */

  public static class AliasingPropertyDescriptor extends DynamicPropertyDescriptor {
    /** Class version string */
    public static final String  CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/beans/AliasingBeanTyper.java#2 $$Change: 651448 $";

    /**
     * Every setter writes through to this wrapped descriptor, so changes made through an alias
     * also show on the original bean info's descriptor.
     */
    DynamicPropertyDescriptor mWrapped;
    String mAlias;

    //-----------------------------------

    public AliasingPropertyDescriptor(DynamicPropertyDescriptor pWrapped, String pAlias) {
      mWrapped = pWrapped;
      mAlias = pAlias;
    }
    
    //-----------------------------------

    /**
     * <p>
     * Returns the name that was set with the aliasing bean info
     * </p>
     */
    public String getName() {
      // Only the name comes from the alias. Every other getter answers from the wrapped
      // descriptor.
      return mAlias;
    }
   public void setReadable(boolean pReadable) {
     mWrapped.setReadable(pReadable);      
   }
   public boolean isReadable() {
     return mWrapped.isReadable();
   }
   public void setWritable(boolean pWritable) {
     mWrapped.setWritable(pWritable); 
   }
   public boolean isWritable() {
     return mWrapped.isWritable();
   }
   public void setRequired(boolean pRequired) {
     mWrapped.setRequired(pRequired); 
   }
   public boolean isRequired() {
     return mWrapped.isRequired();
   }
   public PropertyEditor createPropertyEditor() {
     return mWrapped.createPropertyEditor();
   }
   public PropertyEditor createLocalePropertyEditor(Locale pLocale) {
     return mWrapped.createLocalePropertyEditor(pLocale);
   }
   public PropertyEditor createLocalePropertyEditor() {
     return mWrapped.createLocalePropertyEditor();
   }
   public PropertyEditor getUIPropertyEditor() {
     return mWrapped.getUIPropertyEditor();
   }
   public void setPropertyType(Class pPropertyType) {
     mWrapped.setPropertyType(pPropertyType);
   }
   public Class getPropertyType() {
     return mWrapped.getPropertyType();
   }
   public DynamicBeanInfo getPropertyBeanInfo()
              throws IntrospectionException {
     DynamicBeanInfo ret;
     // The IntrospectionException is rethrown unchanged, so callers see exactly what the wrapped
     // descriptor raised.
     try {
       ret = mWrapped.getPropertyBeanInfo();
     } catch ( IntrospectionException exc ) {
       throw ( exc );
     }
     return ret; 
   }
   public DynamicBeanInfo getComponentPropertyBeanInfo()
              throws IntrospectionException {
     DynamicBeanInfo ret;
     try {
       ret = mWrapped.getComponentPropertyBeanInfo();
     } catch ( IntrospectionException exc ) {
       throw ( exc );
     }
     return ret; 
   }
   public void setPropertyEditorClass(Class pPropertyEditorClass) {
     mWrapped.setPropertyEditorClass(pPropertyEditorClass);
   }
   public Class getPropertyEditorClass() {
     return mWrapped.getPropertyEditorClass();
   }
   public boolean isMultiValued() {
     return mWrapped.isMultiValued();
   }
   public void setComponentPropertyType(Class pComponentPropertyType) {
     mWrapped.setComponentPropertyType(pComponentPropertyType);
   }
   public Class getComponentPropertyType() {
     return mWrapped.getComponentPropertyType();
   }
   /**
    * Shows the wrapped descriptor's text, so the alias name does not appear in the output.
    */
   public String toString() {
     return mWrapped.toString();
   }
   public String getDisplayName() {
     return mWrapped.getDisplayName();
   }
   public String getDisplaySortString() {
     return mWrapped.getDisplaySortString();
   }
   public String getSortString() {
     return mWrapped.getSortString();
   }
   public void setDisplayNameResource(String pDisplayNameResource) {
     mWrapped.setDisplayNameResource(pDisplayNameResource);
   }
   public String getDisplayNameResource() {
     return mWrapped.getDisplayNameResource();
   }
   public String getShortDescription() {
     return mWrapped.getShortDescription();
   }
   public void setShortDescriptionResource(String pShortDescriptionResource) {
     mWrapped.setShortDescriptionResource(pShortDescriptionResource);
   }
   public String getShortDescriptionResource() {
     return mWrapped.getShortDescriptionResource();
   }
   public ResourceBundle getResourceBundle() {
     return mWrapped.getResourceBundle();
   }
   public Object getValue(String pKey) {
     return mWrapped.getValue(pKey);
   }
   /**
    * This renames the wrapped descriptor, not the alias, so getName keeps returning the alias
    * afterwards.
    */
   public void setName(String pName) {
     mWrapped.setName(pName);
   }
   public void setValue(String pKey, Object pValue) {
     mWrapped.setValue(pKey, pValue);
   }
   public boolean isHidden() {
     return mWrapped.isHidden();
   }
   public boolean isExpert() {
     return mWrapped.isExpert();
   }
   public void setExpert(boolean pExpert) {
     mWrapped.setExpert(pExpert);
   }
   public void setHidden(boolean pHidden) {
     mWrapped.setHidden(pHidden);
   }
   public boolean isPreferred() {
     return mWrapped.isPreferred();
   }
   public void setPreferred(boolean pPreferred) {
     mWrapped.setPreferred(pPreferred); 
   }
   public void setShortDescription(String pShortDescription) {
     mWrapped.setShortDescription(pShortDescription);
   }
   public void setDisplayName(String pDisplayName) {
     mWrapped.setDisplayName(pDisplayName);
   }
   public Enumeration attributeNames() {
     return mWrapped.attributeNames();
   }
   /**
    * The hash is the wrapped descriptor's, so an alias and its target hash alike.
    */
   public int hashCode() {
     return mWrapped.hashCode();
   }
   /**
    * The result is whatever the wrapped descriptor's equals decides about pObject.
    */
   public boolean equals(Object pObject) {
     return mWrapped.equals(pObject);
   }
   
  }


}
