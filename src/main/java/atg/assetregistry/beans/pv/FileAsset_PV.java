package atg.assetregistry.beans.pv;

import atg.assetregistry.beans.FileAsset;

import javax.ejb.EJBException;

/**
 * FileAsset operations, plus the path-based operations inherited from PathBasedAsset_PV. The id
 * accessors are redeclared here, and copyTo is narrowed to FileAsset.
 */
public interface FileAsset_PV extends FileAsset, PathBasedAsset_PV {
  //-------------------------------------
  // This interface lists operations available on all instances of Remote Interface
  //-------------------------------------

  public String getId() throws EJBException;
  public void setId(String pId) throws EJBException;

  //-------------------------------------
  // Reading and writing methods
  //-------------------------------------

  public void copyTo(FileAsset pAsset)
    throws EJBException;
  public void writeInstance() throws EJBException;
  public void prepareInstanceForWrite() throws EJBException;
}
