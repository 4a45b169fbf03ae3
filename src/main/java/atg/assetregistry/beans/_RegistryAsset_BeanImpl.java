package atg.assetregistry.beans;

/**
 * Memory-resident implementation of the RegistryAsset bean.
 */

public class _RegistryAsset_BeanImpl
  extends _RegistryAsset_Impl
{

  /**
   * The value for the description property
   **/
  String mDescription;

  public java.lang.String getDescription(){
    return mDescription;
  }

  public void setDescription( java.lang.String pDescription )
  {
    mDescription = pDescription;
  }

  /**
   * The value for the id property
   **/
  String mId;

  public java.lang.String getId(){
    return mId;
  }

  public void setId( java.lang.String pId )
  {
    mId = pId;
  }

  /**
   * The value for the name property
   **/
  String mName;

  public java.lang.String getName(){
    return mName;
  }

  public void setName( java.lang.String pName )
  {
    mName = pName;
  }

  /**
   * The value for the parentFolder property
   **/
  atg.assetregistry.Folder mParentFolder;

  public atg.assetregistry.Folder getParentFolder(){
    return mParentFolder;
  }

  public void setParentFolder( atg.assetregistry.Folder pParentFolder )
  {
    mParentFolder = pParentFolder;
  }

  /**
   * The value for the parentRegistry property
   **/
  atg.assetregistry.Registry mParentRegistry;

  public atg.assetregistry.Registry getParentRegistry(){
    return mParentRegistry;
  }

  public void setParentRegistry( atg.assetregistry.Registry pParentRegistry )
  {
    mParentRegistry = pParentRegistry;
  }

  /*
   * Type of our item.
   */
  String mType = "registryAsset";

  /**
   * mType has no setter in this class, so it stays "registryAsset" unless other code assigns it.
   */
  public java.lang.String getType(){
    return mType;
  }

  // write method and data updater

  public void writeInstance()
       throws javax.ejb.EJBException
  {
    // Nothing to write: the state is memory resident.
  }    

  public void prepareInstanceForWrite()
       throws javax.ejb.EJBException
  {
    // Nothing to prepare: the state is memory resident.
  }

  public javax.ejb.EJBLocalHome getEJBLocalHome()
  {
    // Every memory-resident bean reports the same shared home instance.
    return atg.assetregistry.beans.AssetRegistryHomes.beanImpl.mRegistryAssetHome;
  }


  public Object getPrimaryKey()
       throws javax.ejb.EJBException
  {
    // These beans have no primary key, which matches the home's findByPrimaryKey never finding
    // one.
    return atg.repository.tojava.runtime.RJSupport.cantCallGetPrimaryKeyOnBean();
  }

  public boolean isIdentical(javax.ejb.EJBLocalObject pLocalObject)
  {
    // Identity is reference equality. Two beans with equal property values are still not
    // identical.
    return pLocalObject == this;
  }

  /**
   * Empty because there is no stored state to delete.
   */
  public void remove()
       throws javax.ejb.RemoveException
  {
  }

}
