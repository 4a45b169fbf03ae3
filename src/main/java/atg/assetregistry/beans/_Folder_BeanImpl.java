/*
 * Holds folder properties in plain fields with no repository behind it; writes, write preparation
 * and removal do nothing.
 */
package atg.assetregistry.beans;

import atg.repository.tojava.runtime.RJSupport;

import java.util.HashSet;
import java.util.Set;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.RemoveException;

public class _Folder_BeanImpl extends _Folder_Impl
{
  Set mAssets = new HashSet();
  public Set getAssets() { return mAssets; }
  /**
   * Stores the caller's set itself, not a copy, so later changes to that set show through
   * getAssets.
   */
  public void setAssets(Set value) { mAssets = value; }
  Set mChildFolders = new HashSet();
  public Set getChildFolders() { return mChildFolders; }
  public void setChildFolders(Set value) { mChildFolders = value; }
  String mId;
  public String getId() { return mId; }
  public void setId(String value) { mId = value; }
  String mName;
  public String getName() { return mName; }
  public void setName(String value) { mName = value; }
  atg.assetregistry.Folder mParentFolder;
  public atg.assetregistry.Folder getParentFolder() { return mParentFolder; }
  public void setParentFolder(atg.assetregistry.Folder value) { mParentFolder = value; }
  public void writeInstance() throws EJBException {}
  public void prepareInstanceForWrite() throws EJBException {}

 public EJBLocalHome getEJBLocalHome() {
   return AssetRegistryHomes.beanImpl.mFolderHome;
  }
  public Object getPrimaryKey() throws EJBException {
    // The primary key comes from RJSupport rather than from any field; mId is not consulted.
    return RJSupport.cantCallGetPrimaryKeyOnBean();
  }
  /**
   * Identity is reference equality, so two beans with equal fields are not identical.
   */
  public boolean isIdentical(EJBLocalObject obj) { return obj == this; }
  public void remove() throws RemoveException {  }
}
