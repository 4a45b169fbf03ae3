/*
 * Declares the per-instance contract for a registry bean. It has accessors for asset type,
 * description, folders, id and name, copyTo into a MutableRegistry, and the write methods. Its
 * findMatchingAssets takes only a property name and value; the home version also takes the
 * Registry to search, which this one does not need because it is called on a registry itself.
 */
package atg.assetregistry.beans.pv;

import atg.assetregistry.MutableRegistry;
import atg.assetregistry.beans.Registry;

import java.util.Collection;
import java.util.Set;

import javax.ejb.EJBException;
import javax.ejb.FinderException;

public interface Registry_PV extends Registry {
  //-------------------------------------
  // This interface lists operations available on all instances of Remote Interface
  //-------------------------------------

  public String getAssetType() throws EJBException;
  public void setAssetType(String pAssetType) throws EJBException;
  public String getDescription() throws EJBException;
  public void setDescription(String pDescription) throws EJBException;
  /**
   * Folders are exchanged as a raw Set; in ContentRegistry that set holds only the root folder.
   */
  public Set getFolders() throws EJBException;
  public void setFolders(Set pFolders) throws EJBException;
  public String getId() throws EJBException;
  public void setId(String pId) throws EJBException;
  public String getName() throws EJBException;
  public void setName(String pName) throws EJBException;

  //-------------------------------------
  // Reading and writing methods
  //-------------------------------------

  public void copyTo(MutableRegistry pRegistry)
    throws EJBException;
  public void writeInstance() throws EJBException;
  public void prepareInstanceForWrite() throws EJBException;

  //-------------------------------------
  // Custom Finder methods
  //-------------------------------------
  public Collection findMatchingAssets(String pPropertyName, Object pPropertyValue) throws FinderException, EJBException;
}
