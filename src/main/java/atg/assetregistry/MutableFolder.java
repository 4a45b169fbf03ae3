/*
 * Adds a setter for each of Folder's five properties, along with copyTo, writeInstance and
 * prepareInstanceForWrite.
 */
package atg.assetregistry;

import java.util.Set;

import javax.ejb.EJBException;

/**
 * Provides an mutable version of the <code>Folder</code> interface.
 *
 */
public interface MutableFolder extends Folder {
  public static final String CLASS_VERSION =
    "$Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/MutableFolder.java#2 $$Change: 651448 $";

  void setId(String pId) throws EJBException;

  void setParentFolder(Folder pParentFolder) throws EJBException;

  /**
   * Per Folder's contract, the set may hold EJBLocalObjects standing for both child folders and
   * assets.
   */
  void setChildFolders(Set pChildFolders) throws EJBException;

  void setAssets(Set pAssets) throws EJBException;

  void setName(String pName) throws EJBException;

  void copyTo(MutableFolder pFolder) throws EJBException;

  void writeInstance() throws EJBException;

  void prepareInstanceForWrite() throws EJBException;
}
