package atg.assetregistry.beans;

import atg.repository.RepositoryItem;

import java.util.Collection;

/**
  *
  * This is the base class for the EJB local home implementation.
  * This class is declared abstract, and is extended by
  * <code>_RegistryAssetHome_BeanImpl</code> and
  * <code>_RegistryAssetHome_ReposImpl</code>, which implement methods not
  * implemented by this class, depending on whether the EJB uses container managed
  * persistence or repository mapping.
**/
abstract class _RegistryAssetHome_Impl
  implements atg.assetregistry.beans.pv.RegistryAssetHome_PV,
             java.io.Serializable
{
  // Implementation of methods in RegistryAssetHome_PV

  public Collection findMatchingAssets( atg.assetregistry.Registry registry, String propertyName, Object propertyValue)
    throws  javax.ejb.FinderException, javax.ejb.EJBException
  {
    // The repository is resolved again on each call rather than cached. sMethodImpls is static, so
    // one instance serves every home of both subclasses.
    return sMethodImpls.findMatchingAssets(
      registry,
      propertyName,
      propertyValue,
      this,
      (atg.repository.Repository)
          atg.repository.tojava.runtime.RJSupport.resolveImplicitInput("dynamo:/atg/assetregistry/AssetRegistry", atg.repository.Repository.class,
           false,"repository", "findMatchingAssets", "atg.assetregistry.beans.RegistryAsset")
      );
  }


  // Support methods
/**
  * This method is called to wrap a single repository item.
  * The default implementation does nothing and returns null.
  **/
  public RegistryAsset wrapRepositoryItem( RepositoryItem pRepositoryItem )
  {
    // The memory-resident home keeps this null result. Only the repository-mapped home overrides
    // it.
    return null;
  }

/**
  * This method is called to wrap a collection of repository items.
  * The default implementation does nothing and returns null.
  **/
  public Collection wrapRepositoryItems( Collection pRepositoryItems )
  {
    // On the memory-resident home, callers get null here, not an empty collection.
    return null;
  }


  // Support methods

  static atg.assetregistry.impl.RegistryAssetHomeMethods sMethodImpls =
    new atg.assetregistry.impl.RegistryAssetHomeMethods();
}
