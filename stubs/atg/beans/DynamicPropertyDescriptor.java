// Stand-in for the platform's DynamicPropertyDescriptor: the metadata of one bean property.
package atg.beans;

import java.beans.FeatureDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

public class DynamicPropertyDescriptor extends FeatureDescriptor {
  private boolean mReadable = true, mWritable = true, mRequired;
  private Class mPropertyType, mComponentPropertyType, mPropertyEditorClass;
  private String mDisplayNameResource, mShortDescriptionResource;
  private ResourceBundle mResourceBundle;

  public DynamicPropertyDescriptor() {}

  public DynamicPropertyDescriptor(String pName) { setName(pName); }

  public DynamicPropertyDescriptor(String pName, Class pType, boolean pReadable, boolean pWritable) {
    setName(pName);
    mPropertyType = pType;
    mReadable = pReadable;
    mWritable = pWritable;
    if (pType != null && pType.isArray())
      mComponentPropertyType = pType.getComponentType();
  }

  public void setReadable(boolean p) { mReadable = p; }
  public boolean isReadable() { return mReadable; }
  public void setWritable(boolean p) { mWritable = p; }
  public boolean isWritable() { return mWritable; }
  public void setRequired(boolean p) { mRequired = p; }
  public boolean isRequired() { return mRequired; }
  public void setPropertyType(Class p) { mPropertyType = p; }
  public Class getPropertyType() { return mPropertyType; }
  public void setComponentPropertyType(Class p) { mComponentPropertyType = p; }
  public Class getComponentPropertyType() { return mComponentPropertyType; }
  public void setPropertyEditorClass(Class p) { mPropertyEditorClass = p; }
  public Class getPropertyEditorClass() { return mPropertyEditorClass; }
  public void setDisplayNameResource(String p) { mDisplayNameResource = p; }
  public String getDisplayNameResource() { return mDisplayNameResource; }
  public void setShortDescriptionResource(String p) { mShortDescriptionResource = p; }
  public String getShortDescriptionResource() { return mShortDescriptionResource; }
  public void setResourceBundle(ResourceBundle p) { mResourceBundle = p; }
  public ResourceBundle getResourceBundle() { return mResourceBundle; }

  /** Arrays, collections and maps hold several values. */
  public boolean isMultiValued() {
    return mPropertyType != null && (mPropertyType.isArray() || Collection.class.isAssignableFrom(mPropertyType)
                                     || Map.class.isAssignableFrom(mPropertyType));
  }

  /** The display name is looked up in the resource bundle when a resource key is set. */
  public String getDisplayName() {
    if (mResourceBundle != null && mDisplayNameResource != null)
      return mResourceBundle.getString(mDisplayNameResource);
    return super.getDisplayName();
  }

  public String getShortDescription() {
    if (mResourceBundle != null && mShortDescriptionResource != null)
      return mResourceBundle.getString(mShortDescriptionResource);
    return super.getShortDescription();
  }

  public String getSortString() { return getName(); }
  public String getDisplaySortString() { return getDisplayName(); }

  /** An instance of the editor class if set, else the JDK's editor for the property type. */
  public PropertyEditor createPropertyEditor() {
    if (mPropertyEditorClass != null) {
      try {
        return (PropertyEditor) mPropertyEditorClass.getDeclaredConstructor().newInstance();
      } catch (ReflectiveOperationException e) {
        return null;
      }
    }
    return mPropertyType == null ? null : PropertyEditorManager.findEditor(mPropertyType);
  }

  public PropertyEditor createLocalePropertyEditor(Locale pLocale) { return createPropertyEditor(); }
  public PropertyEditor createLocalePropertyEditor() { return createPropertyEditor(); }
  public PropertyEditor getUIPropertyEditor() { return createPropertyEditor(); }

  public DynamicBeanInfo getPropertyBeanInfo() throws IntrospectionException {
    return mPropertyType == null ? null : DynamicBeans.getBeanInfoFromType(mPropertyType);
  }

  public DynamicBeanInfo getComponentPropertyBeanInfo() throws IntrospectionException {
    return mComponentPropertyType == null ? null : DynamicBeans.getBeanInfoFromType(mComponentPropertyType);
  }
}
