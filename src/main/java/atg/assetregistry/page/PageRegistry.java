package atg.assetregistry.page;

import atg.assetregistry.Folder;
import atg.assetregistry.Registry;
import atg.service.webappregistry.WebAppRegistry;
import atg.ui.document.model.DocumentManager;
import atg.ui.document.model.DocumentManagerContext;
import atg.ui.j2edit.model.Application;
import atg.ui.j2edit.model.J2eeAppInfo;
import atg.ui.j2edit.model.J2eeContainerApplicationDirectoryAgent;
import atg.ui.j2edit.model.J2eeDirUtils;
import atg.ui.j2edit.model.J2eeModuleInfo;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * <p>This is a implementation of Registry for assets of type
 * PathBasedAsset.</p>
 * 
 **/
public class PageRegistry 
  implements Registry {
  //-------------------------------------
  /** Class version string **/
  public static String CLASS_VERSION =
      "$Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/page/PageRegistry.java#2 $$Change: 651448 $";


  //-------------------------------------
  // Constants
  //-------------------------------------
  public static final String DEFAULT_ASSET_TYPE = "pathBasedAsset";

  /**
   * PageAsset strips this same literal from asset paths.
   */
  public static final String DYNAMO_ROOT = "DYNAMO_ROOT";

  //-------------------------------------
  // Member variables
  //-------------------------------------

  private PageRegistryFactory mFactory = null;

  //-------------------------------------
  // Property: Folders
  private Set mFolders = null;
 
  // Property: Root
  private Folder mRoot = null;

  // Property: Name
  private String mName = null;

  public PageRegistry ( String pName,
                        PageRegistryFactory pFactory ) {
    mName = pName;
    mFactory = pFactory;
  }

  //-------------------------------------
  // interface Registry
  //-------------------------------------
  /**
   * @return Textual description of the registry.
   */
  public String getDescription()
    throws javax.ejb.EJBException  {    
    return mName;
  }

  //-------------------------------------
  /**
   * @return A Set of Folder objects contained in this registry.
   */
  public Set getFolders()
    throws javax.ejb.EJBException  {
    // The root is built only once per registry, on the first call; this is not synchronized.
    if (mFolders == null) {
      mFolders = new HashSet();
      mRoot = createRoot();
      mFolders.add(mRoot);
    }
    return mFolders;
  }

  //-------------------------------------
  // Create a virtual root (ID = "/") Folder with synthetic
  // children for DYNAMO_ROOT and the deployed web applications.
  //-------------------------------------
  private Folder createRoot() 
    throws javax.ejb.EJBException  {
    
    // Virtual root with id and name "/" and no parent. It has no assets, so a path of one segment
    // never matches.
    Folder root = new Folder() {
      public static final String CLASS_VERSION =
        "$Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/page/PageRegistry.java#2 $$Change: 651448 $";
      // Filled below with the document-root folder and one folder per web application.
      private Set mChildFolders = new HashSet();
      public Set getAssets() throws javax.ejb.EJBException {
        return null;
      }
      public Set getChildFolders() throws javax.ejb.EJBException {
        return mChildFolders;
      }
      public String getId() throws javax.ejb.EJBException {
        return "/";
      }
      public String getName() throws javax.ejb.EJBException {
        return "/";
      }
      public Folder getParentFolder() throws javax.ejb.EJBException {
        return null;
      }
    };

    DocumentManagerContext context = mFactory.getDocumentManagerContext();
    boolean includeAll = mFactory.getIncludeAllApplications();
    WebAppRegistry webAppRegistry = mFactory.getWebAppRegistry();
    Vector ignoredApps = new Vector();
    String[] ignoredAppsArray = mFactory.getIgnoredApplications();
    if (ignoredAppsArray != null) {
      for (int i = 0; i < ignoredAppsArray.length; i++) {
        ignoredApps.add(ignoredAppsArray[i]);
      }
    }
 
    if (mFactory.getIncludeDynamoDocumentRoot()) { 
	  DocumentManager manager = context.getDynamoDocRootDocumentManager();
	  String id = "/"+ DYNAMO_ROOT;
	  String name = "/";
	  // Id "/DYNAMO_ROOT"; findPageWithPath prepends this to paths starting with "/".
	  PageFolder folder = new PageFolder(this, id, name, manager, "/", root);
	  root.getChildFolders().add(folder);
    }
    try {
      //------------------------------------
      // The objects we need
      J2eeContainerApplicationDirectoryAgent agent = mFactory.getDirectoryAgent();
      // Without an agent or installed modules the root keeps only the document-root folder.
      if (agent == null) {
        return root;
      }
      J2eeModuleInfo[] modules = agent.getInstalledJ2eeModules();
      if (modules == null) {
        return root;
      }
      Map appMap = agent.getCachedJ2eeAppInfoMap();

      //------------------------------------
      // Map of context roots we've seen, used
      // to detect duplicate context roots
      Map contextRootMap = new HashMap();

      //------------------------------------
      // Walk the modules and applications
      for (int i = 0; i < modules.length; i++) {
        J2eeModuleInfo module = modules[i];
        if (module == null) {
          continue;
        }
        module.getModuleName();
        String[] appNames = module.getApplicationNames();
        if (appNames == null) {
          continue;
        }
        for (int j = 0; j < appNames.length; j++) {
          String appName = appNames[j];
          if (appName == null) {
            continue;
          }
          
          //------------------------------------
          // Get J2eeAppInfo
          J2eeAppInfo app = null;
          Application application = module.getApplication(appName);
          // Staged applications are loaded through the agent; others are used only if the agent's
          // cache already holds them.
          if ((application != null) && (application.isStaged())) {
            app = agent.getJ2eeAppInfo(module, appName);
          } else {
            // We don't attempt to load an "expanded" equivalent to installed from the filesystem.
            // If the agent doesn't have a cached copy of the file, the webapp should not
            // be included in the list automatically.
            String key = J2eeDirUtils.makeCacheKey(module, appName);
            app = (J2eeAppInfo)appMap.get(key);
          }
          if (app == null) {
            continue;
          }
          //------------------------------------
          // Get WAR modules for application         
          Set warNames = app.getWarModuleNames();
          if (warNames == null) {
            continue;
          }

          //------------------------------------
          // Walk all the WAR modules
          Iterator iter = warNames.iterator();
          while (iter.hasNext()) {
            String warName = (String)iter.next();
            String docRoot = (String)app.getWarModuleProperty(warName, "path");            
            DocumentManager manager = context.getDocumentManagerFor(docRoot);
            if (manager == null)
              continue;
            String webAppName = (String)app.getWarModuleProperty(warName, "displayName");
            if (webAppName == null)
              continue;
            String contextRoot = (String)app.getWarModuleProperty(warName, "contextRoot");   
            if (contextRoot == null)
              continue;
            // Unless includeAll is set, only web applications the WebAppRegistry knows by context
            // root are kept.
            if (!includeAll && (webAppRegistry.getWebAppByContextRoot(contextRoot) == null)) {                              
              continue;
            }
            if (contextRootMap.containsKey(contextRoot)) {
              // We've already included a PageFolder for this webapp, 
              // perhaps there is a duplicate context root in another application.
              continue;
            }
            
            // When we get here we're going to include the page folder
            contextRootMap.put(contextRoot, null);
            
            // unless it's in our list of applications to ignore
            if (ignoredApps.contains(contextRoot)) {
              // Ignored applications are matched against the context root, not the application or
              // display name.
              continue;
            }
            
            //------------------------------------
            // Create and add PageFolder           
            String id = "/"+ webAppName + ":";
            String name = contextRoot;
            PageFolder folder = new PageFolder(this, id, name, manager, "/", root);
            root.getChildFolders().add(folder);
          }
        }
      }
      return root;
    } catch (RemoteException re) {
      throw new javax.ejb.EJBException(re);
    }
  }

  //-------------------------------------
  /**
   * @return The unique identifier of this registry. May be
   * a JNDI name or the equivalent.
   */
  public String getId()
    throws javax.ejb.EJBException  {
    return mName;
  }

  //-------------------------------------
  /**
   * @return The name of this registry. 
   */
  public String getName()
    throws javax.ejb.EJBException  {
    return mName;
  }

  //-------------------------------------
  /**
   * @return The type of asset contained by this registry.
   * @see #DEFAULT_ASSET_TYPE
   */
  public String getAssetType()
    throws javax.ejb.EJBException  {
    return DEFAULT_ASSET_TYPE;
  }

  //-------------------------------------
  // find methods
  //-------------------------------------
  /**
   * @return A collection of zero or more Asset objects.
   */
  public Collection findMatchingAssets(String pPropertyName, Object pPropertyValue)
    throws javax.ejb.FinderException,
           javax.ejb.EJBException {
    // Only "path" is supported, and its value must be a String. A null property name throws.
    if (pPropertyName.equals("path")) {
      PageAsset asset = findPageWithPath((String)pPropertyValue);
      if (asset == null) {
        // No match yields null, not an empty collection.
        return null;
      }
      HashSet assets = new HashSet();
      assets.add(asset);
      return assets;
    } else {
      return null;
    }
  }
  //-------------------------------------
  // Tokenize a page asset path and find a PageAsset.
  // Walk the assets in mRoot using ID matching to
  // find an exact match.
  //-------------------------------------
  private PageAsset findPageWithPath(String pPath) {
    if (mRoot == null) {
      // Building mRoot here does not fill mFolders, so a later getFolders call builds and stores
      // another root.
      mRoot = createRoot();
    }
    // Add the virtual DYNAMO_ROOT to paths that
    // are relative to the document root.
    if (pPath.startsWith("/")) {
      // "/a/index.jsp" becomes "/DYNAMO_ROOT/a/index.jsp". A path such as "Store:/index.jsp" has
      // no leading slash and reaches the web application folders instead.
      pPath = "/" + DYNAMO_ROOT + pPath;
    }
    StringBuffer buf = new StringBuffer();
    Folder folder = mRoot;
    // The tokenizer skips empty tokens, so repeated or trailing slashes are ignored. An empty path
    // returns null.
    StringTokenizer t = new StringTokenizer(pPath, "/");
    while (t.hasMoreTokens()) {
      buf.append('/');
      buf.append(t.nextToken());
      String path = buf.toString();
      // Every segment except the last must match a folder id. The last segment must match an asset
      // id in that folder.
      if (t.hasMoreTokens()) {
        Set childFolders = folder.getChildFolders();
        if (childFolders == null) {
          return null;
        }
        Iterator iter = childFolders.iterator();
        boolean found = false;
        while (iter.hasNext()) {
          folder = (Folder)iter.next();
          if (folder.getId().equals(path)) {
            found = true;
            break;
          }
        }
        if (!found) {
          return null;
        }
      } else {
        Set assets = folder.getAssets();
        if (assets == null) {
          return null;
        }
        Iterator iter = assets.iterator();
        while (iter.hasNext()) {
          PageAsset asset = (PageAsset)iter.next();
          if (asset.getId().equals(path)){
            return asset;
          }
        }
      }
    }
    return null;
  }
}


//-------------------------------------
// End of PageRegistry.java
//-------------------------------------
