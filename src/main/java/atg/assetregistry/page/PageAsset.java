package atg.assetregistry.page;

import atg.assetregistry.Folder;
import atg.assetregistry.PathBasedAsset;
import atg.assetregistry.Registry;

/**
 * <p>This class represents a single page in the content hierarchy. An example
 * page would be index.jsp. A PageAsset represents a leaf of the content tree.</p>
 * 
 **/
public class PageAsset implements PathBasedAsset {


  //-------------------------------------
  /** Class version string **/
  public static String CLASS_VERSION =
      "$Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/page/PageAsset.java#2 $$Change: 651448 $";


  //-------------------------------------
  // Property: Id
  private String mId = null;

  // Property: Name
  private String mName = null;

  // Property: Path
  private String mPath = null;

  // property ParentFolder
  private PageFolder mParentFolder = null;
  
  // Property: ParentRegistry
  private PageRegistry mParentRegistry = null;
  
  //-------------------------------------  
  /**
   * Constructor for PageAsset
   * 
   * @param pParentRegistry
   * @param pId
   * @param pName
   * @param pParentFolder
   */
  public PageAsset(PageRegistry pParentRegistry,       
              String pId,
              String pName,
              PageFolder pParentFolder         
    )  {
      mParentRegistry = pParentRegistry;
      mId = pId;
      mName = pName;
      // Drops the first character of the id, which must be non-empty. Ids built by PageFolder
      // start with "/", so "/DYNAMO_ROOT/index.jsp" becomes "DYNAMO_ROOT/index.jsp".
      mPath = mId.substring(1);
      if (mPath.startsWith("DYNAMO_ROOT")) {
        // Pages under the document root get a path relative to that root: "DYNAMO_ROOT/index.jsp"
        // becomes "/index.jsp". Web application pages keep their prefix, so "/Store:/index.jsp"
        // gives "Store:/index.jsp".
        mPath = mPath.substring("DYNAMO_ROOT".length());
      }
      mParentFolder = pParentFolder;             
    }
  
  //-------------------------------------
  // Interface Asset
  //-------------------------------------
  /**
   * Does nothing
   */
  public String getDescription() throws javax.ejb.EJBException{   
    // The description is always empty.
    return "";
  }
  
  //-------------------------------------
  /**
   * Returns the ID for this Asset
   */
  public String getId() throws javax.ejb.EJBException{ 
    return mId;    
  }
    
  //-------------------------------------
  /**
   **  Returns the name of this Asset
   **/
  public String getName() throws javax.ejb.EJBException {    
    return mName;
  }

  //-------------------------------------
  /**
   ** Returns getParentFolder of the PageAsset
   ***/
  public Folder getParentFolder()
    throws javax.ejb.EJBException  {    
    return mParentFolder;
  }

  //-------------------------------------
  /**
   * Returns getParentRegistry of the PageRegistry
   **/
  public Registry getParentRegistry()
    throws javax.ejb.EJBException  {    
    return mParentRegistry;
  }

  //-------------------------------------
  /**
   **  Returns a string of type PathBasedAsset
   */
  public String getType() throws javax.ejb.EJBException  {
    // Same literal as PageRegistry.DEFAULT_ASSET_TYPE; the two must stay equal.
    return "pathBasedAsset";
  }

  //-------------------------------------
  // Interface PathBasedAsset
  //-------------------------------------
  public String getPath() { return mPath; }
}


//-------------------------------------
// End of PageAsset.java
//-------------------------------------
