package atg.assetregistry.beans;

import atg.assetregistry.beans.pv.UrlAssetHome_PV;
import atg.repository.RepositoryItem;

import java.io.Serializable;
import java.util.Collection;

/**
 * Abstract super class that implements the UrlAssetHome_PV property
 * value interface.  Any methods containing property getter/setter
 * logic should be placed in this class.
 */
abstract class _UrlAssetHome_Impl implements UrlAssetHome_PV, Serializable
{
    /* -----------------------------------------------------------------
     * UTILITY METHODS
     * -----------------------------------------------------------------
     */

    /* Not supported here; always returns null. */
    public Collection wrapRepositoryItems(Collection pRepositoryItems) {
        // This returns null rather than an empty collection, so callers that iterate the result
        // need a null check.
        return null;
    }

    /* Not supported here; always returns null. */
    public UrlAsset wrapRepositoryItem(RepositoryItem pRepositoryItem) {
        return null;
    }
    
}
