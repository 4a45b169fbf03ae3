package atg.assetregistry.page;

import atg.assetregistry.Registry;
import atg.assetregistry.RegistryHome;
import atg.nucleus.GenericService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import javax.ejb.EJBLocalHome;

/**
 * <p>This is a implementation of RegistryHome for folders of type
 * PageRegistry.</p>
 * 
 **/
public class PageRegistryHome extends GenericService
        implements RegistryHome, EJBLocalHome {


  //-------------------------------------
  /** Class version string **/
  public static String CLASS_VERSION =
  "$Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/page/PageRegistryHome.java#2 $$Change: 651448 $";

  //-------------------------------------
  // Member variables
  //-------------------------------------
  /** 
   * <p>Holds a Map of PageRegistry objects keyed by
   * registry name.</p>
   */
  private HashMap mPageRegistries = new HashMap();
  
  /**
   * Passed to every PageRegistry this home creates.
   */
  private PageRegistryFactory mFactory;
  

  /**
   * Constructor for PageRegisteryHome
   * 
   * @param pFactory
   */
  public PageRegistryHome(PageRegistryFactory pFactory) {
    super();
    mFactory = pFactory;
  }
  
  //-------------------------------------
  /**
   * Create a registry. Not supported.
   */
  public Registry create()
    throws javax.ejb.CreateException,
           javax.ejb.EJBException {
    // Registries exist only through findByPrimaryKey, so creation always fails.
    throw new javax.ejb.CreateException("Cannot create registries of type PageRegistry");
  }
  
  //-------------------------------------
  /**
   * Remove a registry. Not supported.
   * 
   * @param primaryKey to remove
   */
  public void remove(java.lang.Object primaryKey)
    throws javax.ejb.RemoveException,
           javax.ejb.EJBException {
    throw new javax.ejb.RemoveException("Cannot remove registries of type PageRegistry");  
  }

  //-------------------------------------
  // Interface RegistryHome
  //-------------------------------------
  /*
   * EJB Home Interface methods
   */

  //-------------------------------------
  /** 
   * Searches for an existing PageRegistry. The primary key is the
   * name of the desired registry.
   * 
   * @param pPrimaryKey
   * @return Registry
   */
  public synchronized Registry findByPrimaryKey(java.lang.String pPrimaryKey)
    throws javax.ejb.FinderException,
           javax.ejb.EJBException  
  {
    // Any name yields a registry: it is created on first lookup and cached by name. This lookup
    // never throws FinderException.
    Registry reg = (Registry)mPageRegistries.get(pPrimaryKey);
    if (reg == null) {
      reg = new PageRegistry(pPrimaryKey, mFactory);
      mPageRegistries.put(pPrimaryKey, reg);
    }
    return reg;
  }
  
  //-------------------------------------
  /**
   * Search for and return the registry based on 
   * the name given.
   * 
   * @param pRegistryName
   * @return Collection of Registry objects
   */
  public Collection findByName(String pRegistryName)
    throws javax.ejb.FinderException,
           javax.ejb.EJBException  
  {
    Registry reg = findByPrimaryKey(pRegistryName);
    Collection c = new ArrayList();
    // Always exactly one registry.
    c.add(reg);
    return c;
  }

  //-------------------------------------
  /**
   * Is this registry writable? Always false.
   * 
   * @return boolean a false result
   */
  public boolean isWritable()
    throws javax.ejb.EJBException
  {
    // Registries here are read-only, matching create and remove always failing.
    return false;
  }
}
//-------------------------------------
// End of PageRegistryHome.java
//-------------------------------------
