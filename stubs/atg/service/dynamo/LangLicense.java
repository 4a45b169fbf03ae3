// Stand-in for the platform's language licence: no language pack is licensed here, so the
// licensed default is the base locale and bundles resolve to their base files.
package atg.service.dynamo;

import java.util.Locale;

public class LangLicense {
  public static Locale getLicensedDefault() {
    return Locale.ENGLISH;
  }
}
