/*
 * Serves VirtualFileSystemRegistry instances by primary key, building each one on its first
 * request and keeping it in a map so later lookups with the same key return the same object. The
 * factory given to the constructor supplies each new registry's VFS, file type, root path and
 * hidden-path set. Lookups by name go through the same cache. Create and remove always throw, and
 * isWritable reports false.
 */
package atg.assetregistry.vfs;

import atg.assetregistry.Registry;
import atg.assetregistry.RegistryHome;
import atg.nucleus.GenericService;
import atg.vfs.VirtualFileSystem;
import atg.vfs.VirtualPath;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

/**
 * Implements a RegistryHome for VirtualFileSystemRegistry objects.  A single VirtualFileSystemRegistryHome is
 * created, and then is used to create instances of VirtualFileSystemRegistry on demand for any valid
 * VirtualFileSystem.
 */
public class VirtualFileSystemRegistryHome 
    extends GenericService
    implements RegistryHome, EJBLocalHome {
    //-------------------------------------
    /** Class version string **/
    public static String CLASS_VERSION =
        "$Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/vfs/VirtualFileSystemRegistryHome.java#2 $$Change: 651448 $";

    
    //-------------------------------------
    // member variables
    //-------------------------------------

    /**
     * Maps from registry primary keys to VirtualFileSystemRegistries
     */
    private HashMap mVFSRegistries = new HashMap();

    /**
     * Source of every new registry's settings; set once in the constructor and read again on each
     * cache miss.
     */
    private VirtualFileSystemRegistryFactory mFactory;

    public VirtualFileSystemRegistryHome( VirtualFileSystemRegistryFactory pFactory ){
        mFactory = pFactory;
    }

    /**
     * Creates a VirtualFileSystemRegistry from the VFS with the given name.
     */
    public synchronized Registry findByPrimaryKey( String pPrimaryKey )
        throws FinderException, EJBException {
        // The method is synchronized, so the check for a cached registry and the put below happen
        // as one step, and two threads asking for the same new key get the same registry.
        Registry reg = (Registry) mVFSRegistries.get( pPrimaryKey );
        if ( reg == null ) {
            VirtualFileSystem vfs = mFactory.getVFSByName( pPrimaryKey );
            // A null VFS is not cached, so a key that fails is tried against the factory again on
            // every call.
            if ( vfs == null )
                throw new FinderException( pPrimaryKey );
            String strFileType = mFactory.getFileTypeFromVFS( vfs, pPrimaryKey );
            // With the factory's colon-argument flag on, the key itself becomes the root: key
            // "/docs" gives root "/docs". With the flag off, the factory's default root is used.
            VirtualPath vpath = mFactory.getRootPathFromVFS( vfs, pPrimaryKey );
            reg = createNewVirtualFileSystemRegistry( pPrimaryKey, vfs, strFileType, vpath );
            mVFSRegistries.put( pPrimaryKey, reg );
        }
        return reg;
    }

    protected VirtualFileSystemRegistry createNewVirtualFileSystemRegistry(
                                                 String pPrimaryKey, VirtualFileSystem pVFS,
                                                 String pFileType, VirtualPath pRoot ) {
    	VirtualFileSystemRegistry vfsReg = new VirtualFileSystemRegistry( pPrimaryKey, pVFS, pFileType, pRoot);
    	// The registry keeps the factory's own set object. A later setVirtualPathsToHide on the
    	// factory installs a new set, so registries already built keep the old one.
    	vfsReg.setVirtualPathsToHide( mFactory.getVirtualPathsToHideSet() );
    	return vfsReg;
    }

    public Collection findByName( String pRegistryName )
        throws FinderException, EJBException {
        // Shares the cache with findByPrimaryKey, so a name lookup and a key lookup return the
        // same registry. A FinderException passes straight through, and no empty collection is
        // returned.
        Registry reg = findByPrimaryKey( pRegistryName );
        Collection c = new ArrayList();
        c.add( reg );
        return c;
    }

    public boolean isWritable()  throws EJBException {
        return false;
    }

    /**
     * Fails; this is not a persistent repository
     */
    public Registry create() 
        throws CreateException, EJBException {
        throw new CreateException( "Cannot create registries of type VirtualFileSystemRegistry" );
    }

    /**
     * Fails; this is not a persistent repository
     */
    public void remove( Object key )
        throws RemoveException, EJBException {
        throw new RemoveException( "Cannot remove registries of type VirtualFileSystemRegistry" );
    }
}
