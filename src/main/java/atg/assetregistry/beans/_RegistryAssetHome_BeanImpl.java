package atg.assetregistry.beans;

import javax.ejb.EJBException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;

/**
 *
 * This is the bean implementation class for the EJB home, with help from the
 * superclass.
 * Its purpose is to manage memory-resident instances of the EJB.
 * This version works with a CMP EJB, so there is no persistent state.
 **/
public class _RegistryAssetHome_BeanImpl
  extends _RegistryAssetHome_Impl
{
  // Implement all of the methods in _RegistryAssetHome_Impl that are
  // not already supplied, according to whether the home is exposed as an EJB.

  _RegistryAssetHome_BeanImpl() throws EJBException
  {
    super();
  }


  /**
   * Returns a new memory-resident bean on every call. No repository item is created, so nothing
   * persists and findByPrimaryKey can never find it.
   */
  public atg.assetregistry.RegistryAsset create ()
       throws javax.ejb.CreateException, javax.ejb.EJBException
  {
    // The repository and item descriptor are looked up so that a missing
    // repository is reported; the looked-up values are not used further.

    atg.repository.Repository repository = null;
    atg.repository.RepositoryItemDescriptor itemDesc = null;

    try {

      repository =
        atg.repository.tojava.runtime.RJSupport.findRepository("/atg/assetregistry/AssetRegistry");

      // if security is on, the repository may be wrapped.  If so, get the
      // unsecured version.

      if (repository instanceof atg.adapter.secure.GenericSecuredRepository)
        repository = ((atg.adapter.secure.GenericSecuredRepository)repository).getRepository();

      // The item descriptor lookup uses the unwrapped repository, so it has to follow the
      // secured-wrapper check.
      itemDesc =
        atg.repository.tojava.runtime.RJSupport.findItemDescriptor("/atg/assetregistry/AssetRegistry", repository, "registryAsset");

    } catch (atg.datamodel.DataModelException dme) {
      // The cause is kept. A missing repository reaches callers as EJBException, not
      // CreateException.
      throw new javax.ejb.EJBException(dme);
    }

    return new atg.assetregistry.beans._RegistryAsset_BeanImpl();
  }


/**
 * Always throws, whatever pid is, null included.
 */
public atg.assetregistry.RegistryAsset findByPrimaryKey (java.lang.String pid)
       throws javax.ejb.FinderException, javax.ejb.EJBException
{
  // Memory-resident instances cannot be looked up by key.

  throw new ObjectNotFoundException();

}

public void remove(Object pKey) throws RemoveException, EJBException 
  {
     // Nothing to remove: instances are memory resident.
  }
}
