// Stand-in for the platform's AccessController interface: decides whether a profile may see a page.
package atg.userprofiling;

import atg.servlet.DynamoHttpServletRequest;

public interface AccessController {
  boolean allowAccess(Profile pProfile, DynamoHttpServletRequest pRequest);

  /** The URL to send a denied profile to, or null for the caller's default. */
  String getDeniedAccessURL(Profile pProfile);
}
