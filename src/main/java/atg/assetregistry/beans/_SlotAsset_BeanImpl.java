/*
 * Holds every SlotAsset property in a plain field, with no repository behind it. Its write,
 * prepare and remove methods do nothing, its home is the bean-side slot asset home from
 * AssetRegistryHomes, and identity is object identity.
 */
package atg.assetregistry.beans;

import atg.repository.tojava.runtime.RJSupport;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.RemoveException;

/**
 * The bean class of the SlotAsset type.
 */
@SuppressWarnings("all")
public class _SlotAsset_BeanImpl extends _SlotAsset_Impl  {
  String mDescription;
  String mId;
  String mName;
  atg.assetregistry.Folder mParentFolder;
  atg.assetregistry.Registry mParentRegistry;
  String mPath;
  String mType = "slotAsset";

  public String getDescription() {
    return mDescription;
  }

  public void setDescription(String value) {
    mDescription = value;
  }

  public String getId() {
    return mId;
  }

  public void setId(String value) {
    mId = value;
  }

  public String getName() {
    return mName;
  }

  public void setName(String value) {
    mName = value;
  }

  public atg.assetregistry.Folder getParentFolder() {
    return mParentFolder;
  }

  public void setParentFolder(atg.assetregistry.Folder value) {
    mParentFolder = value;
  }

  public atg.assetregistry.Registry getParentRegistry() {
    return mParentRegistry;
  }

  public void setParentRegistry(atg.assetregistry.Registry value) {
    mParentRegistry = value;
  }

  public String getPath() {
    return mPath;
  }

  public void setPath(String value) {
    mPath = value;
  }

  /**
   * There is no setter for type, so this returns whatever mType holds, "slotAsset" unless
   * assigned elsewhere in the package.
   */
  public String getType() {
    return mType;
  }

  /**
   * Nothing is stored behind this bean, so there is nothing to write.
   */
  public void writeInstance() throws EJBException {
  }

  /**
   * Nothing needs preparing, because the fields are already writable.
   */
  public void prepareInstanceForWrite() throws EJBException {
  }

  public EJBLocalHome getEJBLocalHome() {
    // Returns the bean-side home, not the repository-backed one.
    return AssetRegistryHomes.beanImpl.mSlotAssetHome;
  }

  public Object getPrimaryKey() throws EJBException {
    // The bean has no repository id, so the key request goes to RJSupport instead of returning a
    // field.
    return RJSupport.cantCallGetPrimaryKeyOnBean();
  }

  public boolean isIdentical(EJBLocalObject obj) {
    // Reference comparison: two beans with equal ids and fields are still not identical.
    return obj == this;
  }

  /**
   * Removing does nothing, since no stored item exists.
   */
  public void remove() throws RemoveException {
  }

}
