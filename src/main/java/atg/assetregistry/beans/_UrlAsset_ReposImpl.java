package atg.assetregistry.beans;

import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryItem;
import atg.repository.tojava.runtime.RJSupport;
import atg.repository.tojava.runtime.RepositoryItemWrapper;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;

//--------------------------------------------------------------------------------
/**
 * This class provides the Repository API-based implementation of a UrlAsset.
 *
 */
//--------------------------------------------------------------------------------
public class _UrlAsset_ReposImpl
  extends _UrlAsset_Impl
  implements RepositoryItemWrapper
{
  //-------------------------------------
  /**
   * The wrapped item.
   */
  RepositoryItem mItem;
  /**
   * The wrapped item, as a MutableRepositoryItem.
   * Null until the item has been prepared for writing.
   */
  MutableRepositoryItem mMutableItem;
  /**
   * If true, this instance was created new, and hasn't yet been written.
   */
  boolean mNewlyCreated;

  //-------------------------------------
  /**
   * The constructor.
   *
   * @param pItem the wrapped item.
   * @param pNewlyCreated whether the item was just created.
   */
  _UrlAsset_ReposImpl (RepositoryItem pItem, boolean pNewlyCreated)
  {
    // Only a newly created item is used directly as the mutable item. An item that is already
    // stored waits for prepareInstanceForWrite.
    mItem = pItem;
    mNewlyCreated = pNewlyCreated;
    // If a new item is not mutable, mMutableItem stays null and the first setter prepares it.
    if (mNewlyCreated && mItem instanceof MutableRepositoryItem)
      mMutableItem = (MutableRepositoryItem) mItem;
  }

  //-------------------------------------
  /**
   * The constructor.
   *
   * @param pItem the wrapped item.
   */
  _UrlAsset_ReposImpl (RepositoryItem pItem)
  {
    // This form leaves mNewlyCreated false and mMutableItem null, so the item is treated as
    // already stored.
    mItem = pItem;
  }

  //-------------------------------------
  /**
   * Get the wrapped item.
   */
  public RepositoryItem _getRepositoryItem ()
  {
    return mItem;
  }

  //-------------------------------------
  /**
   * @see atg.repository.RepositoryItem#getPropertyValue(java.lang.String)
   */
  public Object getPropertyValue (String propertyName)
  {
    // Reads always go through mItem, even after a mutable item has been obtained.
    return RJSupport.getPropertyValue (mItem, propertyName);
  }

  //-------------------------------------
  /**
   * @see atg.repository.MutableRepositoryItem#setPropertyValue(java.lang.String, java.lang.Object)
   */
  public void setPropertyValue (String propertyName, Object value)
    throws EJBException
  {
    // Like the typed setters, this prepares first, so a wrapper of a stored item gets a writable copy.
    prepareInstanceForWrite ();
    RJSupport.setPropertyValue (mMutableItem, value, propertyName, null);
  }

  //-------------------------------------
  /**
   * Gets the description property value
   */
  public String getDescription ()
    throws EJBException
  {
    return (String)
      RJSupport.getPropertyValue (mItem, "description");

  }

  //-------------------------------------
  /**
   * Sets the description property value
   */
  public void setDescription (String value)
    throws EJBException
  {
    // Every typed setter prepares first, so mMutableItem is set before the value is written.
    prepareInstanceForWrite ();
    RJSupport.setPropertyValue (mMutableItem,
                                 RJSupport.toObject (value),
                                 "description",
                                 "atg.assetregistry.beans.UrlAsset");

  }

  //-------------------------------------
  /**
   * Gets the id property value
   */
  public String getId ()
    throws EJBException
  {
    return (String)
      RJSupport.getPropertyValue (mItem, "id");

  }

  //-------------------------------------
  /**
   * Sets the id property value
   */
  public void setId (String value)
    throws EJBException
  {
    prepareInstanceForWrite ();
    RJSupport.setPropertyValue (mMutableItem,
                                 RJSupport.toObject (value),
                                 "id",
                                 "atg.assetregistry.beans.UrlAsset");

  }

  //-------------------------------------
  /**
   * Gets the name property value
   */
  public String getName ()
    throws EJBException
  {
    return (String)
      RJSupport.getPropertyValue (mItem, "name");

  }

  //-------------------------------------
  /**
   * Sets the name property value
   */
  public void setName (String value)
    throws EJBException
  {
    prepareInstanceForWrite ();
    RJSupport.setPropertyValue (mMutableItem,
                                 RJSupport.toObject (value),
                                 "name",
                                 "atg.assetregistry.beans.UrlAsset");

  }

  //-------------------------------------
  /**
   * Gets the parentFolder property value
   */
  public atg.assetregistry.Folder getParentFolder ()
    throws EJBException
  {
    // The referenced item is wrapped with the Folder home's factory, so the result is a Folder
    // bean rather than a raw item.
    return (atg.assetregistry.Folder)
      RJSupport.getRepositoryItemPropertyValue (mItem, "parentFolder", _FolderHome_ReposImpl.sFactory);

  }

  //-------------------------------------
  /**
   * Sets the parentFolder property value
   */
  public void setParentFolder (atg.assetregistry.Folder value)
    throws EJBException
  {
    prepareInstanceForWrite ();
    // This takes the Folder bean, not a raw item; RJSupport stores its reference on the mutable
    // item.
    RJSupport.setRepositoryItemPropertyValue (mMutableItem,
                                 value,
                                 "parentFolder",
                                 "atg.assetregistry.beans.UrlAsset");

  }

  //-------------------------------------
  /**
   * Gets the parentRegistry property value
   */
  public atg.assetregistry.Registry getParentRegistry ()
    throws EJBException
  {
    // The Registry home's factory wraps the referenced item, in the same way as parentFolder.
    return (atg.assetregistry.Registry)
      RJSupport.getRepositoryItemPropertyValue (mItem, "parentRegistry", _RegistryHome_ReposImpl.sFactory);

  }

  //-------------------------------------
  /**
   * Sets the parentRegistry property value
   */
  public void setParentRegistry (atg.assetregistry.Registry value)
    throws EJBException
  {
    prepareInstanceForWrite ();
    RJSupport.setRepositoryItemPropertyValue (mMutableItem,
                                 value,
                                 "parentRegistry",
                                 "atg.assetregistry.beans.UrlAsset");

  }

  //-------------------------------------
  /**
   * Gets the path property value
   */
  public String getPath ()
    throws EJBException
  {
    return (String)
      RJSupport.getPropertyValue (mItem, "path");

  }

  //-------------------------------------
  /**
   * Sets the path property value
   */
  public void setPath (String value)
    throws EJBException
  {
    prepareInstanceForWrite ();
    RJSupport.setPropertyValue (mMutableItem,
                                 RJSupport.toObject (value),
                                 "path",
                                 "atg.assetregistry.beans.UrlAsset");

  }

  //-------------------------------------
  /**
   * Gets the type property value
   */
  public String getType ()
    throws EJBException
  {
    return (String)
      RJSupport.getPropertyValue (mItem, "type");

  }

  //-------------------------------------
  /**
   * Saves the UrlAsset to its repository
   */
  public void writeInstance ()
    throws EJBException
  {
    prepareInstanceForWrite ();
    // mNewlyCreated tells RJSupport whether this is the first write of a created item. The flag is
    // cleared only if the write returns normally, so after a failed write it stays set.
    RJSupport.writeInstance (_UrlAssetHome_ReposImpl.sRepository, mMutableItem, mNewlyCreated, "atg.assetregistry.beans.UrlAsset");
    mNewlyCreated = false;
  }

  //-------------------------------------
  /**
   * This should be called to convert the instance to a mutable version
   * if it isn't already one, prior to changing any properties or other
   * attributes of the object.
   */
  public void prepareInstanceForWrite ()
    throws EJBException
  {
    // Preparation runs at most once; after that the same mutable item is reused for every setter
    // and write.
    if (mMutableItem == null)
      mMutableItem = RJSupport.prepareInstanceForWrite (_UrlAssetHome_ReposImpl.sRepository, mItem, mMutableItem, "atg.assetregistry.beans.UrlAsset");
  }

  //-------------------------------------
  /**
   * Gets an instance of the legacy home interface for this type of bean.
   */
  public javax.ejb.EJBLocalHome getEJBLocalHome ()
  {
    return (AssetRegistryHomes.reposImpl.mUrlAssetHome);
  }

  //-------------------------------------
  /**
   * Returns the primary key of this bean
   */
  public Object getPrimaryKey ()
  {
    // The key is the repository id. The in-memory bean has no equivalent.
    return mItem.getRepositoryId ();
  }

  //-------------------------------------
  /**
   * Returns whether the specified value object wraps the same object
   */
  public boolean isIdentical (javax.ejb.EJBLocalObject obj)
  {
    // Any other type, including _UrlAsset_BeanImpl, is never identical.
    if (obj instanceof _UrlAsset_ReposImpl)
      return RJSupport.isSameInstance (mItem, ((_UrlAsset_ReposImpl) obj).mItem);
    else
      return false;
  }

  //-------------------------------------
  /**
   * Returns whether this object is equivalent to the specified object
   */
  public boolean equals (Object obj)
  {
    // equals and hashCode both delegate to mItem, which keeps them consistent for use in hash
    // collections.
    if (obj instanceof _UrlAsset_ReposImpl)
      return mItem.equals (((_UrlAsset_ReposImpl) obj).mItem);
    else
      return false;
  }

  //-------------------------------------
  /**
   * Returns a hashcode value for this object
   */
  public int hashCode ()
  {
    return mItem.hashCode ();
  }

  //-------------------------------------
  /**
   * Remove the bean from the database
   *
   * @exception javax.ejb.EJBException
   */
  public void remove ()
    throws javax.ejb.EJBException
  {
    prepareInstanceForWrite ();
    // removeInstance takes the mutable item, so the instance is prepared first. The item type
    // passed is "urlAsset".
    RJSupport.removeInstance (_UrlAssetHome_ReposImpl.sRepository, mMutableItem, "urlAsset", "atg.assetregistry.beans.UrlAsset");
  }
}
