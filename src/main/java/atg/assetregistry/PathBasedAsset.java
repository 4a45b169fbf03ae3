package atg.assetregistry;

/**
 * Provides an interface for the generic path based asset that
 * extends the RegistryAsset interface.  This interface is used
 * where a path outside the registry needs to be specified
 * for the asset.
 *
 * @see atg.assetregistry.RegistryAsset
 */
public interface PathBasedAsset extends RegistryAsset {
  /**
   * getPath is relative to the registry base directory. It must be resolved against that directory
   * before use, and an absolute path is outside its contract.
   */
  public static final String CLASS_VERSION =
    "$Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/PathBasedAsset.java#2 $$Change: 651448 $";

  /**
   * Returns the path of this asset. This path is a relative path
   * from the registry`s base directory.
   * @return the path of this asset
   */
  String getPath();  
}
