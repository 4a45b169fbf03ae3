package atg.assetregistry.beans;

import atg.adapter.secure.GenericSecuredRepository;
import atg.datamodel.DataModelException;
import atg.repository.Repository;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.tojava.runtime.RJSupport;

import javax.ejb.EJBException;

//-------------------------------------------------------------
// Class _FileAssetHome_BeanImpl
//-------------------------------------------------------------
public
class _FileAssetHome_BeanImpl extends _FileAssetHome_Impl
{

  //-------------------------------------
  /**
   * This method instantiates the class.
   */
  _FileAssetHome_BeanImpl() throws EJBException {
    super();
  }


  //-------------------------------------
  /**
   * This method creates a new EJB instance after looking up the asset registry repository.
   */
  public atg.assetregistry.beans.FileAsset create() throws javax.ejb.CreateException, javax.ejb.EJBException {
    // Both lookups must succeed before a bean is built. Any DataModelException is rethrown wrapped
    // in an EJBException, so create never returns after a failed lookup.
    Repository repository = null;
    RepositoryItemDescriptor itemDesc = null;
    try {
      repository = RJSupport.findRepository("/atg/assetregistry/AssetRegistry");
      // A secured repository is unwrapped, so the item descriptor is resolved against the
      // underlying repository.
      if (repository instanceof GenericSecuredRepository)
        repository = ((GenericSecuredRepository)repository).getRepository();
      itemDesc = RJSupport.findItemDescriptor("/atg/assetregistry/AssetRegistry", repository, "fileAsset");
    }
    catch (DataModelException e) {
      throw new EJBException(e);
    }
    
    // The bean is built with no arguments; neither the repository nor the descriptor is passed to
    // it.
    return new _FileAsset_BeanImpl();
  }

  //-------------------------------------
  /**
   * Lookup by primary key always fails with ObjectNotFoundException.
   */
  public atg.assetregistry.beans.FileAsset findByPrimaryKey(java.lang.String id) throws javax.ejb.FinderException, javax.ejb.EJBException {
    // Every id, including null, is reported as not found; callers cannot load an existing item
    // through this home.
    throw new javax.ejb.ObjectNotFoundException();
  }

  //-------------------------------------
  /**
   * This method is not supported.
   */
  public void remove(Object primaryKey) throws javax.ejb.RemoveException, javax.ejb.EJBException {
    // Returns normally for any key, so callers get no RemoveException and no sign that nothing was
    // removed.
    return;
  }

} // end of class
