/*
 * Adapts a repository item of the Registry type to a bean interface. Getters read named properties
 * from the wrapped item through RJSupport. Each setter first obtains a mutable form of the item
 * through prepareInstanceForWrite and then stores the value. Changes reach the repository through
 * writeInstance, which also clears the newly-created flag, so setters must come before
 * writeInstance. Writing and removal use the static repository held by _RegistryHome_ReposImpl,
 * while equality, hashing and the primary key all come from the wrapped item.
 */
package atg.assetregistry.beans;

import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryItem;
import atg.repository.tojava.runtime.RJSupport;
import atg.repository.tojava.runtime.RepositoryItemWrapper;

import java.util.Set;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;

public class _Registry_ReposImpl
  extends _Registry_Impl
  implements RepositoryItemWrapper
{

  /**
   * The item every getter reads from; only the constructors assign it, so identity, equality and
   * the primary key stay fixed for the wrapper's lifetime.
   */
  RepositoryItem mItem;

  /**
   * Writable view of the item, filled lazily by prepareInstanceForWrite and then reused by every
   * setter, writeInstance and remove.
   */
  MutableRepositoryItem mMutableItem;

  /**
   * Passed to RJSupport.writeInstance to tell the first write of a new item apart from later
   * updates; it is cleared after each write.
   */
  boolean mNewlyCreated;

  /**
   * A newly created item that is already mutable becomes the writable view directly, so
   * prepareInstanceForWrite will leave it in place.
   */
  _Registry_ReposImpl(RepositoryItem pItem, boolean pNewlyCreated)
  {
    mItem = pItem;
    mNewlyCreated = pNewlyCreated;
    if (mNewlyCreated && mItem instanceof MutableRepositoryItem) {
      mMutableItem = (MutableRepositoryItem) mItem;
    }
  }

  /**
   * Leaves mNewlyCreated false and mMutableItem null, so the first change goes through
   * prepareInstanceForWrite and is written as an update.
   */
  _Registry_ReposImpl(RepositoryItem pItem)
  {
    mItem = pItem;
  }

  public RepositoryItem _getRepositoryItem()
  {
 return mItem;
  }

  public Object getPropertyValue(String propertyName)
  {
    return RJSupport.getPropertyValue(mItem, propertyName);
  }

  public void setPropertyValue(String propertyName, Object value)
    throws EJBException
  {
 prepareInstanceForWrite();
 // Generic setter: the value is passed as given, without RJSupport.toObject, and no bean class
 // name is supplied.
 RJSupport.setPropertyValue(mMutableItem, value, propertyName, null);
  }

  public String getAssetType()
    throws EJBException
  {
 return (String) RJSupport.getPropertyValue(mItem, "assetType");
  }

  public void setAssetType(String value)
    throws EJBException
  {
 prepareInstanceForWrite();
 RJSupport.setPropertyValue(
   mMutableItem, 
   RJSupport.toObject( value), 
   "assetType",
   "atg.assetregistry.beans.Registry");
  }

  public String getDescription()
    throws EJBException
  {
 return (String) RJSupport.getPropertyValue(mItem, "description");
  }

  public void setDescription(String value)
    throws EJBException
  {
 prepareInstanceForWrite();
 RJSupport.setPropertyValue(
   mMutableItem, 
   RJSupport.toObject( value), 
   "description",
   "atg.assetregistry.beans.Registry");
  }

  public Set getFolders()
    throws EJBException
  {
    // Builds the set from the item's "folders" property, using the Folder home's factory to wrap
    // each element as a Folder.
    return 
      RJSupport.getRepositoryItemSetPropertyValue(
        mItem, 
        "folders", 
        _FolderHome_ReposImpl.sFactory,
        Folder.class);
  }

  public void setFolders(Set value)
    throws EJBException
  {
 prepareInstanceForWrite();
 RJSupport.setRepositoryItemSetPropertyValue(
   mMutableItem, 
   value, 
   "folders",
   "atg.assetregistry.beans.Registry",
   Folder.class);
  }

  public String getId()
    throws EJBException
  {
 return (String) RJSupport.getPropertyValue(mItem, "id");
  }

  public void setId(String value)
    throws EJBException
  {
 prepareInstanceForWrite();
 RJSupport.setPropertyValue(
   mMutableItem, 
   RJSupport.toObject( value), 
   "id",
   "atg.assetregistry.beans.Registry");
  }

  public String getName()
    throws EJBException
  {
 return (String) RJSupport.getPropertyValue(mItem, "name");
  }

  public void setName(String value)
    throws EJBException
  {
 prepareInstanceForWrite();
 RJSupport.setPropertyValue(
   mMutableItem, 
   RJSupport.toObject( value), 
   "name",
   "atg.assetregistry.beans.Registry");
  }

  public void writeInstance()
    throws EJBException
  {
 prepareInstanceForWrite();
 RJSupport.writeInstance(_RegistryHome_ReposImpl.sRepository, 
                         mMutableItem, 
                         mNewlyCreated, 
                         "atg.assetregistry.beans.Registry");
 // Any later write on this wrapper is then sent as an update rather than as the first write of a
 // new item.
 mNewlyCreated = false;
  }

  public void prepareInstanceForWrite()
    throws EJBException
  {
 // Only the first call fetches a mutable item, so a series of setters reuses one writable view.
 if (mMutableItem == null) {
   mMutableItem = RJSupport.prepareInstanceForWrite(_RegistryHome_ReposImpl.sRepository, 
                                                    mItem, 
                                                    mMutableItem, 
                                                    "atg.assetregistry.beans.Registry");
 }
  }

  public EJBLocalHome getEJBLocalHome()
  {
    return AssetRegistryHomes.reposImpl.mRegistryHome;
  }

  public Object getPrimaryKey()
  {
    return mItem.getRepositoryId();
  }

/**
 * Compares the underlying items through RJSupport, so two wrappers of the same item count as
 * identical; any other kind of local object is never identical.
 */
public boolean isIdentical(EJBLocalObject obj) {
  if (obj instanceof _Registry_ReposImpl) {
    return RJSupport.isSameInstance(
                mItem, ((_Registry_ReposImpl)obj).mItem);
  }
  return false;
}

  /**
   * Delegates to the wrapped items, which keeps it consistent with hashCode below.
   */
  public boolean equals(Object obj)
  {
    if (obj instanceof _Registry_ReposImpl) {
      return mItem.equals(((_Registry_ReposImpl)obj).mItem);
    } else {
      return false;
    }
  }

  public int hashCode()
  {
    return mItem.hashCode();
  }

  public void remove()
    throws EJBException
  {
 // Removal needs the writable view as well, so it goes through prepareInstanceForWrite first.
 prepareInstanceForWrite();
 RJSupport.removeInstance(_RegistryHome_ReposImpl.sRepository,
                          mMutableItem,
                          "registry",
                          "atg.assetregistry.beans.Registry");
  }
}
