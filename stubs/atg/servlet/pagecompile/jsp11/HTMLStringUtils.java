// Stand-in for the platform's HTMLStringUtils: escapes text for HTML.
package atg.servlet.pagecompile.jsp11;

public class HTMLStringUtils {
  /** pString with &amp; &lt; &gt; &quot; and ' escaped (null stays null); also appended to pOut if given. */
  public static String escapeHTMLString(String pString, StringBuffer pOut) {
    if (pString == null)
      return null;
    StringBuilder buf = new StringBuilder(pString.length());
    for (char c : pString.toCharArray()) {
      switch (c) {
        case '&': buf.append("&amp;"); break;
        case '<': buf.append("&lt;"); break;
        case '>': buf.append("&gt;"); break;
        case '"': buf.append("&quot;"); break;
        case '\'': buf.append("&#39;"); break;
        default: buf.append(c);
      }
    }
    if (pOut != null)
      pOut.append(buf);
    return buf.toString();
  }
}
