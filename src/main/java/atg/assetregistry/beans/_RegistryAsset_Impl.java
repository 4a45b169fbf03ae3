package atg.assetregistry.beans;

import javax.ejb.EJBException;

/**
 *
 * This is the base bean class for the EJB.
 * It implements copyTo; the get and set methods are implemented in the
 * bean implementation subclasses.
 **/
public abstract class _RegistryAsset_Impl
  implements atg.assetregistry.beans.pv.RegistryAsset_PV,
             java.io.Serializable
{
 // Implementation for copyTo. Implementation for the other
// RegistryAsset methods is in _RegistryAsset_BeanImpl and
// _RegistryAsset_ReposImpl.

  /**
   * Copy the writable property values to a mutable version of the same bean. 
	 */

  public void copyTo( atg.assetregistry.MutableRegistryAsset destination ) throws EJBException
  {
    // Only these four writable properties are copied. The destination keeps its own id and type.
    destination.setDescription( getDescription( ));
    destination.setName( getName( ));
    destination.setParentFolder( getParentFolder( ));
    destination.setParentRegistry( getParentRegistry( ));
  }

}
