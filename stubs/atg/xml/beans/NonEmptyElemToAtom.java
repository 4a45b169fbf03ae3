// Stand-in for the platform's NonEmptyElemToAtom: an element whose (required) text becomes a
// value of the given type (a String, or made by the type's property editor or String constructor).
package atg.xml.beans;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.io.PrintStream;
import java.util.Map;
import org.xml.sax.SAXException;

public class NonEmptyElemToAtom extends ElemHandler {
  private final Class mValueType;

  public NonEmptyElemToAtom(String pElemName, Class pValueType) {
    super(pElemName);
    mValueType = pValueType;
  }

  Object toValue(ElemHandlerTagProcessor.Node pNode, Map<String, ElemHandler> pHandlers)
      throws SAXException {
    String text = pNode.text.toString().trim();
    if (text.isEmpty())
      throw new SAXException("element <" + getElemName() + "> must not be empty");
    return convert(text);
  }

  /** The value of the element's text. */
  protected Object convert(String pText) throws SAXException {
    if (mValueType == String.class || mValueType == Object.class)
      return pText;
    PropertyEditor editor = PropertyEditorManager.findEditor(mValueType);
    try {
      if (editor != null) {
        editor.setAsText(pText);
        return editor.getValue();
      }
      return mValueType.getConstructor(String.class).newInstance(pText);
    }
    catch (Exception e) {
      throw new SAXException("element <" + getElemName() + ">: " + pText + " is no " + mValueType.getName(), e);
    }
  }

  /** The text of a value, the reverse of convert. */
  protected String toText(Object pValue) { return String.valueOf(pValue); }

  boolean handles(Object pValue) { return true; }

  void print(Object pValue, Map<String, ElemHandler> pHandlers, PrintStream pOut, String pIndent) {
    pOut.println(pIndent + "<" + getElemName() + ">" + ElemHandlerTagProcessor.escape(toText(pValue))
                 + "</" + getElemName() + ">");
  }
}
