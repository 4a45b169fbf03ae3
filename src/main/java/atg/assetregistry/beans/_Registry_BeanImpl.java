/*
 * Plain in-memory registry: each property lives in a field with a simple getter and setter, and
 * nothing is read from or written to a repository. writeInstance, prepareInstanceForWrite and
 * remove return at once, and identity is reference equality. It is the object that
 * _RegistryHome_BeanImpl.create returns.
 */
package atg.assetregistry.beans;

import atg.repository.tojava.runtime.RJSupport;

import java.util.HashSet;
import java.util.Set;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.RemoveException;

public class _Registry_BeanImpl extends _Registry_Impl
{
  //-----------------------------------------------------------------------------
  // Default values for container managed persistence properties

  String mAssetType;
  
  //-----------------------------------------------------------------------------
  // Property: assetType

  public String getAssetType()
  {
    return mAssetType;
  }

  public void setAssetType(String value)
  {
    mAssetType = value;
  }

  //-----------------------------------------------------------------------------
  // Default values for container managed persistence properties

  String mDescription;

  //-----------------------------------------------------------------------------
  // Property: description

  public String getDescription()
  {
    return mDescription;
  }

  public void setDescription(String value)
  {
    mDescription = value;
  }

  //-----------------------------------------------------------------------------
  // Default values for container managed persistence properties

  Set mFolders = new HashSet();

  //-----------------------------------------------------------------------------
  // Property: folders

  public Set getFolders()
  {
    // The live set is returned, so changes a caller makes alter this bean's folders directly.
    return mFolders;
  }

  public void setFolders(Set value)
  {
    // The caller's set itself is stored, not a copy; for example, after copyTo between two beans
    // of this class, adding a folder through either bean shows up in both.
    mFolders = value;
  }

  //-----------------------------------------------------------------------------
  // Default values for container managed persistence properties

  String mId = null;

  //-----------------------------------------------------------------------------
  // Property: id

  public String getId()
  {
    return mId;
  }

  public void setId(String value)
  {
    mId = value;
  }

  //-----------------------------------------------------------------------------
  // Default values for container managed persistence properties

  String mName = null;

  //-----------------------------------------------------------------------------
  // Property: name

  public String getName()
  {
    return mName;
  }

  public void setName(String value)
  {
    mName = value;
  }

  //-----------------------------------------------------------------------------
  // Repository item maintenance

  public void writeInstance()
    throws EJBException
  {
    return;
  }

  public void prepareInstanceForWrite()
    throws EJBException
  {
    return;
  }

  //-----------------------------------------------------------------------------
  // EJB specific methods

  public EJBLocalHome getEJBLocalHome()
  {
    return AssetRegistryHomes.beanImpl.mRegistryHome;
  }

  public Object getPrimaryKey()
    throws EJBException
  {
    // The result is whatever RJSupport.cantCallGetPrimaryKeyOnBean returns or throws, since no
    // repository item backs this bean.
    return RJSupport.cantCallGetPrimaryKeyOnBean();
  }

  public boolean isIdentical(EJBLocalObject obj)
  {
    // A bean is identical only to itself; two beans with equal field values are not identical.
    return obj == this;
  }

  public void remove()
    throws RemoveException
  {
    // Nothing is removed, because no stored item exists behind this bean.
    return;
  }

}
