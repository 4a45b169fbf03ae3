package atg.userdirectory.util;

import atg.nucleus.GenericService;
import atg.security.Persona;
import atg.security.ThreadSecurityManager;
import atg.security.User;
import atg.userdirectory.Role;
import atg.userdirectory.UserDirectory;
import atg.userdirectory.UserDirectoryUserAuthority;

/**
 * This component provides a set of utility methods that may
 * be useful for components and JSP tags dealing with roles
 * and role membership.
 * Properties are:<p>
 *
 * <dl>
 * <dt>userDirectory</dt>
 * <dd>The user directory used for finding and managing user accounts</dd>
 * <dt>userAuthority</dt>
 * <dd>The UserDirectoryUserAuthority component that we are using to 
 * look up personas for roles</dd>
 * </dl>
 *
 */
public class RoleUtilities
  extends GenericService
{
  //-------------------------------------
  // constants
  //-------------------------------------
  /**
   * Class version string
   */
  public static final String CLASS_VERSION =
  "$Id: //application/CAF/version/10.0.3/src/classes/atg/userdirectory/util/RoleUtilities.java#2 $$Change: 651448 $";

   
  //-------------------------------------
  // properties
  //-------------------------------------
  
  //---------------------------------------------------------------------------
  // property: UserAuthority
  private UserDirectoryUserAuthority mUserAuthority;

  // The UserDirectoryUserAuthority component that we are using to 
  // look up personas for roles
  public UserDirectoryUserAuthority getUserAuthority() {
    return mUserAuthority;
  }
  public void setUserAuthority(UserDirectoryUserAuthority pUserAuthority) {
    mUserAuthority = pUserAuthority;
  }

  //---------------------------------------------------------------------------
  // property: UserDirectory
  private UserDirectory mUserDirectory;

  /** The user directory used for finding and managing user accounts */
  public UserDirectory getUserDirectory() {
    return mUserDirectory;
  }
  public void setUserDirectory(UserDirectory pUserDirectory) {
    mUserDirectory = pUserDirectory;
  }


  //-------------------------------------
  // public methods
  //-------------------------------------
  //---------------------------------------------------------------------------
  /**
   * Retrieve a persona object corresponding to a specified role path.
   * 
   * @param pRolePath - the path to the role object to return a persona for
   *
   * @return - if the role path specified refers to a valid role in the
   *           user directory, returns a persona object corresponding to
   *           that role; null otherwise
   */
  public Persona getRolePersonaByPath(String pRolePath) {
    // A null path returns before the directory is consulted. Any other path needs both
    // userDirectory and userAuthority to be configured.
    if(pRolePath == null)
      return null;

    // An unknown path gives null rather than an exception.
    Role role = mUserDirectory.getRoleByPath(pRolePath);
    if(role == null)
      return null;

    return mUserAuthority.getPersonaForPrincipal(role);
  }

  
  //---------------------------------------------------------------------------
  /**
   * Tells whether the current user is a member of the specified role.
   * 
   * @param pRolePath - the path to the role to check for membership of
   *
   * @return - true if the user is a member of the role (or inherits from
   *           it, indirectly or directly); false otherwise
   */
  public boolean hasRole(String pRolePath) {
    // A null path, an unknown role, or no current user all give false.
    Persona rolePersona = getRolePersonaByPath(pRolePath);
    if(rolePersona == null)
      return false;

    // Checks the user bound to the current thread, not a user looked up by login.
    User user = ThreadSecurityManager.currentUser();
    if(user == null)
      return false;

    // Per the method contract, this covers membership inherited directly or indirectly.
    return user.hasPersona(rolePersona);
  }


  //---------------------------------------------------------------------------
  /**
   * Determines whether a specified user (by login) is a member of a role
   * (by path), either directly or by inheritance.
   * 
   * @param pLogin - user to check role membership for
   * @param pRolePath - path of role to check membership of
   *
   * @return - true if the user specified by pLogin is a member of the
   *           role specified by pRolePath, directly or by inheritance;
   *           false otherwise
   */
  public boolean hasRole(String pLogin, String pRolePath) {
    // Unlike the one-argument form, this goes through the getters, and the login is not checked
    // for null. The user found is passed to getPersonaForPrincipal unchecked, and only the
    // resulting personas are guarded.
    atg.userdirectory.User user = getUserDirectory().findUserByLogin(pLogin);

    Persona userPersona = getUserAuthority().getPersonaForPrincipal(user);
    Persona rolePersona = getRolePersonaByPath(pRolePath);

    // False if either persona is missing, so an unknown login or unknown role never counts as
    // membership.
    if(userPersona != null && rolePersona != null)
      return userPersona.hasPersona(rolePersona);
    else
      return false;
  }
  
}
