// Stand-in for the platform's I18NService: localized messages for a user's locale.
package atg.core.i18n;

import atg.servlet.DynamoHttpServletRequest;
import java.util.Locale;

public interface I18NService {
  Locale getUserLocale(DynamoHttpServletRequest pRequest, boolean pUseDefault);
  String format(String pKey, Locale pLocale);
  String format(String pKey, Object[] pArgs, Locale pLocale);
}
