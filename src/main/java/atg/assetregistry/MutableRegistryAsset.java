package atg.assetregistry;

import javax.ejb.EJBException;

/**
 * The generic mutable interface for a registry asset.  Extends RegistryAsset to
 * provide additional getter/setter methods.
 *
 * @see atg.assetregistry.RegistryAsset
 */
public interface MutableRegistryAsset extends RegistryAsset {
  public static final String CLASS_VERSION =
    "$Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/MutableRegistryAsset.java#2 $$Change: 651448 $";
  
  void setId(String pId) throws EJBException;

  void setName(String pName) throws EJBException;

  void setDescription(String pDescription) throws EJBException;

  void setParentFolder(Folder pParentFolder) throws EJBException;

  /**
   * RegistryFactory.createRegistryAsset calls this on every new asset that implements this
   * interface. Assets that do not implement it get no parent registry from the factory.
   */
  void setParentRegistry(Registry pParentRegistry) throws EJBException;


  void copyTo(MutableRegistryAsset pAsset) throws EJBException;

  void writeInstance() throws EJBException;

  void prepareInstanceForWrite() throws EJBException;
}
