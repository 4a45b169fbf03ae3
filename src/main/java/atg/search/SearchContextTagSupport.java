package atg.search;

import atg.core.i18n.SimpleI18NDateService;
import atg.core.util.StringUtils;
import atg.service.dynamo.LangLicense;
import atg.servlet.ServletUtil;
import atg.web.tagsupport.PageVariableTagSupport;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.ResourceBundle;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;

/**
 * Provides functionality for setting properties of SearchContexts from JSP tag attributes.
 * Provides an inner class for a TEI (Tag Extra Info instance) which will automatically cause
 * page variables to be exposed. The TEI is only needed when the tag is the source of one or
 * more page variables.
 */
public abstract class SearchContextTagSupport
  extends PageVariableTagSupport
{
  //-------------------------------------
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/search/SearchContextTagSupport.java#2 $$Change: 651448 $";

  //-------------------------------------
  protected Date EPOCH = new GregorianCalendar(1970, Calendar.JANUARY, 1).getTime();

  //-------------------------------------
  // messages
  //-------------------------------------
  private static final String MY_RESOURCE_NAME = 
    "atg.search.TagSupportResources";

  /**
   * Loaded once at class initialisation in the licensed default locale, not per request.
   */
  private static ResourceBundle sResourceBundle =
    ResourceBundle.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  //-------------------------------------
  // properties
  //-------------------------------------

  /** Max results property. **/
  protected Integer mMaxResults = null;
  /** Getter for MaxResults property. **/
  public Integer getMaxResults()
  {
    return mMaxResults;
  }
  /** Setter for MaxResults property. **/
  public void setMaxResults(Integer pMaxResults)
  {
    mMaxResults = pMaxResults;
  }
  
  /** The page number. **/
  protected Integer mPageNumber = null;
  /** Getter for pageNumber property. **/
  public Integer getPageNumber()
  {
    return mPageNumber;
  }
  /** Setter for pageNumber property. **/
  public void setPageNumber(Integer pPageNumber)
  {
    mPageNumber = pPageNumber;
  }
  
  /** The number of results per page. **/
  protected Integer mResultsPerPage = null;
  /** The getter for ResultsPerPage property. **/
  public Integer getResultsPerPage()
  {
    return mResultsPerPage;
  }
  /** The setter for ResultsPerPage property. **/
  public void setResultsPerPage(Integer pResultsPerPage)
  {
    mResultsPerPage = pResultsPerPage;
  }
  
  /** Single field by which to sort. **/
  protected String mSortField = null;
  /** Getter for sortField property. **/
  public String getSortField()
  {
    return mSortField;
  }
  /** Setter for sortField property. **/
  public void setSortField(String pSortField)
  {
    mSortField = pSortField;
  }

  private String mLastModifiedDateMin;
  private String mLastModifiedDateMax;
  private String mCreatedDateMin;
  private String mCreatedDateMax;

  //-------------------------------------
  /** lastModifiedDateMin property. **/
  public String getLastModifiedDateMin() {
    return mLastModifiedDateMin;
  }

  /** Setter for lastModifiedDateMin property. **/
  public void setLastModifiedDateMin(String pLastModifiedDateMin) {
    mLastModifiedDateMin = pLastModifiedDateMin;
  }

  /** lastModifiedDateMax property. **/
  public String getLastModifiedDateMax() {
    return mLastModifiedDateMax;
  }

  /** Setter for lastModifiedDateMax property. **/
  public void setLastModifiedDateMax(String pLastModifiedDateMax) {
    mLastModifiedDateMax = pLastModifiedDateMax;
  }

  //-------------------------------------
  /** createdDateMin property. **/
  public String getCreatedDateMin() {
    return mCreatedDateMin;
  }

  /** Setter for createdDateMin property. **/
  public void setCreatedDateMin(String pCreatedDateMin) {
    mCreatedDateMin = pCreatedDateMin;
  }

  /** createdDateMax property. **/
  public String getCreatedDateMax() {
    return mCreatedDateMax;
  }

  /** Setter for createdDateMax property. **/
  public void setCreatedDateMax(String pCreatedDateMax) {
    mCreatedDateMax = pCreatedDateMax;
  }

  //-------------------------------------
  // tag support methods
  //-------------------------------------
  /**
   * Reset all context data.
   */
  public void release()
  {
    // Resets every attribute so a reused tag instance does not carry values into its next use.
    super.release();

    setMaxResults(null);
    setPageNumber(null);
    setResultsPerPage(null);
    setSortField(null);
    setCreatedDateMin(null);
    setCreatedDateMax(null);
    setLastModifiedDateMin(null);
    setLastModifiedDateMax(null);
  }
  
  //--------------------------------------------------------------------------------

  /** Creates a SearchContext object and copies search context parameters into that
      object before setting it into a page variable.
   */
  public int doStartTag() throws JspException
  {
    SearchContext ctx = null;
    if (ctx == null)
    {
      // The order is create, then copy built-in attributes, then run the subclass hook, so
      // subclass values win over tag attributes.
      ctx = createSearchContext();
      populateSearchContextInternal(ctx);
      populateSearchContext(ctx);
    }

    // The context is exposed before the body is processed, so nested content can read it.
    setPageVariable(ctx);
    
    return EVAL_BODY_INCLUDE;
  }

  //--------------------------------------------------------------------------------

  private void populateSearchContextInternal(SearchContext pSearchContext) throws JspException
  {
    Integer maxResults = getMaxResults();
    // Negative values are ignored and the context keeps null. Zero is passed through. The same
    // rule applies to the page number and the results per page below.
    if ((maxResults != null) && (maxResults >= 0))
    {
      pSearchContext.setMaxResults(maxResults);
    }
    
    Integer pageNumber = getPageNumber();
    if ((pageNumber != null) && (pageNumber >= 0))
    {
      pSearchContext.setPageNumber(pageNumber);
    }
    
    Integer resultsPerPage = getResultsPerPage();
    if ((resultsPerPage != null) && (resultsPerPage >= 0))
    {
      pSearchContext.setResultsPerPage(resultsPerPage);
    }

    String sortField = getSortField();
    // A blank sort field keeps the context's default, SORT_FIELD_RELEVANCE.
    if (!StringUtils.isBlank(sortField))
    {
      pSearchContext.setSortField(getSortField());
    }
    
    getDatePattern();

    boolean cMinSet = !(StringUtils.isBlank(getCreatedDateMin()));
    boolean cMaxSet = !(StringUtils.isBlank(getCreatedDateMax()));

    // This is true whenever at least one bound is given. With neither bound both created dates
    // stay null. With only one bound the missing side is filled in.
    if (cMinSet ^ cMaxSet || (cMinSet && cMaxSet)) {
      if (cMinSet) {
        // An unparseable string becomes a null lower bound, because the local parseDate swallows
        // the ParseException.
        pSearchContext.setCreatedDateMin(parseDate(getCreatedDateMin()));
      } else {
        // A missing lower bound becomes EPOCH, midnight at the start of the Unix epoch in the JVM
        // default time zone.
        pSearchContext.setCreatedDateMin(EPOCH);
      }

      // Maximum dates are exclusive ("less than"). A day D parsed as midnight becomes midnight of
      // D+1, so items from all of day D still match.
      if (cMaxSet) {
        // one day after the given date
        pSearchContext.setCreatedDateMax(incrementDay(parseDate(getCreatedDateMax())));
      } else {
        // A missing upper bound is the current time plus one day, so it admits everything up to
        // now and a day beyond.
        Date presentTime = new Date();
        pSearchContext.setCreatedDateMax(incrementDay(presentTime));
      }
    }
    
    boolean lmMinSet = !(StringUtils.isBlank(getLastModifiedDateMin()));
    boolean lmMaxSet = !(StringUtils.isBlank(getLastModifiedDateMax()));

    // Same rule as for the created dates: at least one bound given, and the missing side is filled
    // in.
    if (lmMinSet ^ lmMaxSet || (lmMinSet && lmMaxSet)) {
      if (lmMinSet) {
        pSearchContext.setLastModifiedDateMin(parseDate(getLastModifiedDateMin()));
      } else {
        pSearchContext.setLastModifiedDateMin(EPOCH);
      }

      if (lmMaxSet) {
        // one day after the given date
       pSearchContext.setLastModifiedDateMax(incrementDay(parseDate(getLastModifiedDateMax())));
      } else {
        Date presentTime = new Date();
        pSearchContext.setLastModifiedDateMax(incrementDay(presentTime));
      }
    }
  }

  //-----------------------------------

  protected String getDatePattern() {
    // The pattern is looked up for the locale of the current request, the same locale that
    // parseDate uses.
    return SimpleI18NDateService.getInstance(
        ServletUtil.getUserLocale(ServletUtil.getCurrentRequest())).getDatePattern();
  }

  //-----------------------------------

  protected Date incrementDay(Date pDate) {

    // Null passes through, so a failed parse of a maximum date leaves that bound null.
    if (pDate == null) {
      return null;
    }

    // Uses the JVM default zone. Adding to DAY_OF_MONTH rolls over month and year ends and keeps
    // the wall-clock time across daylight-saving changes.
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(pDate);
    calendar.add(Calendar.DAY_OF_MONTH, 1);

    return calendar.getTime();
  }

  //-----------------------------------

  /** Populate the search context. This should be overridden
      by subclasses in order to add extra data to the context.
   **/
  protected void populateSearchContext(SearchContext pSearchContext) throws JspException
  {
    // no-op
  }
  
  //-----------------------------------

  /** Subclasses must implement this to create the correct type of context. **/
  protected abstract SearchContext createSearchContext() throws JspException;

  //-------------------------------------

  protected Date parseDate(String pDateString) {
    try {
      // Any ParseException is converted to null, so a malformed date only drops that single bound
      // and does not stop the tag.
      return SearchContext.parseDate(pDateString);
    } catch (ParseException exc) {
      return null;
    }
  }
 
  //-------------------------------------
  // inner class to expose page variables
  public static abstract class TEI extends PageVariableTagSupport.TEI
  {
    /**
     * Returns the class name of the exposed page variable.
     */
    protected String getIdType(TagData pData)
    {
      // Declares the page variable type as the base SearchContext.
      return SearchContext.class.getName();
    }
  }
 
} // end-of-SearchContextTagSupport class
