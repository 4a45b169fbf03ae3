// Stand-in for the platform's date service: dates in a locale's short pattern.
package atg.core.i18n;

import java.text.ParseException;
import java.util.Date;

public interface I18NDateService {
  Date parseDate(String pDate) throws ParseException;
  String getDatePattern();
}
