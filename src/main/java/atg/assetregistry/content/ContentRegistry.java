/*
 * Exposes one asset item descriptor of a repository as a read-only registry whose id and name are
 * both the descriptor name. The constructor creates a single root ContentFolder, and all browsing
 * starts there through ContentFolder's repository queries. findMatchingAssets supports lookup by
 * id only. It loads the item, then places it in a folder chain using one of three strategies,
 * chosen by which parent and child property names the factory supplies.
 */
package atg.assetregistry.content;

import atg.assetregistry.Folder;
import atg.assetregistry.Registry;
import atg.assetregistry.RepositoryAsset;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.ejb.EJBException;
import javax.ejb.FinderException;

public class ContentRegistry implements Registry {

  /**
   * Class version string
   */
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/content/ContentRegistry.java#2 $$Change: 651448 $";

  /**
   * Returned by getAssetType; it is the same type string that ContentAsset.getType reports.
   */
  public static final String DEFAULT_ASSET_TYPE  = "repositoryAsset";

  private ContentRegistryFactory mFactory;
  private String mAssetItemDescriptorName;
  private String mDescription;
  private Folder mRootFolder;
  private Set mFolders;

  public ContentRegistry(String pAssetItemDescriptorName,
                         ContentRegistryFactory pFactory) {
    mAssetItemDescriptorName = pAssetItemDescriptorName;
    mFactory = pFactory;
    // Description has the form repositoryName:descriptorName, so a repository named Content with
    // descriptor article gives Content:article. The factory must already return a repository at
    // construction time, because its name is read here.
    mDescription = mFactory.getRepository().getRepositoryName() + ":"
      + mAssetItemDescriptorName;
    // The root has neither a parent nor an item. mFolders holds only this root, and deeper folders
    // are reached through its getChildFolders.
    mRootFolder = new ContentFolder(this, null, null);
    mFolders = new HashSet();
    mFolders.add(mRootFolder);
  }

  public String getId() throws EJBException {
    return mAssetItemDescriptorName;
  }
  
  public String getName() throws EJBException {
    return mAssetItemDescriptorName;
  }

  public String getDescription() throws EJBException {
    return mDescription;
  }

  public String getAssetType() throws EJBException {
    return DEFAULT_ASSET_TYPE;
  }

  public Set getFolders() throws EJBException {
    return mFolders;
  }

  public Collection findMatchingAssets(String pPropertyName, 
                                       Object pPropertyValue) 
    throws FinderException, EJBException 
  {
    // Only repositoryId and id are accepted, and both mean the item's repository id; any other
    // name throws FinderException. The value must be a String because of the cast below.
    if (pPropertyName.equals("repositoryId") ||
        pPropertyName.equals("id")) {
      // Get the repository
      Repository repository = mFactory.getRepository();
      RepositoryItem item = null;
      try {
        item = repository.getItem((String)pPropertyValue,
                                  mAssetItemDescriptorName);
      } catch (RepositoryException e) {
        throw new EJBException(e);
      }
      // When no item has that id, the method returns null rather than an empty collection, so
      // callers must check for null.
      if (item == null) return null;
      // If we find an asset, add it to the list.
      RepositoryAsset asset = getAssetForItem(item);
      // getAssetForItem returns null when the tree search from the root does not find the item.
      if (asset == null) return null;
      // A successful lookup yields a one-element set.
      HashSet assets = new HashSet();
      assets.add(asset);
      return assets;

    } else {
      throw new FinderException(
        "ContentRegistry.findMatchingAssets is currently unsupported "
        + "for properties other than id");
    }
  }

  /**
   * Chooses how to place the item in a folder. If both parent properties are set, it walks upward
   * from the item. Otherwise, if a child-assets property is set, it searches the folder tree from
   * the root. In any other case the asset sits directly in the root.
   */
  private RepositoryAsset getAssetForItem(RepositoryItem pItem) {
    String childAssetsProperty = mFactory.getChildAssetsPropertyName();
    String assetParentProperty = mFactory.getAssetParentPropertyName();
    String folderParentProperty = mFactory.getFolderParentPropertyName();
    if (assetParentProperty != null && folderParentProperty != null) {
      return getAssetUsingParentProperties(pItem, 
                                           assetParentProperty, 
                                           folderParentProperty);
    } else if (childAssetsProperty != null) {
      // A depth-first search from the root that runs getAssets and getChildFolders queries on each
      // folder visited, so its cost grows with the size of the tree.
      return findAsset(mRootFolder, pItem.getRepositoryId());
    } else {
      return new ContentAsset(this, mRootFolder, pItem);
    }
  }

  private RepositoryAsset getAssetUsingParentProperties(
    RepositoryItem pItem,
    String pAssetParentProperty,
    String pFolderParentProperty)
  {
    // Make a Vector of all of the parents of this asset.
    Vector v = new Vector();
    // v collects parents innermost first. Index 0 holds the asset's own folder item, followed by
    // that folder's parent, and so on up to the first folder whose folder-parent property is null.
    RepositoryItem parent = 
      (RepositoryItem)pItem.getPropertyValue(pAssetParentProperty);
    while (parent != null) {
      v.add(parent);
      parent = (RepositoryItem)parent.getPropertyValue(pFolderParentProperty);
    }
    // Rebuild the folder chain from the outermost parent down
    ContentFolder folder = null;
    // Folders are built top down. The last element, the topmost folder, gets mRootFolder as its
    // parent, and each lower element gets the folder just built. For example, v = [A, B, C]
    // produces root > C > B > A, and the asset's folder is A.
    if (!v.isEmpty()) {
      folder = new ContentFolder(this, mRootFolder, 
                                 (RepositoryItem)v.lastElement());
      for (int i = v.size() - 2; i >= 0; i--) {
        folder = new ContentFolder(this, folder,
                                   (RepositoryItem)v.elementAt(i));
      }
    }
    // If the item has no parent, folder stays null and the asset's parent folder is null rather
    // than the root.
    return new ContentAsset(this, folder, pItem);
  }

  /**
   * Checks this folder's assets first, then recurses into each child folder, and returns the first
   * asset whose repository id matches, or null.
   */
  private RepositoryAsset findAsset(Folder pFolder, String pRepositoryId) {
    // A null set from getAssets or getChildFolders is skipped, so a folder whose lookups ran no
    // query counts as empty.
    Set assets = pFolder.getAssets();
    if (assets != null) {
      Iterator iter = assets.iterator();
      while (iter.hasNext()) {
        RepositoryAsset asset = (RepositoryAsset)iter.next();
        if (pRepositoryId.equals(asset.getRepositoryId())) {
          return asset;
        }
      }
    }
    Set folders = pFolder.getChildFolders();
    if (folders != null) {
      Iterator iter = folders.iterator();
      while (iter.hasNext()) {
        Folder folder = (Folder)iter.next();
        RepositoryAsset asset = findAsset(folder, pRepositoryId);
        if (asset != null) {
          return asset;
        }
      }
    }
    return null;
  }

  public ContentRegistryFactory getRegistryFactory() {
    return mFactory;
  }
  
  public String getAssetItemDescriptorName() {
    return mAssetItemDescriptorName;
  }
}
