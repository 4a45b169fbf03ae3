package atg.assetregistry;

import javax.ejb.EJBException;

/**
 * Provides an interface for the generic repository asset that
 * extends the RegistryAsset interface.
 *
 * @see atg.assetregistry.RegistryAsset
 */
public interface RepositoryAsset extends RegistryAsset {
  /**
   * The three strings together locate the backing repository item: component, item descriptor name
   * and item id. Each getter may throw the unchecked EJBException.
   */
  public static final String CLASS_VERSION =
    "$Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/RepositoryAsset.java#2 $$Change: 651448 $";

  /**
   * Returns the repository component that handles the data for this asset
   * @return the repositoy component
   */
  public String getRepository() throws EJBException;  
  /**
   * Returns the repository item descriptor name for the repository asset
   * @return the item descriptor name
   */
  public String getItemType() throws EJBException;  
  /**
   * Returns the repository item id that backs up the repository asset 
   * @return the repository item id
   */
  public String getRepositoryId() throws EJBException;  

}
