package atg.web.formhandlers;

import atg.adapter.gsa.GSARepository;
import atg.adapter.secure.GenericSecuredRepository;
import atg.core.util.ResourceUtils;
import atg.core.util.StringUtils;
import atg.droplet.DropletException;
import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.QueryExpression;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.nucleus.RepositoryRegistryService;
import atg.repository.servlet.SearchFormHandler;
import atg.service.dynamo.LangLicense;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import java.io.IOException;
import java.util.ResourceBundle;

import javax.servlet.ServletException;

/**
 * 
 * This form handler should be used in a page where a user has to search for
 * an item or items.
 * 
 *
 */
public class ItemSearchFormHandler
  extends SearchFormHandler
{
  
  //-------------------------------------
  /**
   * The class version string
   */
  public static String CLASS_VERSION =
  "$Id: //application/CAF/version/10.0.3/src/classes/atg/web/formhandlers/ItemSearchFormHandler.java#3 $$Change: 658351 $";

  /**
   * This value is used to uniquely identify the resources.
   */
  static final String RESOURCE_BUNDLE_NAME = "atg.web.AppResources";

  /**
   * This value holds the resource bundle used for error messages.
   */
  static ResourceBundle sResourceBundle = 
    ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME, LangLicense.getLicensedDefault());

  //-------------------------------------
  // Property: useFullTextSearch
  boolean mUseFullTextSearch = true;
  public void setUseFullTextSearch (boolean pUseFullTextSearch)
    { mUseFullTextSearch = pUseFullTextSearch; }
  public boolean getUseFullTextSearch ()
    { return mUseFullTextSearch; }


  /**
   * These constants are used to indicate the allowable search operations.
   */
  public static final int PROPERTY_STARTS_WITH = 0;
  public static final int PROPERTY_CONTAINS = 1;
  /**
   * BY_ID sends handleSearch to handleSearchById only when the text input is non-empty. With
   * pattern matching, BY_ID makes generateTextSearchQuery return null.
   */
  public static final int BY_ID = 2;

  /**
   * This property holds the search operation.
   */
  int mSearchOperation = PROPERTY_STARTS_WITH;

  /**
   * This property is used to look up a repository by name in
   * setRepositoryName.
   */
  RepositoryRegistryService mRepositoryRegistryService;

  /**
   * This property is used to hold the IDs of the items the user has
   * selected.
   */
  String[] mItemIds;

  /**
   * This property is used to hold the sort property the user has
   * selected.
   */
  String mSortProperty;

  //-------------------------------------
  /**
   * Sets the search operation.
   *
   * @param pSearchOperation the searchOperation property
   */
  public void setSearchOperation(int pSearchOperation) {
    // Values other than the three constants are accepted. With full text search off they make
    // generateTextSearchQuery return null, and they leave the GSA matching operation unchanged.
    mSearchOperation = pSearchOperation;
  }

  /**
   * Returns the search operation: PROPERTY_STARTS_WITH, PROPERTY_CONTAINS
   * or BY_ID.
   * @return the searchOperation property value
   */
  public int getSearchOperation() {
    return mSearchOperation;
  }

  //-------------------------------------
  /**
   * Sets the repository on this form handler.
   *
   * @param pRepository the repository property
   */
  public void setRepository(Repository pRepository) {
    // Replaces any previously set repositories with this single one.
    Repository[] repositories = {pRepository};
    setRepositories(repositories);
  }

  /**
   * Returns the first of the repositories searched by this form handler,
   * or null if none are set.
   *
   * @return repository property
   */
  public Repository getRepository()
  {
    Repository repositories[] = getRepositories();
    if (repositories != null)
      return repositories[0];
    return null;
  }

  //-------------------------------------
  /**
   * Sets the repository on this form handler.  The object resolved at the specified
   * path string must be an instance of a repository.
   *
   * @param pRepository the repository property
   */
  public void setRepositoryPath(String pRepository) {
    Object resolved;
    // A null path, or one that resolves to something other than a Repository, leaves the current
    // repositories unchanged and raises no error.
    if(pRepository != null) {
      resolved = resolveName(pRepository);
      if(resolved instanceof Repository) {
        Repository[] repositories = {(Repository)resolved};
        setRepositories(repositories);
      }
    }
  }

  //-------------------------------------
  /**
   * This property sets the repository name to look up using the repository
   * registry service.
   *
   * @param pRepository the repositoryName property
   */
  public void setRepositoryName(String pRepository) {
    Repository repository;
  
    if(pRepository != null) {
      // repositoryRegistryService must be set before this property. An unknown name leaves the
      // repositories unchanged. An element that is not a Repository fails the cast.
      repository = (Repository)mRepositoryRegistryService.getElement(pRepository);
      if(repository != null) {
        Repository[] repositories = {repository};
        setRepositories(repositories);
      }
    }
  }

  //-------------------------------------
  /**
   * This property returns the repository registry service.  This
   * service is used in conjuntion with the repositoryName property.
   *
   * @return repositoryRegistryService
   */
  public RepositoryRegistryService getRepositoryRegistryService() {
    return mRepositoryRegistryService;
  }
  /**
   * The RepositoryRegistryService used to look up repositories by name.
   * @param pRepositoryRegistryService
   */
  public void setRepositoryRegistryService(RepositoryRegistryService pRepositoryRegistryService) {
    mRepositoryRegistryService = pRepositoryRegistryService;
  }

  //-------------------------------------
  /**
   * Sets the itemType.
   *
   * @param pItemType the itemType property
   */
  public void setItemType(String pItemType) {
    // Replaces all item types with this single one, even when pItemType is null.
    String[] types = {pItemType};
    setItemTypes(types);
  }

  /**
   * This property returns the first item type to search, or an empty
   * string if none are set.
   *
   * @return itemType  property value
   */
  public String getItemType() {
    String[] itemTypes = getItemTypes();
    // Returns "" rather than null when unset, unlike getTextSearchPropertyName, which returns
    // null.
    if(itemTypes != null)
      return itemTypes[0];
    else
      return "";
  }

  //-------------------------------------
  /**
   * Sets the textSearchPropertyName
   *
   * @param pPropertyName the textSearchPropertyName
   */
  public void setTextSearchPropertyName(String pPropertyName) {
    String[] searchNames = {pPropertyName};
    setTextSearchPropertyNames(searchNames);
  }

  /**
   * This property is used to hold the property name to search.
   *
   * @return the first textSearchPropertyNames in the property array
   */
  public String getTextSearchPropertyName() {
    String[] searchNames = getTextSearchPropertyNames();
    if(searchNames != null && searchNames.length > 0)
      return searchNames[0];
    else
      return null;
  }

  //-------------------------------------
  /**
   * Sets the list of item identifiers.  An empty array is ignored.
   *
   * @param pItemIds list of item identifiers
   */
  public void setItemIds(String[] pItemIds) {
    // An empty array keeps the previous ids, whereas null clears them.
    if ((pItemIds != null) && (pItemIds.length == 0))
      return;
    mItemIds = pItemIds;
  }

  /**
   * This property is used to hold the list of item identifiers when searching
   * for items by their identifiers.
   *
   * @return the itemIds property
   */
  public String[] getItemIds() {
    return mItemIds;
  }

  //-------------------------------------
  /**
   * Sets the sort property.
   *
   * @param pSortProperty the sortProperty property
   */
  public void setSortProperty(String pSortProperty) {
    mSortProperty = pSortProperty;
  }

  /**
   * This property is used to hold the sort property the user has
   * selected.
   *
   * @return sortProperty
   */
  public String getSortProperty() {
    return mSortProperty;
  }

  //-------------------------------------

  protected void prepare(DynamoHttpServletRequest pRequest,
                         DynamoHttpServletResponse pResponse) 
  {
    // If this property is not set, none of the properties the search requires
    // are even going to be set.
    if (getItemTypes() == null)
      return;
    else
      super.prepare(pRequest, pResponse);
  }

  //-------------------------------------

  /**
   * Generates a query that matches items containing the text input in the
   * specific text searchable property. The property name should include the
   * repository item descriptor name ("<descriptor>.<property>")
   *
   * <p>Note that if full text search is off and the property name is not of that
   * form, or the search operation is neither starts-with nor contains, a null
   * query will be returned. This requires code that uses this form handler to be
   * able to accept a null Query.
   */
  protected Query generateTextSearchQuery (String pItemType, QueryBuilder pQueryBuilder, String pInput) 
    throws RepositoryException
  {
    // If no property to search is set or there is no text input,
    // return an unconstrained query.

    if (getTextSearchPropertyName() == null || getTextInput() == null || getTextInput().length() == 0)
    {
      // A missing property name or empty input yields an unconstrained query, so every item of the
      // type matches.
      return pQueryBuilder.createUnconstrainedQuery();
    }

    // If the mUseFullTextSearch flag is true, create a full text search
    // query.  If it is false, create a "startsWith" or "contains"
    // pattern match query.
    if (mUseFullTextSearch)
      return super.generateTextSearchQuery(pItemType, pQueryBuilder, pInput);
    else
    {
      // Based on our search operation, create a query rather than a full text search.
      String name = getTextSearchPropertyName();
      // For example, "product.displayName" splits into two parts, and only "displayName" is
      // queried. "displayName" alone or "a.b.c" gives no pattern query, and the method returns
      // null.
      String[] names = StringUtils.splitStringAtCharacter(name, '.');
      if (names != null && names.length == 2)
      {
        if (getSearchOperation() == PROPERTY_STARTS_WITH)
        {
          // 11: starts-with pattern match
          return generatePatternMatchQuery(pQueryBuilder, names[1], pInput, QueryBuilder.STARTS_WITH);
        }
        else if (getSearchOperation() == PROPERTY_CONTAINS)
        {
          // 10: contains pattern match
          return generatePatternMatchQuery(pQueryBuilder, names[1], pInput, QueryBuilder.CONTAINS);
        }
      }
    }

    // Reached when full text search is off and either the name is not "<descriptor>.<property>" or
    // the operation is neither starts-with nor contains.
    return null;
  }

  //-------------------------------------
  /**
   * This method creates a pattern match query on the given property
   * using the given QueryBuilder.
   *
   * @param pQueryBuilder
   * @param pPropertyName
   * @param pInput
   * @param pOperation
   * @return a query matching all items that either
   * contain or start with the passed in input.
   * @throws RepositoryException
   */
  Query generatePatternMatchQuery(QueryBuilder pQueryBuilder,
                                  String pPropertyName,
                                  String pInput,
                                  int pOperation)
    throws RepositoryException 
  {
    QueryExpression propertyExpression = 
      pQueryBuilder.createPropertyQueryExpression(pPropertyName);
    
    QueryExpression inputExpression = pQueryBuilder.createConstantQueryExpression(pInput);
    // The operation code is passed through unchecked. The callers in this class pass only 11 or
    // 10.
    return pQueryBuilder.createPatternMatchQuery(propertyExpression, inputExpression, pOperation);
  }

  //-------------------------------------
  
  /**
   * Handles the search, searching by id if the search operation is BY_ID
   * and there is text input.
   *
   * @param pRequest the pRequest
   * @param pResponse the pResponse
   * @return boolean success
   * @exception ServletException for Servlet errors
   * @exception IOException for IO errors
   */
  public boolean handleSearch(DynamoHttpServletRequest pRequest,
          DynamoHttpServletResponse pResponse)
    throws ServletException, IOException 
  {
    // Brief pause before searching.
    try
    {
      // Six-millisecond pause on every search request, including searches by id.
      Thread.sleep(6);
    }
    catch(InterruptedException ie)
    {
      // the pause is not important, but the interrupt is kept for the request's thread
      Thread.currentThread().interrupt();
    }


    // If the search operation is search by id, call a separate method.  If we
    // have a search operation of search by id but there is no input to search for, just
    // call the super.
    if (getSearchOperation() == BY_ID && getTextInput() != null && getTextInput().length() > 0)
      return handleSearchById(pRequest, pResponse);

    // A GSARepository can simulate text searching, so its settings are
    // adjusted for the search operation.
    boolean originalSimulateSetting = false;
    // -1 is only a placeholder. It is read back only for a GSARepository, and by then it holds the
    // repository's real value.
    int originalMatchingOperation = -1;

    Repository repository = getRepository();

    // A secured wrapper is unwrapped so the simulate settings are read and changed on the
    // underlying GSA repository.
    if (repository instanceof GenericSecuredRepository)
      repository = ((GenericSecuredRepository)repository).getRepository();
      
    if (repository instanceof GSARepository)
    {
      GSARepository gsaRepository = (GSARepository)repository;

      // Remember the existing simulate settings and matching operation
      // so they can be restored after the search.
      originalSimulateSetting = gsaRepository.isSimulateTextSearchQueries();
      // These settings live on the repository object, not on this form handler. They are changed
      // only for this search and restored afterwards.
      originalMatchingOperation = gsaRepository.getSimulateTextSearchQueriesMatchingOperation();

      // On MySQL, full text search is simulated by the repository.
      if (mUseFullTextSearch && isMysql(gsaRepository))
      {
        // Simulation is switched on only for full text search on MySQL or the embedded engine.
        // Otherwise the repository's existing setting decides.
        if (!gsaRepository.isSimulateTextSearchQueries())
          gsaRepository.setSimulateTextSearchQueries(true);
      }
      
      // If the repository is simulating the text search, we must know
      // what kind of matching we want it to perform.
      if (gsaRepository.isSimulateTextSearchQueries())
      {

        // 11: starts-with, 10: contains
        if (getSearchOperation() == PROPERTY_STARTS_WITH)
          gsaRepository.setSimulateTextSearchQueriesMatchingOperation(QueryBuilder.STARTS_WITH);
        else if (getSearchOperation() == PROPERTY_CONTAINS)
          gsaRepository.setSimulateTextSearchQueriesMatchingOperation(QueryBuilder.CONTAINS);
      }
    }

    // The result is held until the repository settings are put back.
    boolean searchReturn;
    try
    {
      searchReturn = super.handleSearch(pRequest, pResponse);
    }
    finally
    {
      // Restore the repository's original settings after the search, also when it fails.
      if (repository instanceof GSARepository)
      {
        // The matching operation is restored while simulation is still on, before the simulate
        // flag itself is reset to its original value.
        if (((GSARepository)repository).isSimulateTextSearchQueries())
          ((GSARepository)repository).setSimulateTextSearchQueriesMatchingOperation(originalMatchingOperation);

        ((GSARepository)repository).setSimulateTextSearchQueries(originalSimulateSetting);
      }
    }

    return searchReturn;
  }

  /**
   * Returns true if the repository's database name indicates MySQL or
   * the embedded engine.
   *
   * @param pRepository GSARepository having its data source checked
   */
  boolean isMysql(GSARepository pRepository)
  {
    String name = pRepository.getDatabaseName();
    // The substring tests are case-sensitive. A database name without "mysql" or "Embedded Engine"
    // exactly as written returns false.
    return (name.indexOf("mysql") > -1 || name.indexOf("Embedded Engine") > -1);
  }

  // --------------------------------------------------
  
  /** 
   * Searches for the item whose id is the text input.
   *
   * @param pRequest the pRequest parameter
   * @param pResponse the pResponse parameter
   * @return boolean value
   * @exception ServletException for Servlet errors
   * @exception IOException for IO errors  
   */
  public boolean handleSearchById(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse) 
    throws ServletException, IOException 
  {
    Repository repository = getRepository();
    String itemType = getItemType();

    // Paging state and both result collections are reset before the lookup, so results from an
    // earlier search never remain, even when the lookup fails.
    setStartIndex(0);
    setEndIndex(0);
    setResultSetSize(0);
    getSearchResults().clear();
    getSearchResultsByItemType().clear();
    setCurrentResultPageNum(1);

    try
    {
      // The text input is used directly as the repository id, so at most one item results. An
      // unknown id gives an empty result and the form error below.
      RepositoryItem item = repository.getItem(getTextInput(), itemType);
      if (item == null)
        throw new RepositoryException("no item with id " + getTextInput());
      getSearchResults().add(item);

      setResultSetSize(getSearchResults().size());
    }
    catch (RepositoryException re)
    {
      // The text comes from the bundle loaded once at class initialization with the licensed
      // default locale, not the user's locale. "noItemWithId" is also the error code.
      addFormException(new DropletException(ResourceUtils.getMsgResource("noItemWithId", RESOURCE_BUNDLE_NAME,
          sResourceBundle), "noItemWithId"));
    }

    // Perform redirection
    return checkFormRedirect(getSuccessURL(), getErrorURL(), pRequest, pResponse);

  }
}
