/*
 * Declares the local home for registries, which also extends the non-EJB registry home: it can
 * create a registry, find one by id or by name, wrap repository items, and report whether the
 * registry store is writable.
 */
package atg.assetregistry.beans;

import atg.repository.RepositoryItem;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface RegistryHome extends EJBLocalHome, atg.assetregistry.RegistryHome {
  public atg.assetregistry.Registry create()
    throws CreateException, EJBException;

  public atg.assetregistry.Registry findByPrimaryKey(String pId)
    throws FinderException, EJBException;

  /**
   * Returns a Collection and not a single Registry, so callers must handle zero or several
   * matches.
   */
  public Collection findByName(String pName)
    throws FinderException, EJBException;
  
  public Collection wrapRepositoryItems(Collection pRepositoryItems);

  public Registry wrapRepositoryItem(RepositoryItem pItem);

  public boolean isWritable()
	throws EJBException;
}
