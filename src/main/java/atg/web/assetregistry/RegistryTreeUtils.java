package atg.web.assetregistry;

import atg.assetregistry.Folder;
import atg.assetregistry.Registry;
import atg.assetregistry.RegistryAsset;
import atg.core.util.ArraySorter;
import atg.core.util.SortOrder;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.ejb.FinderException;

//-----------------------------------------------------------------------------
public class RegistryTreeUtils {
  // -----------------------------------
  // Class version string

  public static String CLASS_VERSION =
           "$Id: //application/CAF/version/10.0.3/src/classes/atg/web/assetregistry/RegistryTreeUtils.java#2 $$Change: 651448 $";

  //-----------------------------------
  // "static" variables

  static RegistryTreeSortOrder sAssetSorter = new RegistryTreeSortOrder();

  //-----------------------------------
  /**
   *  Returns the first asset that has the given property value.
   *  @return the requested asset, or null if not found.
   */
  public static RegistryItem firstMatchingAsset( Registry pRegistry,
					   String pPropertyName,
					   Object pPropertyValue)
  {
    Collection assets = null;
    try {
      // A FinderException is swallowed and treated the same as no match.
      assets = pRegistry.findMatchingAssets(pPropertyName, pPropertyValue);
    }
    catch ( FinderException e) {
    }

    if ( assets == null)
      return null;

    Iterator iter = assets.iterator();
    // "First" is whatever the collection's iterator yields first; nothing is sorted here.
    if ( iter.hasNext())
      return new RegistryItem( iter.next());
    else
      return null;
  }

  //-----------------------------------
  /**
   *  Returns the location of the folder containing the first asset that has the given
   *  property value.
   *  @return path of the folder containing that asset, or null if not found.
   */
  public static String folderPathOfFirstMatchingAsset( Registry pRegistry,
					   String pPropertyName,
					   Object pPropertyValue)
  {
    RegistryItem item = firstMatchingAsset( pRegistry, pPropertyName, pPropertyValue);
    if ( item != null)
      return findParentPath( item);

    return null;
  }

  //-----------------------------------
  /**
   *  Get all the assets and folders, sorted by name, for a given folder within a registry.
   *  If pOpenFolder is != null, then the corresponding item that matches that path in the list
   *  will be marked "open".
   *  @returns Collection of RegistryItems.
   */
  public static Collection getChildItems( Registry pRegistry,
					  String pParentFolder,
					  String pOpenFolder,
					  AssetRegistryFilter pFilter,
					  boolean pFoldersFirst,
					  boolean pParentFolderIsId)
  {
    String openItemName = null;
    // Works out which child of the parent lies on the open path. With parent "/a/" and open
    // "/a/b/c/", s is "b/c/" and the name is "b". The parent must end in '/' and prefix the open
    // path; neither is checked. In id mode no folder is marked open.
    if ( pOpenFolder != null && !pParentFolderIsId) {
      int openLength = pOpenFolder.length();
      int parentLength = pParentFolder.length();
      if ( openLength > parentLength) {
	String s = pOpenFolder.substring( parentLength);
	int i = s.indexOf( '/');
	// i > 0 rules out a leading slash; the name needs a '/' after it to count.
	if ( i > 0)
	  openItemName = s.substring( 0, i);
      }
    }

    // Get the parent folder
    Folder parent = null;
    if (pParentFolderIsId)
    {
	  parent = getFolderUsingId( pRegistry, pParentFolder);
    }
    else
    {
	  parent = getFolderUsingPath( pRegistry, pParentFolder);
    }
    if ( parent == null)
      return null;

    // Gather items found in parent folder
    Vector v = new Vector();

    // Optionally add assets
    RegistryItem[] assets = getAssets( parent, pFilter);
    // Assets are fetched once and go either before or after the folders, depending on
    // pFoldersFirst.
    if ( !pFoldersFirst && assets != null) {
      for ( int i = 0; i < assets.length; i++)
	v.add( assets[i]);
    }

    // Add Folders
    RegistryItem[] folders = getChildFolders( parent);
    if ( folders != null) {
      for ( int i = 0; i < folders.length; i++) {
	// Compares the folder's last segment; equals(null) is false, so nothing is opened when no name
	// was found.
	if ( folders[i].getId().equals( openItemName))
	  folders[i].setOpen( true);
	v.add( folders[i]);
      }
    }

    // Optionally add assets
    if ( pFoldersFirst && assets != null) {
      for ( int i = 0; i < assets.length; i++)
	v.add( assets[i]);
    }

    // An empty folder yields null, not an empty collection.
    if ( v.isEmpty())
      return null;

    return v;
  }

  //---------------------------------------------------
  /**
   * This returns the root folder in the registry.  The comparable if it were a tree is
   * this is the root node.
   */
  public static RegistryItem getRootFolder( Registry pRegistry)
  {
    // The root is taken to be the first folder in the registry's set.
    Set folders = pRegistry.getFolders();
    if ( folders == null)
      return null;

    Iterator iter = folders.iterator();
    if ( iter.hasNext())
      return new RegistryItem( iter.next());
    else
      return null;
  }

  //-----------------------------------
  /**
   *  Computes the slash-separated path to the parent folder of the given asset.
   */
  private static String findParentPath( RegistryItem pItem)
  {
    Vector v = new Vector();
    // Assumes the item wraps a RegistryAsset; a folder item throws ClassCastException.
    Folder parent = ((RegistryAsset)pItem.getAsset()).getParentFolder();
    while ( parent != null) {
      v.add( RegistryItem.getFolderName( parent.getId()));
      parent = parent.getParentFolder();
    }

    if ( v.isEmpty())
      return null;

    StringBuffer buf = new StringBuffer();
    buf.append( '/');
    // Starts at size - 2 to drop the last entry, the root. The chain [c, b, root] gives "/b/c/",
    // and an asset directly under the root gives "/".
    for ( int i = v.size() - 2; i >= 0; i--) {
      buf.append( (String)v.elementAt( i));
      buf.append( '/');
    }
    return buf.toString();
  }

  //-----------------------------------
  /**
   *  Return the folder with the given path id, or null if none found.
   *  Uses the folder's id.
   */
  private static Folder getFolderUsingId(Registry pRegistry, String pId )
  {
    // 	Get the root folder
    Set folders = pRegistry.getFolders();
    if ( folders == null)
	  return null;

    Iterator iter = folders.iterator();
    if ( !iter.hasNext())
	  return null;

    // Only the first top-level folder and its subtree are searched.
    Folder folder = (Folder) iter.next();
	// Is it the root folder
	 if ( folder.getId().equals( pId))
	   return folder;
	// Depth-first search; with duplicate ids, the first match in set iteration order wins.
	return findFolderWithId( folder, pId);
  }
  //---------------------------------------------------
  /**
   * Returns a folder within the current folder with the given id (path)
   */
  private static Folder findFolderWithId( Folder pFolder, String pId)
  {
    // Walk the children of this folder, looking for the one with the id.
    Set folders = pFolder.getChildFolders();
    if ( folders == null)
	  return null;

    Iterator iter = folders.iterator();
    while ( iter.hasNext()) {
      Folder folder = (Folder) iter.next();
      if ( folder.getId().equals( pId))
	   return folder;

      folder = findFolderWithId( folder, pId);
      if ( folder != null)
	  return folder;
    }

    return null;
  }
  //-----------------------------------
  /**
   *  Return the folder with the given path id, or null if none found
   */
  private static Folder getFolderUsingPath( Registry pRegistry, String pPath)
  {
    // 	Get the root folder
    Set folders = pRegistry.getFolders();
    if ( folders == null)
      return null;

    Iterator iter = folders.iterator();
    if ( !iter.hasNext())
      return null;

    Folder folder = (Folder) iter.next();
    // StringTokenizer skips empty tokens, so "//a/" walks the same as "/a", and "" or "/" returns
    // the root itself.
    StringTokenizer t = new StringTokenizer( pPath, "/");
    // At each step, get the folder's asset name
    while ( t.hasMoreTokens()) {
      String id = t.nextToken();

      // Walk the children of this folder, looking for the one with the given id.
      folder = findChildFolder( folder, id);
      // A missing segment leaves folder null, so the whole lookup returns null.
      if ( folder == null)
	break;
    }

    return folder;
  }

  //---------------------------------------------------
  /**
   * Returns a folder within the current folder with the given id (path)
   */
  private static Folder findChildFolder( Folder pParent, String pId)
  {
    // Walk the children of this folder, looking for the one with the given id.
    Set childFolders = pParent.getChildFolders();
    if ( childFolders == null)
      return null;

    Iterator iter = childFolders.iterator();
    while ( iter.hasNext())
    {
      Folder childFolder = (Folder)iter.next();
      // Matches on the last segment of each child id, unlike getFolderUsingId, which compares full
      // ids.
      String id = RegistryItem.getFolderName( childFolder.getId());
      if ( id.equals( pId))
	return childFolder;
    }

    return null;
  }

  //---------------------------------------------------
  private static RegistryItem[] getChildFolders( Folder pParent)
  {
    RegistryItem[] folders = null;
    Set children = pParent.getChildFolders();
    if ( children != null) {
      Vector v = new Vector();
      Iterator iter = children.iterator();
      while ( iter.hasNext())
	v.add( new RegistryItem( iter.next()));

      folders = new RegistryItem[ v.size()];
      v.copyInto( folders);
      // Sorted by display name, then id, both ignoring case.
      ArraySorter.sort( folders, sAssetSorter);
    }
    return folders;
  }

  //---------------------------------------------------
  private static RegistryItem[] getAssets( Folder pParent, AssetRegistryFilter pFilter)
  {
    RegistryItem[] assets = null;
    Set children = pParent.getAssets();
    if ( children != null) {
      Vector v = new Vector();
      Iterator iter = children.iterator();
      while ( iter.hasNext()) {
	Object obj = iter.next();
	// Children that are not RegistryAssets skip the filter and are always kept.
	if (obj instanceof RegistryAsset) {
	  // skip ones that don't get past the filter.
	  if ((pFilter == null) || (pFilter.acceptAsset((RegistryAsset)obj))) {
	    v.add( new RegistryItem( obj));
	  } // if
	} else {
	  v.add( new RegistryItem( obj));
	} // if-else
      }


      assets = new RegistryItem[ v.size()];
      v.copyInto( assets);
      ArraySorter.sort( assets, sAssetSorter);
    }
    return assets;
  }

  //---------------------------------------------------
  static class RegistryTreeSortOrder
    implements SortOrder
  {
    public int order(Object pA, Object pB) {
      RegistryItem a = (RegistryItem) pA;
      RegistryItem b = (RegistryItem) pB;

      int result = a.getDisplayName().compareToIgnoreCase( b.getDisplayName());
      // Ties on display name fall back to the id, so the order does not depend on set iteration
      // unless the ids also match ignoring case.
      if ( result == 0)
	result = a.getId().compareToIgnoreCase( b.getId());
      return result;
    }
  };

}
