/*
 * Base for path-based asset homes whose wrap methods return null for any input, including a
 * non-empty collection.
 */
package atg.assetregistry.beans;

import atg.assetregistry.beans.pv.PathBasedAssetHome_PV;
import atg.repository.RepositoryItem;

import java.io.Serializable;
import java.util.Collection;

abstract class _PathBasedAssetHome_Impl implements
  PathBasedAssetHome_PV, Serializable {

  public Collection wrapRepositoryItems(Collection pRepositoryItems) {
    return null;
  }
  public PathBasedAsset wrapRepositoryItem(RepositoryItem pRepositoryItem) {
    return null;
  }
}
