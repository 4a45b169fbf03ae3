/*
 * Wraps one repository item as a registry-asset local EJB object. Getters read from the wrapped
 * item through RJSupport, while setters, writeInstance and remove first call
 * prepareInstanceForWrite so that a mutable item exists, and then act on that mutable item. The
 * methods share three pieces of state: the read item, the mutable item once it is obtained, and a
 * newly-created flag that writeInstance hands to the repository and then clears. Equality, hash
 * code, identity and primary key all come from the wrapped read item.
 */
package atg.assetregistry.beans;

import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryItem;
import atg.repository.tojava.runtime.RJSupport;
import atg.repository.tojava.runtime.RepositoryItemWrapper;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;

public class _RegistryAsset_ReposImpl extends _RegistryAsset_Impl
  implements RepositoryItemWrapper
{
  //-----------------------------------------------------------------------------
  // Constructors & initializers

  _RegistryAsset_ReposImpl(RepositoryItem pItem, boolean pNewlyCreated)
  {
    mItem = pItem;
    mNewlyCreated = pNewlyCreated;

    // Only a newly created item that is already mutable is reused for writes here; a stored item,
    // or a new one that is not mutable, leaves mMutableItem null, so the first write goes through
    // prepareInstanceForWrite.
    if (mNewlyCreated && (mItem instanceof MutableRepositoryItem))
    {
      mMutableItem = (MutableRepositoryItem)mItem;
    }
  }

  /**
   * This constructor leaves mNewlyCreated false and mMutableItem null, so the item is treated as
   * already stored and nothing writable is held until a write prepares it.
   */
  _RegistryAsset_ReposImpl(RepositoryItem pItem)
  {
    mItem = pItem;
  }

  //-----------------------------------------------------------------------------

  /**
   * Returns the RepositoryItem representing the database object
   * that is backing the wrapper object instance.
   */
  public RepositoryItem _getRepositoryItem()
  {
    return mItem;
  }

  public Object getPropertyValue(String propertyName)
  {
    // Reads always use mItem; prepareInstanceForWrite never reassigns mItem, so it stays the item
    // the wrapper was built with.
    return RJSupport.getPropertyValue(mItem, propertyName);
  }

  /**
   * Like the typed setters, this prepares first, so a wrapper of a stored item gets a writable copy.
   */
  public void setPropertyValue(String propertyName, Object value)
    throws EJBException
  {
    prepareInstanceForWrite();
    // Unlike the typed setters, no bean class name is passed here, and the value is not run
    // through RJSupport.toObject first.
    RJSupport.setPropertyValue(mMutableItem, value, propertyName, null);
  }

  //-----------------------------------------------------------------------------
  // Property: description

  public String getDescription()
    throws EJBException
  {
    return (String)
      RJSupport.getPropertyValue(mItem, "description");
  }

  public void setDescription(String value)
    throws EJBException
  {
    prepareInstanceForWrite();
    // The value goes through RJSupport.toObject and is written to the mutable item, never to mItem
    // directly, with the bean's class name passed alongside the property name.
    RJSupport.setPropertyValue(mMutableItem,
                               RJSupport.toObject(value),
                               "description",
                               "atg.assetregistry.beans.RegistryAsset");
  }

  //-----------------------------------------------------------------------------
  // Property: id

  public String getId()
    throws EJBException
  {
    return (String)
      RJSupport.getPropertyValue(mItem, "id");
  }

  public void setId(String value)
    throws EJBException
  {
    prepareInstanceForWrite();
    RJSupport.setPropertyValue(mMutableItem,
                               RJSupport.toObject(value),
                               "id",
                               "atg.assetregistry.beans.RegistryAsset");
  }

  //-----------------------------------------------------------------------------
  // Property: name

  public String getName()
    throws EJBException
  {
    return (String)
      RJSupport.getPropertyValue(mItem, "name");
  }

  public void setName(String value)
    throws EJBException
  {
    prepareInstanceForWrite();
    RJSupport.setPropertyValue(mMutableItem,
                               RJSupport.toObject(value),
                               "name",
                               "atg.assetregistry.beans.RegistryAsset");
  }

  //-----------------------------------------------------------------------------
  // Property: parentFolder

  public atg.assetregistry.Folder getParentFolder()
    throws EJBException
  {
    // The raw item is converted by _FolderHome_ReposImpl.sFactory and then cast to
    // atg.assetregistry.Folder.
    return (atg.assetregistry.Folder)
      RJSupport.getRepositoryItemPropertyValue(mItem,
                                               "parentFolder",
                                               _FolderHome_ReposImpl.sFactory);
  }

  public void setParentFolder(atg.assetregistry.Folder value)
    throws EJBException
  {
    prepareInstanceForWrite();
    RJSupport.setRepositoryItemPropertyValue(mMutableItem,
                                             value,
                                             "parentFolder",
                                             "atg.assetregistry.beans.RegistryAsset");
  }

  //-----------------------------------------------------------------------------
  // Property: parentRegistry

  public atg.assetregistry.Registry getParentRegistry()
    throws EJBException
  {
    // _RegistryHome_ReposImpl.sFactory turns a null item into null and any other item into a
    // _Registry_ReposImpl wrapping it.
    return (atg.assetregistry.Registry)
      RJSupport.getRepositoryItemPropertyValue(mItem,
                                               "parentRegistry",
                                               _RegistryHome_ReposImpl.sFactory);
  }

  public void setParentRegistry(atg.assetregistry.Registry value)
    throws EJBException
  {
    prepareInstanceForWrite();
    RJSupport.setRepositoryItemPropertyValue(mMutableItem,
                                             value,
                                             "parentRegistry",
                                             "atg.assetregistry.beans.RegistryAsset");
  }

  //-----------------------------------------------------------------------------
  // Property: type

  public String getType()
    throws EJBException
  {
    // No typed setter exists for type; only the generic setPropertyValue can change it through
    // this wrapper.
    return (String)
      RJSupport.getPropertyValue(mItem, "type");
  }


  //-----------------------------------------------------------------------------
  // Repository item maintenance

  public void writeInstance()
    throws EJBException
  {
    // Preparing first guarantees that mMutableItem is set even when no setter has run since the
    // wrapper was built.
    prepareInstanceForWrite();

    RJSupport.writeInstance(_RegistryAssetHome_ReposImpl.sRepository,
                            mMutableItem, mNewlyCreated,
                            "atg.assetregistry.beans.RegistryAsset");

    // The flag is cleared only after RJSupport.writeInstance returns, so a second write is passed
    // false, while a write that throws leaves the flag true.
    mNewlyCreated = false;
  }

  public void prepareInstanceForWrite()
    throws EJBException
  {
    // Once a mutable item is held it is reused, so every setter call between writes goes to the
    // same mutable item.
    if (mMutableItem == null)
    {
      mMutableItem =
        RJSupport.prepareInstanceForWrite(_RegistryAssetHome_ReposImpl.
                                            sRepository, mItem, mMutableItem,
                                          "atg.assetregistry.beans.RegistryAsset");
    }
  }

  //-----------------------------------------------------------------------------
  // EJB specific methods

  public EJBLocalHome getEJBLocalHome()
  {
    return AssetRegistryHomes.reposImpl.mRegistryAssetHome;
  }

  public Object getPrimaryKey()
  {
    // The primary key is the wrapped item's repository id.
    return mItem.getRepositoryId();
  }

  public boolean isIdentical(EJBLocalObject obj)
  {
    // An object of any other class, such as a bean implementation, is never identical to this
    // wrapper.
    if (obj instanceof _RegistryAsset_ReposImpl)
    {
      return RJSupport.isSameInstance(mItem, ((_RegistryAsset_ReposImpl)obj).
                                        mItem);
    }
    else
    {
      return false;
    }
  }

  public boolean equals(Object obj)
  {
    if (obj instanceof _RegistryAsset_ReposImpl)
    {
      // Equality compares the wrapped items, which matches hashCode below, since it hashes the
      // same item.
      return mItem.equals(((_RegistryAsset_ReposImpl)obj).mItem);
    }
    else
    {
      return false;
    }
  }

  public int hashCode()
  {
    return mItem.hashCode();
  }

  //-----------------------------------------------------------------------------
  // Instance variables

  RepositoryItem mItem;
  /**
   * Null until prepareInstanceForWrite runs, unless the two-argument constructor received a new
   * mutable item.
   */
  MutableRepositoryItem mMutableItem;
  boolean mNewlyCreated;


  public void remove()
    throws EJBException
  {
    prepareInstanceForWrite();
    // Removal prepares a mutable item first and passes it together with the item descriptor name
    // registryAsset.
    RJSupport.removeInstance(_RegistryAssetHome_ReposImpl.sRepository,
                             mMutableItem,
                             "registryAsset",
                             "atg.assetregistry.beans.RegistryAsset");
  }
}
