/*
 * Wraps one RepositoryItem as a SlotAsset. Getters read properties from mItem through RJSupport.
 * Setters write to mMutableItem, which prepareInstanceForWrite obtains on the first write.
 * writeInstance stores the mutable item through the home's static repository and then clears the
 * newly-created flag. Identity, equality and hashing all compare the wrapped item.
 */
package atg.assetregistry.beans;

import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryItem;
import atg.repository.tojava.runtime.RJSupport;
import atg.repository.tojava.runtime.RepositoryItemWrapper;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;

/**
 * The repository-backed implementation class of the SlotAsset type.
 */
@SuppressWarnings("all")
public class _SlotAsset_ReposImpl extends _SlotAsset_Impl implements RepositoryItemWrapper {
  /**
   * Set at construction and never reassigned. Used for every read, the primary key, equality and
   * hashing.
   */
  RepositoryItem mItem;
  /**
   * Null until the first write for stored items. For newly created mutable items it is set in the
   * constructor.
   */
  MutableRepositoryItem mMutableItem;
  /**
   * Tells RJSupport.writeInstance whether the item is new. It is cleared after each write, so only
   * the first write of a created item is flagged as new.
   */
  boolean mNewlyCreated;

  _SlotAsset_ReposImpl(RepositoryItem pItem, boolean pNewlyCreated) {
    this.mItem = pItem;
    this.mNewlyCreated = pNewlyCreated;
    // A new item that is already mutable needs no preparation. Wrappers of stored items stay
    // read-only until a setter, writeInstance or remove calls prepareInstanceForWrite.
    if(this.mNewlyCreated && this.mItem instanceof MutableRepositoryItem) {
      this.mMutableItem = (MutableRepositoryItem)this.mItem;
    }

  }

  /**
   * Leaves mNewlyCreated false and mMutableItem null, so the first write goes through preparation.
   */
  _SlotAsset_ReposImpl(RepositoryItem pItem) {
    this.mItem = pItem;
  }

  public RepositoryItem _getRepositoryItem() {
    return this.mItem;
  }

  public Object getPropertyValue(String propertyName) {
    return RJSupport.getPropertyValue(this.mItem, propertyName);
  }

  public void setPropertyValue(String propertyName, Object value) throws EJBException {
    // Like the typed setters, this prepares first, so a wrapper of a stored item gets a writable copy.
    prepareInstanceForWrite();
    RJSupport.setPropertyValue(this.mMutableItem, value, propertyName, null);
  }

  public String getDescription() throws EJBException {
    return (String)RJSupport.getPropertyValue(this.mItem, "description");
  }

  public void setDescription(String pDescription) throws EJBException {
    // Every setter prepares first, so mMutableItem is non-null when it is handed to RJSupport.
    this.prepareInstanceForWrite();
    RJSupport.setPropertyValue(this.mMutableItem, RJSupport.toObject(pDescription), "description", "atg.assetregistry.beans.SlotAsset");
  }

  public String getId() throws EJBException {
    return (String)RJSupport.getPropertyValue(this.mItem, "id");
  }

  public void setId(String pId) throws EJBException {
    this.prepareInstanceForWrite();
    RJSupport.setPropertyValue(this.mMutableItem, RJSupport.toObject(pId), "id", "atg.assetregistry.beans.SlotAsset");
  }

  public String getName() throws EJBException {
    return (String)RJSupport.getPropertyValue(this.mItem, "name");
  }

  public void setName(String pName) throws EJBException {
    this.prepareInstanceForWrite();
    RJSupport.setPropertyValue(this.mMutableItem, RJSupport.toObject(pName), "name", "atg.assetregistry.beans.SlotAsset");
  }

  public atg.assetregistry.Folder getParentFolder() throws EJBException {
    // The referenced item is wrapped with _FolderHome_ReposImpl's factory rather than returned as
    // a raw repository item.
    return (atg.assetregistry.Folder)RJSupport.getRepositoryItemPropertyValue(this.mItem, "parentFolder", _FolderHome_ReposImpl.sFactory);
  }

  public void setParentFolder(atg.assetregistry.Folder pParentFolder) throws EJBException {
    this.prepareInstanceForWrite();
    // A reference property, so it goes through the repository-item setter rather than toObject.
    RJSupport.setRepositoryItemPropertyValue(this.mMutableItem, pParentFolder, "parentFolder", "atg.assetregistry.beans.SlotAsset");
  }

  public atg.assetregistry.Registry getParentRegistry() throws EJBException {
    // Wrapped through _RegistryHome_ReposImpl's factory, just as parentFolder uses the folder
    // home's factory.
    return (atg.assetregistry.Registry)RJSupport.getRepositoryItemPropertyValue(this.mItem, "parentRegistry", _RegistryHome_ReposImpl.sFactory);
  }

  public void setParentRegistry(atg.assetregistry.Registry pParentRegistry) throws EJBException {
    this.prepareInstanceForWrite();
    RJSupport.setRepositoryItemPropertyValue(this.mMutableItem, pParentRegistry, "parentRegistry", "atg.assetregistry.beans.SlotAsset");
  }

  public String getPath() throws EJBException {
    return (String)RJSupport.getPropertyValue(this.mItem, "path");
  }

  public void setPath(String pPath) throws EJBException {
    this.prepareInstanceForWrite();
    RJSupport.setPropertyValue(this.mMutableItem, RJSupport.toObject(pPath), "path", "atg.assetregistry.beans.SlotAsset");
  }

  public String getType() throws EJBException {
    // Reads the stored "type" property instead of the constant returned by _SlotAsset_Impl.
    return (String)RJSupport.getPropertyValue(this.mItem, "type");
  }

  public void writeInstance() throws EJBException {
    this.prepareInstanceForWrite();
    // Example: a wrapper from create() passes true on its first writeInstance, and any later
    // writeInstance passes false because of the next line.
    RJSupport.writeInstance(_SlotAssetHome_ReposImpl.sRepository, this.mMutableItem, this.mNewlyCreated, "atg.assetregistry.beans.SlotAsset");
    this.mNewlyCreated = false;
  }

  public void prepareInstanceForWrite() throws EJBException {
    // The guard makes preparation happen at most once per wrapper. Later setters reuse the same
    // mutable item.
    if(this.mMutableItem == null) {
      this.mMutableItem = RJSupport.prepareInstanceForWrite(_SlotAssetHome_ReposImpl.sRepository, this.mItem, this.mMutableItem, "atg.assetregistry.beans.SlotAsset");
    }

  }

  public EJBLocalHome getEJBLocalHome() {
    return AssetRegistryHomes.reposImpl.mSlotAssetHome;
  }

  public Object getPrimaryKey() {
    // The primary key is the repository id of the wrapped item, so it matches the key
    // findByPrimaryKey accepts.
    return this.mItem.getRepositoryId();
  }

  public boolean isIdentical(EJBLocalObject obj) {
    if(obj instanceof _SlotAsset_ReposImpl) {
      // Two distinct wrapper objects around the same item count as identical. Any other
      // EJBLocalObject type never does.
      return RJSupport.isSameInstance(this.mItem, ((_SlotAsset_ReposImpl)obj).mItem);
    } else {
      return false;
    }
  }

  public boolean equals(Object obj) {
    // Both equals and hashCode delegate to mItem, which keeps them consistent. Non-wrapper objects
    // are never equal.
    return obj instanceof _SlotAsset_ReposImpl?this.mItem.equals(((_SlotAsset_ReposImpl)obj).mItem):false;
  }

  public int hashCode() {
    return this.mItem.hashCode();
  }

  public void remove() throws EJBException {
    // Removal needs the mutable item, so it prepares first, just as the setters do.
    this.prepareInstanceForWrite();
    RJSupport.removeInstance(_SlotAssetHome_ReposImpl.sRepository, this.mMutableItem, "slotAsset", "atg.assetregistry.beans.SlotAsset");
  }

}
