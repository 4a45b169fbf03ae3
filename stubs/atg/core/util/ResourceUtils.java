// Stand-in for the platform's ResourceUtils: messages from resource bundles.
package atg.core.util;

import atg.service.dynamo.LangLicense;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceUtils {
  /**
   * The message for pKey in pBundle (a MissingResourceException if absent): the raw pattern
   * without arguments, else formatted with them.
   */
  public static String getMsgResource(String pKey, String pBundleName, ResourceBundle pBundle,
                                      Object... pArgs) {
    String pattern = pBundle.getString(pKey);
    return pArgs == null || pArgs.length == 0 ? pattern : MessageFormat.format(pattern, pArgs);
  }

  /** The user-visible text for pKey in the named bundle; the key itself if it has none. */
  public static String getUserMsgResource(String pKey, String pBundleName, Locale pLocale) {
    try {
      return ResourceBundle.getBundle(pBundleName,
          pLocale != null ? pLocale : LangLicense.getLicensedDefault()).getString(pKey);
    }
    catch (MissingResourceException | NullPointerException e) {
      return pKey;
    }
  }
}
