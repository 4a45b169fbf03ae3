// Stand-in for the platform's XMLToolsFactory: the XML readers, parsers, documents and
// formatters the code asks for.
package atg.xml.tools;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public interface XMLToolsFactory {
  XMLReader createXMLReader() throws SAXException;

  XMLToDOMParser createXMLToDOMParser();

  Document createDocument();

  DocumentFormatter createDocumentFormatter();
}
