package atg.reporting.webchart;

import atg.service.registry.Descriptor;
import atg.service.registry.MetaStreamTranslator;
import atg.service.registry.Registry;
import atg.service.registry.TranslationException;

import java.io.InputStream;

//--------------------------------------------------------
//
// This is the meta-stream-translator for Charts. It
// doesn't actually read anything from the stream. The
// StreamTranslator used for this meta-stream-translator
// will stream in the Chart on-demand.
//
//--------------------------------------------------------

public class ChartMetaStreamTranslator
  implements MetaStreamTranslator
{
  public static String CLASS_VERSION =
    "$Id: //application/CAF/version/10.0.3/src/classes/atg/reporting/webchart/ChartMetaStreamTranslator.java#2 $$Change: 651448 $";

  //---------------------------------------------
  // This is the enclosing Registry. It is needed
  // so that the ChartDescriptor can return an 
  // actual Chart.
  //---------------------------------------------
  
  protected Registry mRegistry = null;
  
  /**
   * @return value of property 'registry'.
   */
  public Registry getRegistry() {
    return mRegistry;
  }

  /**
   * Set value for property 'registry'.
   * 
   * @param pRegistry New value for property 'registry'.
   */
  public void setRegistry(Registry pRegistry) {
    mRegistry = pRegistry;
  }
  
  //---------------------------------------------
  // MetaStreamTranslator contract
  //---------------------------------------------
 
  public Descriptor fromStream(InputStream pInput, String pPath)
    throws TranslationException
  {
    //-----------------------------------
    // The meta-translator doesn't actually
    // read the Chart from the stream.
    //-----------------------------------
    
    return new ChartDescriptor(pPath, getRegistry());
  }
  
}
