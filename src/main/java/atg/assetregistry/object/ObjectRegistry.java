/*
 * Exposes an atg.service.registry.Registry as an asset registry with a single root ObjectFolder at
 * "/". Building that root in the constructor builds the full folder and asset tree, so the
 * structure reflects the wrapped registry as it was at construction time. findMatchingAssets walks
 * that tree depth first, compares each asset's named bean property with a given value, and gathers
 * the matches into a set. Both the id and the description return the path passed in as
 * pObjectPath, and the asset type is the one ObjectAsset reports.
 */
package atg.assetregistry.object;

import atg.assetregistry.Folder;
import atg.assetregistry.Registry;
import atg.assetregistry.RegistryAsset;
import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.ejb.EJBException;

public class ObjectRegistry implements Registry
{
  
  //-----------------------------------
  // Class version string

  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/" +
    "src/classes/atg/assetregistry/object/ObjectRegistry.java#2 $$Change: 651448 $";

  //---------------------------------------------------------
  ////////////////////////////////////////////////////////////////////////////
  //      member variables
  ////////////////////////////////////////////////////////////////////////////
  private atg.service.registry.Registry mRegistry = null;
  /**
   * Holds only the root folder. Subfolders are reached through getChildFolders.
   */
  private Set            mFolders    = null;
  private String         mName       = null;
  private String         mObjectPath   = null;
  
  //---------------------------------------------------------
  ////////////////////////////////////////////////////////////////////////////
  //     constructors and initialization
  ////////////////////////////////////////////////////////////////////////////
  
/**
   *  This constructor is really only used internally, so we don't
   *   need to provide an empty constructor.   
   * @param pRegistry the Registry object for this Registry.  
   * @param pName the name of the Registry.
   * @param pObjectPath the path of the Registry in the Nucleus name space.   
   */
  public ObjectRegistry(atg.service.registry.Registry pRegistry, 
                        String pName, String pObjectPath) {
    // mRegistry must be assigned before the root folder is created, because ObjectFolder calls
    // getWrappedRegistry on this object while it is still being constructed.
    mRegistry = pRegistry;   
    mName = pName;
    mObjectPath = pObjectPath;
    // Creating the root recursively creates every subfolder and asset, so construction cost grows
    // with the size of the wrapped registry.
    ObjectFolder root = new ObjectFolder(this, "/", null);
    mFolders = new HashSet();
    mFolders.add(root);
  }

  //--------------------------------------------------------------
  /**
   * Return the wrapped registry object for this particular Registry
   * @return the Registry object for this Registry
   */
  public atg.service.registry.Registry getWrappedRegistry() {
    return mRegistry;
  }

  //-------------------------------------
  public String getId() throws EJBException
  { 
    return mObjectPath;
  }

  //-------------------------------------
  public String getName() throws EJBException
  {
    return mName;
  }

  //-------------------------------------
  public String getDescription() throws EJBException
  {
    return mObjectPath;
  }
  
  //-------------------------------------
  public String getAssetType() throws EJBException
  {
    return ObjectAsset.DEFAULT_ASSET_TYPE;
  }

  //-------------------------------------
  public Set getFolders() throws EJBException
  {
    return mFolders;
  }

  //-------------------------------------
  public Collection findMatchingAssets( String pPropertyName,
                                        Object pPropertyValue )
    throws EJBException
  {
    // Results are collected in a HashSet, so an asset reached twice is kept once according to its
    // equals and hashCode. Iteration order is not the order of discovery.
    HashSet assets = new HashSet();
    findMatchingAssets( getFolders(), pPropertyName, pPropertyValue, assets );
    return assets;
  }

  //-------------------------------------
  /**
   *  Utility method for processing a list of folders
   */
  private static void findMatchingAssets(Set pFolders,
                                         String pPropertyName, 
                                         Object pPropertyValue,
                                         Collection pAssets)
    throws EJBException
  {
    // A null set is accepted, for example from getChildFolders, and simply ends that branch of the
    // recursion.
    if( pFolders == null )
      return;
    Iterator iter = pFolders.iterator();
    while( iter.hasNext() )
      findMatchingAssets( (Folder)iter.next(),
                          pPropertyName, 
                          pPropertyValue,
                          pAssets );
  }

  //-------------------------------------
  /**
   *  Utility method for recursively process a folder and its sub-folders for
   *   matching assets.
   */
  private static void findMatchingAssets(Folder pFolder,
                                         String pPropertyName, 
                                         Object pPropertyValue,
                                         Collection pAssets )
    throws EJBException
  { 
    // A folder's own assets are tested before its subfolders are visited, which makes the walk
    // depth first.
    Set assets = pFolder.getAssets();
    if( assets != null ) {
      Iterator iter = assets.iterator();
      while( iter.hasNext() ) {
        RegistryAsset asset = (RegistryAsset)iter.next();
        if( matchAssetProperty( asset, pPropertyName, pPropertyValue ) )
          pAssets.add( asset );
      }
    }
    // The recursion stops at folders whose child set is null or empty.
    findMatchingAssets( pFolder.getChildFolders(),
                        pPropertyName, 
                        pPropertyValue,
                        pAssets );
  }

  //-------------------------------------
  private static boolean matchAssetProperty(RegistryAsset pAsset, String pPropertyName,
    Object pPropertyValue) throws EJBException
  {
    Object value = null;
    try {
      // If the asset lacks the named property, the PropertyNotFoundException is wrapped in an
      // EJBException. That aborts the whole search rather than skipping the one asset.
      value = DynamicBeans.getPropertyValue(pAsset, pPropertyName);
    } 
    catch( PropertyNotFoundException e ) {
      throw new EJBException( e );
    }    
    // Two nulls count as a match, and a null never matches a non-null. Otherwise the asset value's
    // equals decides, so Integer 1 does not match Long 1.
    if( value == null && pPropertyValue == null )
      return true;    
    if( value != null && pPropertyValue != null )
      return value.equals(pPropertyValue);
    return false;
  }

}
