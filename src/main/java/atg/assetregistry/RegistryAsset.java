package atg.assetregistry;

import javax.ejb.EJBException;

/**
 * The generic interface for a registry asset.  All interfaces
 * to assets must extend this interface.
 *
 * @see atg.assetregistry.MutableRegistryAsset
 */
public interface RegistryAsset {
  public static final String CLASS_VERSION =
    "$Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/RegistryAsset.java#2 $$Change: 651448 $";
  
  public String getId() throws EJBException;

  public String getName() throws EJBException;

  public String getDescription() throws EJBException;

  public String getType() throws EJBException;

  /**
   * An asset links to both a folder and a registry. RegistryFactory sets only the parent registry
   * on a new asset.
   */
  public Folder getParentFolder() throws EJBException;

  public Registry getParentRegistry() throws EJBException;  

}
