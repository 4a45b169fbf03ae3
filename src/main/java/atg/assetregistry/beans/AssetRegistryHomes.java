/*
 * Builds two sets of home objects for the eight asset registry types: one from repository-backed
 * implementations and one from bean implementations. Each set is published under its own name
 * prefix. initialize fills the static reposImpl and beanImpl instances. For each type it creates
 * the implementation, stores it in the matching field, and passes the same object to the inherited
 * registerHome under the prefixed name. It then calls register with the bare prefix. The getters
 * only return the stored fields, so on an instance that initialize did not fill, they return null.
 */
package atg.assetregistry.beans;

import atg.datamodel.DataModelException;
import atg.datamodel.Homes;

public class AssetRegistryHomes extends Homes {

  /**
   * Each call builds two fresh instances and repeats every registration with the same names. A
   * DataModelException from any step propagates unchanged, because nothing here catches it.
   */
  public static void initialize() throws DataModelException {

    // reposImpl is assigned before any home is registered. If a later step throws, reposImpl keeps
    // this partly filled instance and beanImpl is not rebuilt.
    reposImpl = new AssetRegistryHomes();
    // Every home follows the same two steps: assign the field, then register that same object. The
    // getter and the registered name therefore share one instance.
    reposImpl.mRegistryHome = new _RegistryHome_ReposImpl();
    reposImpl.registerHome("AssetRegistry/repository/RegistryHome", reposImpl.mRegistryHome);
    reposImpl.mFolderHome = new _FolderHome_ReposImpl();
    reposImpl.registerHome("AssetRegistry/repository/FolderHome", reposImpl.mFolderHome);
    reposImpl.mRegistryAssetHome = new _RegistryAssetHome_ReposImpl();
    reposImpl.registerHome("AssetRegistry/repository/RegistryAssetHome", reposImpl.mRegistryAssetHome);
    reposImpl.mRepositoryAssetHome = new _RepositoryAssetHome_ReposImpl();
    reposImpl.registerHome("AssetRegistry/repository/RepositoryAssetHome", reposImpl.mRepositoryAssetHome);
    reposImpl.mPathBasedAssetHome = new _PathBasedAssetHome_ReposImpl();
    reposImpl.registerHome("AssetRegistry/repository/PathBasedAssetHome", reposImpl.mPathBasedAssetHome);
    reposImpl.mUrlAssetHome = new _UrlAssetHome_ReposImpl();
    reposImpl.registerHome("AssetRegistry/repository/UrlAssetHome", reposImpl.mUrlAssetHome);
    reposImpl.mFileAssetHome = new _FileAssetHome_ReposImpl();
    reposImpl.registerHome("AssetRegistry/repository/FileAssetHome", reposImpl.mFileAssetHome);
    reposImpl.mSlotAssetHome = new _SlotAssetHome_ReposImpl();
    reposImpl.registerHome("AssetRegistry/repository/SlotAssetHome", reposImpl.mSlotAssetHome);
    // Runs only after all eight registerHome calls for this set. The prefix is the shared start of
    // the eight names, for example "AssetRegistry/repository" for
    // "AssetRegistry/repository/FolderHome".
    reposImpl.register("AssetRegistry/repository");

    // Repeats the eight types in the same order with bean implementations, under the
    // "AssetRegistry/bean" prefix.
    beanImpl = new AssetRegistryHomes();
    beanImpl.mRegistryHome = new _RegistryHome_BeanImpl();
    beanImpl.registerHome("AssetRegistry/bean/RegistryHome", beanImpl.mRegistryHome);
    beanImpl.mFolderHome = new _FolderHome_BeanImpl();
    beanImpl.registerHome("AssetRegistry/bean/FolderHome", beanImpl.mFolderHome);
    beanImpl.mRegistryAssetHome = new _RegistryAssetHome_BeanImpl();
    beanImpl.registerHome("AssetRegistry/bean/RegistryAssetHome", beanImpl.mRegistryAssetHome);
    beanImpl.mRepositoryAssetHome = new _RepositoryAssetHome_BeanImpl();
    beanImpl.registerHome("AssetRegistry/bean/RepositoryAssetHome", beanImpl.mRepositoryAssetHome);
    beanImpl.mPathBasedAssetHome = new _PathBasedAssetHome_BeanImpl();
    beanImpl.registerHome("AssetRegistry/bean/PathBasedAssetHome", beanImpl.mPathBasedAssetHome);
    beanImpl.mUrlAssetHome = new _UrlAssetHome_BeanImpl();
    beanImpl.registerHome("AssetRegistry/bean/UrlAssetHome", beanImpl.mUrlAssetHome);
    beanImpl.mFileAssetHome = new _FileAssetHome_BeanImpl();
    beanImpl.registerHome("AssetRegistry/bean/FileAssetHome", beanImpl.mFileAssetHome);
    beanImpl.mSlotAssetHome = new _SlotAssetHome_BeanImpl();
    beanImpl.registerHome("AssetRegistry/bean/SlotAssetHome", beanImpl.mSlotAssetHome);
    beanImpl.register("AssetRegistry/bean");
  }

  /**
   * The declared return type is atg.assetregistry.RegistryHome, while the field is typed as this
   * package's RegistryHome; the stored object is returned as is.
   */
  public atg.assetregistry.RegistryHome getRegistryHome() {
    return mRegistryHome;
  }
  public FolderHome getFolderHome() {
    return mFolderHome;
  }
  public RegistryAssetHome getRegistryAssetHome() {
    return mRegistryAssetHome;
  }
  public RepositoryAssetHome getRepositoryAssetHome() {
    return mRepositoryAssetHome;
  }
  public PathBasedAssetHome getPathBasedAssetHome() {
    return mPathBasedAssetHome;
  }
  public UrlAssetHome getUrlAssetHome() {
    return mUrlAssetHome;
  }
  public FileAssetHome getFileAssetHome() {
    return mFileAssetHome;
  }
  public SlotAssetHome getSlotAssetHome() {
    return mSlotAssetHome;
  }

  /**
   * Package-private, and assigned only in initialize. reposImpl and beanImpl each hold their own
   * eight homes in these fields.
   */
  RegistryHome mRegistryHome;
  FolderHome mFolderHome;
  RegistryAssetHome mRegistryAssetHome;
  RepositoryAssetHome mRepositoryAssetHome;
  PathBasedAssetHome mPathBasedAssetHome;
  UrlAssetHome mUrlAssetHome;
  FileAssetHome mFileAssetHome;
  SlotAssetHome mSlotAssetHome;

  /**
   * Both are null until initialize runs and are replaced with new instances on every call.
   */
  static AssetRegistryHomes reposImpl;
  static AssetRegistryHomes beanImpl;
}
