/*
 * Presents a repository item, or null for the root, as a registry folder whose contents are
 * queried from the repository on every call. getAssets tries three strategies, in order: read the
 * folder item's child-assets property; query for assets whose asset-parent property equals this
 * folder's id; or, only when the factory has no folder item descriptor, take every item of the
 * registry's asset descriptor. getChildFolders queries the folder descriptor on the folder-parent
 * property. Every result is wrapped in a new ContentAsset or ContentFolder whose parent is this
 * folder.
 */
package atg.assetregistry.content;

import atg.assetregistry.Folder;
import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.QueryExpression;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.ejb.EJBException;

public class ContentFolder implements Folder {

  /**
   * Class version string
   */
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/content/ContentFolder.java#2 $$Change: 651448 $";

  private ContentRegistry mRegistry;
  private Folder mParentFolder;
  private RepositoryItem mRepositoryItem;
  private String mId;
  private String mName;
  private Set mAssets;
  private Set mChildFolders;

  public ContentFolder(ContentRegistry pRegistry,
                       Folder pParentFolder,
                       RepositoryItem pItem) {
    mRegistry = pRegistry;
    mParentFolder = pParentFolder;
    mRepositoryItem = pItem;
    // A null item marks the root: its id and name both become "/", and the null item later steers
    // getAssets and getChildFolders to their root-specific paths.
    mId = mRepositoryItem != null ? mRepositoryItem.getRepositoryId() : "/";
    mName = mRepositoryItem != null ? mRepositoryItem.getItemDisplayName() : "/";
  }
  
  public Set getAssets() throws EJBException {
    // items stays null when the repository or view is missing or when no branch applies; mAssets
    // then keeps its earlier value, which is null on the first call.
    Object[] items=null;
    ContentRegistryFactory factory = mRegistry.getRegistryFactory();
    try {
      Repository repository = factory.getRepository();
      if(repository != null){
        RepositoryView repView = repository.getView(mRegistry.getAssetItemDescriptorName());
        if(repView != null){
          QueryBuilder queryBuilder = repView.getQueryBuilder();
          String childAssetsPropertyName = factory.getChildAssetsPropertyName();
          String assetParentPropertyName = factory.getAssetParentPropertyName();
          // The child-assets property takes priority over the asset-parent property when both are
          // configured. Both branches need a folder item, so the root can only get assets from the
          // unconstrained branch.
          if((childAssetsPropertyName != null) && (mRepositoryItem != null)){
            // The property value is cast to Collection; if it is null, items stays null and no set
            // is built.
            Collection childItems = (Collection) mRepositoryItem.getPropertyValue(childAssetsPropertyName);
            if(childItems != null){
              items = childItems.toArray();  
            }
          } 
          else if((assetParentPropertyName != null) && (mRepositoryItem != null)){
            // Builds the query assetParentProperty == mId. For example, for a folder whose id is
            // f1, it fetches every asset item whose parent property is f1.
            QueryExpression propertyExpression = 
              queryBuilder.createPropertyQueryExpression(
                assetParentPropertyName);
            QueryExpression valueExpression = queryBuilder.createConstantQueryExpression(mId);
            Query query  = queryBuilder.createComparisonQuery(propertyExpression, valueExpression, QueryBuilder.EQUALS);
            items = repView.executeQuery(query);  
          }
          else if(factory.getFolderItemDescriptorName() == null){
            Query query = queryBuilder.createUnconstrainedQuery();
            items = repView.executeQuery(query);  
          }
        }
      }
    } catch (RepositoryException re){
        throw new EJBException(re);
    }
    if(items != null){
      // A new HashSet replaces any earlier one and each item gets a new ContentAsset, so repeated
      // calls return fresh objects.
      mAssets = new HashSet();
      for(int i=0; i<items.length; i++){
        RepositoryItem item = (RepositoryItem)items[i];
        ContentAsset asset = new ContentAsset(mRegistry, this, item);
        mAssets.add(asset);
      }
    }
    return mAssets;
  }

  public Set getChildFolders() throws EJBException {
    ContentRegistryFactory factory = mRegistry.getRegistryFactory();
    String folderItemDescriptorName = 
      factory.getFolderItemDescriptorName();
    // With no folder descriptor, no query runs and mChildFolders keeps its earlier value, null
    // unless a previous call set it.
    if(folderItemDescriptorName != null){
      RepositoryItem[] folders=null;         
      try {
        Repository repository = factory.getRepository();
        if(repository != null){
          RepositoryView repView = repository.getView(folderItemDescriptorName);
          if(repView != null){
            QueryBuilder queryBuilder = repView.getQueryBuilder();
            QueryExpression propertyExpression = 
              queryBuilder.createPropertyQueryExpression(
                factory.getFolderParentPropertyName());
            Query query;
            // The root has no item, so it matches folders whose parent property is null, that is,
            // the top-level folders. Any other folder matches folders whose parent property equals
            // its own id.
            if(mRepositoryItem == null){
              query = queryBuilder.createIsNullQuery(propertyExpression);
            }
            else{
              QueryExpression valueExpression = queryBuilder.createConstantQueryExpression(mId);
              query = queryBuilder.createComparisonQuery(propertyExpression, valueExpression, QueryBuilder.EQUALS);
            }
            folders = repView.executeQuery(query);  
          }
        }
      } catch (RepositoryException re){
        throw new EJBException(re);
      }
      if(folders != null){
        mChildFolders = new HashSet();
        for(int i=0; i< folders.length; i++){
          mChildFolders.add(new ContentFolder(mRegistry, this, folders[i]));
        }
      }
    }
    // This can be null when no query ran; ContentRegistry.findAsset checks for null before
    // iterating.
    return mChildFolders;
  }

  public String getId() throws EJBException {
    return mId;
  }

  public String getName() throws EJBException {
    return mName;
  }
  public Folder getParentFolder() throws EJBException {
    return mParentFolder;
  }

}
