package atg.assetregistry.vfs;

import atg.assetregistry.Folder;
import atg.vfs.VirtualFile;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.ejb.EJBException;

/**
 * This class implements a Folder found in a VirtualFileSystem
 **/
public class VirtualFileFolder implements Folder {
    //-------------------------------------
    /** Class version string **/
    public static String CLASS_VERSION =
        "$Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/vfs/VirtualFileFolder.java#2 $$Change: 651448 $";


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


    //---------------------------------------
    // constructors
    //---------------------------------------

    /**
     * Constructor taking a VirtualFile and a VitrualFileSystemRegistry.
     **/
    public VirtualFileFolder ( VirtualFile pFile, VirtualFileSystemRegistry pRegistry ) {
        // As in VirtualFileAsset, the id is derived lazily from these two fields and cached.
        mVF = pFile;
        mVFSRegistry = pRegistry;
    }


    //---------------------------------------
    // methods
    //---------------------------------------
    /**
     *  Returns the set of assets that are directly in this folder.
     **/
    public Set getAssets () throws EJBException {
        String[] childNames;
        if ( mVFSRegistry.getFileType() != null ) {
            // only the files whose names end with the registry's file type (e.g. ".txt")
            childNames = mVF.list();
            if ( childNames != null )
                childNames = Arrays.stream( childNames )
                    .filter( n -> n.endsWith( mVFSRegistry.getFileType() ) ).toArray( String[]::new );
        }
        else {
            childNames = mVF.list();
        }
        // false keeps only non-directory children, which become assets.
        return createSetFromChildList( childNames, false );
    }

    /**
     * Create a set of either folders or assets for a given parent file and a list of children
     * names
     **/
    protected Set createSetFromChildList( String[] pChildList, boolean bFolders ) {
        // Shared by getAssets and getChildFolders. Each child is checked in order: hidden paths
        // are dropped first, then children that do not exist, and the flag then selects
        // directories or plain files. A null list gives an empty set, never null.
        HashSet setResult = new HashSet();

        if ( pChildList != null ) {
            for ( int i=0; i<pChildList.length; i++ ) {
                VirtualFile vfChild = mVF.getChild( pChildList[ i ] );
                // Matching is on the child's full virtual path. A hidden directory is not
                // returned, so its contents are not reached through this folder either.
                if ( mVFSRegistry.shouldHide( vfChild.getVirtualPath() ) ) // skip
                    continue;
                // Names whose child does not exist are skipped without error.
                if ( vfChild.exists() )
                    if ( vfChild.isDirectory() ) {
                        if ( bFolders ) setResult.add( mVFSRegistry.createFolder( vfChild ) );
                    }
                    else {
                        if ( ! bFolders ) setResult.add( mVFSRegistry.createAsset( vfChild ) );
                    }
            }
        }
        return setResult;
    }

    /**
     *  Returns the folder that resides in this folder.
     *
     *  @returns the Folders that are children of this folder
     **/
    public Set getChildFolders () throws EJBException {
        // true keeps only directories.
        return createSetFromChildList( mVF.list(), true );
    }

    /**
     *  Returns the unique Id of this folders; relative to the registry.
     *
     *  @returns the id
     **/
    public synchronized String getId () throws EJBException {
        // Same derivation as VirtualFileAsset.getId, so folders and assets share one id space
        // within the registry.
        if ( mId == null )
            mId = mVF.getVirtualPath().getPathRelativeTo( mVFSRegistry.getRootVirtualPath() ).
                getPath( "/" );
        return mId;
    }

    /**
     *  Returns the name of this folder; relative to its parent.
     *
     *  @returns the name
     **/
    public String getName () throws EJBException {
        return mVF.getName();
    }

    /**
     *  Returns the parent folder.  If this folder is at the root,
     *  this will return null.
     *
     *  @returns the parent folder, or null if this is at the root
     **/
    public Folder getParentFolder () throws EJBException {
        // if this is the root then return null
        if ( mVF.getVirtualPath().equals( mVFSRegistry.getRootVirtualPath() ) )
            return null;

        // we are not the root so our parent may or may not be the root
        VirtualFile vfParent = mVF.getParentFile();
        // Past the root check, a null parent means the file system reports no parent for this
        // file.
        if ( vfParent == null ) return null;
        // Built through the registry, while VirtualFileAsset constructs its parent folder
        // directly.
        return mVFSRegistry.createFolder( vfParent );
    }
          
}
