// Stand-in for the platform's StringUtils: the string helpers the code calls.
package atg.core.util;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {
  public static boolean isBlank(String pString) {
    return pString == null || pString.trim().isEmpty();
  }

  public static String toLowerCase(String pString) {
    return pString == null ? null : pString.toLowerCase();
  }

  /** Splits at each pChar: "a.b" gives {"a", "b"}; null gives null. */
  public static String[] splitStringAtCharacter(String pString, char pChar) {
    if (pString == null)
      return null;
    List<String> parts = new ArrayList<>();
    int start = 0;
    for (int i = pString.indexOf(pChar); i >= 0; i = pString.indexOf(pChar, start)) {
      parts.add(pString.substring(start, i));
      start = i + 1;
    }
    parts.add(pString.substring(start));
    return parts.toArray(new String[0]);
  }
}
