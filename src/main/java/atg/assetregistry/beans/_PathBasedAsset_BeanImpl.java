/*
 * Plain in-memory PathBasedAsset whose properties live only in fields: writing, preparing and
 * removing do nothing, and identity is object identity.
 */
package atg.assetregistry.beans;

import atg.repository.tojava.runtime.RJSupport;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.RemoveException;

public class _PathBasedAsset_BeanImpl extends _PathBasedAsset_Impl
{

    String mDescription;
    String mId;
    String mName;
    atg.assetregistry.Folder mParentFolder;
    atg.assetregistry.Registry mParentRegistry;
    String mPath;
    /**
     * Starts with the same value that _PathBasedAsset_Impl.getType returns.
     */
    String mType = "pathBasedAsset";

    public String getDescription() {
      return mDescription;
    }
    public void setDescription(String value) {
      mDescription = value;
    }
    public String getId() {
      return mId;
    }
    public void setId(String value) {
      mId = value;
    }
    public String getName() {
      return mName;
    }
    public void setName(String value) {
      mName = value;
    }
    public atg.assetregistry.Folder getParentFolder() {
      return mParentFolder;
    }
    public void setParentFolder(atg.assetregistry.Folder value) {
      mParentFolder = value;
    }
    public atg.assetregistry.Registry getParentRegistry() {
      return mParentRegistry;
    }
    public void setParentRegistry(atg.assetregistry.Registry value) {
      mParentRegistry = value;
    }
    public String getPath() {
      return mPath;
    }
    public void setPath(String value) {
      mPath = value;
    }
    /**
     * This class has no setter for mType. The value is whatever was assigned to the field
     * directly, the base class constant by default.
     */
    public String getType() {
      return mType;
    }

    /**
     * Nothing is persisted; the setters have already stored their values in the fields.
     */
    public void writeInstance() throws EJBException {
    }

    public void prepareInstanceForWrite() throws EJBException {
    }

    public EJBLocalHome getEJBLocalHome() {
         // Returns the home kept by AssetRegistryHomes.beanImpl, not the repository-backed one.
         return AssetRegistryHomes.beanImpl.mPathBasedAssetHome;
    }

    public Object getPrimaryKey() throws EJBException {
    // A bean has no repository id, so the answer is left to RJSupport.cantCallGetPrimaryKeyOnBean.
    return RJSupport.cantCallGetPrimaryKeyOnBean();
    }

    public boolean isIdentical(EJBLocalObject obj) {
      // Reference comparison only: two beans with equal field values are not identical.
      return (obj == this);
    }

    /**
     * Empty, since there is no stored item to delete.
     */
    public void remove() throws RemoveException {
    }
}
