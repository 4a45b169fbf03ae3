/*
 * Presents one descriptor from an atg.service.registry registry as a path-based asset, linked to
 * the ObjectFolder and ObjectRegistry it was found in. ObjectFolder creates these while listing a
 * directory. The asset reads its id and description from the descriptor on each call. Name and
 * path are derived lazily and cached in fields, and the path depends on which kind of registry the
 * parent ObjectRegistry wraps. The type is the fixed objectAsset string that
 * ObjectRegistry.getAssetType also reports.
 */
package atg.assetregistry.object;

import atg.assetregistry.Folder;
import atg.assetregistry.PathBasedAsset;
import atg.assetregistry.Registry;
import atg.core.util.StringUtils;
import atg.service.registry.Descriptor;
import atg.ui.targeting.common.registry.SimpleComponentRegistry;

import javax.ejb.EJBException;

public class ObjectAsset implements PathBasedAsset
{  
  //---------------------------------------------------------
  ////////////////////////////////////////////////////////////////////////////
  //      constants
  ////////////////////////////////////////////////////////////////////////////
  
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/object/ObjectAsset.java#2 $$Change: 651448 $";
  
  //---------------------------------------------------------
  ////////////////////////////////////////////////////////////////////////////
  //      member variables
  ////////////////////////////////////////////////////////////////////////////

  private Descriptor      mDescriptor       = null;
  private ObjectFolder    mParentFolder     = null;
  private ObjectRegistry  mParentRegistry   = null;
  /**
   * These fields cache the results of getPath and getName. Null means "not yet computed," so a
   * derivation that yields null is redone on every call.
   */
  private String          mPath             = null;
  private String          mName             = null;
  
  /**
   * Shared with ObjectRegistry.getAssetType, so a registry and its assets report the same type.
   */
  protected static final String DEFAULT_ASSET_TYPE = "objectAsset";
  
  //---------------------------------------------------------
  ////////////////////////////////////////////////////////////////////////////
  //     constructors and initialization
  ////////////////////////////////////////////////////////////////////////////

  //---------------------------------------------------------
  /**
   *  This constructor is really only used internally, so we don't
   *   need to provide an empty constructor.
   * @param pDescriptor the registry descriptor that defines this asset.
   * @param pParentFolder the folder containing this asset.
   * @param pParentRegistry the registry containing this asset.
   */
  public ObjectAsset(Descriptor pDescriptor, 
               ObjectFolder pParentFolder,
               ObjectRegistry pParentRegistry){
    // pDescriptor must be non-null, because every getter except the parent accessors and getType
    // reads it. getPath also needs pParentRegistry to be non-null.
    mDescriptor = pDescriptor;
    mParentFolder = pParentFolder;
    mParentRegistry = pParentRegistry;
  }

  //-------------------------------------
  /**
   * Return the wrapped descriptor for this particular asset
   * @return the atg.service.registry.Descriptor object for this asset
   */
  public Descriptor getWrappedDescriptor(){
    return mDescriptor;
  }
    
  public String getDescription() throws EJBException
  {
    return mDescriptor.getValue("description");
  }

  //-------------------------------------
  public String getId() throws EJBException
  {
    return mDescriptor.getID();
  }

  //-------------------------------------
  public String getName() throws EJBException
  {
    if( mName == null )
    {
      // The display-name value is preferred. Only when it is null is the name derived from the id.
      mName = mDescriptor.getValue("display-name");
      if( mName == null )
      {
        // Falls back to the last '/'-separated segment of the id; for example, an id of
        // /a/b/Widget gives Widget. If the split yields null or no parts, the whole id is used as
        // the name.
        String[] parts = StringUtils.splitStringAtCharacter(
          mDescriptor.getID(), '/');
        if( parts == null || parts.length == 0 )
          mName = mDescriptor.getID();
        else mName = parts[ parts.length - 1 ];
      }
    }
    return mName;
  }

  //-------------------------------------
  public Folder getParentFolder() throws EJBException
  { 
    return mParentFolder;
  }

  //-------------------------------------
  public Registry getParentRegistry() throws EJBException
  {
    return mParentRegistry;
  }

  //-------------------------------------
  public String getType() throws EJBException
  {
    return DEFAULT_ASSET_TYPE;
  }

  //-------------------------------------
  public String getPath() 
  {
    if( mPath == null )
    {
      // The path is derived from the registry that the parent ObjectRegistry wraps, so
      // mParentRegistry must already be set.
      atg.service.registry.Registry wrappedReg = mParentRegistry.getWrappedRegistry();
      // For a SimpleComponentRegistry, the path is the component root path followed directly by
      // the descriptor id, with no separator added: root /atg/x and id /Foo give /atg/x/Foo. For
      // any other registry, the descriptor's title value is used instead.
      if( wrappedReg instanceof SimpleComponentRegistry ) {
        mPath = ((SimpleComponentRegistry)wrappedReg).getComponentRootPath() 
                 + mDescriptor.getID();
      }         
      else mPath = mDescriptor.getValue("title");
    }
    // After the first non-null result, the path is served from the cache, so later changes to the
    // descriptor or registry are not reflected.
    return mPath;
  }
 
}
