/*
 * Declares the home contract for path-based assets: create and findByPrimaryKey return
 * PathBasedAsset values, and the wrapping methods turn repository items into path-based assets,
 * either one by one or as a collection.
 */
package atg.assetregistry.beans.pv;

import atg.assetregistry.beans.PathBasedAsset;
import atg.assetregistry.beans.PathBasedAssetHome;
import atg.repository.RepositoryItem;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;

public interface PathBasedAssetHome_PV extends PathBasedAssetHome {
  //-------------------------------------
  // Extended Home Interface methods
  //-------------------------------------
  public PathBasedAsset create() throws CreateException, EJBException;
  public PathBasedAsset findByPrimaryKey(String pPrimaryKey) throws
    FinderException, EJBException;

  //-------------------------------------
  // Wrapping methods
  //-------------------------------------

  public Collection wrapRepositoryItems(Collection pItems);
  /**
   * Single-item counterpart of wrapRepositoryItems, declared to return a PathBasedAsset for one
   * RepositoryItem.
   */
  public PathBasedAsset wrapRepositoryItem(RepositoryItem pItem);
}
