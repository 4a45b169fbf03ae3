package atg.assetregistry.beans;

import javax.ejb.EJBLocalObject;

//-------------------------------------------------------------
// Interface UrlAsset
//-------------------------------------------------------------
public
interface UrlAsset
extends EJBLocalObject,
        atg.assetregistry.beans.PathBasedAsset
{ //-------------------------------------
  /**
   * This method obtains the value of the identifier property.
   */
  public java.lang.String getId() throws javax.ejb.EJBException;

  /**
   * This method sets the value of the identifier property.
   */
  public void setId(java.lang.String pId) throws javax.ejb.EJBException;

  /**
   * This method copies the properties of the current object into the pTarget object
   */
  public void copyTo(atg.assetregistry.beans.UrlAsset pTarget) throws javax.ejb.EJBException;

  /**
   * This method is a hook allowing the object to do anything to the bean before the bean is written out.
   */
  public void writeInstance() throws javax.ejb.EJBException;

  /**
   * This method prepares the bean instance for being written out.
   */
  public void prepareInstanceForWrite() throws javax.ejb.EJBException;

}
