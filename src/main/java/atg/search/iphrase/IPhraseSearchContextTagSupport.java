package atg.search.iphrase;

import atg.core.util.StringUtils;
import atg.search.FullTextSearchContext;
import atg.search.FullTextSearchContextTagSupport;
import atg.service.dynamo.LangLicense;
import atg.web.tagsupport.PageVariableTagSupport;

import java.util.ResourceBundle;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;

/**
 * This tag support is the base class for tags
 * that provide search parameters to the IPhrase search engine.<P>
 *
 * <DL>
 * <DT><B>Properties</B></DT>
 * <DT>title</DT>
 *   <DD>String which must appear in the title of documents (<I>optional</I>)</DD>
 * <DT>titleMode<BR>
 *     <B>values:</B> startsWith, contains, exact</DT>
 *   <DD>Whether the title must start with, contain, or exactly match
 *       the <CODE>title</CODE> parameter; defaults to contains</DD>
 * <DT>followUpQuery</DT>
 *   <DD>Boolean indicating whether this query should be treated as a
 *       follow-up to prior queries. When explicitly set to false, the
 *       search system properties of the context are cleared.</DD>
 * <DT>localeId</DT>
 *   <DD>ID of the locale to search in (<I>optional</I>)</DD>
 * <DT>findSimilarForId</DT>
 *   <DD>Id of a document to find similar documents to
 *       (instead of a regular query)</DD>
 * <DT>searchWithin</DT>
 *   <DD>Boolean indicating whether searches should be limited to the page
 *       whose ID is specified by the <code>findSimilarForId</code> parameter.</DD>
 * </DL>
 *
 * If used in a search form
 * {@link IPhraseSearchContextTagSupport} adopts the "safe" defaults for the
 * optional parameters. See the parameter descriptions for details.
 *
 * @see FullTextSearchContextTagSupport
 * @see atg.search.SearchContextTagSupport
 * 
 */
public abstract class IPhraseSearchContextTagSupport
  extends FullTextSearchContextTagSupport {

  //---------------------------------------------------------------------------
  // class members
  //---------------------------------------------------------------------------

  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //application/CAF/version/10.0.3/src/classes/atg/search/iphrase/IPhraseSearchContextTagSupport.java#2 $$Change: 651448 $";

  //---------------------------------------------------------------------------
  // class constants
  //---------------------------------------------------------------------------

  private static final String MY_RESOURCE_NAME = "atg.search.TagSupportResources";
  /** The resources we resolve strings from */
  private static ResourceBundle sResourceBundle = ResourceBundle.getBundle(MY_RESOURCE_NAME,
                                                                           LangLicense.getLicensedDefault());


  //---------------------------------------------------------------------------
  // properties
  //---------------------------------------------------------------------------

  // title - this search will find only documents whose titles match this one
  protected String mTitle = null;

  /** 
   * Gets the string that must appear in the title of documents.
   */
  public String getTitle() {
    return mTitle;
  }

  /**
   * Sets mTitle to the string that must appear in the title of documents.
   */
  public void setTitle(String pTitle) {
    mTitle = pTitle;
  }


  // titleMode - whether the title must start with, contain,
  //             or exactly match this object's title
  protected String mTitleMode = null;
  public String getTitleMode() {
    return mTitleMode;
  }
  public void setTitleMode(String pTitleMode) {
    mTitleMode = pTitleMode;
  }


  // followUpQuery - boolean indicating whether this search should look
  //                 within the current results (of prior queries)
  //                 or be treated like a regular query
  protected boolean mFollowUpQuery = false;
  /**
   * Records whether followUpQuery was set explicitly. This is needed because false is both the
   * default and a meaningful value. Only an explicit false clears the context's search system
   * properties. If the flag was never set, the context's follow-up setting is left as it was.
   */
  protected boolean mFollowUpQuerySet = false;
  public boolean getFollowUpQuery() {
    return mFollowUpQuery;
  }
  public void setFollowUpQuery(boolean pFollowUpQuery) {
    // Any call marks the property as explicitly set, including a call with false.
    mFollowUpQuerySet = true;
    mFollowUpQuery = pFollowUpQuery;
  }


  // localeId - ID of locale
  protected String mLocaleId = null;
  public String getLocaleId() {
    return mLocaleId;
  }
  public void setLocaleId(String pLocaleId) {
    mLocaleId = pLocaleId;
  }


  // findSimilarForId - ID for use in a "similar page" search
  protected String mFindSimilarForId = null;
  public String getFindSimilarForId() {
    return mFindSimilarForId;
  }
  public void setFindSimilarForId(String pFindSimilarForId) {
    mFindSimilarForId = pFindSimilarForId;
  }


  // searchWithin - boolean indicating whether to limit searches
  //                to the page selected by findSimilarForId
  protected boolean mSearchWithin = false;
  public boolean getSearchWithin() {
    return mSearchWithin;
  }
  public void setSearchWithin(boolean pSearchWithin) {
    mSearchWithin = pSearchWithin;
  }


  //---------------------------------------------------------------------------
  // TagSupport methods
  //---------------------------------------------------------------------------

  /**
   * Releases the resources of the tag support and resets its
   * properties to their defaults.
   */
  @Override
  public void release() {
    // Resets every property so a reused tag instance does not carry values from its previous use
    // into the next one.
    super.release();
    setTitle(null);
    setTitleMode(null);
    setFollowUpQuery(false);
    // Must come after setFollowUpQuery(false), which marks the flag as set. In the reverse order,
    // the released tag would act as if false had been given explicitly and would clear search
    // system properties on its next use.
    mFollowUpQuerySet = false;
    setLocaleId(null);
    setFindSimilarForId(null);
    setSearchWithin(false);
  }


  //---------------------------------------------------------------------------
  // FullTextSearchContextTagSupport methods
  //---------------------------------------------------------------------------

  /**
   * Copies values from this tag support object into a
   * <code>FullTextSearchContext</code> object.
   * If <code>pSearchContext</code> is not a
   * <code>IPhraseSearchContext</code>, doesn't do anything.
   * If it is, the property values are copied from this object to
   * <code>pSearchContext</code>; in the case of optional
   * parameters, defaults are used for unassigned parameters.<P>
   *
   * This method is final; to copy further values into the
   * <code>IPhraseSearchContext</code> object, subclasses
   * should override {@link #populateIPhraseSearchContext} instead.
   *
   * @param pSearchContext - the <code>FullTextSearchContext</code> object
   *        whose properties will be set to the values of this
   *        tag support's properties
   */
  @Override
  protected final void populateFullTextSearchContext(FullTextSearchContext pSearchContext)
    throws JspException {

    // Any other FullTextSearchContext subtype is left untouched, without an exception.
    if (!(pSearchContext instanceof IPhraseSearchContext)) {
      // The SearchContext isn't an IPhraseSearchContext,
      // so there aren't any parameters to set here.
      return;
    }
    IPhraseSearchContext ctx = (IPhraseSearchContext) pSearchContext;

    // The internal copy runs before the subclass hook, so values a subclass sets in
    // populateIPhraseSearchContext win over the ones copied here.
    populateIPhraseSearchContextInternal(ctx);
    populateIPhraseSearchContext(ctx);
  }

  /**
   * Performs the internal computation to copy values from this tag support
   * object into a <code>IPhraseSearchContext</code> object.
   *
   * @param pSearchContext - the <code>IPhraseSearchContext</code> object
   *        whose properties will be set to the values of this
   *        tag support's properties
   */
  protected void populateIPhraseSearchContextInternal(IPhraseSearchContext pSearchContext)
    throws JspException {

    // A blank title is not copied. The context keeps whatever title it already had instead of
    // having it set to null.
    if (!StringUtils.isBlank(getTitle())) {
      pSearchContext.setTitle(getTitle());
    }

    // Title mode is always written, so a context never keeps a mode from an earlier search. A
    // blank mode becomes "contains", and a non-blank mode is passed on without checking it against
    // the match-mode constants.
    if (!StringUtils.isBlank(getTitleMode())) {
      pSearchContext.setTitleMode(getTitleMode());
    } else {
      pSearchContext.setTitleMode(IPhraseSearchContext.MATCH_MODE_CONTAINS);
    }

    // The context's follow-up flag changes only when it was set explicitly on this tag.
    if (mFollowUpQuerySet) {
      pSearchContext.setFollowUpQuery(getFollowUpQuery());

      // An explicit false starts a fresh query, so the search system properties are cleared rather
      // than refined.
      if (!getFollowUpQuery()) {
        // This is a fresh query, not an add-on to a previous query,
        // so ensure that the search system properties are cleared.
        pSearchContext.setSearchSystemProperties(null);
      }
    }

    // Like the title, locale and similar-for ID are copied only when non-blank. Otherwise the
    // context's earlier value stays.
    if (!StringUtils.isBlank(getLocaleId())) {
        pSearchContext.setLocaleId(getLocaleId());
    }

    if (!StringUtils.isBlank(getFindSimilarForId())) {
      pSearchContext.setFindSimilarForId(getFindSimilarForId());
    }

    // Always copied, so the default false overwrites a true left in the context by an earlier
    // search.
    pSearchContext.setSearchWithin(getSearchWithin());
  }

  /**
   * Hook for subclasses to copy further values into the
   * <code>IPhraseSearchContext</code> object. Does nothing by default.
   * 
   * @param pSearchContext   the <code>IPhraseSearchContext</code>
   *                         object whose properties will be set to
   *                         the values of this tag support's properties
   */
  protected void populateIPhraseSearchContext(IPhraseSearchContext pSearchContext)
    throws JspException {

    // Do nothing. Subclasses may override this method.
  }


  /**
   * Creates the search context by delegating to
   * {@link #createIPhraseSearchContext}.
   */
  @Override
  protected final FullTextSearchContext createFullTextSearchContext() throws JspException {
    // Final, so every context this tag creates is an IPhraseSearchContext, the type
    // populateFullTextSearchContext expects. Subclasses supply it through
    // createIPhraseSearchContext.
    return createIPhraseSearchContext();
  }

  /**
   * Creates an <code>IPhraseSearchContext</code> for this tag.
   */
  protected abstract IPhraseSearchContext createIPhraseSearchContext() throws JspException;


  //---------------------------------------------------------------------------
  // static classes
  //---------------------------------------------------------------------------

  /**
   * This class provides the extra information methods that identify
   * the page variable at translation time.
   *
   */
  public static abstract class TEI
    extends PageVariableTagSupport.TEI {

    /**
     * The name of the object class
     */
    @Override
    protected String getIdType(TagData pData) {
      // Declares the page variable's type at translation time. It must match the class that
      // createIPhraseSearchContext returns.
      return IPhraseSearchContext.class.getName();
    }
  }
}
