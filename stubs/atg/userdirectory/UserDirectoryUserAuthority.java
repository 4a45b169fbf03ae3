// Stand-in for the platform's user authority over a user directory: gives the security
// persona of a directory user or role (null for none).
package atg.userdirectory;

import atg.nucleus.GenericService;
import atg.security.Persona;

public class UserDirectoryUserAuthority extends GenericService {
  public Persona getPersonaForPrincipal(Principal pPrincipal) {
    return pPrincipal;
  }
}
