// Stand-in for the platform's user directory principal, the common type of its users and
// roles: a name and the roles it holds (for a role, the roles it inherits). Its persona is
// itself: it takes in each role it holds, and each role those hold.
package atg.userdirectory;

import atg.security.Persona;
import java.util.ArrayList;
import java.util.List;

public abstract class Principal implements Persona {
  private final String mName;
  private final List<Role> mRoles = new ArrayList<>();

  protected Principal(String pName) { mName = pName; }

  public String getName() { return mName; }

  void addRole(Role pRole) { mRoles.add(pRole); }

  public boolean hasPersona(Persona pPersona) {
    if (pPersona == this)
      return true;
    for (Role role : mRoles)
      if (role.hasPersona(pPersona))
        return true;
    return false;
  }
}
