package atg.web;

import atg.nucleus.GenericService;

/**
 * This component defines properties containing configuration information
 * for the user interface that is used during interaction with end users
 * via the web interface.
 * Properties are:<p>
 *
 * <dl>
 * <dt>contextRoot</dt>
 * <dd>The root of the Web application context</dd>
 * <dt>mediaContextRoot</dt>
 * <dd>The root of the media (Web content) application context</dd>
 * <dt>localeSettingResourceBundle</dt>
 * <dd>A comma-separated list of resource bundle names to use.
 *     The resource bundle names specified are considered in order.
 *     If a locale setting does not exist in the first bundle it is 
 *     looked for in the second, and so on until it is located.</dd>
 * <dt>userMessagesResourceBundle</dt>
 * <dd>The name of the user message resource bundle class.</dd>
 * <dt>loginRequired</dt>
 * <dd>Indicates whether a user must be logged in to use this component</dd>
 * <dt>loginURI</dt>
 * <dd>The URI of a login screen, which the user will be forwarded to
 *     if loginRequired is true and the user is not already logged in.
 *     If user login is not required, this property is ignored.</dd>
 * <dt>loginURISuccessParam</dt>
 * <dd>The name of the parameter in the loginURI specified by the loginURI property
 *     where the URI to go to after a successful login should be specified.
 *     If no successful URI parameter name is supplied in the loginURI,
 *     the original URI initially requested is assumed instead.
 *     If user login is not required, this property is ignored.</dd>
 * <dt>normalizeOutputXHTML</dt>
 * <dd>
 * Boolean value indicating whether output should be XML normalized to be
 * compatible with XHTML/ECMAScript, as described in
 * <a href="http://www.w3.org/TR/xhtml1/#guidelines">
 * HTML Compatibility Guidelines</a>.
 * </dd>
 * <dt>redirectDelayMS</dt>
 * <dd>Number of milliseconds to delay (pause) before performing web app redirect operations.</dd>
 * </dl>
 *
 */
public class UIConfiguration
  extends GenericService
{
  //-------------------------------------
  // constants
  //-------------------------------------
  /**
   * Class version string
   */
  public static String CLASS_VERSION =
    "$Id: //application/CAF/version/10.0.3/src/classes/atg/web/UIConfiguration.java#2 $$Change: 651448 $";


  //-------------------------------------
  // properties
  //-------------------------------------

  //---------------------------------------------------------------------------
  // property: contextRoot
  private String mContextRoot;

  /**
   * The root of the Web application context
   */
  public String getContextRoot() {
    return mContextRoot;
  }
  public void setContextRoot(String pContextRoot) {
    mContextRoot = pContextRoot;
  }

  //---------------------------------------------------------------------------
  // property: mediaContextRoot
  private String mMediaContextRoot;

  /**
   * The root of the media (Web content) application context
   */
  public String getMediaContextRoot() {
    // Kept separate from contextRoot so media content can be served from a different application
    // context.
    return mMediaContextRoot;
  }
  public void setMediaContextRoot(String pMediaContextRoot) {
    mMediaContextRoot = pMediaContextRoot;
  }

  //---------------------------------------------------------------------------
  // property: localeSettingResourceBundle
  private String mLocaleSettingResourceBundle;

  /**
   * A comma-separated list of resource bundle names to use.
   * The resource bundle names specified are processed in order.
   * If a locale setting does not exist in the first bundle it is 
   * looked for in the second, and so on until it is located.
   **/
  public String getLocaleSettingResourceBundle() {
    // Stored as one string. This class does not split it on commas or apply the in-order fallback;
    // whoever reads it does that.
    return mLocaleSettingResourceBundle;
  }
  public void setLocaleSettingResourceBundle(String pLocaleSettingResourceBundle) {
    mLocaleSettingResourceBundle = pLocaleSettingResourceBundle;
  }


  //---------------------------------------------------------------------------
  // property: userMessagesResourceBundle
  private String mUserMessagesResourceBundle = "";

  /**
   * The name of the user message resource bundle class.
   * Defaults to the empty string.
   **/
  public String getUserMessagesResourceBundle() {
    // Defaults to the empty string, not null, unlike the other string properties here. Callers
    // must treat an empty name as "no bundle".
    return mUserMessagesResourceBundle;
  }
  public void setUserMessagesResourceBundle(String pUserMessagesResourceBundle) {
    mUserMessagesResourceBundle = pUserMessagesResourceBundle;
  }


  //-------------------------------------
  // user login settings
  //-------------------------------------

  //---------------------------------------------------------------------------
  // property: loginRequired
  private boolean mLoginRequired = false;

  /**
   * Indicates whether a user must be logged in to use this component.
   * Default is false.
   */
  public boolean isLoginRequired() {
    // Defaults to false. While it is false, loginURI and loginURISuccessParam are ignored.
    return mLoginRequired;
  }
  public void setLoginRequired(boolean pLoginRequired) {
    mLoginRequired = pLoginRequired;
  }

  //---------------------------------------------------------------------------
  // property: loginURI
  private String mLoginURI;

  /**
   * The URI of a login screen, to which the user will be forwarded
   * if a login is required and no user is currently logged in.
   */
  public String getLoginURI() {
    // Null until configured. Nothing here checks that it is set when loginRequired is true.
    return mLoginURI;
  }
  public void setLoginURI(String pLoginURI) {
    mLoginURI = pLoginURI;
  }

  //---------------------------------------------------------------------------
  // property: loginURISuccessParam
  private String mLoginURISuccessParam;

  /**
   * The name of the parameter in the loginURI specified by the loginURI property
   * where the URI to go to after a successful login should be specified.
   * If no successful URI parameter name is supplied in the loginURI,
   * the original URI initially requested is assumed instead.
   * If user login is not required, this property is ignored.
   */
  public String getLoginURISuccessParam() {
    // For example, with loginURI "/login.jsp" and this set to "successURL", the page to return to
    // after login goes in the successURL parameter of that URI. When it is null, the originally
    // requested URI is used.
    return mLoginURISuccessParam;
  }
  public void setLoginURISuccessParam(String pLoginURISuccessParam) {
    mLoginURISuccessParam = pLoginURISuccessParam;
  }

  //---------------------------------------------------------------------------
  // property: redirectDelayMS

  private int redirectDelayMS;
  
  /**
   * Number of milliseconds to delay (pause) before performing web app redirect operations.
   */
  public int getRedirectDelayMS() {
    // Defaults to 0, meaning no pause. The value is in milliseconds, so 1500 is a 1.5-second
    // delay. The value is stored unchecked.
    return redirectDelayMS;
  }
  public void setRedirectDelayMS(int pRedirectDelayMS) {
    redirectDelayMS = pRedirectDelayMS;
  }

  //---------------------------------------------------------------------------
  // property: normalizeOutputXHTML
  private boolean mNormalizeOutputXHTML = true;

  /**
   * Boolean value indicating whether output should be XML normalized to be
   * compatible with XHTML/ECMAScript, as described in 
   * <a href="http://www.w3.org/TR/xhtml1/#guidelines">
   * HTML Compatibility Guidelines</a>.
   * @return boolean True if this setting should result in XML normalized output 
   * compatible with xHTML/ECMAScript.
   */
  public boolean getNormalizeOutputXHTML() {
      // Defaults to true, unlike the other boolean here, so output is normalized unless this is
      // turned off explicitly.
      return mNormalizeOutputXHTML;
  }
  public void setNormalizeOutputXHTML(boolean pNormalizeOutputXHTML) {
      mNormalizeOutputXHTML = pNormalizeOutputXHTML;
  }
  
}
