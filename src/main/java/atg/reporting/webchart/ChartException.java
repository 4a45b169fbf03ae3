package atg.reporting.webchart;

import atg.core.exception.ContainerException;

//--------------------------------------------------------
//
// If the Chart specified in the registry cannot be
// located or fails to generate for some reason, then
// a ChartException is thrown.
//
//--------------------------------------------------------

public class ChartException extends ContainerException
{
  public static String CLASS_VERSION =
    "$Id: //application/CAF/version/10.0.3/src/classes/atg/reporting/webchart/ChartException.java#2 $$Change: 651448 $";

  public ChartException() { super(); }
  public ChartException(String pMessage) { super(pMessage); }
  public ChartException(Throwable pSourceException) { super(pSourceException); }
  public ChartException(String pMessage, Throwable pSourceException) { super(pMessage, pSourceException); }
}
