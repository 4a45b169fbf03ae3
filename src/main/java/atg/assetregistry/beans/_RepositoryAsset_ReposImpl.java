/*
 * Presents one stored repository item as a RepositoryAsset EJB local object. Getters read the
 * wrapped item through RJSupport and cast the result to the property's type. Setters first call
 * prepareInstanceForWrite to get a writable item, then write into it. writeInstance and remove
 * hand that writable item to the repository held by the RepositoryAsset home. Equality, hash code
 * and primary key all come from the wrapped item.
 */
package atg.assetregistry.beans;

import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryItem;
import atg.repository.tojava.runtime.RJSupport;
import atg.repository.tojava.runtime.RepositoryItemWrapper;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;

public class _RepositoryAsset_ReposImpl extends _RepositoryAsset_Impl
  implements RepositoryItemWrapper
{
  /**
   * Read source for every getter, and the identity used by equals, hashCode, isIdentical and
   * getPrimaryKey.
   */
  RepositoryItem mItem;
  /**
   * Target of every write; null until prepareInstanceForWrite fills it, unless the constructor set
   * it for a newly created mutable item.
   */
  MutableRepositoryItem mMutableItem;
  /**
   * Handed to RJSupport.writeInstance so the first write can be told apart from later ones;
   * cleared after writeInstance returns.
   */
  boolean mNewlyCreated;

  /**
   * When a newly created item is already mutable, it is used directly for writes, so the first
   * write skips the repository preparation call.
   */
  _RepositoryAsset_ReposImpl (RepositoryItem pItem, boolean pNewlyCreated) {
    mItem = pItem;
    mNewlyCreated = pNewlyCreated;
    if (mNewlyCreated && mItem instanceof MutableRepositoryItem) {
      mMutableItem = (MutableRepositoryItem)mItem;
    }
  }

  /**
   * Wraps an existing item, so mNewlyCreated stays false and the first write goes through
   * prepareInstanceForWrite.
   */
  _RepositoryAsset_ReposImpl (RepositoryItem pItem) {
    mItem = pItem;
  }

  public RepositoryItem _getRepositoryItem () {
    return mItem;
  }

  /**
   * Untyped read by name; callers cast the result themselves.
   */
  public Object getPropertyValue (String propertyName) {
    return RJSupport.getPropertyValue (mItem, propertyName);
  }

  public void setPropertyValue (String propertyName, Object value)
    throws EJBException
  {
    prepareInstanceForWrite ();
    // Passes null as the bean name, where the typed setters pass the RepositoryAsset name.
    RJSupport.setPropertyValue (mMutableItem, value, propertyName, null);
  }

  public String getDescription ()
    throws EJBException
  {
    // The cast throws ClassCastException if the stored value is not a String; the other String
    // getters behave the same way.
    return (String) RJSupport.getPropertyValue (mItem, "description");
  }

  /** 
   * Set value of property "description"
   */
  public void setDescription (String value)
    throws EJBException
  {
    prepareInstanceForWrite ();
    // The value goes through RJSupport.toObject before it is stored.
    RJSupport.setPropertyValue (mMutableItem,
      RJSupport.toObject (value), "description", "atg.assetregistry.beans.RepositoryAsset");
  }

  public String getId ()
    throws EJBException
  {
    return (String) RJSupport.getPropertyValue (mItem, "id");
  }

  /** 
   * Set value of property "id"
   */
  public void setId (String value)
    throws EJBException
  {
    prepareInstanceForWrite ();
    RJSupport.setPropertyValue (mMutableItem,
      RJSupport.toObject (value), "id", "atg.assetregistry.beans.RepositoryAsset");
  }

  public String getItemType ()
    throws EJBException
  {
    return (String) RJSupport.getPropertyValue (mItem, "itemType");
  }

  /** 
   * Set value of property "itemType"
   */
  public void setItemType (String value)
    throws EJBException
  {
    prepareInstanceForWrite ();
    RJSupport.setPropertyValue (mMutableItem,
      RJSupport.toObject (value), "itemType", "atg.assetregistry.beans.RepositoryAsset");
  }

  public String getName ()
    throws EJBException
  {
    return (String) RJSupport.getPropertyValue (mItem, "name");
  }

  /** 
   * Set value of property "name"
   */
  public void setName (String value)
    throws EJBException
  {
    prepareInstanceForWrite ();
    RJSupport.setPropertyValue (mMutableItem,
      RJSupport.toObject (value), "name", "atg.assetregistry.beans.RepositoryAsset");
  }

  public atg.assetregistry.Folder getParentFolder ()
    throws EJBException
  {
    // The referenced item comes back wrapped as a Folder through the folder home's factory.
    return (atg.assetregistry.Folder) RJSupport.getRepositoryItemPropertyValue (mItem, "parentFolder", _FolderHome_ReposImpl.sFactory);
  }

  /** 
   * Set value of property "parentFolder"
   */
  public void setParentFolder (atg.assetregistry.Folder value)
    throws EJBException
  {
    prepareInstanceForWrite ();
    // Item-valued properties use setRepositoryItemPropertyValue rather than the plain setter path.
    RJSupport.setRepositoryItemPropertyValue (mMutableItem, value, "parentFolder", "atg.assetregistry.beans.RepositoryAsset");
  }

  public atg.assetregistry.Registry getParentRegistry ()
    throws EJBException
  {
    return (atg.assetregistry.Registry) RJSupport.getRepositoryItemPropertyValue (mItem, "parentRegistry", _RegistryHome_ReposImpl.sFactory);
  }

  /** 
   * Set value of property "parentRegistry"
   */
  public void setParentRegistry (atg.assetregistry.Registry value)
    throws EJBException
  {
    prepareInstanceForWrite ();
    RJSupport.setRepositoryItemPropertyValue (mMutableItem, value, "parentRegistry", "atg.assetregistry.beans.RepositoryAsset");
  }

  public String getRepository ()
    throws EJBException
  {
    return (String) RJSupport.getPropertyValue (mItem, "repository");
  }

  /** 
   * Set value of property "repository"
   */
  public void setRepository (String value)
    throws EJBException
  {
    prepareInstanceForWrite ();
    RJSupport.setPropertyValue (mMutableItem,
      RJSupport.toObject (value), "repository", "atg.assetregistry.beans.RepositoryAsset");
  }

  public String getRepositoryId ()
    throws EJBException
  {
    return (String) RJSupport.getPropertyValue (mItem, "repositoryId");
  }

  /** 
   * Set value of property "repositoryId"
   */
  public void setRepositoryId (String value)
    throws EJBException
  {
    prepareInstanceForWrite ();
    RJSupport.setPropertyValue (mMutableItem,
      RJSupport.toObject (value), "repositoryId", "atg.assetregistry.beans.RepositoryAsset");
  }

  /**
   * Has no matching setter here.
   */
  @Override
  public String getType ()
    throws EJBException
  {
    return (String) RJSupport.getPropertyValue (mItem, "type");
  }

  public void writeInstance ()
    throws EJBException
  {
    // Makes sure a writable item exists even if no setter ran before the write.
    prepareInstanceForWrite ();
    RJSupport.writeInstance (
      _RepositoryAssetHome_ReposImpl.sRepository, 
      mMutableItem, 
      mNewlyCreated, 
      "atg.assetregistry.beans.RepositoryAsset");
    // Later writeInstance calls pass false, so they are handled as writes to an existing item.
    mNewlyCreated = false;
  }

  public void prepareInstanceForWrite ()
    throws EJBException
  {
    // Only the first call asks the repository for a writable item. Later calls reuse it, so edits
    // from several setters build up in the same item until writeInstance.
    if (mMutableItem == null) {
      mMutableItem = RJSupport.prepareInstanceForWrite (
        _RepositoryAssetHome_ReposImpl.sRepository, 
        mItem, 
        mMutableItem, 
        "atg.assetregistry.beans.RepositoryAsset");
    }
  }

  public EJBLocalHome getEJBLocalHome () {
    return AssetRegistryHomes.reposImpl.mRepositoryAssetHome;
  }

  public Object getPrimaryKey () {
    // Uses the item's repository id instead of reading the "id" property.
    return mItem.getRepositoryId ();
  }

  public boolean isIdentical (EJBLocalObject obj) {
    if (obj instanceof _RepositoryAsset_ReposImpl) {
      // Identity here goes through RJSupport.isSameInstance, while equals uses the item's own
      // equals. Any other implementation type counts as not identical.
      return RJSupport.isSameInstance (mItem, ((_RepositoryAsset_ReposImpl)obj).mItem);
    } else {
      return false;
    }
  }

  @Override
  public boolean equals (Object obj) {
    if (obj instanceof _RepositoryAsset_ReposImpl) {
      return mItem.equals (((_RepositoryAsset_ReposImpl)obj).mItem);
    } else {
      return false;
    }
  }

  @Override
  public int hashCode () {
    return mItem.hashCode ();
  }

  public void remove ()
    throws EJBException
  {
    prepareInstanceForWrite ();
    // Removal names the "repositoryAsset" item descriptor along with the bean name.
    RJSupport.removeInstance (
      _RepositoryAssetHome_ReposImpl.sRepository, 
      mMutableItem, 
      "repositoryAsset", 
      "atg.assetregistry.beans.RepositoryAsset");
  }
}
