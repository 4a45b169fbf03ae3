// Stand-in for the platform's ElemHandlerTagProcessor: parses an XML stream into the beans its
// element handlers describe (the root element's value is returned), and prints beans back
// (the elements only: an XML declaration or DOCTYPE is the caller's to write).
// Parse errors, validity errors included, are thrown.
package atg.xml.beans;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class ElemHandlerTagProcessor {
  private final Map<String, ElemHandler> mHandlers = new HashMap<>();

  public ElemHandlerTagProcessor(ElemHandler[] pHandlers) {
    if (pHandlers != null)
      for (ElemHandler handler : pHandlers)
        mHandlers.put(handler.getElemName(), handler);
  }

  public Object parse(XMLReader pReader, InputStream pIn) throws SAXException, IOException {
    Node root = new Node(null);
    Deque<Node> open = new ArrayDeque<>();
    open.push(root);
    DefaultHandler builder = new DefaultHandler() {
        public void startElement(String pUri, String pLocal, String pQName, Attributes pAttrs) {
          Node node = new Node(pLocal == null || pLocal.isEmpty() ? pQName : pLocal);
          open.peek().children.add(node);
          open.push(node);
        }
        public void endElement(String pUri, String pLocal, String pQName) { open.pop(); }
        public void characters(char[] pChars, int pStart, int pLength) {
          open.peek().text.append(pChars, pStart, pLength);
        }
        public void error(SAXParseException e) throws SAXException { throw e; }
      };
    pReader.setContentHandler(builder);
    pReader.setErrorHandler(builder);
    pReader.parse(new InputSource(pIn));
    Node top = root.children.get(0);
    ElemHandler handler = mHandlers.get(top.name);
    if (handler == null)
      throw new SAXException("unexpected root element <" + top.name + ">");
    return handler.toValue(top, mHandlers);
  }

  public void print(Object pBean, PrintStream pOut) throws SAXException {
    for (ElemHandler handler : mHandlers.values()) {
      if (handler instanceof ElemToBean && handler.handles(pBean)) {
        handler.print(pBean, mHandlers, pOut, "");
        pOut.flush();
        return;
      }
    }
    throw new SAXException("no element for " + pBean);
  }

  static String escape(String pText) {
    return pText.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }

  /** An element read from the stream: its name, text and child elements. */
  static class Node {
    final String name;
    final StringBuilder text = new StringBuilder();
    final List<Node> children = new ArrayList<>();

    Node(String pName) { name = pName; }
  }
}
