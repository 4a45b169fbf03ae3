/*
 * Supplies an asset registry factory backed by a NucleusRegistryHome that the caller passes in.
 * The home is stored at construction and returned by getRegistryHome. registerInstances publishes
 * it by registering the home and then the factory itself under one path. Every other asset-home
 * accessor returns null, so the factory offers only the registry home.
 */
package atg.assetregistry.nucleus;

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
 *  Asset registry objects based on Nucleus componentry.  
 */
public class NucleusRegistryHomes extends AssetRegistryHomes {
  //-----------------------------------
  ///////////////////////////////////////////////////////////////////////////
  //      constants
  ///////////////////////////////////////////////////////////////////////////
  
  public static String CLASS_VERSION = 
    "$Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/nucleus" +
    "/NucleusRegistryHomes.java#2 $$Change: 651448 $";

  //-----------------------------------
  ///////////////////////////////////////////////////////////////////////////
  //      member variables
  ///////////////////////////////////////////////////////////////////////////

  private NucleusRegistryHome mNucleusHome;

  //-----------------------------------
  ///////////////////////////////////////////////////////////////////////////
  //     constructors and initialization
  ///////////////////////////////////////////////////////////////////////////

  //-----------------------------------
  /**
   * Use this instead of the empty constructor so that the objects know where to 
   *  find each other.
   */
  public NucleusRegistryHomes(NucleusRegistryHome pNucleusHome) {
    // The reference is stored with no null check, and getRegistryHome and registerInstances hand
    // out exactly this object.
    mNucleusHome = pNucleusHome;
  }

  //-----------------------------------
  /**
   *  Accessor method for the RegistryHome singleton managed object for this class.
   */
  public RegistryHome getRegistryHome() {
    return mNucleusHome;
  }

  //-------------------------------------
  public void registerInstances(String pHomePath) throws DataModelException {
    // registry home
    registerHome(pHomePath, mNucleusHome);
    // This runs only after registerHome returns normally. If registering the home throws a
    // DataModelException, the factory is never registered under pHomePath.
    register(pHomePath);
  }
  
  /**
   * Static and empty. For this factory, setup happens through the constructor and
   * registerInstances rather than through this method.
   */
  public static void initialize() throws DataModelException {
    
  }

  /**
   * No file asset home is offered, so callers receive null.
   */
  public FileAssetHome getFileAssetHome() {
    return null;
  }

  /**
   * As with the accessors below, no home of this kind is offered and callers receive null.
   */
  @Override
  public FolderHome getFolderHome() {
    return null;
  }

  @Override
  public PathBasedAssetHome getPathBasedAssetHome() {
    return null;
  }

  @Override
  public RegistryAssetHome getRegistryAssetHome() {
    return null;
  }

  @Override
  public RepositoryAssetHome getRepositoryAssetHome() {
    return null;
  }

  @Override
  public SlotAssetHome getSlotAssetHome() {
    return null;
  }

  @Override
  public UrlAssetHome getUrlAssetHome() {
    return null;
  }

}
