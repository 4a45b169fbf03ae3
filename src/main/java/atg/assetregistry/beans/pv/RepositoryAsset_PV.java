/*
 * Declares the per-instance contract for repository assets. It extends the registry asset contract
 * with properties naming the repository, the item type, and the repository id of the item the
 * asset stands for.
 */
package atg.assetregistry.beans.pv;

import atg.assetregistry.beans.RepositoryAsset;

import javax.ejb.EJBException;

public interface RepositoryAsset_PV extends RepositoryAsset, RegistryAsset_PV {
  //-------------------------------------
  // This interface lists operations available on all instances of Remote Interface
  //-------------------------------------

  public String getId() throws EJBException;
  public void setId(String pId) throws EJBException;
  /**
   * Item type is the item descriptor name; ContentAsset fills it from the item's descriptor.
   */
  public String getItemType() throws EJBException;
  public void setItemType(String pItemType) throws EJBException;
  public String getRepository() throws EJBException;
  public void setRepository(String pRepository) throws EJBException;
  /**
   * Repository id is a separate property from id in this contract, though ContentAsset answers
   * both from the same field.
   */
  public String getRepositoryId() throws EJBException;
  public void setRepositoryId(String pRepositoryId) throws EJBException;

  //-------------------------------------
  // Reading and writing methods
  //-------------------------------------

  public void copyTo(RepositoryAsset pAsset)
    throws EJBException;
  public void writeInstance() throws EJBException;
  public void prepareInstanceForWrite() throws EJBException;
}
