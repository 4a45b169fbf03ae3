/*
 * Declares the per-instance contract for a folder bean. It has accessors for the folder's id,
 * name, asset set, child-folder set and parent. It also has copyTo, which moves state into a
 * MutableFolder, and writeInstance and prepareInstanceForWrite for persisting it.
 */
package atg.assetregistry.beans.pv;

import atg.assetregistry.MutableFolder;
import atg.assetregistry.beans.Folder;

import java.util.Set;

import javax.ejb.EJBException;

public interface Folder_PV extends Folder {
  //-------------------------------------
  // This interface lists operations available on all instances of Remote Interface
  //-------------------------------------

  public Set getAssets() throws EJBException;
  public void setAssets(Set pAssets) throws EJBException;
  public Set getChildFolders() throws EJBException;
  public void setChildFolders(Set pChildFolders) throws EJBException;
  public String getId() throws EJBException;
  public void setId(String pId) throws EJBException;
  public String getName() throws EJBException;
  public void setName(String pName) throws EJBException;
  /**
   * Inside this interface the simple name Folder means the imported beans Folder, so the parent
   * uses the fully qualified atg.assetregistry.Folder type.
   */
  public atg.assetregistry.Folder getParentFolder() throws EJBException;
  public void setParentFolder(atg.assetregistry.Folder pParentFolder) throws EJBException;

  //-------------------------------------
  // Reading and writing methods
  //-------------------------------------

  public void copyTo(MutableFolder pFolder)
    throws EJBException;
  public void writeInstance() throws EJBException;
  public void prepareInstanceForWrite() throws EJBException;
}
