package atg.assetregistry.page;

import atg.assetregistry.Folder;
import atg.ui.document.model.DocumentManager;
import atg.ui.document.model.DocumentTreeObject;

import java.util.HashSet;
import java.util.Set;

/**
 * <p>This is a implementation of Folder for assets of type
 * PathBasedAsset.</p>
 * 
 **/
public class PageFolder implements Folder {
  //-------------------------------------
  /** Class version string **/
  public static String CLASS_VERSION =
      "$Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/page/PageFolder.java#2 $$Change: 651448 $";

  //-------------------------------------
  // Property: Registry
  private PageRegistry mRegistry = null;

  // Property: Directory
  private String mDirectory = null;
  /**
   * Directory listed through the DocumentManager; it is not the folder id.
   */
  protected String getDirectory() { return mDirectory; }

  // Property: ParentFolder
  private Folder mParentFolder = null;

  // Property: Id
  private String mId = null;

  // Property: Name
  private String mName = null;

  // Property: DocumentManager
  private DocumentManager mDocumentManager = null;

  // Property: Assets
  private Set mAssets;

  // Property: ChildFolders
  private Set mChildFolders;

  //-------------------------------------
  /**
   * Constructor
   */
  public PageFolder(
    PageRegistry pRegistry,
    String pId,
    String pName,
    DocumentManager pDocumentManager,
    String pPath,
    Folder pParentFolder
  ) {
    mRegistry = pRegistry;
    mId = pId;
    mName = pName;
    mDocumentManager = pDocumentManager;
    mDirectory = pPath;
    mParentFolder = pParentFolder;
  }
 
  //-------------------------------------
  // Interface Folder
  //-------------------------------------
  /**
   * @return A Set of PathBasedAsset objects owned by this PageFolder.
   */
  public Set getAssets()
    throws javax.ejb.EJBException  {
    // Assume immutable
    if (mAssets == null) {
      // populateFolder fills both sets at once, so the first call to either getter loads both.
      // Nothing here is synchronized.
      populateFolder();
    }
    return mAssets;
  }
        
  //-------------------------------------
  /**
   * @return A Set of PageFolder objects owned by this PageFolder.
   */
  public Set getChildFolders()
    throws javax.ejb.EJBException  {
    // Assume immutable
    if (mChildFolders == null) {
      populateFolder();
    }
    return mChildFolders;
  }
        
  //-------------------------------------
  /**
   * @return The unique identifer for the Folder.
   */
  public String getId()
    throws javax.ejb.EJBException  {    
    return mId;
  }
        
  //-------------------------------------
  /**
   * @return The name of this folder.
   */
  public String getName()
    throws javax.ejb.EJBException  {    
    return mName;
  }

  //-------------------------------------
  /**
   * @return The parent folder, or null.
   */
  public Folder getParentFolder()
    throws javax.ejb.EJBException  {    
    return mParentFolder;
  }
        
  //-------------------------------------
  private void populateFolder() 
    throws javax.ejb.EJBException {
    // The sets are kept only once the listing is done, so a failed listing is tried again on the
    // next call. A null listing gives a folder with no assets and no children.
    Set assets = new HashSet();
    Set childFolders = new HashSet();
    
    try {
      DocumentTreeObject[] documents = mDocumentManager.listDocuments(mDirectory, null, false);
      if (documents == null) {
        documents = new DocumentTreeObject[0];
      }
      for (int i = 0; i < documents.length; i++) {
        DocumentTreeObject document = documents[i];
        // Only non-directories with a known MIME type not containing "image" become assets. Files
        // with a null type are skipped.
        if ((document.isDirectory() == false) &&
            (document.getMimeType() != null) &&
            (document.getMimeType().indexOf("image") == -1)) {
          String name = document.getName();
          // Child ids extend this folder's id. findPageWithPath matches these ids one path segment
          // at a time.
          String id =  getId() + "/" + name;
          PageAsset asset = new PageAsset(mRegistry, id, name, this);
          assets.add(asset);
        } else if (document.isDirectory() &&
                   
                   (document.getPathname().indexOf("WEB-INF") == -1)) {
          String name = document.getName();
          String id = getId() + "/" + name;
          // The child shares this folder's manager and lists the directory's own pathname.
          PageFolder folder = new PageFolder(mRegistry, id, name, mDocumentManager, document.getPathname(), this);
          childFolders.add(folder);
        }
      }
    } catch (java.io.FileNotFoundException fnfe) {
      throw new javax.ejb.EJBException(fnfe);
    }
    mAssets = assets;
    mChildFolders = childFolders;
  }
}


//-------------------------------------
// End of PageFolder.java
//-------------------------------------
