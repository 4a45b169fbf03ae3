/*
 * Gives folder homes default wrap methods that return null for any input without touching the
 * argument; only a subclass override produces real wrappers.
 */
package atg.assetregistry.beans;

import atg.assetregistry.beans.pv.FolderHome_PV;
import atg.repository.RepositoryItem;

import java.io.Serializable;
import java.util.Collection;

abstract class _FolderHome_Impl
  implements FolderHome_PV, Serializable
{

  public Collection wrapRepositoryItems( Collection pRepositoryItems )
  {
    return null;
  } // wrapRepositoryItems

  public Folder wrapRepositoryItem( RepositoryItem pRepositoryItem )
  {
    return null;
  } // wrapRepositoryItem

} // _FolderHome_Impl
