/*
 * Base for registry implementations. copyTo copies four properties through the getters and setters
 * that a subclass supplies, and findMatchingAssets hands off to a static RegistryMethods helper
 * shared by every instance.
 */
package atg.assetregistry.beans;

import atg.assetregistry.MutableRegistry;
import atg.assetregistry.beans.pv.Registry_PV;
import atg.assetregistry.impl.RegistryMethods;

import java.io.Serializable;
import java.util.Collection;

import javax.ejb.EJBException;
import javax.ejb.FinderException;

public abstract class _Registry_Impl
  implements Registry_PV, Serializable
{
  //-----------------------------------------------------------------------------
  // Primary view implementation methods

  public void copyTo(MutableRegistry destination)
    throws EJBException
  {
     destination.setAssetType(getAssetType());
     destination.setDescription(getDescription());
     // folders is passed as the object that getFolders returns, so with a _Registry_BeanImpl on
     // both sides the two end up holding the same set; the id is left as it is on the destination.
     destination.setFolders(getFolders());
     destination.setName(getName());
  }

  //-----------------------------------------------------------------------------
  // Methods Helper Classes

  static RegistryMethods _sMethodImpls = new RegistryMethods();

  public Collection findMatchingAssets(String       propertyName,
                                       Object       propertyValue)
    throws FinderException, EJBException
  {
    return _sMethodImpls.findMatchingAssets(propertyName, propertyValue, this);
  }
}
