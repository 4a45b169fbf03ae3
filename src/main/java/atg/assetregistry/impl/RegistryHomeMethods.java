package atg.assetregistry.impl;

import atg.assetregistry.Registry;
import atg.assetregistry.beans.RegistryHome;

import javax.ejb.EJBException;
import javax.ejb.FinderException;

/**
 * @version $Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/impl/RegistryHomeMethods.java#2 $
 */
public class RegistryHomeMethods {
  //-------------------------------------
  // constants:
  //-------------------------------------

  /** Class version string */
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/impl/RegistryHomeMethods.java#2 $$Change: 651448 $";

  //-------------------------------------
  // methods:
  //-------------------------------------

  //-------------------------------------
  /**
   * @param home
   * @param id
   * @return Registry
   *
   */
  public Registry findRegistryById( RegistryHome home,
                                    String id )
    throws FinderException,
           EJBException
  {
    // Passes the call straight to the home, so the home decides what an unknown id produces.
    return home.findByPrimaryKey( id );
  } // end findRegistryById


  //-------------------------------------
  /**
   * @param home
   * @return boolean
   *
   */
  public boolean isWritable( RegistryHome home ) {
    // Always true whatever home is passed, even for homes whose own isWritable returns false.
    return true;
  } // end isWritable

} // end RegistryHomeMethods
