// Stand-in for the platform's RequestLocale: the locale a request asks for.
package atg.servlet;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RequestLocale {
  private static final Map<String, Locale> sLocales = new ConcurrentHashMap<>();
  private final Locale mLocale;

  public RequestLocale(Locale pLocale) { mLocale = pLocale; }

  public Locale getLocale() { return mLocale; }

  /** The Locale for a name such as "en_US", made once per name. */
  public static Locale getCachedLocale(String pName) {
    return sLocales.computeIfAbsent(pName, name -> {
      String[] parts = name.split("_", 3);
      return new Locale(parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "");
    });
  }
}
