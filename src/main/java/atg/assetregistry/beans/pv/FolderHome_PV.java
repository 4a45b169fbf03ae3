/*
 * Declares the home contract for folders: create and findByPrimaryKey return
 * atg.assetregistry.Folder, and the wrapping methods turn repository items into folder beans.
 */
package atg.assetregistry.beans.pv;

import atg.assetregistry.Folder;
import atg.assetregistry.beans.FolderHome;
import atg.repository.RepositoryItem;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;

public interface FolderHome_PV extends FolderHome {
  //-------------------------------------
  // Extended Home Interface methods
  //-------------------------------------
  public Folder create() throws CreateException, EJBException;
  public Folder findByPrimaryKey(String pPrimaryKey) throws FinderException, EJBException;

  //-------------------------------------
  // Wrapping methods
  //-------------------------------------

  public Collection wrapRepositoryItems(Collection pItems);
  /**
   * The return type is the beans Folder, written fully qualified because the import of
   * atg.assetregistry.Folder already claims the simple name for create and findByPrimaryKey.
   */
  public atg.assetregistry.beans.Folder wrapRepositoryItem(RepositoryItem pItem);
}
