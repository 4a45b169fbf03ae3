/*
 * Declares the home contract for URL assets: create and findByPrimaryKey return UrlAsset values,
 * and the wrapping methods turn repository items into URL assets, either one by one or as a
 * collection.
 */
package atg.assetregistry.beans.pv;

import atg.assetregistry.beans.UrlAsset;
import atg.assetregistry.beans.UrlAssetHome;
import atg.repository.RepositoryItem;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;

public interface UrlAssetHome_PV extends UrlAssetHome {
  //-------------------------------------
  // Extended Home Interface methods
  //-------------------------------------
  public UrlAsset create() throws CreateException, EJBException;
  public UrlAsset findByPrimaryKey(String pPrimaryKey) throws
    FinderException, EJBException;

  //-------------------------------------
  // Wrapping methods
  //-------------------------------------

  public Collection wrapRepositoryItems(Collection pItems);
  /**
   * Single-item counterpart of wrapRepositoryItems, declared to return a UrlAsset for one
   * RepositoryItem.
   */
  public UrlAsset wrapRepositoryItem(RepositoryItem pItem);
}
