/*
 * Shared base for repository-asset implementations, giving them a fixed type name and a way to
 * copy their properties into another asset.
 */
package atg.assetregistry.beans;

import atg.assetregistry.MutableRegistryAsset;
import atg.assetregistry.beans.pv.RepositoryAsset_PV;

import java.io.Serializable;

import javax.ejb.EJBException;

public abstract class _RepositoryAsset_Impl
  implements RepositoryAsset_PV, Serializable
{

  public String getType()
  {
    return "repositoryAsset";
  }

  /**
   * Copies every repository-asset property except the id, so the destination keeps its own
   * identity.
   */
  public void copyTo(RepositoryAsset destination) throws EJBException{

    destination.setDescription(getDescription());
    destination.setItemType(getItemType());
    destination.setName(getName());
    destination.setParentFolder(getParentFolder());
    destination.setParentRegistry(getParentRegistry());
    destination.setRepository(getRepository());
    destination.setRepositoryId(getRepositoryId());
  }

  public void copyTo(MutableRegistryAsset destination) throws EJBException{

    // A destination that is also a RepositoryAsset gets the full copy; any other asset gets only
    // four properties.
    if (destination instanceof RepositoryAsset) {
      copyTo((RepositoryAsset)destination);
    } else {

    // Only the properties shared by all registry assets
    destination.setDescription(getDescription());
    destination.setName(getName());
    destination.setParentFolder(getParentFolder());
    destination.setParentRegistry(getParentRegistry());
}
  }

}
