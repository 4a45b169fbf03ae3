/*
 * Provides a repository-backed registry home. The constructor looks up the asset registry
 * repository, its registry item descriptor and a parsed name query, and stores them in static
 * fields that create, the finders, remove and the wrap methods all read. Items come back wrapped
 * by sFactory as _Registry_ReposImpl objects. Because the fields are static, a constructor must
 * have run before any of those methods is used, and each new instance overwrites them.
 */
package atg.assetregistry.beans;

import atg.datamodel.DataModelException;
import atg.repository.Repository;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.rql.RqlStatement;
import atg.repository.tojava.runtime.RJSupport;
import atg.repository.tojava.runtime.RepositoryItemObjectFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

public class _RegistryHome_ReposImpl extends _RegistryHome_Impl
{
  //-----------------------------------------------------------------------------
  // Constructors & initializers

  _RegistryHome_ReposImpl()
    throws DataModelException
  {
    sRepository =
      RJSupport.findRepository("/atg/assetregistry/AssetRegistry");
    sItemDescriptor =
      RJSupport.findItemDescriptor("/atg/assetregistry/AssetRegistry",
                                   sRepository, "registry");
    // The query is registered as byName on the registry item type; its ?0 placeholder is filled
    // from the first argument that findByName supplies.
    sFindByName = RJSupport.parseRqlStatement("name = ?0", "byName", "registry",
                                              "/atg/assetregistry/AssetRegistry");
  }

  //-----------------------------------------------------------------------------
  // create method

  public atg.assetregistry.Registry create()
    throws CreateException, EJBException
  {
    // RJSupport.createNewRepository receives the repository, its path, the registry descriptor
    // name and sFactory, and the result is cast to this package's Registry type.
    return (Registry)RJSupport.createNewRepository(sRepository,
                                                   "/atg/assetregistry/AssetRegistry",
                                                   "registry", sFactory);
  }

  //-----------------------------------------------------------------------------
  // findByPrimaryKey method

  public atg.assetregistry.Registry findByPrimaryKey(String primaryKey)
    throws FinderException, EJBException
  {
    return (atg.assetregistry.Registry)
      RJSupport.findByRepositoryId(primaryKey, sRepository, "registry",
                                   sFactory);
  }

  //-----------------------------------------------------------------------------
  // findByName method

  public Collection findByName(String name)
    throws FinderException, EJBException
  {
    // The single-element array puts name at index 0, which ?0 reads; for example,
    // findByName("main") runs name = "main".
    Object _args[] = new Object[]{ name };

    return RJSupport.executeRqlStatement(sFindByName, _args, sItemDescriptor,
                                         sFactory);
  }

  public Collection wrapRepositoryItems(Collection pRepositoryItems)
  {
    Collection coll = new ArrayList();

    // Items are wrapped in input order, and a null element becomes null because sFactory maps null
    // to null; a null collection throws NullPointerException at iterator().
    for (Iterator it = pRepositoryItems.iterator(); it.hasNext(); )
    {
      coll.add(wrapRepositoryItem((RepositoryItem)it.next()));
    }

    return coll;
  }

  public Registry wrapRepositoryItem(RepositoryItem pRepositoryItem)
  {
    // Items wrapped here are flagged as not newly created.
    return (Registry)sFactory.wrap(pRepositoryItem, false);
  }

  //-----------------------------------------------------------------------------
  // Constants

  static Repository sRepository;
  static RepositoryItemDescriptor sItemDescriptor;
  /**
   * sFactory is set when the class loads, unlike the other static fields, which only the
   * constructor assigns.
   */
  static RepositoryItemObjectFactory sFactory =
    new RepositoryItemObjectFactory()
    {
      public Object wrap(RepositoryItem pItem, boolean pNewlyCreated)
      {
        if (pItem == null)
        {
          return null;
        }
        else
        {
          return new _Registry_ReposImpl(pItem, pNewlyCreated);
        }
      }
    };

  //-----------------------------------------------------------------------------
  // Query Variables

  static RqlStatement sFindByName;

  //-----------------------------------------------------------------------------
  // remove method

  public void remove(Object primaryKey)
    throws RemoveException, EJBException
  {
    // Removal works from the primary key alone, without wrapping or loading an object first.
    RJSupport.removeInstance(sRepository, primaryKey, "registry",
                             "atg.assetregistry.beans.Registry");
  }
}
