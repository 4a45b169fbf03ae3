// Stand-in for the platform's ElemHandler: turns one XML element (by name) into a value.
package atg.xml.beans;

import java.io.PrintStream;
import java.util.Map;
import org.xml.sax.SAXException;

public abstract class ElemHandler {
  private final String mElemName;

  protected ElemHandler(String pElemName) { mElemName = pElemName; }

  public String getElemName() { return mElemName; }

  /** The value of an element; pHandlers holds every handler of the processor by element name. */
  abstract Object toValue(ElemHandlerTagProcessor.Node pNode, Map<String, ElemHandler> pHandlers)
      throws SAXException;

  /** Whether this handler prints pValue. */
  abstract boolean handles(Object pValue);

  abstract void print(Object pValue, Map<String, ElemHandler> pHandlers, PrintStream pOut,
                      String pIndent) throws SAXException;
}
