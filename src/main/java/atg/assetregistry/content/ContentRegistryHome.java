/*
 * Serves ContentRegistry instances by key, creating each one on first request and reusing it
 * afterwards. ContentRegistryFactory.doStartService constructs this home with itself as the
 * factory, wraps it in ContentRegistryHomes and registers it under the factory's home path.
 * findByPrimaryKey owns the key-to-registry cache, and findByName routes through it, so both
 * finders hand out the same instance for the same key. The home is read-only: isWritable reports
 * false, and create and remove always throw.
 */
package atg.assetregistry.content;

import atg.assetregistry.Registry;
import atg.assetregistry.RegistryHome;
import atg.nucleus.GenericService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

/**
 * @version $Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/content/ContentRegistryHome.java#2 $
 */
public class ContentRegistryHome
  extends GenericService
  implements RegistryHome,
             EJBLocalHome
{
  //-------------------------------------
  // constants:
  //-------------------------------------

  /** Class version string */
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/content/ContentRegistryHome.java#2 $$Change: 651448 $";

  //-------------------------------------
  // member variables:
  //-------------------------------------

  private HashMap mContentRegistries = new HashMap();
  /**
   * Set once by the constructor and handed to every ContentRegistry this home builds, so all of
   * them share one factory's configuration.
   */
  private ContentRegistryFactory mFactory;


  //-------------------------------------
  // constructors:
  //-------------------------------------

  //-------------------------------------
  /**
   * @param factory
   *
   */
  public ContentRegistryHome( ContentRegistryFactory factory )
  {
    mFactory = factory;
  } // end ContentRegistryHome


  //-------------------------------------
  // public methods:
  //-------------------------------------

  //-------------------------------------
  /**
   * @param primaryKey
   * @return Registry
   *
   */
  public synchronized Registry findByPrimaryKey( String primaryKey 
                                  ) throws FinderException,
                                           EJBException 
  {
    // The method is synchronized so that two threads asking for the same new key cannot each build
    // and store a separate registry.
    Registry reg = (Registry) mContentRegistries.get( primaryKey );
         
    if( reg == null ) {
      // On a miss, the key itself becomes the new registry's identifier; for example, a first call
      // with "docs" creates and caches a registry for "docs", and a second call returns that same
      // object.
      reg = new ContentRegistry( primaryKey, mFactory );

      // Now store this new ContentRegistry in a local hashmap for future lookup
      mContentRegistries.put( primaryKey, reg );
    }

    return reg;
  } // end findByPrimaryKey


  //-------------------------------------
  /**
   * @param registryName
   * @return Collection
   *
   */
  public Collection findByName( String registryName 
                              ) throws FinderException,
                                       EJBException 
  {
    Registry reg = findByPrimaryKey( registryName );
    Collection c = new ArrayList();

    // findByPrimaryKey never yields null because it builds a registry on a miss, so this
    // collection always holds exactly one element.
    c.add( reg );

    return c;
  } // end findByName


  //-------------------------------------
  // interface EJBLocalHome implementation methods:
  //-------------------------------------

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
   * @return Registry
   *
   */
  public Registry create() throws CreateException,
                                  EJBException 
  {
    throw new CreateException( "Cannot create registries of type ContentRegistry" );
  } // end create


  //-------------------------------------
  /**
   * @param primaryKey
   *
   */
  public void remove( Object primaryKey 
                    ) throws RemoveException,
                             EJBException 
  {
    throw new RemoveException( "Cannot remove registries of type ContentRegistry" );
  } // end remove

} // end ContentRegistryHome
