/*
 * Builds a read-only registry asset from a repository item. The constructor copies the id, display
 * name, description, repository name and item descriptor name into fields once, so later getters
 * never go back to the item. Name and description are HTML-escaped each time they are read.
 * getRepositoryId returns the same value as getId.
 */
package atg.assetregistry.content;

import atg.assetregistry.Folder;
import atg.assetregistry.Registry;
import atg.assetregistry.RepositoryAsset;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.servlet.pagecompile.jsp11.HTMLStringUtils;

import javax.ejb.EJBException;

/** This class wraps a repository item. */
public class ContentAsset implements RepositoryAsset {

  /**
   * Class version string
   */
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/content/ContentAsset.java#2 $$Change: 651448 $";

  private String mId;
  private String mName;
  private String mDescription;
  private String mRepository;
  private String mItemType;
  private Folder mParentFolder;
  private ContentRegistry mRegistry;
  
  public ContentAsset(ContentRegistry pRegistry, 
                      Folder pParentFolder,
                      RepositoryItem pItem) {
    mRegistry = pRegistry;
    mParentFolder = pParentFolder;
    mId = pItem.getRepositoryId();
    mName = pItem.getItemDisplayName();
    try {
      // The description property name comes from the registry's factory. Any exception here is
      // swallowed, including a failing lookup or a value that is not a String
      // (ClassCastException), and mDescription is then left null.
      String propName = 
        mRegistry.getRegistryFactory().getDescriptionPropertyName();
      mDescription = (String)pItem.getPropertyValue(propName);
    } catch (Exception e) {}
    // When no description could be read, the item's own toString is used, so an item without the
    // description property still gets one.
    if (mDescription == null) {
      mDescription = pItem.toString();
    }
    mRepository = pItem.getRepository().getRepositoryName();
    try {
      // A RepositoryException while reading the descriptor leaves mItemType null, so getItemType
      // then returns null.
      mItemType = pItem.getItemDescriptor().getItemDescriptorName();
    } catch (RepositoryException e) {}
  }

  public String getId() throws EJBException {
    return mId;
  }

  public String getName() throws EJBException {
    return HTMLStringUtils.escapeHTMLString(mName, null);
  }

  public String getDescription() throws EJBException {
    return HTMLStringUtils.escapeHTMLString(mDescription, null);
  }

  public Folder getParentFolder() throws EJBException {
    return mParentFolder;
  }

  public Registry getParentRegistry() throws EJBException {
    return mRegistry;
  }
   
  public String getType() throws EJBException {
    return "repositoryAsset";
  }
  public String getRepository() throws EJBException {
    return mRepository;
  }

  public String getItemType() throws EJBException {
    return mItemType;
  }

  public String getRepositoryId() throws EJBException {
    // Returns mId, the repository id captured in the constructor, so this always equals getId.
    return mId;
  }

  
}
