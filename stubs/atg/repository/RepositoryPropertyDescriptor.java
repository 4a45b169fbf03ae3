// Stand-in for the platform's RepositoryPropertyDescriptor: a property of an item type. The
// repository creates one per property of its definition file (of the class the definition
// names, for derived properties), hands it each definition attribute through setValue, and
// asks it for the value whenever an item's property is read.
package atg.repository;

import atg.nucleus.logging.ApplicationLogging;
import java.beans.FeatureDescriptor;

public class RepositoryPropertyDescriptor extends FeatureDescriptor {
  private Class mPropertyType = Object.class;
  private RepositoryItemDescriptor mItemDescriptor;

  public RepositoryPropertyDescriptor() {}

  public RepositoryPropertyDescriptor(String pName) { setName(pName); }

  public RepositoryPropertyDescriptor(String pName, Class pPropertyType, String pDescription) {
    setName(pName);
    setPropertyType(pPropertyType);
    setShortDescription(pDescription);
  }

  public Class getPropertyType() { return mPropertyType; }
  public void setPropertyType(Class pPropertyType) { mPropertyType = pPropertyType; }

  public RepositoryItemDescriptor getItemDescriptor() { return mItemDescriptor; }
  public void setItemDescriptor(RepositoryItemDescriptor pItemDescriptor) { mItemDescriptor = pItemDescriptor; }

  public boolean isQueryable() { return true; }

  public boolean isWritable() { return true; }

  public String getTypeName() { return mPropertyType.getName(); }

  /** Debug logging follows the owning repository's setting. */
  public boolean isLoggingDebug() {
    Object repository = mItemDescriptor == null ? null : mItemDescriptor.getRepository();
    return repository instanceof ApplicationLogging && ((ApplicationLogging) repository).isLoggingDebug();
  }

  /** The value of this property of pItem, given the value stored for it. */
  public Object getPropertyValue(RepositoryItemImpl pItem, Object pValue) { return pValue; }
}
