/*
 * Adds a setter for each Registry getter, along with copyTo, writeInstance and
 * prepareInstanceForWrite; findMatchingAssets has no setter counterpart.
 */
package atg.assetregistry;

import java.util.Set;

import javax.ejb.EJBException;

/**
 * The generic interface to Registry.  Extends Registry to
 * provide additional getter/setter methods.
 *
 * @see atg.assetregistry.Registry
 */
public interface MutableRegistry extends Registry {
  public static final String CLASS_VERSION =
    "$Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/MutableRegistry.java#2 $$Change: 651448 $";

  void setId(String pId) throws EJBException;

  void setName(String pName) throws EJBException;

  void setDescription(String pDescription) throws EJBException;

  /**
   * RegistryFactory.createRegistryAsset maps this value through itemTypesForAssetTypes and throws
   * CreateException unless the result is one of its six asset type strings.
   */
  void setAssetType(String pAssetType) throws EJBException;

  void setFolders(Set pFolders) throws EJBException;

  void copyTo(MutableRegistry pRegistry) throws EJBException;

  void writeInstance() throws EJBException;

  void prepareInstanceForWrite() throws EJBException;
}
