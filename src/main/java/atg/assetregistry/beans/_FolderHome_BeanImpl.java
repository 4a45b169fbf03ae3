/*
 * Provides the in-memory home for folders: create returns a fresh _Folder_BeanImpl,
 * findByPrimaryKey always throws ObjectNotFoundException, and remove does nothing. Before building
 * the bean, create looks up the asset registry repository and its folder descriptor, unwrapping a
 * GenericSecuredRepository to reach the repository beneath it.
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

public class _FolderHome_BeanImpl
  extends _FolderHome_Impl
{

  _FolderHome_BeanImpl()
    throws EJBException
  {
  } // _FolderHome_BeanImpl

  public atg.assetregistry.Folder create()
    throws CreateException, EJBException
  {
    Repository repository = null;
    RepositoryItemDescriptor itemDesc = null;

    // When either lookup throws DataModelException it is rethrown as EJBException, so create fails
    // instead of returning a bean.
    try
    {
      repository = RJSupport.findRepository( "/atg/assetregistry/AssetRegistry" );

      if ( repository instanceof GenericSecuredRepository )
      {
        repository = ( (GenericSecuredRepository) repository).getRepository();
      }

      itemDesc = RJSupport.findItemDescriptor( "/atg/assetregistry/AssetRegistry",
                                               repository, "folder" );
    }
    catch ( DataModelException e )
    {
      throw new EJBException( e );
    }

    return new _Folder_BeanImpl();
  
  } // create

  public atg.assetregistry.Folder findByPrimaryKey( String primaryKey )
    throws FinderException, EJBException
  {
    // Nothing is kept in memory to look up, so every key fails.
    throw new ObjectNotFoundException();

  } // findByPrimaryKey

  public void remove( Object primaryKey )
    throws RemoveException, EJBException
  {
  } // remove

} // _FolderHome_BeanImpl
