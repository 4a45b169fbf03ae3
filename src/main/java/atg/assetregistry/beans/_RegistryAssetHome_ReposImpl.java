package atg.assetregistry.beans;

import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.tojava.runtime.RJSupport;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.ejb.EJBException;
import javax.ejb.RemoveException;

/**
 *
 * This is the repository bean implementation class for the EJB home, with help from the
 * superclass.
 * This version works with an EJB with repository mapping, so its persistent state is in
 * a repository.
 **/
public class _RegistryAssetHome_ReposImpl
  extends _RegistryAssetHome_Impl
{
  // Implement all of the methods in _RegistryAssetHome_Impl that are
  // not already supplied, according to whether the home is exposed as an EJB.


  // Data Members for EJB Persistence

  static atg.repository.Repository sRepository;
  /**
   * Every constructor call reassigns these statics, so all instances share the most recent lookup.
   * They stay null until a home has been constructed.
   */
  static atg.repository.RepositoryItemDescriptor sItemDescriptor;

  // Wraps an item in the implementation class matching its item descriptor,
  // falling back to the base registry asset type.
  static atg.repository.tojava.runtime.RepositoryItemObjectFactory sFactory = new atg.repository.tojava.runtime.RepositoryItemObjectFactory(){
    // Chooses the wrapper class by exact item descriptor name. A null item gives null. An unknown
    // name, or a failure reading the descriptor, gives the base _RegistryAsset_ReposImpl.
    public Object wrap( atg.repository.RepositoryItem pItem, boolean pNewlyCreated) {
      if ( pItem == null )
        return null;
      try {
         if (pItem.getItemDescriptor().getItemDescriptorName().equals("repositoryAsset")) {
            return new _RepositoryAsset_ReposImpl(pItem, pNewlyCreated);
         } else if (pItem.getItemDescriptor().getItemDescriptorName().equals("pathBasedAsset")) {
            return new _PathBasedAsset_ReposImpl(pItem, pNewlyCreated);
         } else if (pItem.getItemDescriptor().getItemDescriptorName().equals("urlAsset")) {
            return new _UrlAsset_ReposImpl(pItem, pNewlyCreated);
         } else if (pItem.getItemDescriptor().getItemDescriptorName().equals("fileAsset")) {
            return new _FileAsset_ReposImpl(pItem, pNewlyCreated);
         } else if (pItem.getItemDescriptor().getItemDescriptorName().equals("slotAsset")) {
            return new _SlotAsset_ReposImpl(pItem, pNewlyCreated);
         }
      } catch (RepositoryException e) {
         // fall back to the base type
      }
      return new _RegistryAsset_ReposImpl(pItem, pNewlyCreated);
    }
  };

  _RegistryAssetHome_ReposImpl()
       throws atg.datamodel.DataModelException
  {
    // Look up the repository and item descriptor this bean is mapped to

    sRepository =
      atg.repository.tojava.runtime.RJSupport.findRepository("/atg/assetregistry/AssetRegistry");
    // Must follow the repository lookup, because the descriptor is found in sRepository. Unlike
    // the memory-resident home, this does not unwrap a secured wrapper.
    sItemDescriptor =
      atg.repository.tojava.runtime.RJSupport.findItemDescriptor("/atg/assetregistry/AssetRegistry", sRepository, "registryAsset");
  }

  /**
	* EJB METHOD 
	* Creates a new registry asset item in the repository.
	**/
  public atg.assetregistry.RegistryAsset create ()
       throws javax.ejb.CreateException, javax.ejb.EJBException
  {
      // The new item is wrapped through sFactory, so the returned class follows the item's
      // descriptor. The cast fails unless every wrapper implements RegistryAsset.
      return (RegistryAsset) atg.repository.tojava.runtime.RJSupport.createNewRepository(
          sRepository, // Repository
          "/atg/assetregistry/AssetRegistry",  // repository path
          "registryAsset",
          sFactory);
  }

  /**
*** EJB METHOD
*** Find a Registry Asset.
	*/
  public atg.assetregistry.RegistryAsset findByPrimaryKey (java.lang.String pid)
       throws javax.ejb.FinderException, javax.ejb.EJBException
  {
    return (atg.assetregistry.RegistryAsset) atg.repository.tojava.runtime.RJSupport.findByRepositoryId(
      pid,
      sRepository, // Repository this bean is mapped to
      "registryAsset",  // Name of repository item descriptor this bean is mapped to
      sFactory);
  }


  /**
  * WRAP REPOSITORY METHOD : Wraps a repository item with this interface
  */
  public RegistryAsset wrapRepositoryItem( RepositoryItem pRepositoryItem )
  {
    // Passing false marks the item as existing, not newly created. A null item gives null.
    return (RegistryAsset) sFactory.wrap( pRepositoryItem, false);
  }

  /**
  * WRAP REPOSITORY METHOD : Wraps a collection of repository items with this interface
  */
  public Collection wrapRepositoryItems( Collection pRepositoryItems )
  {
    // The result keeps the input's order and size, and a null element gives a null entry. A null
    // collection throws NullPointerException. An element that is not a RepositoryItem throws
    // ClassCastException.
    Collection coll = new ArrayList();
    Iterator it = pRepositoryItems.iterator();
    while ( it.hasNext() )
      coll.add( wrapRepositoryItem( (RepositoryItem)it.next()));
    return coll;
  }
  
  /**
  * POSSIBLE EJB METHOD 
  * Remove an instance of this object type from the repository.
  */
  public void remove(Object pKey) throws RemoveException, EJBException 
  {
    RJSupport.removeInstance(sRepository, pKey, "registryAsset", "atg.assetregistry.beans.RegistryAsset");
  }

}
