package atg.assetregistry.beans.pv;

import atg.assetregistry.beans.UrlAsset;

import javax.ejb.EJBException;

/**
 * URL asset. Path handling is inherited from PathBasedAsset_PV, and copyTo is narrowed to
 * UrlAsset.
 */
public interface UrlAsset_PV extends UrlAsset, PathBasedAsset_PV {
  //-------------------------------------
  // This interface lists operations available on all instances of Remote Interface
  //-------------------------------------

  public String getId() throws EJBException;
  public void setId(String pId) throws EJBException;

  //-------------------------------------
  // Reading and writing methods
  //-------------------------------------

  public void copyTo(UrlAsset pAsset)
    throws EJBException;
  public void writeInstance() throws EJBException;
  public void prepareInstanceForWrite() throws EJBException;
}
