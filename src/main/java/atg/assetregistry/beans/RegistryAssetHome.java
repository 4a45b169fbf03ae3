/*
 * Declares the local home for registry assets: create one, find one by its string primary key,
 * wrap repository items as bean views, or search a registry's assets.
 */
package atg.assetregistry.beans;

import atg.repository.RepositoryItem;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface RegistryAssetHome extends EJBLocalHome {
  public atg.assetregistry.RegistryAsset create()
    throws CreateException, EJBException;

  public atg.assetregistry.RegistryAsset findByPrimaryKey(String pId)
    throws FinderException, EJBException;

  public Collection wrapRepositoryItems(Collection pRepositoryItems);

  public RegistryAsset wrapRepositoryItem(RepositoryItem pItem);

  /**
   * pQuery is typed Object, so the form of query it accepts is left to the implementation.
   */
  public Collection findMatchingAssets(atg.assetregistry.Registry pRegistry, String pItemDescriptorName, Object pQuery)
    throws FinderException, EJBException;
  
  }
