/*
 * Declares the per-instance contract for a registry asset bean. It has accessors for description,
 * id, name, parent folder and parent registry, plus a read-only type. It also has copyTo into a
 * MutableRegistryAsset and the write methods used to persist changes.
 */
package atg.assetregistry.beans.pv;

import atg.assetregistry.Folder;
import atg.assetregistry.MutableRegistryAsset;
import atg.assetregistry.Registry;
import atg.assetregistry.beans.RegistryAsset;

import javax.ejb.EJBException;

public interface RegistryAsset_PV extends RegistryAsset {
  //-------------------------------------
  // This interface lists operations available on all instances of Remote Interface
  //-------------------------------------

  public String getDescription() throws EJBException;
  public void setDescription(String pDescription) throws EJBException;
  public String getId() throws EJBException;
  public void setId(String pId) throws EJBException;
  public String getName() throws EJBException;
  public void setName(String pName) throws EJBException;
  /**
   * Folder here is the imported atg.assetregistry.Folder, not the beans Folder, so any registry
   * folder implementation such as ContentFolder fits.
   */
  public Folder getParentFolder() throws EJBException;
  public void setParentFolder(Folder pParentFolder) throws EJBException;
  public Registry getParentRegistry() throws EJBException;
  public void setParentRegistry(Registry pParentRegistry) throws EJBException;
  /**
   * Type has only a getter in this contract; ContentAsset, for example, returns the fixed string
   * repositoryAsset.
   */
  public String getType() throws EJBException;

  //-------------------------------------
  // Reading and writing methods
  //-------------------------------------

  public void copyTo(MutableRegistryAsset pAsset)
    throws EJBException;
  public void writeInstance() throws EJBException;
  public void prepareInstanceForWrite() throws EJBException;
}
