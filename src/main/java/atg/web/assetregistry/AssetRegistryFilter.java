package atg.web.assetregistry;

import atg.assetregistry.RegistryAsset;

/**
 * Implement this interface if you want to filter out assets from a registry.  Pass
 * in a filter in calls to the RegistryTreeUtils method getChildItems.
 */
public interface AssetRegistryFilter {
    public static final String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/web/assetregistry/AssetRegistryFilter.java#2 $$Change: 651448 $";

    /**
     * Return true to keep the asset in the listing; getAssets skips this call when no filter is
     * given.
     */
    public boolean acceptAsset(RegistryAsset asset);

}
