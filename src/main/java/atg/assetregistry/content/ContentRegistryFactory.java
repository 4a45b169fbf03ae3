package atg.assetregistry.content;

import atg.assetregistry.RegistryFactory;
import atg.datamodel.DataModelException;
import atg.nucleus.Nucleus;
import atg.nucleus.ServiceException;
import atg.repository.Repository;

/**
 * This class represents the Nucleus service that configures and starts the
 * AssetRegistry Repository prototype impelementation.  It binds
 * configuration information such as the Repository in which the asset data
 * is stored as well as full paths to items in the Repository that that
 * impelementation will use.
 *
 * <p>For more information about the possible configuration options, see
 * {@link ContentRegistry}.</P>
 *
 * @beaninfo description: This class represents the Nucleus service
 * bean that configures and starts the Repository prototype implementation
 * of the AssetRegistry.  It binds configuration information such as
 * the Repository in which the asset data is stored as well as full paths to
 * items in the repository that this impelementation will use.
 *
 */
public class ContentRegistryFactory
  extends RegistryFactory
{
  //-------------------------------------
  // constants:
  //-------------------------------------
  /** Class version string */
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/content/ContentRegistryFactory.java#2 $$Change: 651448 $";

  /** Default value for 'descriptionPropertyName' property */
  public static final String DEFAULT_DESCRIPTION_PROPERTY = "description";
  
  //-------------------------------------
  // member variables:
  //-------------------------------------

  private Repository mRepository;
  /**
   * Configuration properties for the repository layout: the folder item descriptor and the names
   * of the parent and child-asset properties. They are only stored here and are read from this
   * factory by the registries it serves.
   */
  private String mRepositoryPath;
  private String mFolderItemDescriptorName;
  private String mAssetParentPropertyName;
  private String mFolderParentPropertyName;
  private String mChildAssetsPropertyName;

  //-------------------------------------
  /**
   * Sets the full component path in Nucleus to the Repository that stores
   * the data for the Registry.
   */
  public void setRepositoryPath( String repositoryPath ) {
    // Only the first call to getRepository resolves this path. Changing it after the repository
    // has been resolved has no effect.
    mRepositoryPath = repositoryPath;
  }


  //-------------------------------------
  /**
   * Returns the full component path in Nucleus to the Repository that stores
   * the data for the Registry.
   */
  public String getRepositoryPath() {
    return mRepositoryPath;
  }


  //-------------------------------------
  /**
   * Sets the name of the item
   * descriptor in the Repository that represents a single folder in this
   * particular Registry.
   */
  public void setFolderItemDescriptorName( String folderItemDescriptorName ) {
    mFolderItemDescriptorName = folderItemDescriptorName;
  }


  //-------------------------------------
  /**
   * Returns the name of the item
   * descriptor in the Repository that represents a single folder in this
   * particular Registry.
   */
  public String getFolderItemDescriptorName() {
    return mFolderItemDescriptorName;
  }


  //-------------------------------------
  /**
   * Sets the property of the repository item
   * descriptor that represents a single asset in this Registry that points
   * to the repository item that represents the asset's parent folder.
   */
  public void setAssetParentPropertyName( String assetParentPropertyName ) {
    mAssetParentPropertyName = assetParentPropertyName;
  }

  //-------------------------------------
  /**
   * Returns the property of the repository item
   * descriptor that represents a single asset in this Registry that points
   * to the repository item that represents the asset's parent folder.
   */
  public String getAssetParentPropertyName() {
    return mAssetParentPropertyName;
  }


  //-------------------------------------
  /**
   * Sets the property of the repository item
   * descriptor that represents a single folder in this Registry that points
   * to the repository item that represents the folder's parent folder.
   */
  public void setFolderParentPropertyName( String folderParentPropertyName ) {
    mFolderParentPropertyName = folderParentPropertyName;
  }


  //-------------------------------------
  /**
   * Returns the property of the repository item
   * descriptor that represents a single folder in this Registry that points
   * to the repository item that represents the folder's parent folder.
   */
  public String getFolderParentPropertyName() {
    return mFolderParentPropertyName;
  }


  //-------------------------------------
  /**
   * Sets the property of the
   * repository item descriptor that represents a single folder in this
   * Registry that refers to the assets within that folder.
   */
  public void setChildAssetsPropertyName( String childAssetsPropertyName ) {
    mChildAssetsPropertyName = childAssetsPropertyName;
  }


  //-------------------------------------
  /**
   * Returns the property of the
   * repository item descriptor that represents a single folder in this
   * Registry that refers to the assets within that folder.
   */
  public String getChildAssetsPropertyName() {
    return mChildAssetsPropertyName;
  }


  /**
   * Starts as "description", so the description property needs configuring only when the asset
   * item descriptor uses a different name.
   */
  private String mDescriptionPropertyName = DEFAULT_DESCRIPTION_PROPERTY;


  //-------------------------------------
  /**
   * Sets the name of the property on the asset repository item
   * descriptor that stores the item description.
   */
  public void setDescriptionPropertyName( String descriptionPropertyName ) {
    mDescriptionPropertyName = descriptionPropertyName;
  }


  //-------------------------------------
  /**
   * Returns the name of the property on the asset repository item
   * descriptor that stores the item description.
   */
  public String getDescriptionPropertyName() {
    return mDescriptionPropertyName;
  }


  //-------------------------------------
  /**
   * Returns the repository to use to access all of the available assets,
   * resolving it from the configured repository path on first use.
   */
  public Repository getRepository() {
    // The repository is resolved lazily, so the path may be set at any time before first use. If
    // resolution yields null, nothing is cached and the next call tries again.
    if( mRepository == null ) {
      // The resolved component must be a Repository, or this cast throws ClassCastException.
      mRepository = (Repository)
        Nucleus.getGlobalNucleus().resolveName(mRepositoryPath);
    }

    return mRepository;
  }


  //-------------------------------------  
  /**
   * Extended version of ServiceImpl.doStartService.
   */
  
  public void doStartService() throws ServiceException {
    // Base factory startup runs before the content home is built and registered under
    // getHomePath().
    super.doStartService();
    
    try {
      // The home keeps this factory, so every registry it creates reads its repository and
      // property names from here.
      ContentRegistryHome contentHome = new ContentRegistryHome(this);
      ContentRegistryHomes contentHomes = new ContentRegistryHomes(contentHome);
      // Registers the content home under the configured home path.
      contentHomes.initialRegister(getHomePath());
    }
    catch (DataModelException dme) {
      // Wrapped so a registration failure makes the service fail to start rather than run without
      // a home.
      throw new ServiceException(dme);
    }
  }  // end of doStartService method

}  // end of ContentRegistryFactory class
