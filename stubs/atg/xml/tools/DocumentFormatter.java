// Stand-in for the platform's DocumentFormatter: writes a DOM document as XML text (encoding,
// XML declaration, indenting and DOCTYPE ids as asked) through the JDK's transformer.
package atg.xml.tools;

import java.io.IOException;
import java.io.OutputStream;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;

public class DocumentFormatter {
  public void formatToXML(Document pDocument, OutputStream pOut, String pEncoding,
                          boolean pOmitDeclaration, boolean pIndent, int pIndentAmount,
                          String pPublicId, String pSystemId) throws IOException {
    try {
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.ENCODING, pEncoding == null ? "UTF-8" : pEncoding);
      transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, pOmitDeclaration ? "yes" : "no");
      transformer.setOutputProperty(OutputKeys.INDENT, pIndent ? "yes" : "no");
      if (pIndent)
        transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount",
                                      String.valueOf(pIndentAmount));
      if (pPublicId != null)
        transformer.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, pPublicId);
      if (pSystemId != null)
        transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, pSystemId);
      transformer.transform(new DOMSource(pDocument), new StreamResult(pOut));
    }
    catch (TransformerException e) {
      throw new IOException(e);
    }
  }
}
