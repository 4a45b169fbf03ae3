package atg.assetregistry.beans;

import atg.assetregistry.MutableFolder;
import atg.assetregistry.beans.pv.Folder_PV;

import java.io.Serializable;

import javax.ejb.EJBException;

/** Base for Folder implementations; copies the writable properties to another folder. */
public abstract class _Folder_Impl implements Folder_PV, Serializable {

  /**
   * Copies every property except id, so the destination keeps its own identity.
   */
  public void copyTo(MutableFolder destination) throws EJBException {
    destination.setAssets(getAssets());
    destination.setChildFolders(getChildFolders());
    destination.setName(getName());
    destination.setParentFolder(getParentFolder());
        }

  }
