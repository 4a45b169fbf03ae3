package atg.assetregistry;

/**
 * The mutable interface to PathBasedAsset.  Extends PathBasedAsset to
 * provide additional setter methods.
 *
 * @see atg.assetregistry.PathBasedAsset
 */
public interface MutablePathBasedAsset 
  extends MutableRegistryAsset, PathBasedAsset
{
  /**
   * Joins the asset setters with getPath. setPath expects a path relative to the registry base
   * directory, not an absolute one.
   */
  public static final String CLASS_VERSION =
    "$Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/MutablePathBasedAsset.java#2 $$Change: 651448 $";
  
  /**
   * Sets the path of the asset relative to the registry`s base directory
   * @param pPath Path to set.
   */
  void setPath(String pPath);
}
