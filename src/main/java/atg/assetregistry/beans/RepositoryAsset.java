/*
 * Declares the local EJB view of a registry asset that is stored in a repository, adding item
 * type, repository and repository id strings to the inherited asset properties.
 */
package atg.assetregistry.beans;

import atg.assetregistry.MutableRepositoryAsset;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalObject;

public interface RepositoryAsset extends EJBLocalObject, MutableRepositoryAsset, RegistryAsset {
  public String getId()
    throws EJBException;

  public void setId(String pId)
    throws EJBException;

  public String getItemType()
    throws EJBException;

  public void setItemType(String pItemType)
    throws EJBException;

  public String getRepository()
    throws EJBException;

  public void setRepository(String pRepository)
    throws EJBException;

  public String getRepositoryId()
    throws EJBException;

  public void setRepositoryId(String pRepositoryId)
    throws EJBException;

  /**
   * Overloads the inherited copyTo: a call whose argument has static type RepositoryAsset binds
   * here at compile time, while any other mutable asset uses the inherited form.
   */
  public void copyTo(RepositoryAsset pCopy)
    throws EJBException;
  
  public void writeInstance()
    throws EJBException;
  
  public void prepareInstanceForWrite()
    throws EJBException;
}
