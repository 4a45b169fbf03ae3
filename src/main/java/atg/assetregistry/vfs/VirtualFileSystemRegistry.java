package atg.assetregistry.vfs;

import atg.assetregistry.Registry;
import atg.vfs.VirtualFile;
import atg.vfs.VirtualFileSystem;
import atg.vfs.VirtualPath;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.ejb.EJBException;
import javax.ejb.FinderException;

/**
 * A VirtualFileSystem based Registry.
 **/
public class VirtualFileSystemRegistry implements Registry {
    //-------------------------------------
    /** Class version string **/
    public static String CLASS_VERSION =
        "$Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/vfs/VirtualFileSystemRegistry.java#2 $$Change: 651448 $";

    /**
     * Kept equal to the literal returned by VirtualFileAsset.getType.
     */
    public static final String DEFAULT_ASSET_TYPE = "pathBasedAsset";

    //--------------------------------
    // member variables
    //--------------------------------

    /**
     * The name for this registry.  Note this is very different from the pathRoot name. At
     * one level this looks like a path-based registry, but we have not yet implemented them that way
     */
    String mName;
    /**
     * Null when no file type was given to the constructor.
     */
    String mFileType;

    /**
     * The virtual file system we are looking at
     */
    VirtualFileSystem mVFS;

    /**
     * The optional path within the VFS to start looking at.
     */
    static final VirtualPath VP_ROOT = new VirtualPath("/", "/");
    /**
     * The default root, kept by every constructor that is given no root path.
     */
    VirtualPath mRootVirtualPath = VP_ROOT;

    /**
     * A cached root folder so we don't keep reloading it.
     */
    VirtualFileFolder mRoot;



    /**
     * The list of "files" to hide
     **/
    Set mVirtualPathsToHide;
    
	/**
	 * This represents the set of folders/assets which can be reached from this
	 * registry. Right no it contains only one element: <code>mRoot</code>
	 * 
	 * @see #mRoot
	 */
	Set mRootFolders;
    
	/**
	 * Sets this registry's virtual paths to hide.
	 * 
	 * @param pVirtualPathsToHide This registry's virtual paths to hide.
	 */
	public void setVirtualPathsToHide(Set pVirtualPathsToHide) {
		mVirtualPathsToHide = pVirtualPathsToHide;
	}
	
	/**
	 * Returns this registry's set of virtual paths to hide.
	 * 
	 * @return This registry's set of virtual paths to hide.
	 */
	public Set getVirtualPathsToHide() {
		return mVirtualPathsToHide;
	}

    /**
     * Set the name of the registry.
     */
    public void setName(String pName) {
        mName = pName;
    }


    /**
     * Set the root virtual path.
     */
    public void setRootPath(String pName) {
        // Call this before the first getFolders call. The root folder cached there is not rebuilt
        // when the root changes.
        mRootVirtualPath = new VirtualPath(pName, "/");
    }

    public String getRootPath() {
        if (mRootVirtualPath == null) return null;
        return mRootVirtualPath.getPath("/");
    }

    public VirtualPath getRootVirtualPath() {
        return mRootVirtualPath;
    }

    /**
     * default constructor
     */
    public VirtualFileSystemRegistry() {
        this(null, null, null, null);
    }

    /**
     * constructor with VFS
     */
    public VirtualFileSystemRegistry(VirtualFileSystem pVFS) {
        this(null, pVFS, null, null);
    }

    public VirtualFileSystemRegistry(String pName, VirtualFileSystem pVFS,
                                     String pFileType) {
        this(pName, pVFS, pFileType, null);
    }

    public VirtualFileSystemRegistry(String pName, VirtualFileSystem pVFS,
             String pFileType, VirtualPath pRootPath) {
        mName = pName;
        mVFS = pVFS;
        mFileType = pFileType;
        if (pRootPath != null)
            mRootVirtualPath = pRootPath;
    }
    
    /**
     * Determines if the specified virtual path should be hidden.
     * 
     * A virtual path should be hidden from the registry if it is in the
     * mVirtualPathsToHide set.
     * 
     * @param pPath the virtual path to test for hiding.
     * 
     * @return <code>true</code> if the path should be
     * hidden; <code>false</code> otherwise.
     */
    public boolean shouldHide(VirtualPath pPath) {
    	Set setHide = getVirtualPathsToHide();
    	if ( setHide != null ) {
			// Exact lookup by VirtualPath equality; a path under a hidden directory is not matched
			// here. A null set means nothing is hidden.
			return setHide.contains(pPath);
    	}
    	else {
			return false;
    	}
    }
    
    public String getFileType() {
        return mFileType;
    }

    /**
     * Set the virtual file system of the registry.
     */
    public void setVFS(VirtualFileSystem pVFS) {
        mVFS = pVFS;
    }

    public VirtualFileSystem getVFS() {
        return mVFS;
    }

    public String getId() throws EJBException {
        // this is a bit odd, but the way we treat things now is that registries names are unique,
        // so we default to that.
        return getName();
    }

    public String getName() throws EJBException {
        // With no explicit name this falls back to the VFS descriptor's name, so mVFS must be set
        // before getName or getId is called.
        if (mName == null)
            return mVFS.getDescriptor().getName();
        return mName;
    }
    
    public String getDescription() throws EJBException {
        // Needs mVFS to be set.
        return mVFS.getDescriptor().getDisplayName();
    }

    public String getAssetType() throws EJBException {
        return DEFAULT_ASSET_TYPE;
    }
        
    public VirtualFileFolder createFolder( VirtualFile pFile ) {
        return new VirtualFileFolder( pFile, this );
    }

    public VirtualFileAsset createAsset( VirtualFile pFile ) {
        return new VirtualFileAsset( pFile, this );
    }

	public Set getFolders() throws EJBException {
		// The cached root and the set around it are built once, under the lock, and the set is
		// published only once it holds the root. The same set is returned on every later call.
		synchronized ( this ) {
			if ( mRootFolders == null ) {
				mRoot = createFolder( mVFS.getFile( mRootVirtualPath ) );
				Set folders = new HashSet();
				folders.add( mRoot );
				mRootFolders = folders;
			}
			return mRootFolders;
		}
	}

    public Collection findMatchingAssets(String pPropertyName, Object pPropertyValue)
        throws FinderException, EJBException {
        // Only the "path" property is looked up; any other name gives null rather than an empty
        // collection. A null property name throws NullPointerException, and a non-String value
        // throws ClassCastException at the cast.
        if ( pPropertyName.equals( "path" ) ) {
            VirtualFileAsset asset =
                findFileWithPath( (String) pPropertyValue );
            if ( asset == null ) return null;
            HashSet assets = new HashSet();
            assets.add( asset );
            return assets;
        }
        return null;
    }
    
    public VirtualFileAsset findFileWithPath(String pPath) {
        // The path is resolved against the whole VFS, not relative to the registry root.
        VirtualFile file = mVFS.getFile( new VirtualPath( pPath, "/" ) );
        // A missing file gives null, which findMatchingAssets passes on as null.
        if ( ! file.exists() ) {
            System.out.println( "File does not exist" );
            return null;
        }
        return createAsset( file );
    }
}
