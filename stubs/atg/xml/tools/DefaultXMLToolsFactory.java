// Stand-in for the platform's DefaultXMLToolsFactory: the JDK's XML (JAXP) behind XMLToolsFactory.
package atg.xml.tools;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class DefaultXMLToolsFactory implements XMLToolsFactory {
  private static final DefaultXMLToolsFactory sInstance = new DefaultXMLToolsFactory();

  public static XMLToolsFactory getInstance() { return sInstance; }

  public XMLReader createXMLReader() throws SAXException {
    try {
      SAXParserFactory factory = SAXParserFactory.newInstance();
      factory.setNamespaceAware(true);
      return factory.newSAXParser().getXMLReader();
    }
    catch (ParserConfigurationException e) {
      throw new SAXException(e);
    }
  }

  public XMLToDOMParser createXMLToDOMParser() { return new XMLToDOMParser(); }

  public Document createDocument() {
    try {
      return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    }
    catch (ParserConfigurationException e) {
      throw new IllegalStateException(e);
    }
  }

  public DocumentFormatter createDocumentFormatter() { return new DocumentFormatter(); }
}
