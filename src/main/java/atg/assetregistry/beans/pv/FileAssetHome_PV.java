/*
 * Declares the home contract for file assets: create and findByPrimaryKey return FileAsset values,
 * and two wrapping methods turn repository items into file assets, either one at a time or as a
 * whole collection.
 */
package atg.assetregistry.beans.pv;

import atg.assetregistry.beans.FileAsset;
import atg.assetregistry.beans.FileAssetHome;
import atg.repository.RepositoryItem;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;

public interface FileAssetHome_PV extends FileAssetHome {
  //-------------------------------------
  // Extended Home Interface methods
  //-------------------------------------
  public FileAsset create() throws CreateException, EJBException;
  public FileAsset findByPrimaryKey(String pPrimaryKey) throws
    FinderException, EJBException;

  //-------------------------------------
  // Wrapping methods
  //-------------------------------------

  public Collection wrapRepositoryItems(Collection pItems);
  /**
   * Single-item counterpart of wrapRepositoryItems, declared to return the given RepositoryItem as
   * a FileAsset.
   */
  public FileAsset wrapRepositoryItem(RepositoryItem pItem);
}
