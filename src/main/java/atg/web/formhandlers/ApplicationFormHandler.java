package atg.web.formhandlers;

import atg.core.i18n.I18NService;
import atg.core.i18n.SimpleI18NService;
import atg.core.util.StringUtils;
import atg.droplet.DropletException;
import atg.droplet.DropletFormException;
import atg.droplet.TransactionalFormHandler;
import atg.nucleus.naming.ParameterName;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.RequestLocale;

import java.io.IOException;
import java.util.Locale;
import java.util.MissingResourceException;

import javax.servlet.ServletException;

/**
 * <p> This form handler extends the TransactionalFormHandler class
 * to provide additional services useful for constructing applications.
 * This class was designed to be used as a base class from which application
 * specific form handlers are derived.
 * 
 * <p>This form handler contains several additional properties
 * that allow application developers to configure URLs
 * for success and failure.
 * 
 * <p>The #redirectDelayMS property allows a delay of a certain number of
 * milliseconds before the response is returned.
 * 
 * <p>To use delay in checkFormRedirect as well as handleCancel, the superclasses
 * checkFormRedirect and handleCancel are overriden and delays implemented before
 * the super call.
 * 
 * <p>If the value of the #redirectDelayMS property is 0 (the default), no delay
 * occurs.
 *
 */
public class ApplicationFormHandler
  extends TransactionalFormHandler
{
  //-------------------------------------
  /**
   * The class version string
   */
  public static final String CLASS_VERSION =
    "$Id: //application/CAF/version/10.0.3/src/classes/atg/web/formhandlers/ApplicationFormHandler.java#2 $$Change: 651448 $";

  // handleForm return value constants
  public final static int STATUS_SUCCESS = 0;
  /**
   * STATUS_ERROR_STAY means errors were found but no error URL was given, so the caller stays on
   * the current page. STATUS_ERROR_REDIRECT means a redirect to the error URL has already been
   * sent.
   */
  public final static int STATUS_ERROR_STAY = 1;
  public final static int STATUS_ERROR_REDIRECT = 2;

  //-------------------------------------
  /**
   * a request parameter used to specify a locale to use for the current
   * request processing.  This can be used as an override for the logic
   * provided by the {@link #getUserLocale} method.
   */
  static final ParameterName LOCALE_PARAM =
    ParameterName.getParameterName("locale");

  //-------------------------------------
  /**
   * Specifies whether or not the locale cached as the request locale should be
   * used by the {@link #getUserLocale} method.
   */
  boolean mUseRequestLocale = true;
  /**
   * mUseRequestLocale Property
   * 
   * @param pUseRequestLocale
   */
  public void setUseRequestLocale(boolean pUseRequestLocale)
  {
    mUseRequestLocale = pUseRequestLocale;
  }

  /**
   * @see #setUseRequestLocale
   * 
   */
  public boolean isUseRequestLocale()
  {
    return mUseRequestLocale;
  }

  //-------------------------------------
  /**
   * Optionally set on this object so that it will be used by 
   * {@link #getUserLocale} if no other locale is found.
   */
  Locale mDefaultLocale;
  /**
   * mDefaultLocale Property
   * 
   * @param pDefaultLocale
   */
  public void setDefaultLocale(Locale pDefaultLocale)
  {
    mDefaultLocale = pDefaultLocale;
  }

  /**
   * @see #setDefaultLocale
   * 
   */
  public Locale getDefaultLocale()
  {
    // Falls back to the JVM default locale when the property is unset, so callers always get a
    // locale from this getter.
    if (mDefaultLocale != null)
      return mDefaultLocale;
    else
      return Locale.getDefault();
  }

  //-------------------------------------
  /**
   * If {@link #mIsFormInitialized} is false, this method calls 
   * {@link #formHandlerInit} and sets {@link #mIsFormInitialized} to
   * true.  It then calls {@link #formHandlerBeforeSet} and return the
   * result.
   * 
   * <p>To use this method and the associated initialization methods,
   * this class should be extended and application initialization
   * code placed in the {@link #formHandlerInit} method.
   * 
   * Initialization code that should run on every request should be placed
   * in the {@link #formHandlerBeforeSet} method.
   *
   */
  private boolean mIsFormInitialized = false;
  /**
   * One-time initialization runs only after the superclass accepts the request. When
   * super.beforeSet returns false, neither formHandlerInit nor formHandlerBeforeSet runs, and the
   * flag stays unset.
   */
  public boolean beforeSet(DynamoHttpServletRequest pRequest,
      DynamoHttpServletResponse pResponse) throws DropletFormException
  {
    if (super.beforeSet(pRequest, pResponse))
    {
      // The flag belongs to this instance. formHandlerInit runs once for the life of this form
      // handler object, from whichever of beforeSet or beforeGet is reached first.
      if (! mIsFormInitialized)
      {
        formHandlerInit(pRequest, pResponse);
        // The flag is set only after formHandlerInit returns. If init throws, the next beforeSet
        // or beforeGet calls it again.
        mIsFormInitialized = true;
      }

      // The subclass result becomes this method's result. A subclass can therefore refuse the
      // request the same way a false from super.beforeSet does.
      return formHandlerBeforeSet(pRequest, pResponse);      
    }
    else
    {
      return false;
    }
  }

  //-------------------------------------
  /**
   * If {@link #mIsFormInitialized} is false, this method calls 
   * {@link #formHandlerInit} and sets {@link #mIsFormInitialized} to
   * true.  It then calls {@link #formHandlerBeforeGet}.  
   * 
   * <p>To use this method and the associated initialization methods,
   * this class should be extended and application initialization
   * code placed in the {@link #formHandlerInit} method.
   * 
   * Initialization code that should run on every request should be placed
   * in the {@link #formHandlerBeforeGet} method.
   *
   */
  public void beforeGet(DynamoHttpServletRequest pRequest,
      DynamoHttpServletResponse pResponse)
  {
    // Unlike beforeSet, no superclass check gates this path. Init can run here first when the form
    // is rendered before it is ever submitted.
    if (! mIsFormInitialized)
    {
      formHandlerInit(pRequest, pResponse);
      mIsFormInitialized = true;
    }
    
    formHandlerBeforeGet(pRequest, pResponse);
  }

  //-------------------------------------
  /**
   * This method should be overridden by subclasses to provide
   * initialization code that runs when a form is first loaded.  This method
   * is called only once at the start of the beforeSet or beforeGet methods.
   *
   */
  protected void formHandlerInit(DynamoHttpServletRequest pRequest, 
      DynamoHttpServletResponse pResponse)
  {
  }

  //-------------------------------------
  /**
   * This method should be overridden by subclasses to provide
   * code that runs on each request before the Handle[X] method
   * is invoked.  This method is called only when the beforeSet
   * method is invoked.
   * 
   */
  protected boolean formHandlerBeforeSet(DynamoHttpServletRequest pRequest, 
      DynamoHttpServletResponse pResponse) throws DropletFormException
  {
    return true;
  }

  //-------------------------------------
  /**
   * This method should be overridden by subclasses to provide
   * code that runs on each request when the beforeGet method
   * is invoked.
   * 
   */
  protected void formHandlerBeforeGet(DynamoHttpServletRequest pRequest, 
      DynamoHttpServletResponse pResponse)
  {
  }
  
  //-------------------------------------
  /**
   * Specifies the name of the resource bundle used to look up user
   * messages in the getString methods.
   */
  private String mUserMessagesResourceBundle;

  public String getUserMessagesResourceBundle()
  {
    return mUserMessagesResourceBundle;
  }

  public void setUserMessagesResourceBundle(String pUserMessagesResourceBundle)
  {
    mUserMessagesResourceBundle = pUserMessagesResourceBundle;
  }

  //-------------------------------------
  /**
   * directs the servlet engine to pause for some number of millisecs
   * before it returns the response from checkFormRedirect and handleCancel.
   */
  private int mRedirectDelayMS = 0;
  public int getRedirectDelayMS()
  {
    return mRedirectDelayMS;
  }
  /**
   * mRedirectDelayMS Property
   * 
   * @param pRedirectDelayMS
   */
  public void setRedirectDelayMS(int pRedirectDelayMS)
  {
    // Only a positive value causes a pause in checkFormRedirect and handleCancel. Zero or a
    // negative value means no delay.
    mRedirectDelayMS = pRedirectDelayMS;
    if (isLoggingDebug())
      logDebug("setRedirectDelayMS: " + pRedirectDelayMS);
  }

  //-------------------------------------
  /** see #setSuccessURL() */
  private String mSuccessURL;
  /**
   * @return the success URL
   * @beaninfo description: This property specifies the URL to redirect to if
   * the form submission was successful.
   */
  public String getSuccessURL()
  {
    return mSuccessURL;
  }
  /**
   * sets the mSuccessURL property, which is the URL to redirect to if the
   * form submission was successful.  A blank value is stored as null.
   * @param pSuccessURL
   */
  public void setSuccessURL(String pSuccessURL)
  {
    // Null, empty and whitespace-only URLs are all stored as null. Code that tests getSuccessURL()
    // for null then treats every blank value as "no redirect".
    if( StringUtils.isBlank(pSuccessURL))
      mSuccessURL = null;
    else
      mSuccessURL = pSuccessURL;
  }

  //-------------------------------------
  /** see #setErrorURL() */
  private String mErrorURL;
  /**
   *  @return the error URL
   *  @beaninfo description: This property specifies the URL to redirect to if
   *  the form contained form errors.
   */
  public String getErrorURL()
  {
    return mErrorURL;
  }
  /**
   * sets the mErrorURL property, which is the URL to redirect to if the
   * form contained form errors.  A blank value is stored as null.
   * @param pErrorURL
   */
  public void setErrorURL(String pErrorURL)
  {
    // Same blank-to-null rule as setSuccessURL, so a blank error URL makes checkFormError return
    // STATUS_ERROR_STAY instead of redirecting.
    if( StringUtils.isBlank(pErrorURL))
      mErrorURL = null;
    else
      mErrorURL = pErrorURL;
  }

  /**
   * Performs a sendLocalRedirect to the given URL.
   */

  protected void redirect (DynamoHttpServletRequest pRequest,
                  DynamoHttpServletResponse pResponse,
                  String pURL)
    throws IOException
  {
    // checkFormError and checkFormSuccess both send their redirects through here. Overriding this
    // method changes how both are sent.
    pResponse.sendLocalRedirect(pURL, pRequest);
  }

  //-------------------------------------

  /**
   * This method works in tandem with the  getString and addFormException methods.
   * This method gets a string associated with the specified key
   * and then adds it to the exceptions list.
   * 
   * <p>The localized message of pException, if any, is appended to the
   * message.
   * </p>Calling this method is equivalent to:
   * <pre>
   *  DropletException de = new DropletException(msg,pException,pMsgId);
   *  this.addFormException(de)
   * </pre>
   * @param pException  the exception that was caught
   * @param pMsgId      the id of the message
   **/
  public void processException(Throwable pException, String pMsgId,
                        DynamoHttpServletRequest pRequest,
                        DynamoHttpServletResponse pResponse)
  {
    // Passing null substitutions makes the five-argument form use the plain getString lookup.
    processException(pException, pMsgId, pRequest, pResponse, null);
  }

  //-------------------------------------
  /**
   * This method works in tandem with the  getString and addFormException methods.
   * This method gets a string associated with the specified key, optionally 
   * substitutes parameters, and then adds it to the exceptions list.
   * 
   * <p>The localized message of pException, if any, is appended to the
   * message.
   * </p>Calling this method is equivalent to:
   * <pre>
   *  DropletException de = new DropletException(msg,pException,pMsgId);
   *  this.addFormException(de)
   * </pre>
   * @param pException  the exception that was caught
   * @param pMsgId      the id of the message
   * @param pParam      substitutions for the message, or null
   **/
  public void processException(Throwable pException, String pMsgId,
                        DynamoHttpServletRequest pRequest,
                        DynamoHttpServletResponse pResponse,
                        Object[] pParam)
  {
    String msg = null;
    /*
     * Get the customized exception message.
     */
    try
    {
      // A null pParam selects the unparameterized lookup. An empty array still goes through the
      // formatting lookup, just with no substitutions.
      if( pParam != null)
        msg = getString(pMsgId, pParam, pRequest);
      else
        msg = getString(pMsgId, pRequest);
    }
    catch( MissingResourceException e)
    {
      if( isLoggingError())
        logError(e);

      // A missing bundle key falls back to the raw message id as the user-visible text, so a form
      // exception is still added. For example, a missing key "errSave" yields the message
      // "errSave".
      msg = pMsgId;
    }
    /*
     * Add the exception message.
     */
    if( pException != null)
    {
      // The exception text is joined with a single space. For example, "Could not save" and
      // "timeout" give "Could not save timeout". A null or blank exception message adds nothing.
      String msg2 = pException.getLocalizedMessage();
  
      if( ! StringUtils.isBlank(msg2))
      {
        msg += " " + msg2;
      }
    }
    
    DropletException de = null;
      
    // The message id is attached as the error code only together with a cause. Without an
    // exception the DropletException carries only the message.
    if( pException == null)
      de = new DropletException(msg);
    else
      de = new DropletException(msg, pException, pMsgId);
      
    addFormException(de);
    
    // Only debug logging happens here. Error-level logging of the exception is left to
    // processExceptionAndLog.
    if( isLoggingDebug())
      logDebug(pException);
  }

  //-------------------------------------
  /**
   * Logs the exception if error logging is enabled and then calls
   * {@link #processException(Throwable, String, DynamoHttpServletRequest, DynamoHttpServletResponse)}.
   * 
   * @param pException  the exception that was caught
   * @param pMsgId      the id of the message
   **/
  public void processExceptionAndLog(Throwable pException, String pMsgId,
                                     DynamoHttpServletRequest pRequest,
                                     DynamoHttpServletResponse pResponse)
  {
    // The exception is logged before it becomes a localized form message, so the stack trace is
    // kept even though the user sees only the message text.
    if( isLoggingError())
      logError(pException);
      
    processException(pException, pMsgId, pRequest, pResponse);
  }

  //-------------------------------------
  /**
   * Logs the exception if error logging is enabled and then calls
   * {@link #processException(Throwable, String, DynamoHttpServletRequest, DynamoHttpServletResponse, Object[])}.
   * 
   * @param pException  the exception that was caught
   * @param pMsgId      the id of the message
   * @param pParam      substitutions for the message, or null
   **/
  public void processExceptionAndLog(Throwable pException, String pMsgId,
                        DynamoHttpServletRequest pRequest,
                        DynamoHttpServletResponse pResponse,
                        Object[] pParam)
  {
    if( isLoggingError())
      logError(pException);
      
    processException(pException, pMsgId, pRequest, pResponse, pParam);
  }

  // --------------------------------------------------

  /**
  * If the form has errors, redirects to pErrorURL when it is given.
  * @param pErrorURL the error URL
  * @param pRequest the request
  * @param pResponse the http response
  * @return STATUS_SUCCESS, STATUS_ERROR_STAY or STATUS_ERROR_REDIRECT
  */
  protected int checkFormError(String pErrorURL, DynamoHttpServletRequest pRequest,
                             DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    // A redirect is sent only when there are form errors and an error URL is given. With errors
    // but no URL, the caller must keep the response on the current page.
    if (getFormError()) {
      if (pErrorURL != null) {
        if (isLoggingDebug()) logDebug("error - redirecting to: " + pErrorURL);
        redirect(pRequest, pResponse, pErrorURL);
        // The redirect has been sent by this point, so the caller must not write further output to
        // the response.
        return STATUS_ERROR_REDIRECT;
      }
      else {
        return STATUS_ERROR_STAY;
      }
    }

    // Success here means only that there are no form errors. This method never redirects on
    // success; checkFormSuccess does that.
    return STATUS_SUCCESS;
  }

  // --------------------------------------------------
  // Redirects to the success URL if one is given and returns false;
  // otherwise returns true.
  protected boolean checkFormSuccess(String pSuccessURL, DynamoHttpServletRequest pRequest,
                                   DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    // False tells the caller that a redirect was sent and page processing should stop. True means
    // no URL was given and the current page continues.
    if (pSuccessURL != null) {
      if (isLoggingDebug()) 
        logDebug("success - redirecting to: " + pSuccessURL);
      redirect(pRequest, pResponse, pSuccessURL);
      return false;
    } else {
      return true;
    }
  }

  // --------------------------------------------------
  /**
   * This method inserts a delay if required before calling
   * the super.checkFormRedirect method.
   * 
   * @param pSuccessURL the success URL
   * @param pFailureURL the failure URL
   * @param pRequest the pageContext request
   * @param pResponse the http response
   * @exception ServletException for Servlet errors
   * @exception IOException for IO errors
   */
  public boolean checkFormRedirect(String pSuccessURL, String pFailureURL, 
      DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse) 
          throws ServletException, IOException
  {
    // The pause comes before super decides between success and failure, so both kinds of response
    // are delayed equally. The request thread is held for the whole delay.
    if (getRedirectDelayMS() > 0)
    {
      try
      {
        Thread.sleep(getRedirectDelayMS());
      }
      catch (InterruptedException ie)
      {
        // An interrupt only shortens the pause. The redirect check still runs.
        ;  // not important
      }
    }
    
    return super.checkFormRedirect(pSuccessURL, pFailureURL, pRequest, pResponse);
  }

  // --------------------------------------------------
  /**
   * This method inserts a delay if required before calling
   * the super.handleCancel method.
   * 
   * @param pRequest the pageContext request
   * @param pResponse the http response
   * @exception ServletException for Servlet errors
   * @exception IOException for IO errors
   */
  public boolean handleCancel(DynamoHttpServletRequest pRequest,
      DynamoHttpServletResponse pResponse) 
          throws ServletException, IOException
  {
    // Same delay rule as checkFormRedirect, applied before super.handleCancel so the cancel
    // redirect is delayed too.
    if (getRedirectDelayMS() > 0)
    {
      try
      {
        Thread.sleep(getRedirectDelayMS());
      }
      catch (InterruptedException ie)
      {
        ;  // not important
      }
    }

    return super.handleCancel(pRequest, pResponse);
  }

  // --------------------------------------------------
  /**
   * Gets a string for this form handler from the user messages resource
   * bundle, using the locale of the user making the request.
   *
   * @param pMsgId the id of the message
   * @param pRequest the pageContext request
   * @return the string pointed to by pMsgId
   */
  public String getString(String pMsgId, DynamoHttpServletRequest pRequest)
  {
    // If this flag is true, and neither the user or browser locale is available,
    // then the default locale is returned.
    I18NService i18nService;
    // The locale comes from the I18N service, not from this class's getUserLocale. The locale
    // request parameter and the defaultLocale property are therefore not consulted for messages.
    i18nService = SimpleI18NService.getInstance(getUserMessagesResourceBundle());
    Locale userLocale = i18nService.getUserLocale(pRequest, true);
    return i18nService.format(pMsgId, userLocale);
  }

  // --------------------------------------------------
  /**
   * Gets a string for this form handler from the user messages resource
   * bundle with a single substitution, using the locale of the user making
   * the request.
   *
   * @param pMsgId the id of the message
   * @param pParam a substitute value
   * @param pRequest the pageContext request
   * @return the string pointed to by pMsgId
   */
  public String getString(String pMsgId, String pParam,
                          DynamoHttpServletRequest pRequest)
  {
    // pParam is wrapped in a one-element array, so a null pParam still counts as one substitution
    // rather than none.
    return getString(pMsgId, new Object[] { pParam }, pRequest);
  }


  // --------------------------------------------------
  /**
   * Gets a string for this form handler from the user messages resource
   * bundle with the given substitutions, using the locale of the user making
   * the request.
   * @param pMsgId the id of the message
   * @param pParam a list of sustitutions to use for the message
   * @param pRequest the pageContext request
   * @return gets a string for this form handler
   */
  public String getString(String pMsgId,
                          Object[] pParam,
                          DynamoHttpServletRequest pRequest)
  {
    // Same locale rule as the two-argument getString. pParam is passed straight to format, so a
    // null array reaches the service as is.
    I18NService i18nService = SimpleI18NService.getInstance(getUserMessagesResourceBundle());
    Locale userLocale = i18nService.getUserLocale(pRequest, true);
    return i18nService.format(pMsgId, pParam, userLocale);
  }

  //-------------------------------------
  public static final String PARAM_DELIMITER = "&";
  public static final String QUERY_DELIMITER = "?";
  public static final String EQUALS =          "=";
  
  /**
   * A convenience method for appending a name and value to a URL string.
   * 
   * If the URL string contains the query delimiter, the parameter is appended to
   * the query. Otherwise, the parameter is appended as the query.
   * 
   * This method only appends a query parameter if the value is non-null. Note that
   * an empty string or a string containing only whitespace is a non-null value.
   * 
   * @param pName the query parameter name
   * @param pValue the query parameter value
   * @param pUrlString the URL string to append the parameter
   * @return a URL with the query parameter appended
   */
  public static String addParameterToURLString(String pName,
                                               String pValue, 
                                               String pUrlString)
  {
    // A null or blank URL is rejected with IllegalArgumentException instead of producing a bare
    // "?name=value".
    if (StringUtils.isBlank(pUrlString))
    {
      throw new IllegalArgumentException(
        "Cannot add a query parameter to a null or empty URL string.");
    }
    
    String delimiter = PARAM_DELIMITER;
    
    // For example, "page.jsp" becomes "page.jsp?id=5" and "page.jsp?a=1" becomes
    // "page.jsp?a=1&id=5". Neither the name nor the value is URL-encoded.
    if (pUrlString.indexOf(QUERY_DELIMITER) == -1)
    {
      delimiter = QUERY_DELIMITER;
    }
    
    // A null value returns the URL unchanged. An empty value still appends "name=".
    if (pValue != null)
    {
      pUrlString += delimiter + pName + EQUALS + pValue;
    }
    
    return pUrlString;
  }
  
  //-------------------------------------
  /**
   * Gets the user's Locale based on the following order of preferences:
   * 
   * <ol>
   *  <li>the value of the {@link #LOCALE_PARAM} request parameter</li>
   *  <li>the request locale (if {@link #isUseRequestLocale} is true and one is available)</li>
   *  <li>{@link #getDefaultLocale}</li>
   * </ol>
   * 
   * @param pRequest
   * @return a Locale instance of the locale of the specified request
   */
  public Locale getUserLocale (DynamoHttpServletRequest pRequest,
                               DynamoHttpServletResponse pResponse ) throws ServletException, IOException
  {
    // The locale parameter may hold a Locale object or a locale string. Any other type, or no
    // parameter, falls through to the next source.
    Object obj = pRequest.getObjectParameter(LOCALE_PARAM);
    
    if (obj instanceof Locale)
      return (Locale)obj;

    if (obj instanceof String)
      return RequestLocale.getCachedLocale((String)obj);
    
    // The request locale is used only when useRequestLocale is true and the request has one.
    // Otherwise defaultLocale applies, then the JVM default.
    if ( isUseRequestLocale())
    {
      RequestLocale requestLocale = pRequest.getRequestLocale();
      if (requestLocale != null)
        return requestLocale.getLocale();
    }

    return getDefaultLocale();
  }
}
