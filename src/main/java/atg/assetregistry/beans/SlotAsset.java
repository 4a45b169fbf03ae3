/*
 * Local EJB interface for slot assets that also extends PathBasedAsset, exposing the id, copying
 * to another SlotAsset, and instance-write operations.
 */
package atg.assetregistry.beans;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalObject;

public interface SlotAsset extends EJBLocalObject, PathBasedAsset {

  public String getId() throws EJBException;
  public void setId(String pId) throws EJBException;

  public void copyTo(SlotAsset pCopy)
    throws EJBException;

  public void writeInstance()
    throws EJBException;

  public void prepareInstanceForWrite()
    throws EJBException;

}
