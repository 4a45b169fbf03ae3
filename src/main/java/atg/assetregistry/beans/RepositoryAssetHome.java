/*
 * Local EJB home for RepositoryAsset, used to create assets, find one by string key, or wrap
 * repository items.
 */
package atg.assetregistry.beans;

import atg.repository.RepositoryItem;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface RepositoryAssetHome extends EJBLocalHome {

  public RepositoryAsset create() 
    throws CreateException, EJBException;
  
  public RepositoryAsset findByPrimaryKey(String pId) 
    throws FinderException, EJBException;
  
  /**
   * Takes and returns raw Collections, so element types are not checked at compile time.
   */
  public Collection wrapRepositoryItems(Collection pItems);

  public RepositoryAsset wrapRepositoryItem(RepositoryItem pItem);
}
