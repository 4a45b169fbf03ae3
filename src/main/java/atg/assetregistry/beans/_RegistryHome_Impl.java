/*
 * Shared base of the registry homes. The wrap methods return null unless a subclass overrides
 * them, and isWritable is delegated to one static RegistryHomeMethods instance that every home
 * shares.
 */
package atg.assetregistry.beans;

import atg.assetregistry.beans.pv.RegistryHome_PV;
import atg.assetregistry.impl.RegistryHomeMethods;
import atg.repository.RepositoryItem;

import java.io.Serializable;
import java.util.Collection;

import javax.ejb.EJBException;

abstract class _RegistryHome_Impl
  implements RegistryHome_PV, Serializable
{
  //-----------------------------------------------------------------------------
  // Primary view implementation methods

  public Collection wrapRepositoryItems(Collection pRepositoryItems)
  {
    return null;
  }

  public Registry wrapRepositoryItem(RepositoryItem pRepositoryItem)
  {
    return null;
  }

  //-----------------------------------------------------------------------------
  // Methods Helper Classes

  static RegistryHomeMethods _sMethodImpls = new RegistryHomeMethods();

  public boolean isWritable()
    throws EJBException
  {
    // The shared helper answers isWritable with this home passed as its argument.
    return _sMethodImpls.isWritable(this);
  }
}
