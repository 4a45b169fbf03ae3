package atg.assetregistry.nucleus;

import atg.assetregistry.Folder;
import atg.assetregistry.PathBasedAsset;
import atg.assetregistry.Registry;

import javax.ejb.EJBException;

/**
 * This class represents a component {@link atg.nucleus.Configuration}
 * located beneath the Nucleus path of its registry.
 *
 * @see NucleusRegistry
 * @see NucleusFolder
 *
 */
public class NucleusAsset
  implements PathBasedAsset
{
  //-------------------------------------
  // constants:
  //-------------------------------------

  /** Class version string */
  public static final String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/nucleus/NucleusAsset.java#2 $$Change: 651448 $";

  //-------------------------------------
  // member variables:
  //-------------------------------------

  private NucleusRegistry mRegistry;
  private Folder mParentFolder;
  private String mSubPath;
  private String mName;
  private String mDescription;
  private String mPath;

  //-------------------------------------
  // constructors:
  //-------------------------------------

  //-------------------------------------
  /**
   *     Constructs an asset.  The <var>subPath</VAR> is the
   *     Nucleus path of this asset beneath the
   *     <var>registry.getPath()</VAR>.
   */
  public NucleusAsset (NucleusRegistry registry,
                       Folder parentFolder,
                       String subPath,
                       String description) {
    // Every value is fixed at construction, so the asset does not follow later changes to the
    // registry or its configuration.
    mRegistry = registry;
    mParentFolder = parentFolder;
    mSubPath = subPath;
    // The name is the last path segment. For example, subPath "/a/b" gives "b", and a subPath with
    // no slash is used whole. A null subPath throws here.
    mName = mSubPath.substring( mSubPath.lastIndexOf ('/') + 1 );
    mDescription = description;
    // subPath is expected to start with "/" so that it joins the base path cleanly. For example,
    // "/atg/reg" + "/a/b" gives "/atg/reg/a/b".
    mPath = mRegistry.getPath() + mSubPath;
  } // end NucleusAsset

  //-------------------------------------
  // public methods:
  //-------------------------------------

  //-------------------------------------
  /**
   * @return String
   *
   */
  public String getDescription()
    throws EJBException
  {
    return mDescription;
  } // end getDescription


  //-------------------------------------
  /**
   * @return String
   *
   */
  public String getId()
    throws EJBException
  {
    // Only the portion of the path that extends
    // beyond the registry's path will be returned.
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


  //-------------------------------------
  // interface RegistryAsset implementation methods:
  //-------------------------------------

  //-------------------------------------
  /**
   * @return Registry
   *
   */
  public Registry getParentRegistry()
    throws EJBException
  {
    return mRegistry;
  } // end getParentRegistry


  //-------------------------------------
  /**
   * @return String
   *
   */
  public String getType()
    throws EJBException
  {
    // Same value as NucleusRegistry.DEFAULT_ASSET_TYPE, so every asset here has the registry's
    // asset type.
    return "pathBasedAsset";
  } // end getType


  //-------------------------------------
  // interface PathBasedAsset implementation methods:
  //-------------------------------------

  //-------------------------------------
  /**
   * @return String
   *
   */
  public String getPath()
  {
    return mPath;
  } // end getPath

} // end NucleusAsset
