package atg.assetregistry.beans;

import atg.assetregistry.beans.pv.RepositoryAssetHome_PV;
import atg.repository.RepositoryItem;

import java.io.Serializable;
import java.util.Collection;

/**
 * Shared base for both homes. Wrapping returns null unless a subclass overrides it.
 */
abstract class _RepositoryAssetHome_Impl
  implements RepositoryAssetHome_PV, Serializable
{

  public Collection wrapRepositoryItems(Collection pRepositoryItems)
  {
    // No implementation is necessary for the bean-managed
    // implementation.
    return null;
  }

  public RepositoryAsset wrapRepositoryItem(RepositoryItem pRepositoryItem)
  {
    // No implementation is necessary for the bean-managed
    // implementation.
    return null;
  }

}
