package atg.assetregistry.beans;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalObject;

/**
 * id is the item descriptor primary key, and FileAssetBeanInfo marks it the same way. EJBException
 * is unchecked, so callers need not catch it.
 */
public interface FileAsset extends EJBLocalObject, PathBasedAsset {

  /**
   * Get the value of property 'id'. This is the item descriptor primary key
   *
   * @throws EJBException
   * @returns String
   **/
  String getId() throws EJBException;

  /**
   * Set the value of property 'id'. This is the item descriptor primary key
   *
   * @throws EJBException
   * @param pId
   **/
  void setId(String pId) throws EJBException;

  /**
   *
   * @throws EJBException
   * @param pEntity
   **/
  void copyTo(FileAsset pEntity) throws EJBException;

  /**
   *
   * @throws EJBException
   **/
  void writeInstance() throws EJBException;

  /**
   *
   * @throws EJBException
   **/
  void prepareInstanceForWrite() throws EJBException;
}
