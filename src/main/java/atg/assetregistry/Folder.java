package atg.assetregistry;

import java.util.Set;

import javax.ejb.EJBException;

/**
 * The <code>Folder</code> component contains assets in a registry.
 *
 */
public interface Folder {
  /**
   * Every method here may throw EJBException, which is unchecked, so callers are not forced to
   * catch it. getParentFolder returns null at the root. Per its contract, getChildFolders may hold
   * assets as well as folders, so elements should not be cast to Folder unchecked.
   */
  public static final String CLASS_VERSION =
    "$Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/Folder.java#2 $$Change: 651448 $";

  /**
   * Returns the id of this folder, can be an arbitrary string.
   * @return the folder ID
   * @exception EJBException for EJB related errors
     */
  public String getId() throws EJBException;
  /**
   * Returns the parent folder,if no parent exists then this method returns null
   * @return the parent folder
   * @exception EJBException for EJB related errors
     */
  public Folder getParentFolder() throws EJBException;
  /**
   * Returns the child folder collection, this collection must accommodate a
   * collection of <code>javax.ejb.EJBLocalObject</code>s that represent both
   * folders and assets.
   * @return Collection containing <code>EJBLocalObjects</code>
   * @exception EJBException for EJB related errors
     */
  public Set getChildFolders() throws EJBException;
  /**
   * Returns the asset collection of the folder.
   * @return Collection containing <code>Asset</code>s
   * @exception EJBException for EJB related errors
     */
  public Set getAssets() throws EJBException;
  /**
   * Returns the folder`s name.
   * @return the folder name
   * @exception EJBException for EJB related errors
     */
  public String getName() throws EJBException;
}
