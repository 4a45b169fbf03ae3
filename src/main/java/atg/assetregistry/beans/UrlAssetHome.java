package atg.assetregistry.beans;

import atg.repository.RepositoryItem;

import javax.ejb.EJBLocalHome;

//-------------------------------------------------------------
// Interface UrlAssetHome
//-------------------------------------------------------------
public
interface UrlAssetHome
extends EJBLocalHome
{ //-------------------------------------
  /**
   * This method creates a new EJB instance.
   */
  public atg.assetregistry.beans.UrlAsset create() throws javax.ejb.CreateException, javax.ejb.EJBException;

  /**
   * This method obtains an EJB instance for an existing persistent item via it's primary key.
   */
  public atg.assetregistry.beans.UrlAsset findByPrimaryKey(java.lang.String id) throws javax.ejb.FinderException, javax.ejb.EJBException;

  /**
   * This method takes a collection of atg.repository.RepositoryItem's and returns a collection of EJB instances of atg.assetregistry.beans.UrlAsset.
   */
  public java.util.Collection wrapRepositoryItems(java.util.Collection repositoryItems);

  /**
   * This method takes an atg.repository.RepositoryItem and returns an EJB instance of atg.assetregistry.beans.UrlAsset.
   */
  public atg.assetregistry.beans.UrlAsset wrapRepositoryItem(RepositoryItem repositoryItem);

} // end of class
