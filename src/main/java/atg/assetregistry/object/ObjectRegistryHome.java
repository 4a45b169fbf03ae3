/*
 * A read-only registry home that finds asset registries by the Nucleus path of a registry
 * component. findByPrimaryKey resolves the path in the global Nucleus, wraps the component in an
 * ObjectRegistry, and caches the result in a map keyed by that path. findByName reuses the same
 * lookup, and create and remove always throw.
 */
package atg.assetregistry.object;

import atg.assetregistry.Registry;
import atg.assetregistry.RegistryHome;
import atg.nucleus.GenericService;
import atg.nucleus.Nucleus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

/**
 *  Asset registry objects based on Nucleus registry components.  
 */
public class ObjectRegistryHome extends GenericService implements RegistryHome, EJBLocalHome
{
  //-----------------------------------
  ///////////////////////////////////////////////////////////////////////////
  //      constants
  ///////////////////////////////////////////////////////////////////////////
  
  public static String CLASS_VERSION = 
    "$Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/object" +
    "/ObjectRegistryHome.java#2 $$Change: 651448 $";

  //-----------------------------------
  ///////////////////////////////////////////////////////////////////////////
  //      member variables
  ///////////////////////////////////////////////////////////////////////////

  private HashMap mObjectRegistries;
  
  //-----------------------------------
  ///////////////////////////////////////////////////////////////////////////
  //     constructors and initialization
  ///////////////////////////////////////////////////////////////////////////

  //---------------------------------------------------------
  /**
   *  Constructor which initializes the set of ObjectRegistry objects
   */
  public ObjectRegistryHome() {
    // A cache from Nucleus path to ObjectRegistry. It is read and written only inside the
    // synchronized findByPrimaryKey.
    mObjectRegistries = new HashMap();
  }
    
  //-----------------------------------   
  /**
   * Return the registry associated with a given Nucleus path to a Registry
   * component, creating and caching it on first lookup.
   */  
  public synchronized Registry findByPrimaryKey(String pPrimaryKey) throws FinderException, EJBException
  {
    // Because the method is synchronized, concurrent first lookups of the same path build and
    // cache a single ObjectRegistry.
    Registry reg = (Registry)mObjectRegistries.get(pPrimaryKey);
    if(reg == null) {
      Object registry = Nucleus.getGlobalNucleus().resolveName(pPrimaryKey);
      // Only a component that is a service Registry is wrapped and cached. For anything else, null
      // is returned and nothing is stored, so a later call resolves the name again.
      if(registry instanceof atg.service.registry.Registry) {
        // The path serves as both the name and the id of the new registry. Building it walks the
        // whole folder tree while the lock is held.
        reg = new ObjectRegistry( 
          (atg.service.registry.Registry)registry, pPrimaryKey, pPrimaryKey);    
        mObjectRegistries.put(pPrimaryKey, reg);    
      }
    }
    return reg;
  }

  public Collection findByName(String pRegistryName) throws FinderException, EJBException 
  {
    // The name is treated as a Nucleus path, and the result is returned in a one-element list.
    Registry reg = findByPrimaryKey(pRegistryName);
    Collection c = new ArrayList();
    c.add(reg);
    return c;
  }

  /**
   * Reports the home as read-only, consistent with create and remove, which always throw.
   */
  public boolean isWritable() throws EJBException {
    return false;
  }

  public Registry create() throws CreateException, EJBException {
    throw new CreateException("Cannot create registries of type ObjectRegistry"); 
  }

  public void remove( Object primaryKey ) throws RemoveException, EJBException  
  { 
    throw new RemoveException("Cannot remove registries of type ObjectRegistry"); 
  }
}
