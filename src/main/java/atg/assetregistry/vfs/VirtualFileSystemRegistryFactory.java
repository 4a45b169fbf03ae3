package atg.assetregistry.vfs;

import atg.assetregistry.RegistryFactory;
import atg.datamodel.DataModelException;
import atg.nucleus.ServiceException;
import atg.vfs.VirtualFileSystem;
import atg.vfs.VirtualPath;

import java.util.HashSet;
import java.util.Set;

/**
 * Factory for VirtualFileSystem based registries
 **/

public class VirtualFileSystemRegistryFactory extends RegistryFactory {
    //-------------------------------------
    /** Class version string **/
    public static String CLASS_VERSION =
        "$Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/vfs/VirtualFileSystemRegistryFactory.java#2 $$Change: 651448 $";


    //-------------------------------------
    //---------------------------------------
    // member variables
    //---------------------------------------
    static final VirtualPath VP_ROOT = new VirtualPath( "/", "/" );

    /**
     * The VFS to be used as a default if none was specified in the name
     **/
    VirtualFileSystem mDefaultVFS;

    /**
     * The default root path. If not set then we will attempt to use the root VirtualPath
     **/
    VirtualPath mDefaultRootVirtualPath = VP_ROOT;

    /**
     * The default file type for registries
     **/
    String mDefaultFileType;

    /**
     * If true then the colon argument will be interpreted as a subpath in the currently mounted
     * VFS.  Otherwise the default root is used.
     **/
    boolean mInterpretColonArgAsSubPath = true;
    
    /**
     * Stored as VirtualPath objects so that shouldHide can compare them directly with a child's
     * virtual path.
     */
    Set mVirtualPathsToHide;


    
	/**
	 * Null clears the set. Otherwise a new set is built, and duplicates collapse by VirtualPath
	 * equality. Registries created earlier keep a reference to the previous set.
	 */
	public void setVirtualPathsToHide(String[] pVirtualPathsToHide) {
		if ( pVirtualPathsToHide == null ) {
			mVirtualPathsToHide = null;
		}
		else {
			mVirtualPathsToHide = new HashSet();

			for ( int i = 0; i < pVirtualPathsToHide.length; i++ ) {
				mVirtualPathsToHide.add( new VirtualPath(pVirtualPathsToHide[i], "/") );
			}
		}
	}

	public String[] getVirtualPathsToHide() {
		if ( mVirtualPathsToHide == null ) {
			return null;
		}
		else {
			// the set holds VirtualPaths, so convert each back to its string form
			String[] paths = new String[ mVirtualPathsToHide.size() ];
			int i = 0;
			// Order follows HashSet iteration, not the order given to the setter.
			for ( Object path : mVirtualPathsToHide ) {
				paths[ i++ ] = ( (VirtualPath) path ).getPath( "/" );
			}
			return paths;
		}
	}

	/**
	 * Returns the live set, not a copy; every registry created by the home holds this same
	 * instance.
	 */
	public Set getVirtualPathsToHideSet() {
		return mVirtualPathsToHide;
	}

	/** 
     * If true then the colon argument will be interpreted as a subpath in the currently mounted
     * VFS.  Otherwise the default root is used.
     **/
    public void setInterpretColonArgAsSubPath( boolean pInterpretColonArgAsSubPath ) {
        mInterpretColonArgAsSubPath = pInterpretColonArgAsSubPath;
    }

    public boolean getInterpretColonArgAsSubPath() {
        return mInterpretColonArgAsSubPath ;
    }

    /** The default root path for registries
     */
    public void setDefaultRoot(String pDefaultRoot) {
        // Null restores the "/" root, so the default root is never left null by this setter.
        if ( pDefaultRoot == null )
            mDefaultRootVirtualPath = VP_ROOT;
        else
            mDefaultRootVirtualPath = new VirtualPath( pDefaultRoot, "/" );
    }

    /** The default root path for registries
     */
    public String getDefaultRoot() {
        if ( mDefaultRootVirtualPath == null ) return null;
        return mDefaultRootVirtualPath.getPath( "/" );
    }

    /** 
     * Default VirtualFileSystem for Registries
     **/
    public void setDefaultVFS( VirtualFileSystem pDefaultVFS ) {
        mDefaultVFS = pDefaultVFS;
    }

    /**
     * Default VirtualFileSystem for Registries
     **/
    public VirtualFileSystem getDefaultVFS() {
        return mDefaultVFS;
    }

    /** 
     * Default file type for Registries 
     **/
    public void setDefaultFileType( String pDefaultFileType ) {
        mDefaultFileType = pDefaultFileType;
    }

    /**
     * Default file type for Registries 
     **/
    public String getDefaultFileType() {
        return mDefaultFileType;
    }


    //---------------------------------------
    // methods
    //---------------------------------------
    /**
     * Get the VFS by name. Currently this always returns the default VFS.
     **/
    public VirtualFileSystem getVFSByName( String pName )
    {
        // The name is ignored. If the default VFS is null, findByPrimaryKey throws
        // FinderException, so the default VFS must be set before any lookup.
        return mDefaultVFS;
    }

    /**
     * Get the file type from the optional VFS name / path. Currently returns the default file type.
     **/
    public String getFileTypeFromVFS( VirtualFileSystem pVFS, String pName )
    {
        return mDefaultFileType;
    }
        
    /**
     * Get the root path from the optional VFS name / path. The name is used as the root path
     * when colon arguments are interpreted as sub paths, otherwise the default root is returned.
     **/
    public VirtualPath getRootPathFromVFS( VirtualFileSystem pVFS, String pName )
    {
        // With the flag on (the default), the registry name itself becomes the root path; for
        // example, the name "docs/en" roots the registry at docs/en. With the flag off, every
        // registry shares the default root.
        if ( ! mInterpretColonArgAsSubPath )
            return mDefaultRootVirtualPath;
        else
            return new VirtualPath( pName, "/" );
    }

    /** 
     * Starts the service and registers the VirtualFileSystemRegistryHome.
     **/
    public void doStartService() throws ServiceException {
        // The superclass starts first, then the home is registered at getHomePath. A
        // DataModelException aborts startup as a ServiceException.
        super.doStartService();
        try {
            VirtualFileSystemRegistryHome vfsHome =
                    new VirtualFileSystemRegistryHome(this);
            VirtualFileSystemRegistryHomes vfsHomes =
                    new VirtualFileSystemRegistryHomes(vfsHome);
            vfsHomes.initialRegister( getHomePath() );
        } catch ( DataModelException dme ) {
            throw new ServiceException( dme );
        }
    }        
}
