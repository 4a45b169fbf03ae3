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

//--------------------------------------------------------------------------------
/**
 * This class is the implementation of the UrlAssetHome interface
 * using the Repository API.
 */

//--------------------------------------------------------------------------------
public class _UrlAssetHome_ReposImpl
  extends _UrlAssetHome_Impl
{
  //------------------------------------
  /**
   * the repository in which these beans are stored.
   */
  static Repository sRepository;

  //------------------------------------
  /**
   * The item descriptor for urlAsset items.
   */
  static RepositoryItemDescriptor sItemDescriptor;

  //------------------------------------
  /**
   * An object factory for creating UrlAssets.
   */
  static RepositoryItemObjectFactory sFactory = new RepositoryItemObjectFactory ()
  {
    // A null item yields null rather than a wrapper around nothing, so lookups that find no item
    // return null to the caller.
    public Object wrap (RepositoryItem pItem, boolean pNewlyCreated)
    {
      if (pItem == null)
        return null;
      // The newly-created flag passes straight to the wrapper, which then uses the item as its
      // mutable item without preparing it.
      return new _UrlAsset_ReposImpl (pItem, pNewlyCreated);
    }
  };

  //------------------------------------
  /**
   * The constructor for this class. It initializes the
   * sRepository and sItemDescriptor class variables.
   */
  _UrlAssetHome_ReposImpl ()
    throws DataModelException
  {
    // The constructor overwrites the shared static fields. _UrlAsset_ReposImpl reads sRepository
    // for every write and remove, so a home must be constructed before any wrapper is saved.
    sRepository = RJSupport.findRepository ("/atg/assetregistry/AssetRegistry");
    // This lookup uses the repository found on the previous line, so the two steps must stay in
    // this order.
    sItemDescriptor = RJSupport.findItemDescriptor ("/atg/assetregistry/AssetRegistry",
                                                     sRepository,
                                                     "urlAsset");
  }

  //------------------------------------
  /**
   * Creates a new UrlAsset.
   */
  public UrlAsset create ()
    throws CreateException, EJBException
  {
    return (UrlAsset) RJSupport.createNewRepository (sRepository, "/atg/assetregistry/AssetRegistry", "urlAsset", sFactory);
  }

  //------------------------------------
  /**
   * Finds an UrlAsset with the specified primary key.
   */
  public UrlAsset findByPrimaryKey (String primaryKey)
    throws FinderException, EJBException
  {
    return (UrlAsset)
      RJSupport.findByRepositoryId (primaryKey, sRepository, "urlAsset", sFactory);
  }

  //------------------------------------
  /**
   * Returns a collection of wrapped UrlAssets using a collection
   * of repository items.
   */
  public Collection wrapRepositoryItems (Collection pRepositoryItems)
  {
    Collection coll = new ArrayList ();
    // Builds one wrapper per item, in iteration order. Null items become null entries, an empty
    // collection gives an empty list, and a null collection throws NullPointerException.
    for (Iterator it = pRepositoryItems.iterator (); it.hasNext ();)
      coll.add (wrapRepositoryItem ((RepositoryItem) it.next ()));
    return coll;
  }

  //------------------------------------
  /**
   * Returns an UrlAsset for a RepositoryItem.
   */
  public UrlAsset wrapRepositoryItem (RepositoryItem pRepositoryItem)
  {
    // Always false: wrapped items are treated as already stored, so their first change goes
    // through prepareInstanceForWrite.
    return (UrlAsset) sFactory.wrap (pRepositoryItem, false);
  }

  //------------------------------------
  /**
   * Removes an UrlAsset with the specified primary key.
   */
  public void remove (Object primaryKey)
    throws RemoveException, EJBException
  {
    // Removes by key without first loading a wrapper.
    RJSupport.removeInstance (sRepository, primaryKey, "urlAsset", "atg.assetregistry.beans.UrlAsset");
  }
}
