package atg.assetregistry.beans;

import atg.assetregistry.MutableFolder;

import java.util.Set;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalObject;

/**
 * getParentFolder and setParentFolder use atg.assetregistry.Folder rather than this interface, so
 * a parent need not be this beans type. copyTo accepts any MutableFolder as its target. assets and
 * childFolders are raw Sets, so the compiler checks none of their element types.
 */
public interface Folder extends EJBLocalObject, MutableFolder {

  /**
   *
   * @throws EJBException
   * @returns Set
   **/
  Set getAssets() throws EJBException;

  /**
   *
   * @throws EJBException
   * @param assets
   **/
  void setAssets(Set assets) throws EJBException;

  /**
   *
   * @throws EJBException
   * @returns Set
   **/
  Set getChildFolders() throws EJBException;

  /**
   *
   * @throws EJBException
   * @param childFolders
   **/
  void setChildFolders(Set childFolders) throws EJBException;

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
   * @returns String
   **/
  String getName() throws EJBException;

  /**
   *
   * @throws EJBException
   * @param name
   **/
  void setName(String name) throws EJBException;

  /**
   *
   * @throws EJBException
   * @returns Folder
   **/
  atg.assetregistry.Folder getParentFolder() throws EJBException;

  /**
   *
   * @throws EJBException
   * @param parentFolder
   **/
  void setParentFolder(atg.assetregistry.Folder parentFolder) throws EJBException;

  /**
   *
   * @throws EJBException
   * @param pEntity
   **/
  void copyTo(MutableFolder pEntity) throws EJBException;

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
