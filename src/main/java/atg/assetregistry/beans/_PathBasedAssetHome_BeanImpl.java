/*
 * Home for path-based assets that builds plain in-memory beans: create checks that the registry
 * repository and its pathBasedAsset descriptor can be found and then returns a new bean, lookup by
 * key always fails, and removal does nothing.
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

public class _PathBasedAssetHome_BeanImpl extends _PathBasedAssetHome_Impl {

  _PathBasedAssetHome_BeanImpl() throws EJBException {
  }

  public PathBasedAsset create()
    throws CreateException, EJBException {
    Repository repository = null;
    RepositoryItemDescriptor itemDesc = null;
    try {
      repository = RJSupport.findRepository("/atg/assetregistry/AssetRegistry");
      // A secured repository is unwrapped, so the descriptor lookup runs against the repository it
      // wraps.
      if(repository instanceof GenericSecuredRepository) repository = ((GenericSecuredRepository)repository).getRepository();
      itemDesc = RJSupport.findItemDescriptor("/atg/assetregistry/AssetRegistry",
        repository, "pathBasedAsset");
    }
    catch (DataModelException e) { throw new EJBException(e); }

    return new _PathBasedAsset_BeanImpl();
  }

  public PathBasedAsset findByPrimaryKey(String primaryKey)
    throws FinderException, EJBException {
    // Every key is reported as not found, whatever its value.
    throw new ObjectNotFoundException();
  }

  public void remove(Object primaryKey)
   throws RemoveException, EJBException  {
  }
}
