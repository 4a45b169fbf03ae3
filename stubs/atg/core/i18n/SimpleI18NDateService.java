// Stand-in for the platform's SimpleI18NDateService: parses dates in a locale's short date pattern.
package atg.core.i18n;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SimpleI18NDateService implements I18NDateService {
  private final String mPattern;

  private SimpleI18NDateService(Locale pLocale) {
    mPattern = ((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT, pLocale)).toPattern();
  }

  public static SimpleI18NDateService getInstance(Locale pLocale) {
    return new SimpleI18NDateService(pLocale != null ? pLocale : Locale.getDefault());
  }

  public String getDatePattern() { return mPattern; }

  public Date parseDate(String pDate) throws ParseException {
    SimpleDateFormat format = new SimpleDateFormat(mPattern);
    format.setLenient(false);
    return format.parse(pDate);
  }
}
