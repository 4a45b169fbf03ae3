/*
 * Base for SlotAsset homes. Both wrap methods return null, so items passed to them are never
 * wrapped here.
 */
package atg.assetregistry.beans;

import atg.assetregistry.beans.pv.SlotAssetHome_PV;
import atg.repository.RepositoryItem;

import java.io.Serializable;
import java.util.Collection;

abstract class _SlotAssetHome_Impl
  implements SlotAssetHome_PV, Serializable
{
  public Collection wrapRepositoryItems (Collection pRepositoryItems) {
    return null;
  }
  public SlotAsset wrapRepositoryItem (RepositoryItem pRepositoryItem) {
    return null;
  }
}
