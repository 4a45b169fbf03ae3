/*
 * Carries renderer failures as a ChartException, so callers catching ChartException also catch
 * these; each constructor passes its message and/or cause straight to the matching superclass
 * constructor.
 */
package atg.reporting.webchart.renderer;

import atg.reporting.webchart.ChartException;

/**
 * An <code>Exception</code> for the <code>Renderer</code>.
 **/
public class RendererException extends ChartException
{
  //---------------------------------------------------------------------------
 
  // The class version string.
  public static String CLASS_VERSION =
      "$Id: //application/CAF/version/10.0.3/src/classes/atg/reporting/webchart/renderer/RendererException.java#2 $$Change: 651448 $";


  public RendererException ()
  {
  }

  public RendererException (String pMessage)
  {
    super (pMessage);
  }

  /**
   * RendererService.convertToDataType uses this form to wrap the ClassNotFoundException raised
   * when a param's data type names no loadable class.
   */
  public RendererException (Throwable pSourceException)
  {
    super (pSourceException);
  }

  public RendererException (String pMessage,
                            Throwable pSourceException)
  {
    super (pMessage, pSourceException);
  }

}  // end of class
