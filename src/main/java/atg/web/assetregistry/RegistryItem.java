package atg.web.assetregistry;

import atg.assetregistry.Folder;
import atg.assetregistry.RegistryAsset;

import java.util.Set;

//-----------------------------------------------------------------------------
/**
 *  This provides the data for an item in a registry tree.  That item is either a
 *  folder, or an asset.  Typically  this is used by a Template to iterate over.
 */
public class RegistryItem {
    // -----------------------------------
    // Class version string

    public static String CLASS_VERSION =
            "$Id: //application/CAF/version/10.0.3/src/classes/atg/web/assetregistry/RegistryItem.java#2 $$Change: 651448 $";

    // -----------------------------------
    // Properties
    private String mId;
    private String mDisplayName;
    private Object mAsset;
    private boolean mFolder;
    private boolean mContainsFolders;
    private boolean mContainsItems;
    private boolean mOpen;

    //-----------------------------------
    /** Id of the item */
    public String getId()
    {
        return mId;
    }

    //-----------------------------------
    /** Display name of the item */
    public String getDisplayName()
    {
        return mDisplayName;
    }

    //-----------------------------------
    /** The item itself */
    public Object getAsset()
    {
        return mAsset;
    }

    //-----------------------------------
    /** True if this is a folder */
    public boolean isFolder()
    {
        return mFolder;
    }

    //-----------------------------------
    /** True if this folder contains other folders */
    public boolean getContainsFolders()
    {
        return mContainsFolders;
    }

    //-----------------------------------
    /** True if this folder contains registry items */
    public boolean getContainsItems()
    {
        return mContainsItems;
    }

    //-----------------------------------
    /** Sets a flag saying this is the open node in the tree. */
    public void setOpen( boolean pIsOpen)
    {
        mOpen = pIsOpen;
    }

    //-----------------------------------
    /** True if this is the open item in a tree */
    public boolean isOpen()
    {
        return mOpen;
    }

    //-----------------------------------
    /** Creates a RegistryItem from a Folder or Registry Asset
     *  @param pItem item, either a Folder, or a Registry Asset
     */
    public RegistryItem( Object pItem)
    {
        mAsset = pItem;
        // Folder is tested before RegistryAsset, so an object that is both is handled as a folder.
        if ( pItem instanceof Folder) {
            mFolder = true;
            Folder folder = (Folder) pItem;
            // A folder keeps only the last path segment as its id, while an asset keeps its full
            // id.
            mId = getFolderName( folder.getId());
            mDisplayName = folder.getName();
            Set folders = folder.getChildFolders();
            mContainsFolders = ( folders != null && !folders.isEmpty());
            // A folder with subfolders counts as containing items even with no assets, so
            // containsItems means it has any children.
            if ( mContainsFolders)
                mContainsItems = true;
            else {
                Set assets = folder.getAssets();
                mContainsItems = (assets != null && !assets.isEmpty());
            }
        }
        else if ( pItem instanceof RegistryAsset) {
            RegistryAsset asset = (RegistryAsset) pItem;
            mId = asset.getId();
            mDisplayName = asset.getName();
        }
        else
            throw new RuntimeException( "Unsupported type for RegistryItem: "+pItem.getClass().getName());

        // Falls back to the id so the tree sorter has a name to compare.
        if ( mDisplayName == null)
            mDisplayName = mId;
    }

    //-----------------------------------
    /**
     * Get the name of a folder, from its full path
     */
    public static String getFolderName( String pPath)
    {
        // For example "/atg/registry" gives "registry"; a path with no '/' comes back whole
        // because lastIndexOf returns -1.
        return pPath.substring( pPath.lastIndexOf( '/') + 1);
    }

}
