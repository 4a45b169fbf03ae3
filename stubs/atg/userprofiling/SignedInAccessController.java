// Stands in for the platform's access controllers: allows profiles that have signed in,
// and sends the others to its deniedAccessURL (null: the caller's default).
package atg.userprofiling;

import atg.servlet.DynamoHttpServletRequest;

public class SignedInAccessController implements AccessController {
  private String mDeniedAccessURL;

  public void setDeniedAccessURL(String pDeniedAccessURL) { mDeniedAccessURL = pDeniedAccessURL; }

  public boolean allowAccess(Profile pProfile, DynamoHttpServletRequest pRequest) {
    return !pProfile.isTransient();
  }

  public String getDeniedAccessURL(Profile pProfile) { return mDeniedAccessURL; }
}
