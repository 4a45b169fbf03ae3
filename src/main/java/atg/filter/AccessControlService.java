package atg.filter;

import atg.core.util.ArraySorter;
import atg.core.util.ResourceUtils;
import atg.core.util.SortOrder;
import atg.core.util.StringUtils;
import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;
import atg.nucleus.ServiceMap;
import atg.nucleus.naming.ComponentName;
import atg.service.dynamo.LangLicense;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.userprofiling.AccessAllowedEvent;
import atg.userprofiling.AccessAllowedListener;
import atg.userprofiling.AccessController;
import atg.userprofiling.AccessDeniedEvent;
import atg.userprofiling.AccessDeniedListener;
import atg.userprofiling.Profile;

import java.io.IOException;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.ServletException;

/** An implementation of the Nucleus service that performs the access
 ** control logic.<P>
 **
**/

public class AccessControlService extends GenericService {

  //-------------------------------------
  /** Class version string
   **/
  public static String CLASS_VERSION =
  "$Id: //application/CAF/version/10.0.3/src/classes/atg/filter/AccessControlService.java#2 $$Change: 651448 $";

  //-------------------------------------
  // Constants
  //-------------------------------------
  /** Provides a standard way for resource bundle access
   ** (resource bundle is obtained using this name.)
   **/

  static final String MY_RESOURCE_NAME = 
  "atg.userprofiling.ProfileResources";

  //-------------------------------------
  /**
   * The resource bundle for the access control
   * service and filter 
   */
  private static ResourceBundle sResourceBundle = 
  ResourceBundle.getBundle (MY_RESOURCE_NAME,
                            LangLicense.getLicensedDefault ());

  /** value to be used as an access controller to indicate that there is
   ** no controller.  This controller is put into the path cache.
   **/
  public static final String NO_ACCESS_CONTROLLER = "no_ac";

  //-------------------------------------
  // Properties
  //-------------------------------------
  /** Component name of the Profile used for access control
  **/
  ComponentName mProfileComponentName = null;

  //-------------------------------------
  // property: Enabled
  /** Should access control be performed?
   **/
  boolean mEnabled = true;

  //-------------------------------------
  // property: CacheResults
  /** Should the controller found for each path be cached?
   **/
  boolean mCacheResults = false;

  //-------------------------------------
  // property: ProfilePath
  /** Path to the Profile component to use for access control purposes
   **/
  String mProfilePath = null;

  /** Cache of request path to access controller (or NO_ACCESS_CONTROLLER)
   **/
  Dictionary mPathCache = new Hashtable ();

  //-------------------------------------
  // property: AccessControllers
  /** List of controllers used for access control
  **/
  ServiceMap mAccessControllers;

  // property: IgnoreCaseInPath
  /** If true, then set all letters in paths to be lower case
  **/
  boolean mIgnoreCaseInPath = false;

  // property: RecalculatePaths
  /** Do paths need to be recalculated?
   **/
  boolean mRecalculatePaths = true;

  // property: UseContextPath
  /** Should the context path be included in the checked path?
   **/
  boolean mUseContextPath = true;

  // Internal data structure used to determine which controller applies for
  // a given URI
  ControllerArrayMember[] mControllerArray;

  // property: AccessAllowedListeners
  /** Listeners being managed by this service
   **/
  Vector mAccessAllowedListeners;  
  
  // property: AccessDeniedListeners
  /** Listeners being managed by this service
   **/
  Vector mAccessDeniedListeners;  

  // property: DeniedAccessURL
   /** URL to send requests to if they should be denied
   **/
  String mDeniedAccessURL;

  //-------------------------------------
  // property: UseContextPath
  //-------------------------------------  
  /** Set should the check on the context path should be enabled or disabled
  **/
  public void setUseContextPath (boolean pUseContextPath) {
    mUseContextPath = pUseContextPath;
  }

  //-------------------------------------
  /**
   * Get useContextPath
   * @return boolean
   **/
  public boolean isUseContextPath () {
    return mUseContextPath;
  }

  //-------------------------------------
  // property: Enabled
  //-------------------------------------  
  /** Is access control enabled?  If this is off, everything
   ** is allowed access.
  **/
  public boolean isEnabled () {
    return mEnabled;
  }

  //-------------------------------------
  public void setEnabled (boolean pEnabled) {
    mEnabled = pEnabled;
  }

  //-------------------------------------
  // property: CacheResults
  //-------------------------------------  
  /** Is caching based on paths processed enabled?
  **/
  public boolean getCacheResults () {
    return mCacheResults;
  }

  //-------------------------------------
  public void setCacheResults (boolean pCacheResults) {
    mCacheResults = pCacheResults;
  }

  //-------------------------------------
  // property: ProfilePath
  //-------------------------------------
  public String getProfilePath (){
    return mProfilePath;
  }

  //-------------------------------------
  public void setProfilePath (String pProfilePath){
    mProfilePath = pProfilePath;

    if (mProfilePath != null) {
      mProfileComponentName = ComponentName.getComponentName(mProfilePath);
    } else {
      mProfileComponentName = null;
    }
  }

  //-------------------------------------
  // property: AccessControllers
  //-------------------------------------
  /** Get the list of controller
   **
   * @return ServiceMap
  **/
  public ServiceMap getAccessControllers () {
    return mAccessControllers;
  }

  /** Set the list of controllers &amp; mark the calculated path
   ** internal data structure for recalculation
   **
   * @param pAccessControllers
   **/
  public void setAccessControllers (ServiceMap pAccessControllers) {
    mAccessControllers = pAccessControllers;
    mRecalculatePaths = true;
  }

  //-------------------------------------
  // Rebuild the controller array, sorted with the longest path first
  void recalculatePaths() {
    ControllerArrayMember[] controllerArray = mControllerArray;
    String path;
    
    if (mAccessControllers == null) {
      controllerArray = null;
    } else {
      controllerArray = 
        new ControllerArrayMember[mAccessControllers.size ()];

      int i = 0;
      for (Enumeration e = mAccessControllers.keys (); 
           e.hasMoreElements (); ) {
        path = (String)e.nextElement ();

        controllerArray[i] = new ControllerArrayMember ();
        controllerArray[i].setControllerObject ((AccessController)
                                                mAccessControllers.get (path));

        if (mIgnoreCaseInPath) {
          path = StringUtils.toLowerCase (path);
        }

        controllerArray[i].setPathName (path);

        i++;
      }

      ArraySorter.sort (controllerArray, new SortOrder () {
          public static final String CLASS_VERSION = 
            "$Id: //application/CAF/version/10.0.3/src/classes/atg/filter/AccessControlService.java#2 $$Change: 651448 $";

          public int order (Object obj1, Object obj2) {
            return (((ControllerArrayMember)obj2).mPathName.length () - 
                    ((ControllerArrayMember)obj1).mPathName.length ());
          }
        });
    }

    mControllerArray = controllerArray;
  }
  
  //-------------------------------------
  // getAccessController
  /**
   * Get the controller associated with the given request.
   * returns an access controller if one applies for the URI paths,
   * or returns null if no controller is found (this method searches the list of paths
   * to find the controller that matches the path passed in.)
   *
   */
  public AccessController getAccessController (String pRequestPath) {
    AccessController ac = null;
    Object obj;

    if (mRecalculatePaths) {
      synchronized (this) {
        if (mRecalculatePaths) {
          recalculatePaths();
          mRecalculatePaths = false;
        }
      }
    }

    if (mIgnoreCaseInPath) {
      pRequestPath = StringUtils.toLowerCase (pRequestPath);
    }

    if (mCacheResults) {
      obj = mPathCache.get (pRequestPath);

      if (obj != null) {

        if (obj.equals (NO_ACCESS_CONTROLLER)) {
          return null;
        }
        
        ac = (AccessController) obj;
        if (isLoggingDebug ()) {
          logDebug ("Returning cached access controller for " + pRequestPath);
        }
        return ac;
      }
    } 

    String prefix = null;

    ControllerArrayMember[] controllerArray = mControllerArray;
    if (controllerArray != null) {
      for (int i = 0; i < controllerArray.length; i++) {
        prefix = controllerArray[i].getPathName ();

        if (pRequestPath.startsWith (prefix)) {
          ac = controllerArray[i].getControllerObject ();

          break;
        }
      }
    }

    if (isLoggingDebug ()) {
      if (ac == null) {
        logDebug ("No access controller for " + pRequestPath);
      } else {
        logDebug ("Found access controller for " + pRequestPath + 
                  " based on " + prefix);
      }
    }

    if (mCacheResults) {
      if (ac == null) {
        if (isLoggingDebug ()) {
          logDebug ("Caching the absence of access controller for " + 
                    pRequestPath);
        }
        mPathCache.put (pRequestPath, NO_ACCESS_CONTROLLER);
      } else {
        if (isLoggingDebug ()) {
          logDebug ("Caching access controller for " + pRequestPath);
        }
        mPathCache.put (pRequestPath, ac);
      }
    }

    return ac;
 
  }


  //-------------------------------------
  // property: IgnoreCaseInPath
  //-------------------------------------
  /**
   * Get ignoreCaseInPath.
   * @return boolean
   **/
  public boolean getIgnoreCaseInPath () {
    return mIgnoreCaseInPath;
  }

  //-------------------------------------
  /**
   * Set ignoreCaseInPath. A changed value marks the paths for recalculation.
   **/
  public void setIgnoreCaseInPath (boolean pIgnoreCaseInPath) {
    if (pIgnoreCaseInPath != mIgnoreCaseInPath) {
      mIgnoreCaseInPath = pIgnoreCaseInPath;
      mRecalculatePaths = true;
    }
  }
  
  //-------------------------------------
  // property: AccessAllowedListeners
  //-------------------------------------
  /** Specifies a listener that will be notified when an access is
   ** allowed to a part of the Web site &amp; that listener gets added
   ** to a list of listeners.
   ** 
   * @param pListener AccessListener to be notified when an access is allowed
  **/
  public synchronized void
    addAccessAllowedListener (AccessAllowedListener pListener) {

    if (pListener != null) {
      if (mAccessAllowedListeners == null) {
        mAccessAllowedListeners = new Vector ();
      }
      mAccessAllowedListeners.addElement (pListener);
    }
  }

  //-------------------------------------
  /** remove a listener from this service
  **
   * @param pListener AccessListener to be removed from current list
  **/
  public synchronized void 
    removeAccessAllowedListener (AccessAllowedListener pListener) {

    if (mAccessAllowedListeners != null) {
      mAccessAllowedListeners.removeElement (pListener);
    }
  }

  //-------------------------------------
  /** get the listeners that have been added to this service
   ** instance.
  **/
  public synchronized AccessAllowedListener[] getAccessAllowedListeners () {
    if (mAccessAllowedListeners == null) {
      return new AccessAllowedListener[0];
    } 
    AccessAllowedListener[] listeners = 
      new AccessAllowedListener[mAccessAllowedListeners.size ()];
    mAccessAllowedListeners.copyInto (listeners);
    return listeners;
  }

  /** How many listeners does this service have?
   * @return int
  **/
  public synchronized int getAccessAllowedListenerCount () {
    return (mAccessAllowedListeners == null) ? 0 : 
      mAccessAllowedListeners.size ();
  }

  //-------------------------------------
  /** Deliver the given event to our listeners.
   * @param pEvent AccessAllowedEvent
   **/
  public synchronized void 
    sendAccessAllowedEvent (AccessAllowedEvent pEvent) {

    if (mAccessAllowedListeners != null) {
      for (int i = 0, n = mAccessAllowedListeners.size (); i < n; i++) {
        ((AccessAllowedListener)mAccessAllowedListeners.elementAt (i)).
          accessAllowed (pEvent);
      }
    }
  }

  //-------------------------------------
  // property: AccessDeniedListeners
  //-------------------------------------
  /** Specifies a listener that will be notified when access is to be
   ** denied to a part of the Web site.
   **
   * @param pListener
  **/
  public synchronized void
    addAccessDeniedListener (AccessDeniedListener pListener) {

    if (pListener != null) {
      if (mAccessDeniedListeners == null) {
        mAccessDeniedListeners = new Vector ();
      }
      mAccessDeniedListeners.addElement (pListener);
    }
  }

  //-------------------------------------
  /** remove a listener from this service
  **
   * @param pListener AccessListener to be removed from current list
 **/
  public synchronized void 
    removeAccessDeniedListener (AccessDeniedListener pListener) {

    if (mAccessDeniedListeners != null) {
      mAccessDeniedListeners.removeElement (pListener);
    }
  }

  //-------------------------------------
  /** get the listeners that have been added to this service
   ** instance.
  **/
  public synchronized AccessDeniedListener[] getAccessDeniedListeners () {
    if (mAccessDeniedListeners == null) {
      return new AccessDeniedListener[0];
    } 
    AccessDeniedListener[] listeners = 
      new AccessDeniedListener[mAccessDeniedListeners.size ()];
    mAccessDeniedListeners.copyInto (listeners);
    return listeners;
  }

  //-------------------------------------
  /** How many listeners does this service have?
  **/
  public synchronized int getAccessDeniedListenerCount () {
    return (mAccessDeniedListeners == null) ? 0 : 
      mAccessDeniedListeners.size ();
  }

  //-------------------------------------
  /** Deliver the given event to our listeners.
  **
   * @param pEvent
   **/
  public synchronized void sendAccessDeniedEvent (AccessDeniedEvent pEvent) {

    if (mAccessDeniedListeners != null) {
      for (int i = 0, n = mAccessDeniedListeners.size (); i < n; i++) {
        ((AccessDeniedListener)mAccessDeniedListeners.elementAt (i)).
          accessDenied (pEvent);
      }
    }
  }

  //-------------------------------------
  // property: DeniedAccessURL
  //-------------------------------------
  /** Default URL to which requests should be directed if that access is
   ** denied.  This can be overridden by an AccessController.
   **
   * @return String
  **/
  public String getDeniedAccessURL () {
    return mDeniedAccessURL;
  }

  //-------------------------------------
  /**
   * @param pDeniedAccessURL String
   **/
  public void setDeniedAccessURL (String pDeniedAccessURL) {
    mDeniedAccessURL = pDeniedAccessURL;
  }

  //-------------------------------------
  // public methods
  //-------------------------------------
  
  //-------------------------------------
  /** Do the access checking logic.  Denied requests are redirected
   ** when asked to.
   **
   ** @param pRequest is the request the servlet is handling.
   ** @param pResponse is the response the servlet returns.
   ** @param pPerformRedirect whether a denied request is redirected to
   ** the denied access URL.
   **/
  public boolean
    checkAccess (DynamoHttpServletRequest pRequest,
                 DynamoHttpServletResponse pResponse,
                 boolean pPerformRedirect) 
      throws IOException, ServletException {

    String path = "";

    if (mUseContextPath) {
      path = pRequest.getContextPath();
    }

    if (pRequest.getServletPath () != null) {
      path += pRequest.getServletPath ();
    }
    if (pRequest.getPathInfo () != null) {
      path += pRequest.getPathInfo ();
    }

    AccessController  ac = null;
    Profile profile = null;
    String profileId = null;
    boolean allowed = false;

    if (isLoggingDebug ()) {
      logDebug ("Servicing " + path);
    }

    if (! mEnabled) {
      allowed = true;
    } else {
      if (isLoggingDebug ()) {
        logDebug ("Performing access control on " + path);
      }

      ac = getAccessController (path);

      if (ac == null) {
        if (isLoggingDebug ()) {
          logDebug ("Access to " + path + " allowed to all users");
        }
    
        allowed = true;
      } else {
    
        Object obj = pRequest.resolveName (mProfileComponentName);
        
        if ((obj != null) &&
            (obj instanceof Profile)) {
          
          profile = (Profile)obj;

          if (isLoggingDebug ()) {
            profileId = profile.getRepositoryId (); 
            logDebug ("Performing access control on " + path + " for user " +
                      profileId);
          }
          
          allowed = ac.allowAccess (profile, pRequest);
        } else {
          if (isLoggingError ()) {
            Object[] args = {obj};
            logError (ResourceUtils.getMsgResource ("illegalProfile",
                                                    MY_RESOURCE_NAME,
                                                    sResourceBundle,
                                                    args));
          }
          
          allowed = false;
        }
      }
    }

    if (allowed) {
      if (isLoggingDebug ()) {
        if (profileId == null) {
          logDebug ("Allowing access to " + path);
        } else {
          logDebug ("Allowing access to " + path + " for user " + profileId);
        }
      }

      if (mAccessAllowedListeners != null) {
        if (profile == null) {
          profile = (Profile)pRequest.resolveName (mProfileComponentName);
        }

        sendAccessAllowedEvent (new AccessAllowedEvent (path, profile));
      }
    } else {

      if (isLoggingDebug ()) {
        if (profileId == null) {
          logDebug ("Denying access to " + path);
        } else {
          logDebug ("Denying access to " + path + " for user " + profileId);
        }
      }

      String url;

      if (((profile == null) ||
           (url = ac.getDeniedAccessURL (profile)) == null) &&
          ((url = mDeniedAccessURL) == null)) {
        if (isLoggingError ()) {
          logError (ResourceUtils.getMsgResource ("noDeniedAccessURL",
                                                  MY_RESOURCE_NAME,
                                                  sResourceBundle));
        }

        url = "/";
      }

      if (mAccessDeniedListeners != null) {
        if (profile == null) {
          profile = (Profile)pRequest.resolveName (mProfileComponentName);
        }

        sendAccessDeniedEvent (new AccessDeniedEvent (path, profile, url));
      }

      if (pPerformRedirect) {
        if ((url.startsWith ("http:")) ||
            (url.startsWith ("https:"))) {
          pResponse.sendRedirect (url);
        } else {
          pResponse.sendLocalRedirect (url, pRequest);
        }
      }
    }

    return allowed;
  }

  //-------------------------------------
  // vitals
  //-------------------------------------

  //-------------------------------------
  /** Do our startup.
  **/
  public void doStartService () throws ServiceException {
    if (mProfilePath == null) {
      throw new ServiceException (ResourceUtils.getMsgResource ("noProfilePath",
                                                                MY_RESOURCE_NAME,
                                                                sResourceBundle));
    }
  }

  //-------------------------------------
  // class: ControllerArrayMember
  //-------------------------------------
  private static class ControllerArrayMember {
    public static final String CLASS_VERSION =
    "$Id: //application/CAF/version/10.0.3/src/classes/atg/filter/AccessControlService.java#2 $$Change: 651448 $";

    // Private data
    private String mPathName = null;
    private AccessController mControllerObject = null;

    ControllerArrayMember () {
    }

    // getControllerObject
    /**
     * @return mControllerObject
     */
    AccessController getControllerObject () {
      return mControllerObject;
    }

    // getPathName
    /**
     * @return mPathName
     */
    String getPathName () {
      return mPathName;
    }

     // setPathName
     /**
      * @param pPathName
      */
    void setPathName (String pPathName) {
      mPathName = pPathName;
    }

    // setControllerObject
    /**
     * @param pControllerObject
     */
    void setControllerObject (AccessController pControllerObject) {
      mControllerObject = pControllerObject;
    }          
    
  } // End class ControllerArrayMember

} // End class AccessControlService
