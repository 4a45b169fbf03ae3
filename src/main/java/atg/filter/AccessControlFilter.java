package atg.filter;

import atg.core.util.ResourceUtils;
import atg.nucleus.Nucleus;
import atg.service.dynamo.LangLicense;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.GenericFilterService;
import atg.servlet.ServletUtil;

import java.io.IOException;
import java.util.ResourceBundle;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/** A filter that denies access to parts of the Web site by consulting
 ** an AccessControlService.  Requests that are allowed continue down
 ** the filter chain.<P>
 ** 
 ** WARNING:  The lookup of the access control service is not
 ** synchronized.
 **/

public class AccessControlFilter extends GenericFilterService {

  //-------------------------------------
  /** Class version string
   **/
  public static String CLASS_VERSION =
  "$Id: //application/CAF/version/10.0.3/src/classes/atg/filter/AccessControlFilter.java#2 $$Change: 651448 $";

  //-------------------------------------
  // Properties: 
  //-------------------------------------

  //-------------------------------------
  /**
   * The resource bundle name for the access control 
   * service and filter 
   */
  static final String MY_RESOURCE_NAME = 
  "atg.filter.FilterResources";

  //-------------------------------------
  /**
   * The resource bundle for the access control
   * service and filter 
   */
  private static ResourceBundle sResourceBundle = 
  ResourceBundle.getBundle (MY_RESOURCE_NAME,
                            LangLicense.getLicensedDefault ());

  //-------------------------------------
  /**
   * The AccessControlService instance.
   */
  AccessControlService mAccessControlService;

  //-------------------------------------
  // property: AccessControlServicePath
  //-------------------------------------
  String mAccessControlServicePath;

  //-------------------------------------
  /** Set AccessControlServicePath.  This property names the service that will
   ** be consulted to calculate whether a given request will be allowed to
   ** proceed through the servlet chain.
   **
   * @param pAccessControlServicePath 
  **/
  public void setAccessControlServicePath (String pAccessControlServicePath) {
    mAccessControlServicePath = pAccessControlServicePath;
  }

  //-------------------------------------
  /**
   * Get accessControlServicePath.
   * @return String 
   **/
  public String getAccessControlServicePath () {
    return mAccessControlServicePath;
  }

  //-------------------------------------
  // vitals
  //-------------------------------------
  /**
   * Process this request/response pair.
   *
   * @exception ServletException if a servlet exception occurs
   * @exception IOException if an IO exception occurs
   **/
  protected boolean handleDoFilter (DynamoHttpServletRequest pHttpServletRequest,
                                    DynamoHttpServletResponse pHttpServletResponse,
                                    FilterChain pFilterChain)
    throws IOException, ServletException {

    if (mAccessControlService == null) {
      Object service = Nucleus.getGlobalNucleus ().
        resolveName (getAccessControlServicePath ());

      if ((service == null) ||
          !(service instanceof AccessControlService)) {
        throw new ServletException (ResourceUtils.getMsgResource ("noAccessControlService",
                                                                  MY_RESOURCE_NAME,
                                                                  sResourceBundle));
      }

      mAccessControlService = (AccessControlService)service;
    }

    boolean allowed = mAccessControlService.checkAccess (pHttpServletRequest,
                                                         pHttpServletResponse,
                                                         true);
    return allowed;
  }


  /**
   * Process this request/response pair.
   *
   * @param pServletRequest the servlet's request information
   * @param pServletResponse the servlet's response information
   * @param pFilterChain the filter chain
   *
   * @exception ServletException if a servlet exception occurs
   * @exception IOException if an IO exception occurs
   **/
  public void handleDoFilter (ServletRequest pServletRequest,
                              ServletResponse pServletResponse,
                              FilterChain pFilterChain)
   
      throws IOException, ServletException {

    DynamoHttpServletRequest drequest = ServletUtil.getDynamoRequest (pServletRequest);
    DynamoHttpServletResponse dresponse = ServletUtil.getDynamoResponse (pServletRequest, pServletResponse);
    
    boolean allowed = handleDoFilter (drequest, dresponse, pFilterChain);

    if (allowed) {
      pFilterChain.doFilter (pServletRequest, pServletResponse);
    }


  }


} // End class AccessControlFilter
