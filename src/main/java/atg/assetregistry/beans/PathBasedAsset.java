/*
 * Declares the local EJB view of a path-based registry asset, joining MutablePathBasedAsset and
 * RegistryAsset with id and path accessors plus copy and write hooks.
 */
package atg.assetregistry.beans;

import atg.assetregistry.MutablePathBasedAsset;

/**
 * The local interface for the PathBasedAsset bean
 *
 */
public interface PathBasedAsset
  extends javax.ejb.EJBLocalObject,MutablePathBasedAsset,RegistryAsset
{
  public java.lang.String getId() throws javax.ejb.EJBException;
  public void setId( java.lang.String id) throws javax.ejb.EJBException;
  public java.lang.String getPath() throws javax.ejb.EJBException;
  public void setPath( java.lang.String path) throws javax.ejb.EJBException;
  /**
   * The target is typed as this same local interface.
   */
  public void copyTo(PathBasedAsset item) throws javax.ejb.EJBException;
  
  public void writeInstance()throws javax.ejb.EJBException;
  
  public void prepareInstanceForWrite()throws javax.ejb.EJBException;
}
