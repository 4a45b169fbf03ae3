package atg.assetregistry.nucleus;

import atg.assetregistry.Folder;
import atg.naming.NameContext;
import atg.nucleus.Configuration;
import atg.nucleus.Nucleus;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import javax.ejb.EJBException;

/**
 * This class represents a portion of the Nucleus hierarchy.
 *
 * @see NucleusAsset
 * @see NucleusRegistry
 * @version $Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/nucleus/NucleusFolder.java#2 $
 */
public class NucleusFolder
  implements Folder
{
  //-------------------------------------
  // constants:
  //-------------------------------------

  /** Class version string */
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/nucleus/NucleusFolder.java#2 $$Change: 651448 $";

  //-------------------------------------
  // member variables:
  //-------------------------------------

  private NucleusRegistry mRegistry;
  private Folder mParentFolder;
  private String mSubPath;
  private String mName;
  private Set mFolders;
  private Set mAssets;

  //-------------------------------------
  // constructors:
  //-------------------------------------

  //-------------------------------------
  /**
   *     This constructor takes
   *     a registry and a Nucleus path.  The path under the registry
   *     must be a branch of the Nucleus namespace, otherwise, no assets
   *     will come from that path.  And in fact, only branches qualify
   *     as folders.  All assets must be contained within folders.
   *     @param registry may not be null.
   *     @param parentFolder null for the registry's root folder.
   *     @param subPath
   *
   */
  public NucleusFolder( NucleusRegistry registry,
                        Folder parentFolder,
                        String subPath )
  {
    mRegistry = registry;
    mParentFolder = parentFolder;
    mSubPath = subPath;
    // The root folder's subPath "/" gives an empty name. "/a/b" gives "b".
    mName = mSubPath.substring(mSubPath.lastIndexOf ('/') + 1);
  } // end NucleusFolder

  //-------------------------------------
  // public methods:
  //-------------------------------------

  //-------------------------------------
  /**
   * @return Set
   *
   */
  public Set getAssets()
    throws EJBException
  {
    // Both getters fill both sets. With caching off, each call clears and refills the same set
    // objects that earlier callers already hold.
    populateFolder();
    
    return mAssets;
  } // end getAssets


  //-------------------------------------
  /**
   * @return Set
   *
   */
  public Set getChildFolders()
    throws EJBException
  {
    populateFolder();

    return mFolders;
  } // end getChildFolders


  //-------------------------------------
  /**
   * @return String
   *
   */
  public String getId()
    throws EJBException
  {
    return mSubPath;
  } // end getId


  //-------------------------------------
  /**
   * @return String
   *
   */
  public String getName()
    throws EJBException
  {
    return mName;
  } // end getName


  //-------------------------------------
  /**
   * @return Folder
   *
   */
  public Folder getParentFolder()
    throws EJBException
  {
    return mParentFolder;
  } // end getParentFolder

  private void populateFolder()
  {
    // Contents are reused only when the factory enables caching and a fill has already happened.
    // Otherwise Nucleus is read again on every call.
    if (mRegistry.getFactory().getCacheFolderItems() &&
        (mFolders != null) && (mAssets != null)) return;
    
    if (mFolders == null) mFolders = new HashSet();
    else mFolders.clear();
    if (mAssets == null) mAssets = new HashSet();
    else mAssets.clear();

    // Lists configurations directly beneath the registry base path joined with this folder's
    // subPath.
    String path = mRegistry.getPath() + mSubPath;

    Dictionary configs =
      Nucleus.getGlobalNucleus().getConfigurations (path);

    Enumeration e = configs.keys();

    while (e.hasMoreElements()) {
      String configName = (String)e.nextElement();
      Configuration config =
        (Configuration)configs.get (configName);
            
      String subPath;
      // Only the root folder has no parent. Its subPath is "/", so children start at "/name"
      // instead of "//name".
      if (mParentFolder == null)
        subPath = "/" + configName;
      else
        subPath = mSubPath + "/" + configName;

      // Components whose service class is a NameContext become folders. Every other configuration
      // becomes an asset.
      if (NameContext.class.isAssignableFrom (config.getServiceClass()))
        mFolders.add (new NucleusFolder (mRegistry, this, subPath));
      else mAssets.add
             (new NucleusAsset
                (mRegistry, this, subPath, getConfigDescription (config)));
    }
  } // end populateFolder

  private static String getConfigDescription
    (Configuration config)
  {
    // Descriptions without a newline are returned trimmed but otherwise unchanged, tabs included.
    String s = config.getDescription().trim();
    if (s.indexOf ('\n') < 0) return s;

    StringBuffer buf = new StringBuffer();
    int len = s.length();

    // Each whitespace character is replaced by one space, with no collapsing. For example, "a\n
    // b" becomes "a   b".
    for (int i = 0; i < len; i++) {
      char c = s.charAt (i);
      
      if (Character.isWhitespace (c))
        buf.append (' ');
      else buf.append (c);
    }

    return buf.toString();
  } // end getConfigDescription
} // end NucleusFolder class
