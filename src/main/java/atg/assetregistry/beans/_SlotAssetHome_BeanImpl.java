/*
 * Home for SlotAsset beans that are not backed by stored items. create looks up the AssetRegistry
 * repository and its slotAsset item descriptor. It then returns a new standalone bean.
 * findByPrimaryKey always fails, and remove does nothing.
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

public class _SlotAssetHome_BeanImpl extends _SlotAssetHome_Impl
{
  _SlotAssetHome_BeanImpl ()
    throws EJBException
  {
  };

  public SlotAsset create ()
    throws CreateException, EJBException
  {
    Repository repository = null;
    RepositoryItemDescriptor itemDesc = null;
    try {
      repository = RJSupport.findRepository ("/atg/assetregistry/AssetRegistry");
      // Unwrap a secured repository to reach the underlying one
      if (repository instanceof GenericSecuredRepository) {
        // The item descriptor is looked up on the unwrapped repository.
        repository = ((GenericSecuredRepository)repository).getRepository ();
      }
      itemDesc = RJSupport.findItemDescriptor ("/atg/assetregistry/AssetRegistry", repository, "slotAsset");
    } catch (DataModelException e) {
      // If either lookup fails, create throws before any bean is built.
      throw new EJBException (e);
    }
    return new _SlotAsset_BeanImpl ();
  }

  public SlotAsset findByPrimaryKey (String primaryKey)
    throws FinderException, EJBException
  {
    // Fails for every key, so callers always get ObjectNotFoundException.
    throw new ObjectNotFoundException ();
  }

  public void remove (Object primaryKey)
    throws RemoveException, EJBException
  {
  }

}
