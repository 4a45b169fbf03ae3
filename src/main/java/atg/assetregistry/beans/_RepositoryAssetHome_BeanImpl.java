/*
 * Bean-managed home for repository assets that keeps no persistent state. create first checks that
 * the asset registry repository and its "repositoryAsset" item descriptor can be found, then hands
 * out a fresh in-memory bean. Lookups by key never find anything.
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

public class _RepositoryAssetHome_BeanImpl
  extends _RepositoryAssetHome_Impl
{

  _RepositoryAssetHome_BeanImpl()
    throws EJBException
  {

  }

  public RepositoryAsset create()
    throws CreateException, EJBException
  {

    Repository repository = null;
    RepositoryItemDescriptor itemDesc = null;
    // A failed lookup surfaces as an EJBException, so create fails instead of returning a bean.
    try {
      repository = RJSupport.findRepository("/atg/assetregistry/AssetRegistry");

      // Use the root repository instead of the secured interface.

      if (repository instanceof GenericSecuredRepository) {
        repository = ((GenericSecuredRepository)repository).getRepository();
      }

      itemDesc = 
        RJSupport.findItemDescriptor(
          "/atg/assetregistry/AssetRegistry", 
          repository, 
          "repositoryAsset");

    }
    catch (DataModelException e) { throw new EJBException(e); }

    return new _RepositoryAsset_BeanImpl();
  }

  public RepositoryAsset findByPrimaryKey(String primaryKey)
    throws FinderException, EJBException
  {
    // No asset can be found by key, because beans from this home are never stored.
    throw new ObjectNotFoundException();
  }

  public void remove(Object primaryKey)
    throws RemoveException, EJBException
  {
  }

}
