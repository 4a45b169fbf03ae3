/*
 * Declares the home contract for slot assets: create and findByPrimaryKey return SlotAsset values,
 * and the wrapping methods turn repository items into slot assets, either one by one or as a
 * collection.
 */
package atg.assetregistry.beans.pv;

import atg.assetregistry.beans.SlotAsset;
import atg.assetregistry.beans.SlotAssetHome;
import atg.repository.RepositoryItem;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;

public interface SlotAssetHome_PV extends SlotAssetHome {
  //-------------------------------------
  // Extended Home Interface methods
  //-------------------------------------
  public SlotAsset create() throws CreateException, EJBException;
  public SlotAsset findByPrimaryKey(String pPrimaryKey) throws
    FinderException, EJBException;

  //-------------------------------------
  // Wrapping methods
  //-------------------------------------

  public Collection wrapRepositoryItems(Collection pItems);
  /**
   * Single-item counterpart of wrapRepositoryItems, declared to return a SlotAsset for one
   * RepositoryItem.
   */
  public SlotAsset wrapRepositoryItem(RepositoryItem pItem);
}
