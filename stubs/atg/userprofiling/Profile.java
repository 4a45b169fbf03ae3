// Stand-in for the platform's Profile: the session-scoped profile component. A visitor is
// anonymous until the host's sign-in sets the id of the user they signed in as.
package atg.userprofiling;

public class Profile {
  private String mRepositoryId;

  public String getRepositoryId() { return mRepositoryId; }

  public void setRepositoryId(String pRepositoryId) { mRepositoryId = pRepositoryId; }

  public boolean isTransient() { return mRepositoryId == null; }
}
