package atg.assetregistry.beans.pv;

import atg.assetregistry.beans.SlotAsset;

import javax.ejb.EJBException;

/**
 * Slot asset. Path handling is inherited from PathBasedAsset_PV, and copyTo is narrowed to
 * SlotAsset.
 */
public interface SlotAsset_PV extends SlotAsset, PathBasedAsset_PV {
  //-------------------------------------
  // This interface lists operations available on all instances of Remote Interface
  //-------------------------------------

  public String getId() throws EJBException;
  public void setId(String pId) throws EJBException;

  //-------------------------------------
  // Reading and writing methods
  //-------------------------------------

  public void copyTo(SlotAsset pAsset)
    throws EJBException;
  public void writeInstance() throws EJBException;
  public void prepareInstanceForWrite() throws EJBException;
}
