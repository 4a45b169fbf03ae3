package atg.assetregistry.beans;

import atg.repository.RepositoryItem;

import javax.ejb.EJBLocalHome;

//-------------------------------------------------------------
// Interface SlotAssetHome
//-------------------------------------------------------------
public
interface SlotAssetHome
extends EJBLocalHome
{ //-------------------------------------
  /**
   * This method creates a new EJB instance.
   */
  public atg.assetregistry.beans.SlotAsset create() throws javax.ejb.CreateException, javax.ejb.EJBException;

  /**
   * This method obtains an EJB instance for an existing persistent item via it's primary key.
   */
  public atg.assetregistry.beans.SlotAsset findByPrimaryKey(java.lang.String id) throws javax.ejb.FinderException, javax.ejb.EJBException;

  /**
   * This method takes a collection of atg.repository.RepositoryItem's and returns a collection of EJB instances of atg.assetregistry.beans.SlotAsset.
   */
  public java.util.Collection wrapRepositoryItems(java.util.Collection repositoryItems);

  /**
   * This method takes an atg.repository.RepositoryItem and returns an EJB instance of atg.assetregistry.beans.SlotAsset.
   */
  public atg.assetregistry.beans.SlotAsset wrapRepositoryItem(RepositoryItem repositoryItem);

} // end of class
