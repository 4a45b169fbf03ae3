package atg.assetregistry.beans;

/**
 * The local home interface for the Folder EJB
 *
 */
public interface FolderHome
  extends javax.ejb.EJBLocalHome
{
  /**
   * This method returns atg.assetregistry.Folder, while wrapRepositoryItem returns the Folder of
   * this package. Callers needing the bean type must use the wrap methods.
   */
  atg.assetregistry.Folder create() throws javax.ejb.CreateException,javax.ejb.EJBException;
  /**
   * The key is the string id property that FolderBeanInfo marks as the required id property.
   */
  atg.assetregistry.Folder findByPrimaryKey(java.lang.String id) throws javax.ejb.FinderException,javax.ejb.EJBException;
  

  
  /**
   * Given a Collection of RepositoryItems of the appropriate type, 
   * this method returns a Collection of Folder EJBs.
   *
   * @param repositoryItems the Collection to wrap as Beans
   * @return a Collection of Folder Beans as described above
   */
  public java.util.Collection wrapRepositoryItems(java.util.Collection repositoryItems);
  
  /**
   * Given a RepositoryItem of the appropriate type, 
   * this method returns a Folder EJB.
   *
   * @param repositoryItem the RepositoryItem to wrap as a Bean
   * @return a Folder Bean as described above
   */
  public Folder wrapRepositoryItem(atg.repository.RepositoryItem repositoryItem);

}
