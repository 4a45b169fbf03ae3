package atg.assetregistry;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;

/**
 * The generic interface to a registry home.  A registry home
 * is created for each different registry type.
 *
 */
public interface RegistryHome {
  public static final String CLASS_VERSION =
    "$Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/RegistryHome.java#2 $$Change: 651448 $";

  Registry create() throws CreateException, EJBException;

  /**
   * RegistryFactory.createRegistry checks this before create and throws CreateException when it is
   * false.
   */
  boolean isWritable() throws EJBException;

  Registry findByPrimaryKey(String pPrimaryKey)
    throws FinderException, EJBException;

  /**
   * Several registries may share a name. RegistryFactory.getRegistryByName takes the first one.
   */
  Collection findByName(String pName)
    throws FinderException, EJBException;


}
