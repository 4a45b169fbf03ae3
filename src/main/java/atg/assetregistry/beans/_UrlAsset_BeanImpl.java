package atg.assetregistry.beans;

import atg.repository.tojava.runtime.RJSupport;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.RemoveException;

//--------------------------------------------------------------------------------
/**
 * This class is a plain in-memory implementation of UrlAsset.
 */

//--------------------------------------------------------------------------------
public class _UrlAsset_BeanImpl
  extends _UrlAsset_Impl
{
  //-------------------------------------
  // Properties
  //-------------------------------------

  String mDescription;
  /**
   * Properties are plain fields with no checks, so null and any string are accepted.
   */
  public String getDescription () { return mDescription; }
  public void setDescription (String value) { mDescription = value; }

  String mId;
  public String getId () { return mId; }
  public void setId (String value) { mId = value; }

  String mName;
  public String getName () { return mName; }
  public void setName (String value) { mName = value; }

  atg.assetregistry.Folder mParentFolder;
  public atg.assetregistry.Folder getParentFolder () { return mParentFolder; }
  public void setParentFolder (atg.assetregistry.Folder value) { mParentFolder = value; }

  atg.assetregistry.Registry mParentRegistry;
  public atg.assetregistry.Registry getParentRegistry () { return mParentRegistry; }
  public void setParentRegistry (atg.assetregistry.Registry value) { mParentRegistry = value; }

  String mPath;
  public String getPath () { return mPath; }
  public void setPath (String value) { mPath = value; }

  /**
   * The getter below returns this field, which holds the constant "urlAsset" of _UrlAsset_Impl.
   */
  String mType = "urlAsset";
  public String getType () { return mType; }

  //-------------------------------------
  // Persistence methods
  //-------------------------------------

  //-------------------------------------
  /**
   * Does nothing in this implementation.
   */
  public void writeInstance ()
    throws EJBException
  {
  }

  //-------------------------------------
  /**
   * Does nothing in this implementation.
   */
  public void prepareInstanceForWrite ()
    throws EJBException
  {
  }

  //-------------------------------------
  // Other methods
  //-------------------------------------

  /**
   * Gets an instance of the legacy home interface for this type of bean.
   */
  public javax.ejb.EJBLocalHome getEJBLocalHome ()
  {
    // An in-memory bean returns the beanImpl home, not the reposImpl home that repository-backed
    // wrappers return.
    return (AssetRegistryHomes.beanImpl.mUrlAssetHome);
  }

  /**
   * Returns the primary key of this bean
   */
  public Object getPrimaryKey ()
    throws EJBException
  {
    // A plain bean has no repository item and therefore no key, so this call is handed to
    // RJSupport.
    return RJSupport.cantCallGetPrimaryKeyOnBean ();
  }

  /**
   * Returns whether the specified value object wraps the same object
   */
  public boolean isIdentical (EJBLocalObject obj)
  {
    // Identity only: two beans with equal property values are still not identical.
    return (obj == this);
  }

  /**
   * Does nothing in this implementation.
   */
  public void remove ()
    throws RemoveException
  {
  }
}
