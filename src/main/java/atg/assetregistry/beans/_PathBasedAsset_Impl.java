/*
 * Shared base for path-based asset implementations: a fixed type name, and copyTo methods that
 * move property values from this object's getters into a destination's setters.
 */
package atg.assetregistry.beans;

import atg.assetregistry.MutableRegistryAsset;
import atg.assetregistry.beans.pv.PathBasedAsset_PV;

import java.io.Serializable;

import javax.ejb.EJBException;

public abstract class _PathBasedAsset_Impl
implements PathBasedAsset_PV, Serializable
{

    public String getType() {
    return "pathBasedAsset";
    }
    /**
     * Copies every shown property except id and type, so the destination keeps its own identity.
     */
    public void copyTo(PathBasedAsset destination) throws EJBException {
        destination.setDescription(getDescription());
        destination.setName(getName());
        destination.setParentFolder(getParentFolder());
        destination.setParentRegistry(getParentRegistry());
        destination.setPath(getPath());
    }
    public void copyTo(MutableRegistryAsset destination) throws EJBException {
      
        // Path-based destinations also receive path; any other destination gets only the four
        // shared properties.
        if (destination instanceof PathBasedAsset) {
      copyTo((PathBasedAsset)destination);
      return;
    }
    destination.setDescription(getDescription());
        destination.setName(getName());
        destination.setParentFolder(getParentFolder());
        destination.setParentRegistry(getParentRegistry());
    }
}
