/*
 * Holds a file asset's fields in plain memory with no repository behind it: each getter and setter
 * reads or writes one field, and type starts as "fileAsset". Write, prepare and remove do nothing,
 * the primary key is left to RJSupport.cantCallGetPrimaryKeyOnBean, and identity is plain
 * reference equality.
 */
package atg.assetregistry.beans;

import atg.repository.tojava.runtime.RJSupport;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.RemoveException;

public class _FileAsset_BeanImpl extends _FileAsset_Impl
{
  String mDescription;
  String mId;
  String mName;
  atg.assetregistry.Folder mParentFolder;
  atg.assetregistry.Registry mParentRegistry;
  String mPath;
  String mType = "fileAsset";

  public String getDescription()
  {
    return mDescription;
  }

  public void setDescription( String value )
  {
    mDescription = value;
  }

  public String getId()
  {
    return mId;
  }

  public void setId( String value )
  {
    mId = value;
  }

  public String getName()
  {
    return mName;
  }

  public void setName( String value )
  {
    mName = value;
  }

  public atg.assetregistry.Folder getParentFolder()
  {
    return mParentFolder;
  }

  public void setParentFolder( atg.assetregistry.Folder value )
  {
    mParentFolder = value;
  }

  public atg.assetregistry.Registry getParentRegistry()
  {
    return mParentRegistry;
  }

  public void setParentRegistry( atg.assetregistry.Registry value )
  {
    mParentRegistry = value;
  }

  public String getPath()
  {
    return mPath;
  }

  public void setPath( String value )
  {
    mPath = value;
  }

  /**
   * Returns the field, which holds the same value as _FileAsset_Impl. No setter for it appears
   * here.
   */
  public String getType()
  {
    return mType;
  }

  public void writeInstance()
    throws EJBException
  {
  }

  public void prepareInstanceForWrite()
    throws EJBException
  {
  }

  /**
   * Returns the file-asset home held by AssetRegistryHomes.beanImpl, whereas the repository-backed
   * wrapper returns the one from reposImpl.
   */
  public EJBLocalHome getEJBLocalHome()
  {
    return AssetRegistryHomes.
        beanImpl.mFileAssetHome;
  }

  public Object getPrimaryKey()
    throws EJBException
  {
    // An in-memory bean has no stored key, so the result is whatever that RJSupport helper gives.
    return RJSupport.cantCallGetPrimaryKeyOnBean();
  }

  public boolean isIdentical( EJBLocalObject obj )
  {
    // Two beans match only when they are the same object, since there is no repository id to
    // compare.
    return ( obj == this );
  }

  public void remove()
    throws RemoveException
  {
  }
} // _FileAsset_BeanImpl
