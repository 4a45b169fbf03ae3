/*
 * Declares the local EJB view of a registry asset, with get and set access to description, id,
 * name, parent folder and parent registry, a read-only type, and copy and write operations that
 * can each throw EJBException.
 */
package atg.assetregistry.beans;

import atg.assetregistry.MutableRegistryAsset;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalObject;

public interface RegistryAsset extends EJBLocalObject, MutableRegistryAsset {
  public String getDescription() throws EJBException;

  public void setDescription(String pDescription) throws EJBException;

  public String getId() throws EJBException;

  public void setId(String pId) throws EJBException;

  public String getName() throws EJBException;

  public void setName(String pName) throws EJBException;

  public atg.assetregistry.Folder getParentFolder() throws EJBException;

  public void setParentFolder(atg.assetregistry.Folder pParentFolder) throws EJBException;

  public atg.assetregistry.Registry getParentRegistry() throws EJBException;

  public void setParentRegistry(atg.assetregistry.Registry pParentRegistry) throws EJBException;

  public String getType() throws EJBException;

  /**
   * Accepts any MutableRegistryAsset, a supertype of this interface, so the target can be another
   * RegistryAsset or any other implementation of that supertype.
   */
  public void copyTo(MutableRegistryAsset pCopy) throws EJBException;

  public void writeInstance() throws EJBException;

  public void prepareInstanceForWrite() throws EJBException;
}
