/*
 * Repository-backed home for repository assets. The constructor resolves the asset registry
 * repository and its "repositoryAsset" item descriptor into static fields. create,
 * findByPrimaryKey, wrapping and removal all work against that repository, and every item they
 * hand out passes through sFactory, which wraps it as a _RepositoryAsset_ReposImpl. An instance
 * must be constructed before the other methods are used, and each later construction overwrites
 * the shared static fields.
 */
package atg.assetregistry.beans;

import atg.datamodel.DataModelException;
import atg.repository.Repository;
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

public class _RepositoryAssetHome_ReposImpl
  extends _RepositoryAssetHome_Impl
{

  /**
   * Static, so every instance sees the repository set by the most recent construction.
   */
  static Repository sRepository;

  static RepositoryItemDescriptor sItemDescriptor;

  /**
   * Maps a null item to null, so a missing item comes back as null rather than as an empty
   * wrapper.
   */
  static RepositoryItemObjectFactory sFactory = 
    new RepositoryItemObjectFactory() {
    public Object wrap(RepositoryItem pItem, boolean pNewlyCreated) {
      if (pItem == null) {
        return null;
      } else {
        return new _RepositoryAsset_ReposImpl(pItem, pNewlyCreated);
      }
    }
  };

  _RepositoryAssetHome_ReposImpl()
    throws DataModelException
  {
    sRepository = RJSupport.findRepository("/atg/assetregistry/AssetRegistry");

    sItemDescriptor = 
      RJSupport.findItemDescriptor(
        "/atg/assetregistry/AssetRegistry", sRepository, "repositoryAsset");
  }

  public RepositoryAsset create()
    throws CreateException, EJBException
  {
    return (RepositoryAsset)RJSupport.createNewRepository(
        sRepository, 
        "/atg/assetregistry/AssetRegistry", 
        "repositoryAsset",
        sFactory);
  }

  public RepositoryAsset findByPrimaryKey(String primaryKey)
    throws FinderException, EJBException
  {
    return (RepositoryAsset)RJSupport.findByRepositoryId(
        primaryKey, sRepository, "repositoryAsset", sFactory);
  }

  public Collection wrapRepositoryItems(Collection pRepositoryItems)
  {
    // Keeps the input's iteration order; a null element becomes a null entry, because sFactory
    // returns null for it.
    Collection coll = new ArrayList();
    Iterator it = pRepositoryItems.iterator();
    while (it.hasNext()) {
      coll.add(
        wrapRepositoryItem(
          (RepositoryItem)it.next()));
    }
    return coll;
  }

  public RepositoryAsset wrapRepositoryItem(RepositoryItem pRepositoryItem)
  {
 // Passing false marks the item as already existing, so the wrapper's first write is treated as an
 // update.
 return (RepositoryAsset) sFactory.wrap(pRepositoryItem, false);
  }

  public void remove(Object primaryKey)
    throws RemoveException, EJBException
  {
 RJSupport.removeInstance(sRepository, 
                          primaryKey, 
                          "repositoryAsset",
                          "atg.assetregistry.beans.RepositoryAsset");
  }
}
