/*
 * Routes a property search on a registry bean to the asset home that matches the registry's
 * implementation. The registry's concrete class picks one of two registered Homes collections by
 * name. The search itself is then done by that collection's RegistryAssetHome.
 */
package atg.assetregistry.impl;

import atg.assetregistry.beans.AssetRegistryHomes;
import atg.assetregistry.beans.Registry;
import atg.assetregistry.beans.RegistryAssetHome;
import atg.assetregistry.beans._Registry_BeanImpl;
import atg.assetregistry.beans._Registry_ReposImpl;
import atg.datamodel.Homes;

import java.util.Collection;

import javax.ejb.EJBException;
import javax.ejb.FinderException;

/**
 * Implementation methods for AssetRegistryBeans.
 * @version $Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/impl/RegistryMethods.java#2 $
 */
public class RegistryMethods {
  //-------------------------------------
  // constants:
  //-------------------------------------
  /** Class version string */
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/impl/RegistryMethods.java#2 $$Change: 651448 $";

  protected static final String REPOSITORY_HOME =
                         "AssetRegistry/repository";

  protected static final String BEAN_HOME =
                         "AssetRegistry/bean";

  //-------------------------------------
  // public methods:
  //-------------------------------------

  //-------------------------------------
  /**
   * @param propertyName
   * @param propertyValue
   * @param registry
   * @return Collection
   *
   */
  public Collection findMatchingAssets( String propertyName,
                                        Object propertyValue,
                                        Registry registry )
    throws
      FinderException,
      EJBException
  {
    AssetRegistryHomes homes = null;

    // The concrete class decides the backing store: the repository implementation maps to
    // REPOSITORY_HOME and the bean implementation maps to BEAN_HOME. Any other Registry, including
    // null, fails with EJBException.
    if (registry instanceof _Registry_ReposImpl)
    {
      // The cast requires whatever is registered under these names to be an AssetRegistryHomes;
      // otherwise a ClassCastException is thrown.
      homes = (AssetRegistryHomes) Homes.getHomes( REPOSITORY_HOME );
    }
    else if (registry instanceof _Registry_BeanImpl)
    {
      homes = (AssetRegistryHomes) Homes.getHomes( BEAN_HOME );
    }
    else {
      throw new EJBException( "Registry was of an invalid type." );
    }

   RegistryAssetHome home = homes.getRegistryAssetHome();
   return home.findMatchingAssets( registry, propertyName, propertyValue );
  } // end findMatchingAssets

} // end RegistryMethods class
