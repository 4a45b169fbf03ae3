package atg.search;

import atg.core.i18n.I18NDateService;
import atg.core.i18n.SimpleI18NDateService;
import atg.core.util.StringUtils;
import atg.servlet.ServletUtil;

import java.text.ParseException;
import java.util.Date;

//--------------------------------------------------------------------------------
/**
 * Pass any search-service specific context information to the search service.  This
 * class is a "bean" class with getters and setters that follow the Java beans
 * design patterns.
 * This search context should generally be considered a simple data transfer Object.
 */

public class SearchContext
{
  //-------------------------------------
  public static final String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/search/SearchContext.java#2 $$Change: 651448 $";

  //-------------------------------------
  // properties
  //-------------------------------------
  /** Title sort field. **/
  public static final String SORT_FIELD_TITLE = "title";
  /** Relevance sort field. **/
  public static final String SORT_FIELD_RELEVANCE = "relevance";
  /** Date modified sort field. **/
  public static final String SORT_FIELD_MODIFY_DATE = "date";
  /** Document type sort field. **/
  public static final String SORT_FIELD_DOCTYPE = "type";
  /** String property sort field. **/
  public static final String SORT_FIELD_STRPROP = "strprop";
  /** Numeric property sort field. **/
  public static final String SORT_FIELD_NUMPROP = "numprop";

  /** Ascending sort order. **/
  public static final String SORT_ORDER_ASCENDING = "ascending";
  /** Descending sort order. **/
  public static final String SORT_ORDER_DESCENDING = "descending";

  //-------------------------------------
  /** The maximum # of rows to return.
   * The search service should return no more than this number of rows.
   * If this property is not specified then no default is provided.
   */
  private Integer mMaxResults;
  /** Setter for maxResults property.
   * @param pMaxResults The maximum # of rows to return.
   */
  public void setMaxResults(Integer pMaxResults) { mMaxResults = pMaxResults; }
  /** Getter for maxResults property.
   * @return The maximum # of rows to return.
   */
  public Integer getMaxResults() { return mMaxResults; }

  //-------------------------------------
  /** Page Number to return. The page number and results per page allow
      the caller to specify that not all of the results should be returned,
      but only those on a particular page.
   */
  private Integer mPageNumber;
  /** Getter for pageNumber property.
      @return Page Number to return.
   */
  public Integer getPageNumber() { return mPageNumber; }
  /** Setter for pageNumber property.
      @param pPageNumber Page Number to return.
   */
  public void setPageNumber(Integer pPageNumber) { mPageNumber = pPageNumber; }

  //-------------------------------------
  /** Number of results per page. This is the number of results to
      return per page.
   */
  private Integer mResultsPerPage;
  /** Getter for ResultsPerPage property.
      @return Number of results per page.
   */
  public Integer getResultsPerPage() { return mResultsPerPage; }
  /** Setter for ResultsPerPage property.
      @param pResultsPerPage Number of results per page.
   */
  public void setResultsPerPage(Integer pResultsPerPage) { mResultsPerPage = pResultsPerPage; }

  //-------------------------------------
  /** Property by which results should be sorted in a search. By default, results
      are sorted by relevance score.
      Other options include sorting by title, date modified, or document type.
   */
  private String mSortField = SORT_FIELD_RELEVANCE;
  /** Custom sort field. **/
  private String mCustomSortField;
  /** Setter for SortField property.
      @param pSortField Property by which results should be sorted in a search.
   */
  public void setSortField(String pSortField) { mSortField = pSortField; }
  /** Getter for SortField property.
      @return Property by which results should be sorted in a search.
   */
  public String getSortField() { return mSortField; }
  /** Getter for CustomSortField property.
      @return Custom sort field, for use with SORT_FIELD_STRPROP or
      SORT_FIELD_NUMPROP sorting.
   */
  public String getCustomSortField() { return mCustomSortField; }
  /** Setter for CustomSortField property.
      @param pCustomSortField Custom sort field, for use with SORT_FIELD_STRPROP or
      SORT_FIELD_NUMPROP sorting.
   */
  public void setCustomSortField(String pCustomSortField) { mCustomSortField = pCustomSortField; }

  //-------------------------------------
  /** Order by which results should be sorted.
    * By default, results are sorted in descending order.
  */
  private String mSortOrder = SORT_ORDER_DESCENDING;
  /** Getter for sortOrder property.
   * @return Order by which results should be sorted in search.
   */
  public String getSortOrder() { return mSortOrder; }
  /** Setter for sortOrder property.
   * @param pSortOrder Order by which results should be sorted in search.
   */
  public void setSortOrder(String pSortOrder) { mSortOrder = pSortOrder; }

  //-------------------------------------
  /** Date range to search from. **/
  private Date mCreatedDateMin;
  /** Setter for CreatedDateMin property.
      @param pCreatedDateMin Date range to search from for property 'created'. All the date values must be greater than or equal
      to this date value.
   */
  public void setCreatedDateMin(Date pCreatedDateMin) { mCreatedDateMin = pCreatedDateMin; }
  /** Getter for CreatedDateMin property.
      @return Date range to search from for property 'created'. All the date values must be greater than or equal
      to this date value.
   */
  public Date getCreatedDateMin() { return mCreatedDateMin; }
  //-------------------------------------
  /** Date range to search to. **/
  private Date mCreatedDateMax;
  /** Setter for CreatedDateMax property.
      @param pCreatedDateMax Date range to search to for property 'created'. All the date values must be less than this date value.
   */
  public void setCreatedDateMax(Date pCreatedDateMax) { mCreatedDateMax = pCreatedDateMax; }
  /** Getter for CreatedDateMax property.
      @return Date range to search to for property 'created'.
   */
  public Date getCreatedDateMax() { return mCreatedDateMax; }


  //-------------------------------------
  /** Date range to search from. **/
  private Date mLastModifiedDateMin;
  /** Setter for LastModifiedDateMin property.
      @param pLastModifiedDateMin Date range to search from for property 'last modified'. All the date values must
      be greater than or equal to this date value.
   */
  public void setLastModifiedDateMin(Date pLastModifiedDateMin) { mLastModifiedDateMin = pLastModifiedDateMin; }
  /** Getter for LastModifiedDateMin property.
      @return Date range to search from for property 'last modified'. All the date values must be greater than or equal
      to this date value.
   */
  public Date getLastModifiedDateMin() { return mLastModifiedDateMin; }

  /** Date range to search to. **/
  private Date mLastModifiedDateMax;
  /** Setter for LastModifiedDateMax property.
      @param pLastModifiedDateMax Date range to search to for property 'last modified'. All the date values must be less than this date value.
   */
  public void setLastModifiedDateMax(Date pLastModifiedDateMax) { mLastModifiedDateMax = pLastModifiedDateMax; }
  /** Getter for LastModifiedDateMax property.
      @return Date range to search to for property 'last modified'.
   */
  public Date getLastModifiedDateMax() { return mLastModifiedDateMax; }

  //-------------------------------------
  // utility methods
  //-------------------------------------
  /** Clear all context data. **/
  public void clear()
  {
    // Every property returns to null, including the ones that start with non-null values, so after
    // clear a null maxResults or pageNumber means "not specified".
    mMaxResults = null;
    mResultsPerPage = null;
    mPageNumber = null;
    mCreatedDateMin = null;
    mCreatedDateMax = null;
    mLastModifiedDateMin = null;
    mLastModifiedDateMax = null;
    // A new instance sorts by SORT_FIELD_RELEVANCE in SORT_ORDER_DESCENDING order. After clear
    // both are null, so a caller that relies on those defaults must set them again.
    mSortField = null;
    mSortOrder = null;
    // The custom sort field only has meaning together with SORT_FIELD_STRPROP or
    // SORT_FIELD_NUMPROP, so it is cleared along with the sort field.
    mCustomSortField = null;
  }

  //-------------------------------------
  /** Parses a date in the current user's locale; returns null for blank input. **/
  public static Date parseDate(String pDateString) throws ParseException {
    // Null, empty and whitespace-only strings give null without looking up the request or a date
    // service.
    if (StringUtils.isBlank(pDateString)) {
        return null;
    }
    // The locale comes from the request bound to the current thread, so the same string can parse
    // to different dates for users whose locales use different day and month orders.
    I18NDateService dateService = SimpleI18NDateService.getInstance(
        ServletUtil.getUserLocale(ServletUtil.getCurrentRequest()));

    // A ParseException reaches the caller. The tag support wrapper turns it into null instead.
    return dateService.parseDate(pDateString);
  } 

} // end-of-SearchContext class
