// Stand-in for the platform's AccessDeniedEvent: a path was refused to a profile, which was
// sent to the denied URL.
package atg.userprofiling;

public class AccessDeniedEvent {
  private final String mPath;
  private final Profile mProfile;
  private final String mDeniedAccessURL;

  public AccessDeniedEvent(String pPath, Profile pProfile, String pDeniedAccessURL) {
    mPath = pPath;
    mProfile = pProfile;
    mDeniedAccessURL = pDeniedAccessURL;
  }

  public String getPath() { return mPath; }

  public Profile getProfile() { return mProfile; }

  public String getDeniedAccessURL() { return mDeniedAccessURL; }
}
