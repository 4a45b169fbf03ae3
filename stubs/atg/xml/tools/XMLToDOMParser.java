// Stand-in for the platform's XMLToDOMParser: parses a stream into a DOM document, optionally
// validating against its DTD (resolved from the classpath by XMLFileEntityResolver).
package atg.xml.tools;

import atg.xml.XMLFileEntityResolver;
import java.io.IOException;
import java.io.InputStream;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Document;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;

public class XMLToDOMParser {
  public Document parse(InputStream pIn, boolean pValidate, ErrorHandler pErrorHandler)
      throws SAXException, IOException {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setValidating(pValidate);
    try {
      DocumentBuilder builder = factory.newDocumentBuilder();
      builder.setEntityResolver(new XMLFileEntityResolver());
      if (pErrorHandler != null)
        builder.setErrorHandler(pErrorHandler);
      return builder.parse(pIn);
    }
    catch (ParserConfigurationException e) {
      throw new SAXException(e);
    }
  }
}
