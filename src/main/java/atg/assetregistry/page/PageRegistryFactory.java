/*
 * Holds the settings that each PageRegistry reads when it builds its root folder: directory agent,
 * document manager context, ignored context roots, and two inclusion flags. On service start it
 * creates one PageRegistryHome around this factory, wraps it in PageRegistryHomes and registers it
 * at the home path. Registries read these properties only when their root is first built and then
 * keep that root, so later changes don't reach an existing registry.
 */
package atg.assetregistry.page;

import atg.assetregistry.RegistryFactory;
import atg.service.webappregistry.WebAppRegistry;
import atg.ui.document.model.DocumentManagerContext;
import atg.ui.j2edit.model.J2eeContainerApplicationDirectoryAgent;

/**
 * <p>A Nucleus service and JavaBean implementation of the
 * RegistryFactory interface. This class arranges for the 
 * registration of the PageRegistryHome
 *
 **/
public class PageRegistryFactory extends RegistryFactory {
  //-------------------------------------
  /** Class version string **/
  public static String CLASS_VERSION =
      "$Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/page/PageRegistryFactory.java#2 $$Change: 651448 $";

  //-------------------------------------
  // Member variables
  //-------------------------------------

  // property DirectoryAgent
  private J2eeContainerApplicationDirectoryAgent mDirectoryAgent;

  /**
   * With no agent, createRoot returns a root holding only the document-root folder.
   */
  public void setDirectoryAgent(J2eeContainerApplicationDirectoryAgent pDirectoryAgent) {
    mDirectoryAgent = pDirectoryAgent;
  }

  public J2eeContainerApplicationDirectoryAgent getDirectoryAgent() {
    return mDirectoryAgent;
  }

  //-------------------------------------
  // property DocumentManagerContext
  private DocumentManagerContext mDocumentManagerContext;

  public void setDocumentManagerContext(DocumentManagerContext pDocumentManagerContext) {
    mDocumentManagerContext = pDocumentManagerContext;
  }

  /**
   * createRoot takes the document-root manager from this context and asks it for one manager per
   * WAR path, skipping WARs with none.
   */
  public DocumentManagerContext getDocumentManagerContext() {
    return mDocumentManagerContext;
  }

  //-------------------------------------
  // property IgnoredApplications
  private String[] mIgnoredApplications;

  public void setIgnoredApplications(String[] pIgnoredApplications) {
    mIgnoredApplications = pIgnoredApplications;
  }

  /**
   * Entries are matched against context roots; an ignored root is still marked as seen, so a
   * duplicate of it in another application is skipped too.
   */
  public String[] getIgnoredApplications() {
    return mIgnoredApplications;
  }

  //-------------------------------------
  // property IncludeAllApplications
  private boolean mIncludeAllApplications; 
  
  public void setIncludeAllApplications(boolean pIncludeAllApplications) {
    mIncludeAllApplications = pIncludeAllApplications;
  }
  
  /**
   * When false, a WAR is kept only if the web app registry finds its context root; when true, that
   * registry is never consulted.
   */
  public boolean getIncludeAllApplications() {
    return mIncludeAllApplications;
  }
  
  //-------------------------------------
  // property IncludeDynamoDocumentRoot
  private boolean mIncludeDynamoDocumentRoot = true;

  public void setIncludeDynamoDocumentRoot(boolean pIncludeDynamoDocumentRoot) {
	mIncludeDynamoDocumentRoot = pIncludeDynamoDocumentRoot;
  }

  /**
   * Defaults to true; the folder it adds has ID "/DYNAMO_ROOT", which findPageWithPath prefixes
   * onto paths starting with "/".
   */
  public boolean getIncludeDynamoDocumentRoot() {
	return mIncludeDynamoDocumentRoot;
  }
  
  //-------------------------------------
  // property WebAppRegistry
  private WebAppRegistry mWebAppRegistry;
 
  public void setWebAppRegistry(WebAppRegistry pWebAppRegistry) {
    mWebAppRegistry = pWebAppRegistry;
  }

  public WebAppRegistry getWebAppRegistry() {
    return mWebAppRegistry;
  }
  
  //-------------------------------------
  // Interface RegistryFactory
  //-------------------------------------
  /**
   * Register the PageRegistryHome
   */
  public void doStartService()
    throws atg.nucleus.ServiceException {
    super.doStartService ();
    try {
      PageRegistryHome pageHome = new PageRegistryHome(this);
      PageRegistryHomes pageHomes = new PageRegistryHomes(pageHome);
      pageHomes.initialRegister(getHomePath());
    } catch (atg.datamodel.DataModelException dme)  {
      // Registration failures abort service start.
      throw new atg.nucleus.ServiceException(dme);
    }
  }
}


//-------------------------------------
// End of PageRegistryFactory.java
//-------------------------------------
