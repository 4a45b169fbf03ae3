/*
 * Represents one directory of a wrapped atg.service.registry registry as a folder, and builds the
 * entire subtree beneath it during construction. The constructor lists the subdirectories and
 * recursively creates an ObjectFolder for each. It then wraps every descriptor in the directory as
 * an ObjectAsset that points back to this folder and the shared ObjectRegistry. After construction
 * the child-folder and asset sets are never reassigned. The getters return those same set objects,
 * and the id is the directory path.
 */
package atg.assetregistry.object;

import atg.assetregistry.Folder;
import atg.core.util.StringUtils;
import atg.service.registry.Descriptor;
import atg.service.registry.Registry;
import atg.service.registry.RegistryException;

import java.util.HashSet;
import java.util.Set;

import javax.ejb.EJBException;

public class ObjectFolder implements Folder
{
  //---------------------------------------------------------
  ////////////////////////////////////////////////////////////////////////////
  //      constants
  ////////////////////////////////////////////////////////////////////////////
  
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/object/ObjectFolder.java#2 $$Change: 651448 $";
  
  //---------------------------------------------------------
  ////////////////////////////////////////////////////////////////////////////
  //      member variables
  ////////////////////////////////////////////////////////////////////////////
  
  private ObjectRegistry mRegistry     = null;
  /**
   * The directory path within the wrapped registry. It serves both as the id and as the source of
   * the name.
   */
  private String         mDirectory    = null;
  private ObjectFolder     mParentFolder = null;
  private String         mName         = null;
  private Set mAssets;
  private Set mChildFolders;
  
  //---------------------------------------------------------
  ////////////////////////////////////////////////////////////////////////////
  //     constructors and initialization
  ////////////////////////////////////////////////////////////////////////////
  
    //---------------------------------------------------------
    /**
     *  This constructor is really only used internally, so we don't
     *   need to provide an empty constructor.
     * @param pRegistry the parent registry.
     * @param pPath the directory path of this folder in the wrapped registry.
     * @param pParentFolder the parent folder, or null for the root folder.
     */
    public ObjectFolder(ObjectRegistry pRegistry, 
                        String     pPath, 
                        ObjectFolder pParentFolder) {
      mRegistry = pRegistry;
      mDirectory = pPath;
      mParentFolder = pParentFolder;
      // The wrapped registry is read while this folder is still being constructed, so pRegistry
      // must already hold it.
      Registry wrappedRegistry = pRegistry.getWrappedRegistry();
      String[] directories = wrappedRegistry.getDirectoryList(pPath);
      Set childFolders = new HashSet();
      
      ObjectFolder childFolder = null;
      // A null directory list means this folder has no subfolders, and the child set stays empty.
      if(directories != null) {
        for(int i=0; i<directories.length; i++) {
          // The root folder, whose parent is null, is created by ObjectRegistry with path "/", so
          // its children are joined without a separator. Root "/" plus "a" gives "/a", while "/a"
          // plus "b" gives "/a/b".
          if( pParentFolder == null ) {
            // Each child constructor recurses the same way, so building the root walks the whole
            // directory tree at once.
            childFolder = new ObjectFolder(pRegistry, pPath+directories[i], this);
          }
          else {
            childFolder = new ObjectFolder(pRegistry, pPath+"/"+directories[i], this);
          }
          childFolders.add(childFolder);
        }
      }
      // If getDescriptors throws, the exception is printed and the folder has no assets.
      try {       
        Descriptor[] descriptors = wrappedRegistry.getDescriptors(pPath);
        Set assets = new HashSet();
        if(descriptors != null) {
          for(int i=0; i<descriptors.length; i++) {
            // Each asset receives this folder as its parent before this folder's construction has
            // finished. ObjectAsset's constructor only stores the reference.
            ObjectAsset asset = new ObjectAsset(descriptors[i], this, mRegistry);
            assets.add(asset);
          }
        }
        // Assigned only after every asset is built. If getDescriptors throws, the catch block sets
        // an empty set instead.
        mAssets = assets;
      }
      catch(RegistryException exc) { 
        System.out.println("ObjectFolder:"+exc);
        mAssets = new HashSet(); }
      // The child folders are assigned whether or not the descriptor lookup failed.
      mChildFolders = childFolders;
    }


  
  //---------------------------------------------------------
  public String getId() throws EJBException
  {
    return mDirectory;
  }

  //---------------------------------------------------------
  public String getName() throws EJBException
  { 
    if( mName == null )
    {
      // The name is the last '/'-separated segment of the directory; for example, "/a/b" gives
      // "b". If the split yields null or nothing, the full directory is kept. Once non-null, the
      // name is cached.
      mName = mDirectory;
      if( mName != null )
      {
        String[] parts = StringUtils.splitStringAtCharacter(mName, '/');
        if( parts != null && parts.length > 0 )
          mName = parts[ parts.length - 1 ];
      }
    }
    return mName;
  }

  //---------------------------------------------------------
  public Folder getParentFolder() throws EJBException
  { 
    return mParentFolder;
  }

  //---------------------------------------------------------
  public Set getChildFolders() throws EJBException
  { 
    return mChildFolders;
  }

  //---------------------------------------------------------
  public Set getAssets() throws EJBException
  { 
    return mAssets;
  }


  
}
