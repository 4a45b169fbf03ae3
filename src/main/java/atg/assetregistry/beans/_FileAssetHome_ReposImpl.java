/*
 * Acts as the repository-backed home for file assets: it creates, looks up, wraps and removes
 * items of the "fileAsset" descriptor in the /atg/assetregistry/AssetRegistry repository. The
 * constructor fills the static repository and descriptor fields, and the static initializer builds
 * the shared factory, so every home instance and every wrapper in the package reads the same
 * statics. Create and find hand the factory to RJSupport, which turns the found or new item into a
 * _FileAsset_ReposImpl, and wrapRepositoryItems applies the same factory to each element of an
 * existing collection.
 */
package atg.assetregistry.beans;

import atg.datamodel.DataModelException;
import atg.repository.Repository;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.tojava.runtime.RJSupport;
import atg.repository.tojava.runtime.RepositoryItemObjectFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

public class _FileAssetHome_ReposImpl
  extends _FileAssetHome_Impl
{
  /**
   * Package-visible so _FileAsset_ReposImpl can pass it to RJSupport when preparing, writing and
   * removing items; it is set only by the constructor, so it stays null until one home has been
   * built.
   */
  static Repository sRepository;
  static RepositoryItemDescriptor sItemDescriptor;
  /**
   * Assigned in the static initializer, which runs before any constructor, so create,
   * findByPrimaryKey and the wrap methods never see it null.
   */
  static RepositoryItemObjectFactory sFactory;

  /**
   * Each construction reassigns both statics, so a second home overwrites what the first one set;
   * a failed lookup surfaces as DataModelException.
   */
  _FileAssetHome_ReposImpl()
    throws DataModelException
  {
    sRepository = RJSupport.findRepository( "/atg/assetregistry/AssetRegistry" );
    sItemDescriptor = RJSupport.findItemDescriptor( "/atg/assetregistry/AssetRegistry",
                                                    sRepository,
                                                    "fileAsset" );

  } // _FileAssetHome_ReposImpl

  public FileAsset create()
    throws CreateException, EJBException
  {
    // The factory is what turns the new item into a _FileAsset_ReposImpl, which is the object
    // being cast here.
    return (FileAsset) RJSupport.createNewRepository( sRepository,
                                                            "/atg/assetregistry/AssetRegistry",
                                                            "fileAsset",
                                                            sFactory );

  } // create

  public FileAsset findByPrimaryKey( String primaryKey )
    throws FinderException, EJBException
  {
     return (FileAsset)
       RJSupport.findByRepositoryId( primaryKey,
                                     sRepository,
                                     "fileAsset",
                                     sFactory );

  } // findByPrimaryKey

  /**
   * Builds a new list and leaves the argument unchanged; order follows the input iterator, each
   * element must be a RepositoryItem or the cast throws ClassCastException, and a null element
   * comes out as null because the factory maps null to null.
   */
  public Collection wrapRepositoryItems( Collection pRepositoryItems )
  {
    Collection coll = new ArrayList();
    Iterator it = pRepositoryItems.iterator();

    while ( it.hasNext() )
    {
      coll.add( wrapRepositoryItem( (RepositoryItem) it.next() ) );
    }

    return coll;

  } // wrapRepositoryItems

  public FileAsset wrapRepositoryItem( RepositoryItem pRepositoryItem )
  {
    // Passing false marks the item as already stored, so the wrapper does not write to it directly
    // and instead fetches a writable copy before its first write.
    return (FileAsset) sFactory.wrap( pRepositoryItem, false );

  } // wrapRepositoryItem

  public void remove( Object primaryKey )
    throws RemoveException, EJBException
  {
    // Removal here works from the key alone, with the descriptor and bean class names passed as
    // strings.
    RJSupport.removeInstance( sRepository,
                              primaryKey,
                              "fileAsset",
                              "atg.assetregistry.beans.FileAsset" );

  } // remove

  /**
   * Runs at class load, so the factory exists even if no home is ever constructed.
   */
  static
  {
    sFactory = new RepositoryItemObjectFactory()
      {
        public Object wrap( RepositoryItem pItem, boolean pNewlyCreated )
        {
          // A null item yields null rather than a wrapper around nothing.
          if ( pItem == null )
          {
            return null;
          }

          return new _FileAsset_ReposImpl( pItem, pNewlyCreated );
        }
      };

  }

} // _FileAssetHome_ReposImpl
