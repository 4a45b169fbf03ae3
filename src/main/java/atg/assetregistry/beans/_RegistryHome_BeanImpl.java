/*
 * Supplies a registry home whose objects live only in memory. create looks up the asset registry
 * repository and its registry item descriptor, unwrapping a secured repository first, and then
 * returns a plain field-backed _Registry_BeanImpl; the finders find nothing and remove does
 * nothing.
 */
package atg.assetregistry.beans;

import atg.adapter.secure.GenericSecuredRepository;
import atg.datamodel.DataModelException;
import atg.repository.Repository;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.tojava.runtime.RJSupport;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;

public class _RegistryHome_BeanImpl extends _RegistryHome_Impl
{
  //-----------------------------------------------------------------------------
  // Constructors & initializers

  _RegistryHome_BeanImpl()
    throws EJBException
  {
  }

  //-----------------------------------------------------------------------------
  // create method

  public atg.assetregistry.Registry create()
    throws CreateException, EJBException
  {
    Repository repository = null;
    RepositoryItemDescriptor itemDesc = null;

    try
    {
      repository =
        RJSupport.findRepository("/atg/assetregistry/AssetRegistry");

      // A GenericSecuredRepository is replaced by the repository it wraps before the descriptor
      // lookup.
      if (repository instanceof GenericSecuredRepository)
      {
        repository = ((GenericSecuredRepository)repository).getRepository();
      }

      itemDesc = RJSupport.findItemDescriptor("/atg/assetregistry/AssetRegistry",
                                              repository, "registry");
    }
    catch (DataModelException e)
    {
      // A DataModelException from either lookup is rethrown as EJBException, so create fails if
      // the repository or descriptor cannot be found.
      throw new EJBException(e);
    }

    // The returned bean keeps its values in fields and is not backed by any repository item.
    return new _Registry_BeanImpl();
  }

  //-----------------------------------------------------------------------------
  // findByPrimaryKey method

  public atg.assetregistry.Registry findByPrimaryKey(String primaryKey)
    throws FinderException, EJBException
  {
    // Every primary key lookup fails with ObjectNotFoundException.
    throw new ObjectNotFoundException();
  }

  //-----------------------------------------------------------------------------
  // findByName method

  public Collection findByName(String name)
    throws FinderException, EJBException
  {
    // The empty collection from RJSupport is returned whatever name is given.
    return RJSupport.getEmptyCollection();
  }

  //-----------------------------------------------------------------------------
  // remove method

  public void remove(Object primaryKey)
    throws RemoveException, EJBException
  {
  }
}
