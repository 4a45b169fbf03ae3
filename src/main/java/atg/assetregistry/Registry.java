package atg.assetregistry;

import java.util.Collection;
import java.util.Set;

import javax.ejb.EJBException;
import javax.ejb.FinderException;

/**
 * The generic interface to a registry.
 *
 * @beaninfo
 *        icon: atg/registry/content/Registry
 * description: A generic interface providing access to items in a Registry.
 */
public interface Registry {
  /**
   * In RegistryFactory.createRegistryAsset, getAssetType decides which home creates new assets for
   * this registry. Every method may throw the unchecked EJBException, and findMatchingAssets
   * returns a raw Collection.
   */
  public static final String CLASS_VERSION =
    "$Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/Registry.java#2 $$Change: 651448 $";
  
  /**
   * Return the unique identifier for this content registry.
   *
   * @beaninfo description: The id name of the registry.
   */
  public String getId() throws EJBException;
  /**
   * Returns the registry`s name.
   * @return the registry`s name
   * @beaninfo description: The display name of the registry.
   */
  public String getName() throws EJBException;
  /**
   * Returns the registry`s description.
   * @return the registry`s description
   * @beaninfo description: Description of "Registry".
   */
  public String getDescription() throws EJBException;
  /**
   * Returns the assets's type for the registry.
   * @return the registry`s asset type
   */
  public String getAssetType() throws EJBException;

  /**
   * Folders arrive through MutableRegistry.setFolders. The Set is raw, so callers cast each
   * element themselves.
   */
  public Set getFolders() throws EJBException;
  /**
   * Find all assets in the registry that have the specified value
   * for the specified attribute.
   * <p>This is virtual query for assets in the registry.  The
   * nature of the actual query may be optimized if the value is matching
   * and indexed column in the registry table or it may be performed
   * using a dynamic query once the assets are loaded.
   * @param pAttName the name of the attribute to search on.
   * @param pValue the value of the attribute to match.
   */
  public Collection findMatchingAssets(String pAttName, Object pValue)
     throws FinderException,EJBException;  
}
