/*
 * Declares the home contract for registry assets: creation, lookup by primary key, and wrapping of
 * repository items. It adds a custom finder, findMatchingAssets, which takes the Registry to
 * search along with a property name and a value to match.
 */
package atg.assetregistry.beans.pv;

import atg.assetregistry.Registry;
import atg.assetregistry.RegistryAsset;
import atg.assetregistry.beans.RegistryAssetHome;
import atg.repository.RepositoryItem;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;

public interface RegistryAssetHome_PV extends RegistryAssetHome {
  //-------------------------------------
  // Extended Home Interface methods
  //-------------------------------------
  public RegistryAsset create() throws CreateException, EJBException;
  public RegistryAsset findByPrimaryKey(String pPrimaryKey) throws
    FinderException, EJBException;

  //-------------------------------------
  // Wrapping methods
  //-------------------------------------

  public Collection wrapRepositoryItems(Collection pItems);
  /**
   * Returns the beans RegistryAsset, written fully qualified because it differs from the imported
   * atg.assetregistry.RegistryAsset that create and findByPrimaryKey return.
   */
  public atg.assetregistry.beans.RegistryAsset wrapRepositoryItem(RepositoryItem pItem);

  //-------------------------------------
  // Custom Finder methods
  //-------------------------------------
  public Collection findMatchingAssets(Registry pRegistry, String pPropertyName, Object pPropertyValue) throws FinderException, EJBException;
}
