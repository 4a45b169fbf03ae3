/*
 * Repository-backed PathBasedAsset that wraps one RepositoryItem. Getters read properties straight
 * from the wrapped item through RJSupport. Each setter first calls prepareInstanceForWrite to
 * obtain a mutable item and then writes into it, and writeInstance commits that item. Writes,
 * commits and removal use the static repository from _PathBasedAssetHome_ReposImpl, so that home
 * must have been constructed first. Primary key, equality and hash code all come from the wrapped
 * item.
 */
package atg.assetregistry.beans;

import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryItem;
import atg.repository.tojava.runtime.RJSupport;
import atg.repository.tojava.runtime.RepositoryItemWrapper;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;

public class _PathBasedAsset_ReposImpl
extends _PathBasedAsset_Impl
implements RepositoryItemWrapper 
{
  RepositoryItem mItem;
  /**
   * mItem is read from; this writable item stays null until the first write, unless the item
   * arrived newly created and already mutable.
   */
  MutableRepositoryItem mMutableItem;
  /**
   * True until the first writeInstance, and passed to RJSupport.writeInstance on each commit.
   */
  boolean mNewlyCreated;

  _PathBasedAsset_ReposImpl(RepositoryItem pItem, boolean pNewlyCreated) 
  {
    mItem = pItem;
    mNewlyCreated = pNewlyCreated;
    // A newly created mutable item is written to directly, skipping the lookup in
    // prepareInstanceForWrite.
    if (mNewlyCreated && mItem instanceof MutableRepositoryItem) {
      mMutableItem = (MutableRepositoryItem)mItem;
    }
  }

  /**
   * Leaves the item treated as existing and without a mutable item.
   */
  _PathBasedAsset_ReposImpl(RepositoryItem pItem) 
  {
    mItem = pItem;
  }

  public RepositoryItem _getRepositoryItem() {
    return mItem;
  }

  public Object getPropertyValue(String propertyName)
  {
      return RJSupport.getPropertyValue(mItem, propertyName);
  }
  public void setPropertyValue(String propertyName, Object value) throws EJBException
  {
      prepareInstanceForWrite();
      // Unlike the typed setters, passes the value unconverted and a null class name.
      RJSupport.setPropertyValue(mMutableItem, value, propertyName, null);
  }

  public String getDescription() throws EJBException
  {
    return (String)RJSupport.getPropertyValue(mItem, "description");
  }
  public void setDescription(String value) throws EJBException
  {
    prepareInstanceForWrite();
    RJSupport.setPropertyValue(mMutableItem, RJSupport.toObject(value), "description", "atg.assetregistry.beans.PathBasedAsset");
  }
  public String getId() throws EJBException
  {
    return (String)RJSupport.getPropertyValue(mItem, "id");
  }
  public void setId(String value) throws EJBException
  {
    prepareInstanceForWrite();
    RJSupport.setPropertyValue(mMutableItem, RJSupport.toObject(value), "id", "atg.assetregistry.beans.PathBasedAsset");
  }
  public String getName() throws EJBException
  {
    return (String)RJSupport.getPropertyValue(mItem, "name");
  }
  public void setName(String value) throws EJBException
  {
    prepareInstanceForWrite();
    RJSupport.setPropertyValue(mMutableItem, RJSupport.toObject(value), "name", "atg.assetregistry.beans.PathBasedAsset");
  }
  public atg.assetregistry.Folder getParentFolder() throws EJBException
  {
    // The stored item is wrapped by the folder home's factory, so callers get a Folder wrapper
    // rather than a raw item.
    return (atg.assetregistry.Folder)RJSupport.getRepositoryItemPropertyValue(mItem, "parentFolder", _FolderHome_ReposImpl.sFactory);
  }
  public void setParentFolder(atg.assetregistry.Folder value) throws EJBException
  {
    prepareInstanceForWrite();
    RJSupport.setRepositoryItemPropertyValue(mMutableItem, value, "parentFolder", "atg.assetregistry.beans.PathBasedAsset");
  }
  public atg.assetregistry.Registry getParentRegistry() throws EJBException
  {
    return (atg.assetregistry.Registry)RJSupport.getRepositoryItemPropertyValue(mItem, "parentRegistry", _RegistryHome_ReposImpl.sFactory);
  }
  public void setParentRegistry(atg.assetregistry.Registry value) throws EJBException
  {
    prepareInstanceForWrite();
    RJSupport.setRepositoryItemPropertyValue(mMutableItem, value, "parentRegistry", "atg.assetregistry.beans.PathBasedAsset");
  }
  public String getPath() throws EJBException
  {
    return (String)RJSupport.getPropertyValue(mItem, "path");
  }
  public void setPath(String value) throws EJBException
  {
    prepareInstanceForWrite();
    RJSupport.setPropertyValue(mMutableItem, RJSupport.toObject(value), "path", "atg.assetregistry.beans.PathBasedAsset");
  }
  public String getType() throws EJBException
  {
    // Reads the stored type property, overriding the constant in _PathBasedAsset_Impl; there is no
    // setter for it.
    return (String)RJSupport.getPropertyValue(mItem, "type");
  }

  public void writeInstance() throws EJBException {
      prepareInstanceForWrite();
      RJSupport.writeInstance(_PathBasedAssetHome_ReposImpl.sRepository, mMutableItem, mNewlyCreated, "atg.assetregistry.beans.PathBasedAsset");
      // Cleared so that later commits treat the item as existing.
      mNewlyCreated = false;
  }

  public void prepareInstanceForWrite() throws EJBException {
    // Prepares only once; later setters reuse the same mutable item for the life of this wrapper.
    if (mMutableItem == null) {
       mMutableItem = RJSupport.prepareInstanceForWrite(_PathBasedAssetHome_ReposImpl.sRepository, mItem, mMutableItem, "atg.assetregistry.beans.PathBasedAsset");
     }
  }

    public EJBLocalHome getEJBLocalHome() {
         return AssetRegistryHomes.reposImpl.mPathBasedAssetHome;
    }

  public Object getPrimaryKey() 
  {
    // The repository id, the same kind of key that findByPrimaryKey and the home's remove accept.
    return mItem.getRepositoryId();
  }

  public boolean isIdentical(EJBLocalObject obj) 
  {
    if (obj instanceof _PathBasedAsset_ReposImpl) {
      return RJSupport.isSameInstance(mItem, ((_PathBasedAsset_ReposImpl)obj).mItem);
    } else {
      return false;
    }
  }

  public boolean equals(Object obj) 
  {
    if (obj instanceof _PathBasedAsset_ReposImpl) {
      // equals and hashCode both defer to the wrapped item, so they stay consistent; a
      // _PathBasedAsset_BeanImpl never equals a wrapper.
      return mItem.equals(((_PathBasedAsset_ReposImpl)obj).mItem);
    } else {
      return false;
    }
  }

  public int hashCode() 
  {
    return mItem.hashCode();
  }

  public void remove() throws EJBException
  {
    // Removal needs the mutable item, so it is prepared first, as in the setters.
    prepareInstanceForWrite();
    RJSupport.removeInstance(_PathBasedAssetHome_ReposImpl.sRepository, mMutableItem, "pathBasedAsset", "atg.assetregistry.beans.PathBasedAsset");
  }
}
