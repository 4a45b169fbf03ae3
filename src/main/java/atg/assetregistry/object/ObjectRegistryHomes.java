/*
 * Sets up the object-based asset registry factory through the static initialize method. initialize
 * stores a new ObjectRegistryHome in a static field, then registers that home and a new factory
 * instance under fixed paths. Every asset-home accessor returns null, so only the registry home is
 * offered.
 */
package atg.assetregistry.object;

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
 *  Asset registry objects based on ATG objects.  
 */
public class ObjectRegistryHomes extends AssetRegistryHomes {

  //-----------------------------------
  // Class version string

  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/" +
    "src/classes/atg/assetregistry/object/ObjectRegistryHomes.java#2 $$Change: 651448 $";

  //-----------------------------------
  // Member variables
  
  private static ObjectRegistryHome mObjectHome = null;

  //-----------------------------------
  // Initialize

  ObjectRegistryHomes() {

  }

  //-------------------------------------
  public static void initialize()
    throws DataModelException
  { 
    // Before anything else,  
    // create an instance of the factory 
    ObjectRegistryHomes objectHomes = new ObjectRegistryHomes();

    // The home is static, so every instance's getRegistryHome returns the home from the latest
    // initialize call. Before initialize runs, it returns null.
    mObjectHome = new ObjectRegistryHome();

    // The home is registered before the factory, so if this call throws, the factory is never
    // registered under AssetRegistry/object.
    objectHomes.registerHome( "AssetRegistry/object/RegistryHome",
                               mObjectHome );

    objectHomes.register( "AssetRegistry/object" );	       
 }

  //-------------------------------------
  public RegistryHome getRegistryHome() {
    return mObjectHome;
  }

  //-------------------------------------
  public FileAssetHome getFileAssetHome() { return null; }
  public FolderHome getFolderHome() { return null; }
  public PathBasedAssetHome getPathBasedAssetHome() { return null; }  
  public RegistryAssetHome getRegistryAssetHome() { return null; } 
  public RepositoryAssetHome getRepositoryAssetHome() { return null; }
  public SlotAssetHome getSlotAssetHome() { return null; }
  public UrlAssetHome getUrlAssetHome() { return null; }
 

}
