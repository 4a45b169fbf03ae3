// Stand-in for the platform's AccessAllowedEvent: a path was let through for a profile.
package atg.userprofiling;

public class AccessAllowedEvent {
  private final String mPath;
  private final Profile mProfile;

  public AccessAllowedEvent(String pPath, Profile pProfile) {
    mPath = pPath;
    mProfile = pProfile;
  }

  public String getPath() { return mPath; }

  public Profile getProfile() { return mProfile; }
}
