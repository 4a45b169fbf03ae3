package atg.assetregistry.nucleus;

import atg.assetregistry.Folder;
import atg.assetregistry.Registry;
import atg.assetregistry.RegistryAsset;
import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

import javax.ejb.EJBException;
import javax.ejb.FinderException;

/**
 * This Registry implementation acts as a façade for the Nucleus environment.
 * It allows Nucleus components to appear as assets.  These 'assets' can exist
 * beneath a specified base path within the Nucleus environment.  In actuality,
 * no objects within the base path need to exist but, only the ids
 * (full Nucleus paths) of the actual assets.
 *
 * @see NucleusFolder
 * @see NucleusAsset
 * @version $Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/nucleus/NucleusRegistry.java#2 $
 */
public class NucleusRegistry
  implements Registry
{
  //-------------------------------------
  // constants:
  //-------------------------------------

  /** Class version string */
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/nucleus/NucleusRegistry.java#2 $$Change: 651448 $";

  /**
   * Every NucleusAsset reports this same type from getType.
   */
  public static final String DEFAULT_ASSET_TYPE = "pathBasedAsset";

  //-------------------------------------
  // member variables:
  //-------------------------------------

  private String mPath;
  private NucleusRegistryFactory mFactory;
  private Folder mRootFolder;
  private Set mFolders;

  //-------------------------------------
  // constructors:
  //-------------------------------------

  //-------------------------------------
  /**
   * This type of registry has a base path within Nucleus where it looks for
   * objects that represent workflow resources.
   * @param path is the base directory path.
   *
   */
  public NucleusRegistry( String path,
                          NucleusRegistryFactory factory )
  {
    // The base path serves as id, name and description, and the other getters return it unchanged.
    mPath = path;
    mFactory = factory;
    // The single root folder has subPath "/" and a null parent. All other folders are reached
    // through its children.
    mRootFolder = new NucleusFolder( this, null, "/" );
    mFolders = new HashSet();
    mFolders.add( mRootFolder );
  } // end NucleusRegistry

  //-------------------------------------
  // public methods:
  //-------------------------------------

  //-------------------------------------
  /**
   * @return String
   *
   */
  public String getId()
    throws EJBException
  {
    return mPath;
  } // end getId


  //-------------------------------------
  /**
   * @return String
   *
   */
  public String getName()
    throws EJBException
  {
    return mPath;
  } // end getName


  //-------------------------------------
  /**
   * @return String
   *
   */
  public String getDescription()
    throws EJBException
  {
    return mPath;
  } // end getDescription


  //-------------------------------------
  /**
   * @return String
   *
   */
  public String getAssetType()
    throws EJBException
  {
    return DEFAULT_ASSET_TYPE;
  } // end getAssetType


  //-------------------------------------
  /**
   * @return Set
   *
   */
  public Set getFolders()
    throws EJBException
  {
    // Returns the live set, which holds only the root folder.
    return mFolders;
  } // end getFolders


  //-------------------------------------
  /**
   * @param propertyName
   * @param value
   * @return Collection of matching assets, or null if none match
   *
   */
  public Collection findMatchingAssets( String propertyName,
                                        Object value )
    throws FinderException,
           EJBException
  {
    // Duplicates are dropped by HashSet equality, and the iteration order is unspecified.
    HashSet assets = new HashSet();

    findMatchingAssets( mFolders, propertyName, value, assets );

    // No match returns null rather than an empty set, so callers must check for null.
    if (!assets.isEmpty())
      return assets;

    return null;
  } // end findMatchingAssets

  //-------------------------------------
  /**
   * Returns the base path for this Registry.
   * @return the path
   *
   */
  public String getPath()
  {
    return mPath;
  } // end getPath
  
  //-------------------------------------
  /**
   * Returns the factory used create this registry.
   * @return the factory
   *
   */
  public NucleusRegistryFactory getFactory()
  {
    return mFactory;
  } // end getFactory

  //-------------------------------------
  // private methods:
  //-------------------------------------

  private static void findMatchingAssets (Set folders,
                                          String propertyName,
                                          Object value,
                                          Collection assets)
    throws EJBException
  {
    // A null set of folders is treated as empty, which ends the recursion.
    if (folders == null) return;

    Iterator iter = folders.iterator();

    while (iter.hasNext())
      findMatchingAssets
        ((Folder)iter.next(), propertyName, value, assets);
  } // end findMatchingAssets

  /**
   * Depth-first walk. A folder's own assets are checked before its child folders are searched.
   */
  private static void findMatchingAssets (Folder folder,
                                          String propertyName,
                                          Object value,
                                          Collection assets)
    throws EJBException
  {
    Set assetItems = folder.getAssets();
    
    if (assetItems != null) {
      Iterator iter = assetItems.iterator();

      while (iter.hasNext()) {
        RegistryAsset asset = (RegistryAsset)iter.next();

        if (matchAssetProperty (asset, propertyName, value))
          assets.add (asset);
      }
    }

    findMatchingAssets
      (folder.getChildFolders(), propertyName, value, assets);
  } // end findMatchingAssets

  private static boolean matchAssetProperty (RegistryAsset asset,
                                             String propertyName,
                                             Object value)
    throws EJBException
  {
    Object temp = null;

    try {
      // Every asset must expose propertyName. A missing property aborts the whole search with an
      // EJBException.
      temp = DynamicBeans.getPropertyValue (asset, propertyName);
    }
    catch (PropertyNotFoundException e) {
      throw new EJBException (e);
    }

    // Two nulls count as a match. Null against a non-null value never matches.
    if (temp == null && value == null) return true;

    if (temp != null && value != null)
      return temp.equals (value);

    return false;
  } // end matchAssetProperty

  /**
   * Walks the folders by the subPath's segments. For "a/b/c", folders "/a" and "/a/b" are
   * descended, then an asset with id "/a/b/c" is sought. StringTokenizer skips empty segments, so
   * "//a/b/c/" is read the same way. Null means not found.
   */
  private NucleusAsset findAssetWithPath (String assetPath)
  {
    StringBuffer buf = new StringBuffer();
    Folder folder = mRootFolder;
    StringTokenizer t =
      new StringTokenizer (assetPath, "/");

    while (t.hasMoreTokens())
    {
      buf.append ('/');
      buf.append (t.nextToken());
      
      String path = buf.toString();

      if (t.hasMoreTokens())
      {
        // Intermediate folder.
        Set childFolders = folder.getChildFolders();
    
        if (childFolders == null) break;

        Iterator iter = childFolders.iterator();
        boolean found = false;
        
        while (iter.hasNext()) {
          folder = (Folder)iter.next();

          if (folder.getId().equals (path)) {
            found = true;
            break;
          }
        }

        // A missing intermediate folder ends the search with null.
        if (!found) break;
        
      }
      else
      {
        // Last folder.
        Set assets = folder.getAssets();
    
        if (assets == null) break;

        Iterator iter = assets.iterator();
        
        while (iter.hasNext()) {
          NucleusAsset asset = (NucleusAsset)iter.next();

          if (asset.getId().equals (path))
            return asset;
        }
      }
    }

    return null;
  } // end findAssetWithPath
} // end NucleusRegistry class
