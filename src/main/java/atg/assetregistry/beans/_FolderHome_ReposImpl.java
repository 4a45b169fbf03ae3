/*
 * Creates, finds, wraps and removes folder items in the asset registry repository, returning them
 * as _Folder_ReposImpl wrappers built by the shared sFactory. The constructor stores the
 * repository and its folder descriptor in static fields that folder wrappers also read, so a home
 * must be constructed before writes or removals use them.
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

/** Repository-backed implementation of the Folder home. */
public class _FolderHome_ReposImpl extends _FolderHome_Impl {

  _FolderHome_ReposImpl() throws DataModelException {
    sRepository = RJSupport.findRepository("/atg/assetregistry/AssetRegistry");
    sItemDescriptor = RJSupport.findItemDescriptor("/atg/assetregistry/AssetRegistry", sRepository,"folder");
  }


  /**
   * Static and null until a constructor runs; folder wrappers read it for writes and removal.
   */
  static Repository sRepository;
  static RepositoryItemDescriptor sItemDescriptor;

  static RepositoryItemObjectFactory sFactory =
    new RepositoryItemObjectFactory() {
            public Object wrap(RepositoryItem pItem, boolean pNewlyCreated) {
                // A null item wraps to null, so callers get null rather than a wrapper.
                if (pItem == null) {
                    return null;
                }
                return new _Folder_ReposImpl(pItem, pNewlyCreated);
            }
        };

  public atg.assetregistry.Folder create()
   throws CreateException, EJBException
  {
    return (Folder)RJSupport.createNewRepository( sRepository,
						  "/atg/assetregistry/AssetRegistry",
						  "folder",
						   sFactory );
  }

  public atg.assetregistry.Folder findByPrimaryKey(String primaryKey)
   throws FinderException, EJBException
  {
    return (atg.assetregistry.Folder)RJSupport.findByRepositoryId(
	primaryKey,sRepository,
	"folder",
	sFactory);
  }

  public Collection wrapRepositoryItems(Collection pRepositoryItems) {
        Collection coll = new ArrayList();
        Iterator it = pRepositoryItems.iterator();
        while (it.hasNext()) {
            // A null element becomes a null entry, and an empty input yields an empty list.
            coll.add(wrapRepositoryItem((RepositoryItem) it.next()));
        }
        return coll;
    }

  public Folder wrapRepositoryItem(RepositoryItem pRepositoryItem) {
    // Marked as not newly created, so the wrapper takes a writable copy on its first write.
    return (Folder) sFactory.wrap(pRepositoryItem, false);
    }

   public void remove(Object primaryKey)
   throws RemoveException, EJBException  {
    RJSupport.removeInstance(
	sRepository,
	primaryKey,
	"folder",
	"atg.assetregistry.beans.Folder");
  }

}
