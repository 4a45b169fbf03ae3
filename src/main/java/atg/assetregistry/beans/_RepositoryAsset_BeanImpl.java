/*
 * Holds a repository asset purely in memory. Each property lives in a field with a plain getter
 * and setter, and the persistence methods do nothing, so nothing here reaches a repository.
 * Identity is by object reference, since the bean has no repository id to serve as a primary key.
 */
package atg.assetregistry.beans;

import atg.repository.tojava.runtime.RJSupport;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.RemoveException;

public class _RepositoryAsset_BeanImpl
  extends _RepositoryAsset_Impl
{

  String mDescription;

  String mId;

  String mItemType;

  String mName;

  atg.assetregistry.Folder mParentFolder;

  atg.assetregistry.Registry mParentRegistry;

  String mRepository;

  String mRepositoryId;

  /**
   * Defaults to the same type name the base class returns; with no setter, it stays fixed.
   */
  String mType = "repositoryAsset";


  public String getDescription()
  {
    return mDescription;
  }

  public void setDescription(String value)
  {
 mDescription = value;
  }

  public String getId()
  {
    return mId;
  }

  public void setId(String value)
  {
 mId = value;
  }

  public String getItemType()
  {
    return mItemType;
  }

  public void setItemType(String value)
  {
 mItemType = value;
  }

  public String getName()
  {
    return mName;
  }

  public void setName(String value)
  {
 mName = value;
  }

  public atg.assetregistry.Folder getParentFolder()
  {
    return mParentFolder;
  }

  public void setParentFolder(atg.assetregistry.Folder value)
  {
 mParentFolder = value;
  }

  public atg.assetregistry.Registry getParentRegistry()
  {
    return mParentRegistry;
  }

  public void setParentRegistry(atg.assetregistry.Registry value)
  {
 mParentRegistry = value;
  }

  public String getRepository()
  {
    return mRepository;
  }

  public void setRepository(String value)
  {
 mRepository = value;
  }

  public String getRepositoryId()
  {
    return mRepositoryId;
  }

  public void setRepositoryId(String value)
  {
 mRepositoryId = value;
  }

  public String getType()
  {
 return mType;
  }

  /**
   * Empty because all state lives only in this object's fields.
   */
  public void writeInstance()
    throws EJBException
  {
  }

  public void prepareInstanceForWrite()
    throws EJBException
  {
  }

  public EJBLocalHome getEJBLocalHome()
  {
    // Returns the home from the bean-managed set of homes rather than the repository-backed one.
    return AssetRegistryHomes.beanImpl.mRepositoryAssetHome;
  }

  public Object getPrimaryKey()
    throws EJBException
  {
    // The result comes from RJSupport.cantCallGetPrimaryKeyOnBean, since a bean-managed asset has
    // no stored key.
    return RJSupport.cantCallGetPrimaryKeyOnBean();
  }

  public boolean isIdentical(EJBLocalObject obj)
  {
    // Only the very same object counts as identical, since these beans share no underlying item.
    return obj == this;
  }

  public void remove()
    throws RemoveException
  {
  }

}
