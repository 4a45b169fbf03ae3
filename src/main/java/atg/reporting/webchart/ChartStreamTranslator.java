/*
 * Converts chart definition XML to and from Chart objects for the registry. fromStream builds a
 * validating SAX reader and passes it, with the input stream, to the shared ChartTagProcessor,
 * then casts the parsed root bean to Chart. toStream prints an object back out through the same
 * processor. SAX and I/O failures from either direction reach the caller wrapped in
 * TranslationException.
 */
package atg.reporting.webchart;

import atg.service.registry.StreamTranslator;
import atg.service.registry.TranslationException;
import atg.xml.XMLFileEntityResolver;
import atg.xml.tools.DefaultXMLToolsFactory;
import atg.xml.tools.XMLToolsFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

//--------------------------------------------------------
//
// This is the StreamTranslator used by the
// ChartMetaStreamTranslator. It reads the Chart from
// the stream, and returns the Chart instance (rather
// than the ChartDescriptor).
//
//--------------------------------------------------------

public class ChartStreamTranslator
  implements StreamTranslator
{
  public static String CLASS_VERSION =
    "$Id: //application/CAF/version/10.0.3/src/classes/atg/reporting/webchart/ChartStreamTranslator.java#2 $$Change: 651448 $";

  //-------------------------------------
  // StreamTranslator API
  //-------------------------------------

  public Object fromStream(InputStream pInput, Object pContext)
    throws TranslationException
  {
    try {
      // The cast only succeeds when the document's root element is chart, since that is the
      // element the processor maps to Chart.
      return (Chart) ChartTagProcessor.SINGLETON.parse(createXMLReader(), pInput);
    } catch (SAXException saxe) {
      throw new TranslationException(saxe);
    } catch (IOException ioe) {
      throw new TranslationException(ioe);
    }
  }

  public void toStream(Object pObject, OutputStream pOutput, Object pContext)
    throws TranslationException
  {
    try {
      PrintStream out = null;
      // An existing PrintStream is used as is; any other stream is wrapped, and the wrapper is not
      // closed here.
      if (pOutput instanceof PrintStream) {
       out = (PrintStream) pOutput;
      } else {
        out = new PrintStream(pOutput);
      }
      ChartTagProcessor.SINGLETON.print(pObject, out);
    } catch (SAXException saxe) {
      throw new TranslationException(saxe);
    }
  }
  
  //-------------------------------------
  // SAX Helpers
  //-------------------------------------
  
  private static XMLReader
    createXMLReader()
      throws SAXException
  {
    // A fresh reader is made for each parse, so concurrent translations never share parser state.
    XMLToolsFactory factory = DefaultXMLToolsFactory.getInstance();
    XMLReader parser = factory.createXMLReader();
    // With validation on, documents are checked against their declared DTD.
    parser.setFeature ("http://xml.org/sax/features/validation", true);
    parser.setEntityResolver (new XMLFileEntityResolver());
    
    
    return parser;
  }
  
}
