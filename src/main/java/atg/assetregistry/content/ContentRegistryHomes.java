package atg.assetregistry.content;

import atg.assetregistry.RegistryHome;
import atg.assetregistry.beans.AssetRegistryHomes;
import atg.assetregistry.beans.FileAssetHome;
import atg.assetregistry.beans.FolderHome;
import atg.assetregistry.beans.PathBasedAssetHome;
import atg.assetregistry.beans.RegistryAssetHome;
import atg.assetregistry.beans.RepositoryAssetHome;
import atg.assetregistry.beans.SlotAssetHome;
import atg.assetregistry.beans.UrlAssetHome;
import atg.datamodel.DataModelException;

/**
 * This class returns all of the Home classes that have been registered
 * by the content ContentRegistryHome that reside in the
 * repository.
 * @version $Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/content/ContentRegistryHomes.java#2 $
 */
public class ContentRegistryHomes
  extends AssetRegistryHomes
{
  //-------------------------------------
  // constants:
  //-------------------------------------

  /** Class version string */
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/content/ContentRegistryHomes.java#2 $$Change: 651448 $";

  //-------------------------------------
  // member variables:
  //-------------------------------------
  private ContentRegistryHome mContentHome = null;

  //-------------------------------------
  // constructors:
  //-------------------------------------

  //-------------------------------------
  /** 
   * Constructor.
   */
  ContentRegistryHomes( ContentRegistryHome contentHome ) {
    // Only the registry home is provided. Every asset and folder home getter in this class returns
    // null.
    mContentHome = contentHome;
  } // end ContentRegistryHomes

  //-------------------------------------
  // public methods:
  //-------------------------------------
  //-------------------------------------
  /**
   *     An implementation-specific method that can be used
   *     to make sure this class is initialized.
   */
  public static void initialize()
    throws DataModelException
  {
  } // end initialize

  //-------------------------------------
  /**
   * Adds itself to itself to list of homes for the content registry.
   */
  public void initialRegister( String homePath ) 
       throws DataModelException {
    // Binds the content home to homePath before register runs for the same path, so the home is
    // already in place when the path is registered.
    registerHome(homePath, mContentHome);
    register( homePath );
  } // end initialRegister

  //-------------------------------------
  // methods:
  //-------------------------------------
  //-------------------------------------
  /**
   * @return RegistryHome
   *
   */
  public RegistryHome getRegistryHome() {
    // Returns the ContentRegistryHome passed to the constructor.
    return mContentHome;
  } // end getRegistryHome


  //-------------------------------------
  /**
   * @return FileAssetHome
   *
   */
  public FileAssetHome getFileAssetHome() {
    // There is no file asset home for content registries. Callers must handle null from this
    // getter and from the other asset and folder home getters below.
    return null;
  } // end getFileAssetHome


  //-------------------------------------
  /**
   * @return FolderHome
   *
   */
  public FolderHome getFolderHome() {
    return null;
  } // end getFolderHome


  //-------------------------------------
  /**
   * @return PathBasedAssetHome
   *
   */
  public PathBasedAssetHome getPathBasedAssetHome() {
    return null;
  } // end getPathBasedAssetHome


  //-------------------------------------
  /**
   * @return RegistryAssetHome
   *
   */
  public RegistryAssetHome getRegistryAssetHome() {
    return null;
  } // end getRegistryAssetHome


  //-------------------------------------
  /**
   * @return RepositoryAssetHome
   *
   */
  public RepositoryAssetHome getRepositoryAssetHome() {
    return null;
  } // end getRepositoryAssetHome


  //-------------------------------------
  /**
   * @return SlotAssetHome
   *
   */
  public SlotAssetHome getSlotAssetHome() {
    return null;
  } // end getSlotAssetHome


  //-------------------------------------
  /**
   * @return UrlAssetHome
   *
   */
  public UrlAssetHome getUrlAssetHome() {
    return null;
  } // end getUrlAssetHome

} // end ContentRegistryHomes class
