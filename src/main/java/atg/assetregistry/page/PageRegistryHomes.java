package atg.assetregistry.page;

import atg.assetregistry.RegistryHome;
import atg.assetregistry.beans.AssetRegistryHomes;
import atg.assetregistry.beans.FileAssetHome;
import atg.assetregistry.beans.FolderHome;
import atg.assetregistry.beans.PathBasedAssetHome;
import atg.assetregistry.beans.RegistryAssetHome;
import atg.assetregistry.beans.RepositoryAssetHome;
import atg.assetregistry.beans.SlotAssetHome;
import atg.assetregistry.beans.UrlAssetHome;

/**
 * <p>A class that supports registration of specific registry home
 *  objects in the Local Registry Namespace (LRNS).
 *
 **/
public class PageRegistryHomes  extends AssetRegistryHomes
{

  //-------------------------------------
  /** Class version string **/
  public static String CLASS_VERSION =
    "$Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/page/PageRegistryHomes.java#2 $$Change: 651448 $";

  //-------------------------------------
  // Member variables
  //-------------------------------------
  // The page registry home
  private PageRegistryHome mPageHome = null;

 //-------------------------------------
  /**
   * Constructor
   * @param pPageHome the home instance
   */
  PageRegistryHomes (PageRegistryHome pPageHome) {
    // Package-private; PageRegistryFactory builds one per service start.
    mPageHome = pPageHome;
  }

  /**
   * Does nothing.
   */
  public static void initialize () throws atg.datamodel.DataModelException
  {
  }

  //-------------------------------------
  /**
   *  Registers the page registry home in the LRNS.
   *  @param pHomePath the path to the service in the LRNS.
   */
  public void initialRegister (java.lang.String pHomePath) throws atg.datamodel.DataModelException
  {
    // The home is bound to the path first, then the path itself is registered.
    registerHome(pHomePath, mPageHome);
    register (pHomePath);
  }

  /**
   * The only non-null home this class returns.
   */
  public RegistryHome getRegistryHome () { return mPageHome; }

  //-------------------------------------
  // Methods from abstract methods from AssetRegistryHomes
  //-------------------------------------
  public SlotAssetHome getSlotAssetHome() {
    // This and the typed homes below always return null; only the registry home is provided.
    return null;
  }

  public RepositoryAssetHome getRepositoryAssetHome() {
    return null;
  }

  public PathBasedAssetHome getPathBasedAssetHome() {
    return null;
  }

  public FileAssetHome getFileAssetHome() {
    return null;
  }

  public RegistryAssetHome getRegistryAssetHome() {
    return null;
  }

  public UrlAssetHome getUrlAssetHome() {
    return null;
  }

  public FolderHome getFolderHome() {
    return null;
  }
}
