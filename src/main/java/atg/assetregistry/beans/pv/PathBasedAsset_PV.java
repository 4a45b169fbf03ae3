/*
 * Declares the per-instance contract for path-based assets. It extends the registry asset contract
 * with a path property and a copyTo that targets a PathBasedAsset, and it re-declares the id
 * accessors and the write methods.
 */
package atg.assetregistry.beans.pv;

import atg.assetregistry.beans.PathBasedAsset;

import javax.ejb.EJBException;

public interface PathBasedAsset_PV extends PathBasedAsset, RegistryAsset_PV {
  //-------------------------------------
  // This interface lists operations available on all instances of Remote Interface
  //-------------------------------------

  public String getId() throws EJBException;
  public void setId(String pId) throws EJBException;
  public String getPath() throws EJBException;
  public void setPath(String pPath) throws EJBException;

  //-------------------------------------
  // Reading and writing methods
  //-------------------------------------

  public void copyTo(PathBasedAsset pAsset)
    throws EJBException;
  /**
   * These match the signatures inherited through RegistryAsset_PV, so in Java each pair merges
   * into a single method for implementers.
   */
  public void writeInstance() throws EJBException;
  public void prepareInstanceForWrite() throws EJBException;
}
