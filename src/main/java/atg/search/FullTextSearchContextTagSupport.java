package atg.search;

import atg.core.util.ResourceUtils;
import atg.core.util.StringUtils;
import atg.service.dynamo.LangLicense;
import atg.web.tagsupport.PageVariableTagSupport;

import java.util.ResourceBundle;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;

/**
 * Provides functionality for setting properties of FullTextSearchContexts from JSP tag attributes.
 * Provides an inner class for a TEI (Tag Extra Info instance) which will automatically cause
 * page variables to be exposed. The TEI is only needed when the tag is the source of one or
 * more page variables.
 */
public abstract class FullTextSearchContextTagSupport
  extends SearchContextTagSupport
{
  //-------------------------------------
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/search/FullTextSearchContextTagSupport.java#2 $$Change: 651448 $";

  //-------------------------------------
  // messages
  //-------------------------------------
  private static final String MY_RESOURCE_NAME = 
    "atg.search.TagSupportResources";

  /**
   * The bundle is loaded once when the class is initialised, in the licensed default locale rather
   * than the requesting user's locale, so the error text does not follow the page locale.
   */
  private static ResourceBundle sResourceBundle =
    ResourceBundle.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  //-------------------------------------
  // properties
  //-------------------------------------
  /** The text to search for. **/
  protected String mText = null;

  /** Getter for text property. **/
  public String getText()
  {
    return mText;
  }
  
  /** Setter for text property. **/
  public void setText(String pText)
  {
    mText = pText;
  }

  //-------------------------------------
  /** The search system properties.
      See the property of the same name in FullTextSearchContext for an
      explanation of this attribute.
      At most one of this and searchSystemPropertiesString may be set.
  **/
  protected SearchSystemProperties mSearchSystemProperties = null;
  
  /** Getter for searchSystemProperties property. **/
  public SearchSystemProperties getSearchSystemProperties()
  {
    return mSearchSystemProperties;
  }
  
  /** Setter for searchSystemProperties property. **/
  public void setSearchSystemProperties(SearchSystemProperties pSearchSystemProperties)
  {
    // The flag is raised on every call, even with null, so any attribute that appears on the tag
    // counts toward the one-of-two check below, whatever its value.
    mSearchSystemPropertiesSet = true;
    mSearchSystemProperties = pSearchSystemProperties;
  }

  /** Something-has-been-set indicator. **/
  protected boolean mSearchSystemPropertiesSet = false;

  //-------------------------------------
  /** The search system properties as a String.
      See the property of the same name in FullTextSearchContext for an
      explanation of this attribute.
   **/
  protected String mSearchSystemPropertiesString = null;
  
  /** Getter for searchSystemPropertiesString property. **/
  public String getSearchSystemPropertiesString()
  {
    return mSearchSystemPropertiesString;
  }
  
  /** Setter for searchSystemPropertiesString property. **/
  public void setSearchSystemPropertiesString(String pSearchSystemPropertiesString)
  {
    // Like the object setter, this marks the attribute as given even when the value is null or
    // blank.
    mSearchSystemPropertiesStringSet = true;
    mSearchSystemPropertiesString = pSearchSystemPropertiesString;
  }

  /** Something-has-been-set indicator. **/
  protected boolean mSearchSystemPropertiesStringSet = false;

  //-------------------------------------
  // tag support methods
  //-------------------------------------
  /**
   * Reset all context data.
   */
  public void release()
  {
    super.release();

    setText(null);
    
    setSearchSystemProperties(null);
    // Cleared after the setter call because the setter itself raises the flag; the other order
    // would leave a pooled tag looking as if the attribute had been set.
    this.mSearchSystemPropertiesSet = false;

    setSearchSystemPropertiesString(null);
    // Same ordering reason as above: the setter raised the flag, so it must be lowered afterwards.
    this.mSearchSystemPropertiesStringSet = false;
  }
  
  //--------------------------------------------------------------------------------

  protected final void populateSearchContext(SearchContext pSearchContext) throws JspException
  {
    // Make sure that we're populating the correct context type.
    if (! (pSearchContext instanceof FullTextSearchContext))
      return;

    // safe to cast now
    FullTextSearchContext ctx = (FullTextSearchContext) pSearchContext;

    // A context of any other type was skipped above without an error. Built-in attributes are
    // copied first so that the subclass hook on the next line can overwrite them.
    populateFullTextSearchContextInternal(ctx);

    populateFullTextSearchContext(ctx);
  }
  
  //--------------------------------------------------------------------------------

  /**
   * Copies the text and search system properties attributes into the context.
   */
  protected void populateFullTextSearchContextInternal(FullTextSearchContext pSearchContext) throws JspException
  {
    String text = getText();
    // Blank text (null, empty or whitespace) leaves the context's text unchanged, which is null on
    // a new context.
    if (!StringUtils.isBlank(text))
      pSearchContext.setText(text);
    
    // Make sure that at most one is specified.
    if (this.mSearchSystemPropertiesSet &&
        this.mSearchSystemPropertiesStringSet)
    {
      // Both attributes present is an error even when both values are null, because the check uses
      // the set flags and not the values.
      String[] args = {"fullTextSearchContextTagSupport",
                       "mSearchSystemProperties",
                       "mSearchSystemPropertiesString"};
      String errorMsg =
        ResourceUtils.getMsgResource("attributeXOR",
                                     MY_RESOURCE_NAME,
                                     sResourceBundle,
                                     args);
      throw new JspException(errorMsg);
    }

    SearchSystemProperties props = getSearchSystemProperties();
    // A null object leaves the context's properties unchanged.
    if (props != null)
    {
      pSearchContext.setSearchSystemProperties(getSearchSystemProperties());
    }

    String propsStr = getSearchSystemPropertiesString();
    // At most one of the two sources reaches this point, so these assignments never compete.
    if (!StringUtils.isBlank(propsStr))
    {
      // Blank strings were filtered out above, so the overridable factory only receives non-blank
      // input here.
      pSearchContext.setSearchSystemProperties(createSearchSystemProperties(getSearchSystemPropertiesString()));
    }
  }

  //--------------------------------------------------------------------------------
 
  /**
   * Populate the search context. This should be overridden
   * by subclasses in order to add extra data to the context.
   */
  protected void populateFullTextSearchContext(FullTextSearchContext pSearchContext) throws JspException
  {
    // no-op
  }

  //-------------------------------------

  /** Creates the context by delegating to createFullTextSearchContext. */
  protected final SearchContext createSearchContext() throws JspException
  {
    // Final, so subclasses only choose the concrete context type and cannot skip the population
    // steps in doStartTag.
    return createFullTextSearchContext();
  }

  //-------------------------------------

  /** Turn the String into a SearchSystemProperties object.
      Subclasses can override this to do something more interesting.
   **/
  protected SearchSystemProperties createSearchSystemProperties(String pValue)
  {
    // Null, empty or whitespace-only input gives no properties object at all.
    if (StringUtils.isBlank(pValue))
      return null;

    return new SearchSystemPropertiesImpl(pValue);
  }

  //-------------------------------------
  /** Create the particular type of context that a full text search implementation uses. **/
  protected abstract FullTextSearchContext createFullTextSearchContext() throws JspException;

  //-------------------------------------
  // inner class to expose page variables
  public static abstract class TEI extends PageVariableTagSupport.TEI
  {
    /**
     * Returns the class name of the exposed page variable.
     */
    protected String getIdType(TagData pData)
    {
      // Declares the page variable as FullTextSearchContext, so pages can use the text and
      // searchSystemProperties properties without a cast.
      return FullTextSearchContext.class.getName();
    }
  }
 
} // end-of-FullTextSearchContextTagSupport class
