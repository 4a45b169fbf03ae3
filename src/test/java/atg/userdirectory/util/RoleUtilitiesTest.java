package atg.userdirectory.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import atg.nucleus.Nucleus;
import atg.security.ThreadSecurityManager;
import atg.security.User;
import atg.userdirectory.UserDirectory;
import atg.userdirectory.UserDirectoryUserAuthority;
import java.io.File;
import org.junit.Test;

public class RoleUtilitiesTest {
  @Test
  public void rolesAnswerFromTheDirectoryFile() {
    Nucleus nucleus = new Nucleus(new File("src/main/config"));
    RoleUtilities roles = (RoleUtilities) nucleus.resolveName("/atg/userdirectory/util/RoleUtilities");
    assertNotNull(roles.getRolePersonaByPath("/roles/editor"));
    assertNull(roles.getRolePersonaByPath("/roles/none"));

    // the administrator role inherits editor
    assertTrue(roles.hasRole("admin", "/roles/editor"));
    assertFalse(roles.hasRole("editor", "/roles/administrator"));
    assertFalse(roles.hasRole("nobody", "/roles/editor"));

    assertFalse(roles.hasRole("/roles/editor"));
    UserDirectory directory = roles.getUserDirectory();
    UserDirectoryUserAuthority authority = roles.getUserAuthority();
    ThreadSecurityManager.setThreadUser(new User(authority.getPersonaForPrincipal(directory.findUserByLogin("editor"))));
    try {
      assertTrue(roles.hasRole("/roles/editor"));
      assertFalse(roles.hasRole("/roles/auditor"));
    }
    finally {
      ThreadSecurityManager.setThreadUser(null);
    }
  }
}
