/*
 * Declares the home contract for repository assets: create and findByPrimaryKey return
 * RepositoryAsset values, and the wrapping methods turn repository items into repository assets,
 * either singly or as a collection.
 */
package atg.assetregistry.beans.pv;

import atg.assetregistry.beans.RepositoryAsset;
import atg.assetregistry.beans.RepositoryAssetHome;
import atg.repository.RepositoryItem;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;

public interface RepositoryAssetHome_PV extends RepositoryAssetHome {
  //-------------------------------------
  // Extended Home Interface methods
  //-------------------------------------
  public RepositoryAsset create() throws CreateException, EJBException;
  public RepositoryAsset findByPrimaryKey(String pPrimaryKey) throws
    FinderException, EJBException;

  //-------------------------------------
  // Wrapping methods
  //-------------------------------------

  public Collection wrapRepositoryItems(Collection pItems);
  /**
   * Single-item counterpart of wrapRepositoryItems, declared to return a RepositoryAsset for one
   * RepositoryItem.
   */
  public RepositoryAsset wrapRepositoryItem(RepositoryItem pItem);
}
