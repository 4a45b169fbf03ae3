package atg.assetregistry;

import javax.ejb.EJBException;

/**
 * The mutable interface to RepositoryAsset.  Extends RepositoryAsset to
 * provide additional setter methods.
 *
 * @see atg.assetregistry.RepositoryAsset
 */
public interface MutableRepositoryAsset 
  extends MutableRegistryAsset, RepositoryAsset
{
  /**
   * The three setters together name the backing item: repository component, item descriptor and
   * item id. All are plain strings, so nothing here checks that such an item exists.
   */
  public static final String CLASS_VERSION =
    "$Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/MutableRepositoryAsset.java#2 $$Change: 651448 $";
  
  /**
   * Sets the repository component that handles the data for this asset
   * @param pRepository Repositoy component to set
   */
  void setRepository(String pRepository) throws EJBException;
  /**
   * Sets the repository item descriptor name for the repository asset
   * @param pItemType Item descriptor name to set.
   */
  void setItemType(String pItemType) throws EJBException;
  /**
   * Sets repository item id that backs up the repository asset
   * @param pRepositoryId Repository item id to set.
   */
  void setRepositoryId(String pRepositoryId) throws EJBException;

}
