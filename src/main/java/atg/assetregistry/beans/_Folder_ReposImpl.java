/*
 * Wraps one repository item as a folder. Getters read properties from the wrapped item and turn
 * item-valued ones back into wrappers through the homes' factories, while setters write to a
 * separate mutable item. Each setter, writeInstance and remove calls prepareInstanceForWrite
 * first, and once it has stored a mutable item that item serves all later changes and the final
 * write. writeInstance then stores it in the shared folder repository, passing whether the item is
 * still new.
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

public class _Folder_ReposImpl extends _Folder_Impl implements  RepositoryItemWrapper
{
  RepositoryItem mItem;
  MutableRepositoryItem mMutableItem;
  /**
   * True only for an item created by the home and not yet written; writeInstance clears it.
   */
  boolean mNewlyCreated;

  /** Wraps an item; a newly created mutable item is used for writes directly. */
  _Folder_ReposImpl(RepositoryItem pItem, boolean pNewlyCreated)
  {
    mItem = pItem;
    mNewlyCreated = pNewlyCreated;
    // A new mutable item is written directly, so prepareInstanceForWrite later finds mMutableItem
    // set and asks RJSupport for nothing.
    if (mNewlyCreated && mItem instanceof MutableRepositoryItem)
      mMutableItem = (MutableRepositoryItem)mItem;
  }

  /** Wraps an existing item. */
  _Folder_ReposImpl(RepositoryItem pItem)
  {
    // Leaves mMutableItem null and mNewlyCreated false, so the first write prepares a mutable item
    // from this one.
    mItem = pItem;
  }

  public RepositoryItem _getRepositoryItem() { return mItem; }

  public Object getPropertyValue(String propertyName) {
    return RJSupport.getPropertyValue ( mItem,propertyName );
  }

  /**
   * Like the typed setters, this prepares first, so a wrapper of a stored item gets a writable copy.
   */
  public void setPropertyValue(String propertyName, Object value)
    throws EJBException {
      prepareInstanceForWrite();
      RJSupport.setPropertyValue( mMutableItem,
		  value,
		  propertyName,
	null);
    }

  public Set getAssets() throws EJBException {
    return RJSupport.getRepositoryItemSetPropertyValue( mItem,
		  "assets",
		  _RegistryAssetHome_ReposImpl.sFactory,
	    RegistryAsset.class);
  }

  public void setAssets(Set value) throws EJBException {
    prepareInstanceForWrite();
    RJSupport.setRepositoryItemSetPropertyValue( mMutableItem,
      value,
		  "assets",
	"atg.assetregistry.beans.Folder", RegistryAsset.class);
  }

  public Set getChildFolders() throws EJBException {
    return RJSupport.getRepositoryItemSetPropertyValue( mItem,
		  "childFolders",
		  _FolderHome_ReposImpl.sFactory,
	    Folder.class);
  }

  public void setChildFolders(Set value) throws EJBException {
    prepareInstanceForWrite();
    RJSupport.setRepositoryItemSetPropertyValue( mMutableItem,
      value,
		  "childFolders",
	"atg.assetregistry.beans.Folder", Folder.class);
  }

  public String getId() throws EJBException {
    return (String)RJSupport.getPropertyValue( mItem,
		  "id");
  }

  public void setId(String value) throws EJBException {
    prepareInstanceForWrite();
    RJSupport.setPropertyValue( mMutableItem,
	    RJSupport.toObject(value),
		  "id",
	"atg.assetregistry.beans.Folder" );
  }

  public String getName() throws EJBException {
    return (String)RJSupport.getPropertyValue( mItem,
		  "name");
  }

  public void setName(String value) throws EJBException {
    prepareInstanceForWrite();
    RJSupport.setPropertyValue( mMutableItem,
	    RJSupport.toObject(value),
		  "name",
	"atg.assetregistry.beans.Folder" );
  }

  public atg.assetregistry.Folder getParentFolder() throws EJBException {
    return (atg.assetregistry.Folder)RJSupport.getRepositoryItemPropertyValue( mItem,
		  "parentFolder",
		  _FolderHome_ReposImpl.sFactory);
  }

  public void setParentFolder(atg.assetregistry.Folder value) throws EJBException {
    prepareInstanceForWrite();
    RJSupport.setRepositoryItemPropertyValue( mMutableItem,
      value,
		  "parentFolder",
	"atg.assetregistry.beans.Folder");
  }

  public void writeInstance() throws EJBException {
    prepareInstanceForWrite();
    RJSupport.writeInstance( _FolderHome_ReposImpl.sRepository,
		       mMutableItem,
		       mNewlyCreated,
	"atg.assetregistry.beans.Folder");
    // Cleared after the write, so a later writeInstance on the same wrapper is treated as one for
    // an existing item.
    mNewlyCreated = false;
  }

  public void prepareInstanceForWrite() throws EJBException {
    // Once a mutable item is stored, later calls reuse it without calling RJSupport again.
    if (mMutableItem == null) {

      mMutableItem = RJSupport.prepareInstanceForWrite(
		       _FolderHome_ReposImpl.sRepository,
		       mItem,
		       mMutableItem,
	 "atg.assetregistry.beans.Folder");
    }
  }

 public EJBLocalHome getEJBLocalHome() {
   return AssetRegistryHomes.reposImpl.mFolderHome;
  }
  public Object getPrimaryKey() {
   return mItem.getRepositoryId();
  }
  public boolean isIdentical(EJBLocalObject obj) {
    // Anything not of this class, null included, is never identical; matching wrappers are
    // compared through RJSupport on their items.
    if (obj instanceof _Folder_ReposImpl)
      return RJSupport.isSameInstance(mItem,
		  ((_Folder_ReposImpl)obj).mItem);
    return false;
  }
  /**
   * Equality and hashCode both defer to the wrapped item, so wrappers of equal items count as one
   * entry in a hash set.
   */
  public boolean equals(Object obj) {
    if (obj instanceof _Folder_ReposImpl)
      return this.mItem.equals(
		  ((_Folder_ReposImpl)obj).mItem);
    return false;
  }
  public int hashCode() { return this.mItem.hashCode(); }
  public void remove() throws EJBException {
    prepareInstanceForWrite();
    RJSupport.removeInstance(
	_FolderHome_ReposImpl.sRepository,
	this.mMutableItem,
	"folder",
        "atg.assetregistry.beans.Folder");
  }
}
