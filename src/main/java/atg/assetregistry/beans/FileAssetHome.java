package atg.assetregistry.beans;

import atg.repository.RepositoryItem;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home for FileAsset. findByPrimaryKey takes the same String id that FileAsset.getId
 * returns. The two wrap methods declare no checked exceptions, unlike create and findByPrimaryKey.
 */
public interface FileAssetHome extends EJBLocalHome {

  /**
   *
   * @throws CreateException
   * @throws EJBException
   * @returns FileAsset
   **/
  FileAsset create() throws CreateException, EJBException;

  /**
   *
   * @throws FinderException
   * @throws EJBException
   * @param id
   * @returns FileAsset
   **/
  FileAsset findByPrimaryKey(String id) throws FinderException, EJBException;

  /**
   *
   * @param components
   * @returns Collection
   **/
  Collection wrapRepositoryItems(Collection components);

  /**
   *
   * @param repositoryItem
   * @returns FileAsset
   **/
  FileAsset wrapRepositoryItem(RepositoryItem repositoryItem);

}
