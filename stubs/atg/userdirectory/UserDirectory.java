// Stand-in for the platform's user directory: users, their logins and roles read from the
// file named by "directoryFile", in properties form: "role.<path>=<inherited role paths>"
// and "user.<login>=<role paths>" (paths separated by commas).
package atg.userdirectory;

import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Unlike the platform, where UserDirectory is an interface, this stub is a concrete service that
 * reads every role and user from one properties file when it starts, and it fails to start if a
 * listed role path is not defined.
 */
public class UserDirectory extends GenericService {
  private File mDirectoryFile;
  private final Map<String, Role> mRoles = new HashMap<>();
  private final Map<String, User> mUsers = new HashMap<>();

  public void setDirectoryFile(File pDirectoryFile) { mDirectoryFile = pDirectoryFile; }

  public void doStartService() throws ServiceException {
    Properties props = new Properties();
    try (InputStream in = new FileInputStream(mDirectoryFile)) {
      props.load(in);
    }
    catch (IOException e) {
      throw new ServiceException("could not read " + mDirectoryFile, e);
    }
    for (String key : props.stringPropertyNames())
      if (key.startsWith("role."))
        mRoles.put(key.substring(5), new Role(key.substring(5)));
    for (String key : props.stringPropertyNames()) {
      Principal principal;
      if (key.startsWith("role."))
        principal = mRoles.get(key.substring(5));
      else if (key.startsWith("user.")) {
        principal = new User(key.substring(5));
        mUsers.put(key.substring(5), (User) principal);
      }
      else
        continue;
      for (String path : props.getProperty(key).split(",")) {
        Role role = mRoles.get(path.trim());
        if (role != null)
          principal.addRole(role);
        else if (!path.trim().isEmpty())
          throw new ServiceException("unknown role " + path.trim() + " in " + key);
      }
    }
  }

  public Role getRoleByPath(String pPath) { return mRoles.get(pPath); }

  public User findUserByLogin(String pLogin) { return mUsers.get(pLogin); }
}
