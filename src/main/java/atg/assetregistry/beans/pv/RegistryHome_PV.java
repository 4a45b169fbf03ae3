/*
 * Declares the home contract for registries. It covers creation, lookup by primary key or by name,
 * wrapping of repository items into registry beans, and an isWritable query on the home.
 */
package atg.assetregistry.beans.pv;

import atg.assetregistry.Registry;
import atg.assetregistry.beans.RegistryHome;
import atg.repository.RepositoryItem;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;

public interface RegistryHome_PV extends RegistryHome {
  //-------------------------------------
  // Extended Home Interface methods
  //-------------------------------------
  public Registry create() throws CreateException, EJBException;
  public Registry findByPrimaryKey(String pPrimaryKey) throws FinderException, EJBException;
  /**
   * Lookup by name is declared to return a Collection rather than a single Registry, so callers
   * must be ready for several registries sharing one name.
   */
  public Collection findByName(String pName) throws FinderException, EJBException;

  //-------------------------------------
  // Wrapping methods
  //-------------------------------------

  public Collection wrapRepositoryItems(Collection pItems);
  /**
   * Returns the beans Registry, written fully qualified because the simple name is taken by the
   * imported atg.assetregistry.Registry.
   */
  public atg.assetregistry.beans.Registry wrapRepositoryItem(RepositoryItem pItem);

  //-------------------------------------
  // Home methods
  //-------------------------------------
  boolean isWritable() throws EJBException;
}
