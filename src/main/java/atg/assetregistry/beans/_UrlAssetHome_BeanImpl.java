/*
 * Home for UrlAsset beans that have no stored data. create looks up the AssetRegistry repository,
 * unwrapping a secured repository first, and the urlAsset descriptor, then returns a new in-memory
 * bean. Lookups by key always fail, and remove does nothing.
 */
package atg.assetregistry.beans;

import atg.adapter.secure.GenericSecuredRepository;
import atg.datamodel.DataModelException;
import atg.repository.Repository;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.tojava.runtime.RJSupport;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;

/**
 * The Home interface implementation class of the UrlAsset type.
 */
@SuppressWarnings("all")
public class _UrlAssetHome_BeanImpl extends _UrlAssetHome_Impl {
  _UrlAssetHome_BeanImpl() throws EJBException {
  }

  public UrlAsset create() throws CreateException, EJBException {
    Repository repository = null;
    RepositoryItemDescriptor itemDesc = null;
    try {
          repository = RJSupport.findRepository("/atg/assetregistry/AssetRegistry");
      // If the repository is secured, unwrap it from the secured repository.
      if (repository instanceof GenericSecuredRepository)
        repository = ((GenericSecuredRepository)repository).getRepository();
          itemDesc = RJSupport.findItemDescriptor("/atg/assetregistry/AssetRegistry", repository, "urlAsset");
    }
    catch (DataModelException e) {
      // A failed repository or descriptor lookup is wrapped in an EJBException, and no bean is
      // created.
      throw new EJBException(e);
    }
    return new _UrlAsset_BeanImpl();
  }

  public UrlAsset findByPrimaryKey(String primaryKey) throws FinderException, EJBException {
    // There is no storage to search, so every key fails with ObjectNotFoundException.
    throw new ObjectNotFoundException();
  }

  /**
   * Nothing is stored, so there is nothing to remove.
   */
  public void remove(Object primaryKey) throws RemoveException, EJBException {
  }

}
