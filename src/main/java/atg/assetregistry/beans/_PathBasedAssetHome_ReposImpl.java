/*
 * Home that creates, finds, wraps and removes path-based assets stored in the
 * /atg/assetregistry/AssetRegistry repository. The constructor looks up the repository and the
 * pathBasedAsset item descriptor into static fields. create, findByPrimaryKey and remove read
 * those fields, and so do the item wrappers' write and remove calls, so an instance must be built
 * before any of them run. Every item handed out passes through the static sFactory, which picks a
 * wrapper class from the item's descriptor name.
 */
package atg.assetregistry.beans;

import atg.datamodel.DataModelException;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.tojava.runtime.RJSupport;
import atg.repository.tojava.runtime.RepositoryItemObjectFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

public class _PathBasedAssetHome_ReposImpl extends _PathBasedAssetHome_Impl
{
  static Repository sRepository;
  static RepositoryItemDescriptor sItemDescriptor;
  // Create factory for wrapping repository items
  static RepositoryItemObjectFactory sFactory = new RepositoryItemObjectFactory() {
      // A null item gives null; a descriptor name of urlAsset, fileAsset or slotAsset selects that
      // subtype's wrapper.
      public Object wrap(RepositoryItem pItem, boolean pNewlyCreated) {
      if (pItem == null) {
        return null;
      }
      else {
        try {
          if (pItem.getItemDescriptor().getItemDescriptorName().equals("urlAsset")) {
            return new _UrlAsset_ReposImpl(pItem, pNewlyCreated);
          } else if (pItem.getItemDescriptor().getItemDescriptorName().equals("fileAsset")) {
            return new _FileAsset_ReposImpl(pItem, pNewlyCreated);
          } else if (pItem.getItemDescriptor().getItemDescriptorName().equals("slotAsset")) {
            return new _SlotAsset_ReposImpl(pItem, pNewlyCreated);
          }
        } catch (RepositoryException e) {
        }
        // Fallback for any other descriptor name, pathBasedAsset included, and for a
        // RepositoryException while reading the descriptor, which is swallowed.
        return new _PathBasedAsset_ReposImpl(pItem, pNewlyCreated);
      }
    }
  };

  _PathBasedAssetHome_ReposImpl() throws DataModelException {
    // init item descriptors and repositories
    sRepository = RJSupport.findRepository(
                    "/atg/assetregistry/AssetRegistry");
    // Runs after the repository lookup because the descriptor is resolved inside sRepository; each
    // construction overwrites both static fields.
    sItemDescriptor = 
      RJSupport.findItemDescriptor("/atg/assetregistry/AssetRegistry", 
            sRepository, "pathBasedAsset");
  }

  public PathBasedAsset create() throws CreateException, EJBException {
    return (PathBasedAsset)RJSupport.createNewRepository(sRepository, "/atg/assetregistry/AssetRegistry", 
                                        "pathBasedAsset", sFactory);
  }

  public PathBasedAsset findByPrimaryKey(String primaryKey) 
      throws FinderException, EJBException 
  {
    return (PathBasedAsset)RJSupport.findByRepositoryId(
                         primaryKey, sRepository, "pathBasedAsset", 
                         sFactory);
  }

  public Collection wrapRepositoryItems(Collection pRepositoryItems) {
    Collection coll = new ArrayList();
    for (Iterator it = pRepositoryItems.iterator();
         it.hasNext(); ) {
      // Keeps input order and maps a null element to a null entry, e.g. [a urlAsset item, null]
      // becomes [a _UrlAsset_ReposImpl, null].
      coll.add(wrapRepositoryItem((RepositoryItem)it.next()));
    }
    return coll;
  } 

  public PathBasedAsset wrapRepositoryItem(RepositoryItem pRepositoryItem) {
    // Passes false, so the wrapper holds no mutable item until its first write prepares one.
    return (PathBasedAsset) sFactory.wrap(pRepositoryItem, false);
  }

  public void remove(Object primaryKey) throws RemoveException, EJBException {
    RJSupport.removeInstance(sRepository, primaryKey, "pathBasedAsset", 
               "atg.assetregistry.beans.PathBasedAsset");
  }
}
