/*
 * Provides SlotAsset objects backed by the AssetRegistry repository. The constructor looks up the
 * repository and its "slotAsset" item descriptor into static fields. Create, find, wrap and remove
 * then pass those, with the shared factory, to RJSupport. The factory wraps each RepositoryItem in
 * a _SlotAsset_ReposImpl. The statics are assigned only when an instance is built, so the
 * constructor must run before anything here or in _SlotAsset_ReposImpl reads sRepository.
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

/**
 * The Home interface implementation class of the SlotAsset type.
 */
@SuppressWarnings("all")
public class _SlotAssetHome_ReposImpl extends _SlotAssetHome_Impl {
  /**
   * Static and shared: _SlotAsset_ReposImpl reads this repository when it prepares, writes and
   * removes items.
   */
  static Repository sRepository;
  static RepositoryItemDescriptor sItemDescriptor;
  static RepositoryItemObjectFactory sFactory = new RepositoryItemObjectFactory() {
    public Object wrap(RepositoryItem pItem, boolean pNewlyCreated) {
      // A null item yields null, so a lookup that finds nothing returns null rather than a wrapper
      // around nothing.
      return pItem == null ? null : new _SlotAsset_ReposImpl(pItem, pNewlyCreated);
    }
  };

  _SlotAssetHome_ReposImpl() throws DataModelException {
    sRepository = RJSupport.findRepository("/atg/assetregistry/AssetRegistry");
    sItemDescriptor = RJSupport.findItemDescriptor("/atg/assetregistry/AssetRegistry", sRepository, "slotAsset");
  }

  public SlotAsset create() throws CreateException, EJBException {
    return (SlotAsset)RJSupport.createNewRepository(sRepository, "/atg/assetregistry/AssetRegistry", "slotAsset", sFactory);
  }

  public SlotAsset findByPrimaryKey(String primaryKey) throws FinderException, EJBException {
    return (SlotAsset)RJSupport.findByRepositoryId(primaryKey, sRepository, "slotAsset", sFactory);
  }

  public Collection wrapRepositoryItems(Collection pRepositoryItems) {
    Collection coll = new ArrayList();
    Iterator it = pRepositoryItems.iterator();
    while(it.hasNext()) {
      // Each element is cast to RepositoryItem, so any other element type throws
      // ClassCastException. Null elements become null entries, and the result keeps the input's
      // iteration order.
      coll.add(this.wrapRepositoryItem((RepositoryItem)it.next()));
    }

    return coll;
  }

  public SlotAsset wrapRepositoryItem(RepositoryItem pRepositoryItem) {
    // Passing false marks the item as already existing, so the wrapper does not take a mutable
    // reference until its first write.
    return (SlotAsset)sFactory.wrap(pRepositoryItem, false);
  }

  public void remove(Object primaryKey) throws RemoveException, EJBException {
    RJSupport.removeInstance(sRepository, primaryKey, "slotAsset", "atg.assetregistry.beans.SlotAsset");
  }

}
