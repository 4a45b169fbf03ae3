package atg.assetregistry.vfs;

import atg.assetregistry.Folder;
import atg.assetregistry.PathBasedAsset;
import atg.assetregistry.Registry;
import atg.vfs.VirtualFile;

import javax.ejb.EJBException;

/**
 * This class implements an Asset found in a VirtualFileSystem
 **/
public class VirtualFileAsset implements PathBasedAsset {
    //-------------------------------------
    /** Class version string **/
    public static String CLASS_VERSION =
        "$Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/vfs/VirtualFileAsset.java#2 $$Change: 651448 $";


    //-------------------------------------
    //---------------------------------------
    // member variables
    //---------------------------------------

    /** The file from the virtual file system **/
    VirtualFile mVF;

    /** The registry looking in the virtual file system **/
    VirtualFileSystemRegistry mVFSRegistry;

    /** The unique Id relative to the registry **/
    String mId;

    /** The unique path relative to the root of the filesystem **/
    String mPath;

    //---------------------------------------
    // constructors
    //---------------------------------------

    /**
     * Constructor taking a VirtualFile and a VitrualFileSystemRegistry.
     **/
    public VirtualFileAsset ( VirtualFile pFile, VirtualFileSystemRegistry pRegistry ) {
        // The file and registry are kept as given; id and path are derived from them on first
        // request and cached, so neither should be changed after construction.
        mVF = pFile;
        mVFSRegistry = pRegistry;
    }

    //---------------------------------------
    // methods
    //---------------------------------------
    
    /**
     *  Returns the description of the asset, which is its id.
     *  @return the description of the asset.
     *  @exception EJBException Thrown if there is a
     *  failure in the underlying implementation of the bean.
     **/
    public String getDescription () throws EJBException {
        return getId();
    }

    /**
     *  Returns the unique Id of this asset that is unique
     *  within the scope of the Registry itself.  By default this 
     *  field is used as the primary key of the asset for persistence
     *  purposes, but this may be overridden.
     *
     *  @return the unique Id of this asset
     *  @exception EJBException Thrown if there is a
     *  failure in the underlying implementation of the bean.
     **/
    public synchronized String getId () throws EJBException {
        // The id is the file's virtual path made relative to the registry root and joined with
        // "/". For a root of /a and a file at /a/b/c.txt this gives "b/c.txt". Synchronized so the
        // first computation and the cached field are set under one lock.
        if ( mId == null )
            mId = mVF.getVirtualPath().getPathRelativeTo( mVFSRegistry.getRootVirtualPath() ).
                getPath( "/" );
        return mId;
    }

    /**
     *  Returns the name of the underlying file.
     *  @return the name of this asset
     *  @exception EJBException Thrown if there is a
     *  failure in the underlying implementation of the bean.
     **/
    public String getName () throws EJBException {
        return mVF.getName();
    }

    /**
     *  Returns the absolute path of the underlying file.
     *
     *  @return the absolute path of the asset
     **/
    public synchronized String getPath() {
        // Cached after the first call, so later calls return the same string even if the
        // underlying file object would report another.
        if ( mPath == null )
            mPath = mVF.getAbsolutePath();
        return mPath;
    }


    /**
     *  Returns the parent folder of this asset.  If the asset
     *  is not in a folder, this method returns null.
     *
     *  @return the parent Folder or null
     *  @exception EJBException Thrown if there is a
     *  failure in the underlying implementation of the bean.
     **/
    public Folder getParentFolder () throws EJBException {
        // Any non-null parent becomes a folder, including the registry root itself; null only when
        // the file has no parent.
        VirtualFile vfParent = mVF.getParentFile();
        if ( vfParent == null ) return null;
        return new VirtualFileFolder( vfParent, mVFSRegistry );
    }

    /**
     *  Returns the parent registry this asset is found in.
     *
     *  @return the parent Registry
     *  @exception EJBException Thrown if there is a
     *  failure in the underlying implementation of the bean.
     **/
    public Registry getParentRegistry () throws EJBException {
        return mVFSRegistry;
    }

    /**
     *  Returns the asset type
     *
     *  @return the asset type
     **/
    public String getType() throws EJBException {
        // Kept equal to VirtualFileSystemRegistry.DEFAULT_ASSET_TYPE, so an asset reports the same
        // type its registry declares.
        return "pathBasedAsset";
    }
        
}
