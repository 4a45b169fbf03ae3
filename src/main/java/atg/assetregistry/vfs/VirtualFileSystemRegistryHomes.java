/*
 * Binds one VirtualFileSystemRegistryHome into the asset-registry home framework. The factory
 * builds this object with the home at service start, then calls initialRegister with its home
 * path. After that, getRegistryHome hands out the held home. Every asset-kind home getter returns
 * null, so only registry lookups are served through this object.
 */
package atg.assetregistry.vfs;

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

/** The VirtualFileSystemRegistryHomes class provides a way to register
 * the RegistryHomes of type VirtualFileSystemRegistryHome.
 */
public class VirtualFileSystemRegistryHomes extends AssetRegistryHomes {

    //---------------------------------------
    /** Class version string */
    public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/vfs/VirtualFileSystemRegistryHomes.java#2 $$Change: 651448 $";

    //---------------------------------------
    //--------------------------------
    // member variables
    //--------------------------------

    private VirtualFileSystemRegistryHome mVFSHome = null;

    //---------------------------------------
    //--------------------------------
    // constructor
    //--------------------------------

    /** Constructor taking the VirtualFileSystemRegistryHome to register
     */
    VirtualFileSystemRegistryHomes( VirtualFileSystemRegistryHome pVFSHome) {
        // The constructor is package-private, so only code in this package, such as the factory's
        // doStartService, can supply the home.
        mVFSHome = pVFSHome;
    }

    //---------------------------------------
    //--------------------------------
    // class methods
    //--------------------------------

    /** No-Op
     */
    public static void initialize()
            throws DataModelException {
    }

    //---------------------------------------
    //--------------------------------
    // instance methods
    //--------------------------------

    /** Register the VirtualFileSystemRegistryHome.
     */
    public void initialRegister(String pHomePath)
            throws DataModelException {
        // Records the home under the path first, then registers this object itself under the same
        // path. Both calls are inherited, and a DataModelException from either reaches the
        // factory, which wraps it in a ServiceException.
        registerHome(pHomePath, mVFSHome);
        register(pHomePath);
    }

    /** Returns the registry home to use when
     * creating registries of this type.
     */
    public RegistryHome getRegistryHome() {
        // Returns the same home on every call, so all registries reached through it share one
        // cache.
        return mVFSHome;
    }

    /** No-Op
     */
    public FileAssetHome getFileAssetHome() {
        // Like each getter after it, this returns null. Assets and folders of this registry type
        // are built by VirtualFileSystemRegistry.createAsset and createFolder instead.
        return null;
    }

    /** No-Op
     */
    public FolderHome getFolderHome() {
        return null;
    }
    
    /** No-Op
     */
    public PathBasedAssetHome getPathBasedAssetHome() {
        return null;
    }

    /** No-Op
     */
    public RegistryAssetHome getRegistryAssetHome() {
        return null;
    }

    /** No-Op
     */
    public RepositoryAssetHome getRepositoryAssetHome() {
        return null;
    }

    /** No-Op
     */
    public SlotAssetHome getSlotAssetHome() {
        return null;
    }

    /** No-Op
     */
    public UrlAssetHome getUrlAssetHome() {
        // Last of the seven asset-kind getters, all of which return null, so callers must handle
        // null from each of them.
        return null;
    }

}
