// Stand-in for the platform's SimpleI18NService: messages of one bundle, formatted with MessageFormat.
package atg.core.i18n;

import atg.servlet.DynamoHttpServletRequest;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

public class SimpleI18NService implements I18NService {
  private static final Map<String, SimpleI18NService> sInstances = new ConcurrentHashMap<>();
  private final String mBundleName;

  private SimpleI18NService(String pBundleName) { mBundleName = pBundleName; }

  public static I18NService getInstance(String pBundleName) {
    if (pBundleName == null)
      throw new MissingResourceException("no bundle name", null, null);
    return sInstances.computeIfAbsent(pBundleName, SimpleI18NService::new);
  }

  public Locale getUserLocale(DynamoHttpServletRequest pRequest, boolean pUseDefault) {
    Locale locale = pRequest == null ? null : pRequest.getLocale();
    return locale == null && pUseDefault ? Locale.getDefault() : locale;
  }

  public String format(String pKey, Locale pLocale) {
    return format(pKey, null, pLocale);
  }

  public String format(String pKey, Object[] pArgs, Locale pLocale) {
    String pattern = ResourceBundle.getBundle(mBundleName,
        pLocale != null ? pLocale : Locale.getDefault()).getString(pKey);
    return pArgs == null ? pattern : MessageFormat.format(pattern, pArgs);
  }
}
