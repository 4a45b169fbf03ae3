package atg.assetregistry.beans;

/**
 * The local home interface for the PathBasedAsset EJB
 *
 */
public interface PathBasedAssetHome
  extends javax.ejb.EJBLocalHome
{
  /**
   * Creates a new PathBasedAsset bean. Any CreateException or EJBException reaches the caller.
   */
  PathBasedAsset create() throws javax.ejb.CreateException,javax.ejb.EJBException;
  /**
   * The key is the string id that PathBasedAssetBeanInfo declares as the required id property.
   */
  PathBasedAsset findByPrimaryKey(java.lang.String id) throws javax.ejb.FinderException,javax.ejb.EJBException;
  

  
  /**
   * Given a Collection of RepositoryItems of the appropriate type, 
   * this method returns a Collection of PathBasedAsset EJBs.
   *
   * @param repositoryItems the Collection to wrap as Beans
   * @return a Collection of PathBasedAsset Beans as described above
   */
  public java.util.Collection wrapRepositoryItems(java.util.Collection repositoryItems);
  
  /**
   * Given a RepositoryItem of the appropriate type, 
   * this method returns a PathBasedAsset EJB.
   *
   * @param repositoryItem the RepositoryItem to wrap as a Bean
   * @return a PathBasedAsset Bean as described above
   */
  public PathBasedAsset wrapRepositoryItem(atg.repository.RepositoryItem repositoryItem);

}
