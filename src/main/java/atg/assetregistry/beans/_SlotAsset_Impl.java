package atg.assetregistry.beans;

import atg.assetregistry.MutableRegistryAsset;
import atg.assetregistry.beans.pv.SlotAsset_PV;

import java.io.Serializable;

import javax.ejb.EJBException;

/**
 * Abstract super class that implements the SlotAsset_PV property
 * value interface.  Any methods containing property getter/setter
 * logic should be placed in this class.
 */
@SuppressWarnings("all")
public abstract class _SlotAsset_Impl implements SlotAsset_PV, Serializable
{
    /* -----------------------------------------------------------------
     * UTILITY METHODS
     * -----------------------------------------------------------------
     */

    public String getType() {
        // Fixed descriptor name matching the "slotAsset" descriptor the home classes look up. Both
        // concrete subclasses override this.
        return "slotAsset";
    }

    /**
     * Copies every settable property except id, so the destination keeps its own identity. Type is
     * never copied.
     */
    public void copyTo(SlotAsset destination) throws EJBException {
        destination.setDescription(this.getDescription());
        destination.setName(this.getName());
        destination.setParentFolder(this.getParentFolder());
        destination.setParentRegistry(this.getParentRegistry());
        destination.setPath(this.getPath());
    }

    /**
     * Each overload dispatches to the most specific one first. Reordering the checks would drop
     * path or other subtype properties from the copy.
     */
    public void copyTo(PathBasedAsset destination) throws EJBException {
        // If the destination is an instance of this subtype of PathBasedAsset
        if (destination instanceof SlotAsset) {
            // Defer to the subtype copyTo(SlotAsset)
            this.copyTo((SlotAsset)destination);
            return;
        }
        // Otherwise use default implementation of copyTo(PathBasedAsset)
        destination.setDescription(this.getDescription());
        destination.setName(this.getName());
        destination.setParentFolder(this.getParentFolder());
        destination.setParentRegistry(this.getParentRegistry());
        destination.setPath(this.getPath());
    }

    /**
     * A destination that is only a MutableRegistryAsset gets no path, because just the
     * PathBasedAsset branch sets it.
     */
    public void copyTo(MutableRegistryAsset destination) throws EJBException {
        // If the destination is an instance of this subtype of MutableRegistryAsset
        if (destination instanceof PathBasedAsset) {
            // Defer to the subtype copyTo(PathBasedAsset)
            this.copyTo((PathBasedAsset)destination);
            return;
        }
        // Otherwise use default implementation of copyTo(MutableRegistryAsset)
        destination.setDescription(this.getDescription());
        destination.setName(this.getName());
        destination.setParentFolder(this.getParentFolder());
        destination.setParentRegistry(this.getParentRegistry());
    }

}
