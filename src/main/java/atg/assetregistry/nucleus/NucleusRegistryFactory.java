package atg.assetregistry.nucleus;

import atg.assetregistry.RegistryFactory;
import atg.datamodel.DataModelException;
import atg.nucleus.ServiceException;

public class NucleusRegistryFactory
  extends RegistryFactory
{
  //-------------------------------------
  // constants:
  //-------------------------------------
  /** Class version string */
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/nucleus/NucleusRegistryFactory.java#2 $$Change: 651448 $";

  // property: cacheFolderItems
  private boolean mCacheFolderItems;

  //-------------------------------------
  /**
   *     If true, folder items are cached the first time the items are found in
   *     folder.
   */
  public void setCacheFolderItems (boolean cacheFolderItems) {
    // Defaults to false, so folders re-read Nucleus on every getAssets and getChildFolders call
    // unless this is enabled.
    mCacheFolderItems = cacheFolderItems;
  } // end of setCacheFolderItems method

  //-------------------------------------
  /**
   *     If true, folder items are cached the first time the items are found in
   *     folder.
   */
  public boolean getCacheFolderItems() {
    return mCacheFolderItems;
  } // end of getCacheFolderItems method


  //-------------------------------------  
  /**
   * Extended version of ServiceImpl.doStartService.
   */
  
  public void doStartService() throws ServiceException {
    try {
      // The home keeps this factory, so every NucleusRegistry it creates reads cacheFolderItems
      // from here.
      NucleusRegistryHome nucleusHome =
      new NucleusRegistryHome(this);
      NucleusRegistryHomes nucleusHomes = 
      new NucleusRegistryHomes(nucleusHome);
          
      // Register all the instances in the EJB
      // position/home
      
      nucleusHomes.registerInstances(getHomePath());
    }
    catch (DataModelException e) {
      // A DataModelException from registration makes service startup fail.
      throw new ServiceException(e);
    }
  }  // end of doStartService method

} // end of NucleusRegistryFactory class
