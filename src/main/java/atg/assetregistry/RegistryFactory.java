package atg.assetregistry;

import atg.assetregistry.beans.AssetRegistryHomes;
import atg.assetregistry.beans.FileAssetHome;
import atg.assetregistry.beans.FolderHome;
import atg.assetregistry.beans.InitializeDataModel;
import atg.assetregistry.beans.PathBasedAssetHome;
import atg.assetregistry.beans.RegistryAssetHome;
import atg.assetregistry.beans.RepositoryAssetHome;
import atg.assetregistry.beans.SlotAssetHome;
import atg.assetregistry.beans.UrlAssetHome;
import atg.assetregistry.nucleus.NucleusRegistryHomes;
import atg.assetregistry.object.ObjectRegistryHomes;
import atg.datamodel.DataModelException;
import atg.datamodel.Homes;
import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;

import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

import javax.ejb.CreateException;
import javax.ejb.FinderException;

/**
 *
 * The RegistryFactory creates instances of registries and the assets they contain
 * based on the type of registry.
 *
 * <p>The RegistryFactory can be configured with the path of the registry home.
 * <p>To create a registry the default home is used.  If the user needs to create a
 * registry in a different location, the Homes class can be used to obtain the
 * home for a spefic location and the RegistryHome should be used to create a new
 * registry.
 * <pre>
 *    RegistryFactory factory = ...; //get an instance of the factory
 *    AssetRegistryHomes homes = (AssetRegistryHomes)Homes.getHomes("mydir/myregistry");
 *    RegistryHome home = (RegistryHome)homes.getRegistryHome();
 *    Registry reg = home.create();
 * </pre>
 * <p>To create assets in a registry, the user must use the RegistryFactory to create
 * the asset.  The RegistryFactory will use the correct home based on the type of
 * asset the registry contains.
 * <pre>
 *    Registry reg = ...; // obtain the registry via the factory find methods
 *    RegistryAsset asset = factory.createRegistryAsset(reg);
 * </pre>
 */
public class RegistryFactory extends GenericService {

  public static String CLASS_VERSION = 
    "$Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/RegistryFactory.java#2 $$Change: 651448 $";

  //-------------------------------------
  /**
   * RegistryFactory may be configured with the path where the registry can be
   * accessed
   *
   */ 
  private String mHomePath;
  /**
   * Every finder and create method resolves homes from this path. When it is unset, the finders
   * return null instead of throwing.
   */
  public void setHomePath (String pHomePath) {
    mHomePath = pHomePath;
  }
  public String getHomePath() {
    return mHomePath;
  }

  //-------------------------------------
  private Map mItemTypesForAssetTypes = new HashMap();
  /**
   * Maps a registry's asset type to an item type string, which must equal one of the type
   * constants below.
   */
  public void setItemTypesForAssetTypes(Map pItemTypesForAssetTypes) {
    mItemTypesForAssetTypes = pItemTypesForAssetTypes;
  }
  public Map getItemTypesForAssetTypes() {
    return mItemTypesForAssetTypes;
  }
  //-------------------------------------
  /**
   * Property: registries
   */
  private Properties mRegistries;
  
  /**
   * Maps the keys passed to getRegistry(String) to registry names.
   */
  public void setRegistries(Properties pRegistries) {
    mRegistries = pRegistries;
  }
  public Properties getRegistries() {
    return mRegistries;
  }    

  //----------------------------------------

  static protected final Object REGISTRY_ASSET_TYPE = "registryAsset";

  /**
   * The type constants are declared as Object but hold Strings. createRegistryAsset matches them
   * only through String.equals, which is exact and case sensitive.
   */
  static protected final Object REPOSITORY_ASSET_TYPE = "repositoryAsset";

  static protected final Object PATH_BASED_ASSET_TYPE = "pathBasedAsset";

  static protected final Object URL_ASSET_TYPE = "urlAsset";

  static protected final Object FILE_ASSET_TYPE = "fileAsset";

  static protected final Object SLOT_ASSET_TYPE = "slotAsset";
  
  //-------------------------------------
  static {
    // Runs once when the class loads, before any factory method looks up homes. A
    // DataModelException becomes a RuntimeException, so class initialization fails and later uses
    // of the class get NoClassDefFoundError.
    try{
      InitializeDataModel.initialize();
      NucleusRegistryHomes.initialize();
      // registers the service-registry homes under AssetRegistry/object (nothing else does)
      ObjectRegistryHomes.initialize();
    } catch (DataModelException exc){
      throw new RuntimeException(exc);
    }

  }
  
  //----------------------------------------
  public void doStartService() throws ServiceException{
    super.doStartService();
  }
  
  //----------------------------------------
 public Registry getRegistry(String pRegistryKey) throws FinderException {

   // Properties is a Hashtable, so this cast always succeeds. The mapped value is a registry name,
   // not an id, and an unknown key gives a null name.
   Hashtable registries = (Hashtable)getRegistries(); 

   if (registries !=null){
     String registryName = (String)registries.get(pRegistryKey);
     return getRegistryByName(registryName);
   } else {
     // Throws only when no registries property is configured at all. A missing key does not reach
     // this branch.
     throw new FinderException("There is no registry with key  "+pRegistryKey);
   }
 }


  /**
   * The default implementation gets the registry by  id from the home
   * location that the factory is configured for.
   * Another method can be used to get the registry from another home location.
   */
  public Registry getRegistryById(String pRegistryId) throws FinderException {
    String homePath = getHomePath();
    if (homePath == null) return null;
    RegistryHome home = getRegistryHome(homePath);

    // The home path must resolve to homes. getRegistryHome returns null otherwise.
    return home.findByPrimaryKey(pRegistryId);
  }
  
  public Registry getRegistryByName(String pRegistryName) throws FinderException {
    String homePath = getHomePath();
    if (homePath == null) return null;
    RegistryHome home = getRegistryHome(homePath);
    Collection c = home.findByName(pRegistryName);
    
    // Several registries may share a name. Only the first in the collection's iteration order is
    // returned.
    if (c != null && c.size() > 0) {
      return (Registry)c.iterator().next();            	
    } 
    else {
      if (isLoggingDebug()) {
        logDebug("No registries found with name " + pRegistryName);
      }
      // No match yields null rather than a FinderException.
      return null;
    }	  	
  }
  /**
   * Creates a new registry in the factory`s home path.
   */
  public Registry createRegistry() throws CreateException {  
    // Requires a configured home path that resolves to homes.
    RegistryHome home = getRegistryHome(getHomePath());
    // Read-only homes are refused with a CreateException before create is tried.
    if (!home.isWritable()) {
      throw new CreateException("The registry at " + getHomePath() + " is not writable.");
    }
    return home.create();  
  }

  public Folder createFolder(Registry pRegistry) throws CreateException {
    FolderHome home = getFolderHome(getHomePath());
    return home.create();  
  }
  
  /**
   * Creates an asset in the specified registry if the registry is
   * a valid registry for the specific registry factory.
   */
  public RegistryAsset createRegistryAsset(Registry pRegistry)
    throws CreateException {
      
    // Assets are created in the factory's home path, whatever home the given registry came from.
    AssetRegistryHomes home = (AssetRegistryHomes)Homes.getHomes(getHomePath());


    String assetType = pRegistry.getAssetType();

    // An unmapped asset type is used as it is. For example, an entry mapping "myAsset" to
    // "fileAsset" gives a registry of type myAsset file assets.
    String assetItemType = (String)getItemTypesForAssetTypes().get(assetType);
    if (assetItemType == null) {
      assetItemType = assetType;      
    }
    
    RegistryAsset asset = null;
    if (assetItemType.equals(REGISTRY_ASSET_TYPE)) {
	RegistryAssetHome assetHome = home.getRegistryAssetHome();	
      asset = assetHome.create();
    } else if (assetItemType.equals(REPOSITORY_ASSET_TYPE)) {
	RepositoryAssetHome assetHome = home.getRepositoryAssetHome();	
      asset = (RepositoryAsset)assetHome.create();
    } else if (assetItemType.equals(PATH_BASED_ASSET_TYPE)) {
	PathBasedAssetHome assetHome = home.getPathBasedAssetHome();	
      asset = (PathBasedAsset)assetHome.create();
    } else if (assetItemType.equals(URL_ASSET_TYPE)) {
	UrlAssetHome assetHome = home.getUrlAssetHome();
      asset = assetHome.create();
    } else if (assetItemType.equals(FILE_ASSET_TYPE)) {
	FileAssetHome assetHome = home.getFileAssetHome();	
      asset = assetHome.create();
    } else if (assetItemType.equals(SLOT_ASSET_TYPE)) {
	SlotAssetHome assetHome = home.getSlotAssetHome();	
      asset = assetHome.create();
    }
    
    // No type constant matched, so no home could create the asset.
    if (asset == null) {
      throw new CreateException("The registry " + pRegistry.getId()
          + " has an invalid asset type: " + assetType);
    }
        
    // Only mutable assets get the parent registry link. Other assets are returned without it.
    if (asset instanceof MutableRegistryAsset) {
      ((MutableRegistryAsset)asset).setParentRegistry(pRegistry);
    }
    
    return asset;
  }

  //----------------------------------------  
  private RegistryHome getRegistryHome(String pHome) {

    // Yields null when no homes exist for the path.
    AssetRegistryHomes home = (AssetRegistryHomes)Homes.getHomes(pHome);
    if (home != null) {
      return home.getRegistryHome();
    }
    
    return null;
  }
  //---------------------------------------- 
  private FolderHome getFolderHome(String pHome) {

    AssetRegistryHomes home = (AssetRegistryHomes)Homes.getHomes(pHome);
    if (home != null) {
      return home.getFolderHome();
    }
    return null;
  }

  //----------------------------------------
  private RegistryAssetHome getRegistryAssetHome(String pHome) {
    AssetRegistryHomes home = (AssetRegistryHomes)Homes.getHomes(pHome);
    if (home != null) {
      return home.getRegistryAssetHome();
    }
    return null;
  }
  
  //----------------------------------------
  private Registry getRegistry(String pHome, String pRegistryId) 
    throws FinderException {

    if (pHome == null) return null;
    
    RegistryHome home = getRegistryHome(pHome);
    
    return home.findByPrimaryKey(pRegistryId);
  }
  //----------------------------------------
}  // end of class
