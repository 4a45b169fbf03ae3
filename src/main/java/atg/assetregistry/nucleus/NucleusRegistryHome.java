/*
 * Hands out NucleusRegistry instances keyed by a Nucleus base path, creating each one on first
 * request and reusing it afterwards. NucleusRegistryFactory.doStartService builds this home with
 * itself as the factory, wraps it in NucleusRegistryHomes and registers the instances under its
 * home path. Both finders go through the synchronized findByPrimaryKey, which owns the cache. The
 * home cannot be changed through its own API: isWritable is false, and create and remove always
 * throw.
 */
package atg.assetregistry.nucleus;

import atg.assetregistry.Registry;
import atg.assetregistry.RegistryHome;
import atg.nucleus.GenericService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

/**
 * This class acts as a bridge to the Nucleus environment.  
 *
 * @see NucleusRegistry
 * @version $Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/nucleus/NucleusRegistryHome.java#2 $
 */
public class NucleusRegistryHome
  extends GenericService
  implements RegistryHome,
             EJBLocalHome
{
  //-------------------------------------
  // constants:
  //-------------------------------------

  /** Class version string */
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/nucleus/NucleusRegistryHome.java#2 $$Change: 651448 $";

  //-------------------------------------
  // member variables:
  //-------------------------------------

  private Map mRegistries = new HashMap();
  /**
   * Passed to each NucleusRegistry created here; its cacheFolderItems setting decides whether
   * NucleusFolder rebuilds its child folders and assets on every access.
   */
  private NucleusRegistryFactory mFactory;

  //-------------------------------------
  // constructors:
  //-------------------------------------

  //-------------------------------------
  /**
   * @param factory
   *
   */
  public NucleusRegistryHome( NucleusRegistryFactory factory ) {
    mFactory = factory;
  } // end NucleusRegistryHome

  //-------------------------------------
  // public methods:
  //-------------------------------------

  //-------------------------------------
  /**
   * @return Registry
   *
   */
  public Registry create() throws CreateException,
                                  EJBException 
  {
    throw new CreateException( "Cannot create registries of type NucleusRegistry" );
  } // end create


  //-------------------------------------
  /**
   * @return boolean
   *
   */
  public boolean isWritable() throws EJBException {
    return false;
  } // end isWritable


  //-------------------------------------
  /**
   * @param primaryKey
   * @return Registry
   *
   */
  public synchronized Registry findByPrimaryKey( String primaryKey ) throws FinderException,
                                                              EJBException 
  {
    Registry registry = (Registry)mRegistries.get( primaryKey );

    if( registry == null ) {
      // The key becomes the registry's base path, id, name and description; for example,
      // "/atg/demo" yields a registry whose asset at sub-path "/a/b" has the path "/atg/demo/a/b".
      registry = new NucleusRegistry( primaryKey, mFactory );
      // Because of this cache, repeated lookups of the same path share one registry, including any
      // contents its folders have already loaded.
      mRegistries.put( primaryKey, registry );
    }

    return registry;
  } // end findByPrimaryKey


  //-------------------------------------
  /**
   * @param registryName
   * @return Collection
   *
   */
  public Collection findByName( String registryName ) throws FinderException,
                                                             EJBException 
  {
    Collection list = new ArrayList();
    Registry registry = findByPrimaryKey( registryName );

    // findByPrimaryKey builds a registry on a miss, so for a successful call the list ends up with
    // one element.
    if( null != registry ) {
      list.add( registry );
    }

    return list;
  } // end findByName


  //-------------------------------------
  /**
   * @param primaryKey
   *
   */
  public void remove( Object primaryKey ) throws RemoveException,
                                                 EJBException 
  {
    throw new RemoveException( "Cannot remove registries of type NucleusRegistry" );
  } // end remove

} // end NucleusRegistryHome class
