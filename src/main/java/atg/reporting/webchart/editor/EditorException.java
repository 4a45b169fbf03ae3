/*
 * Signals editor failures, such as a wrong count of choices or selections, an unknown selection
 * value or an unparsable date, raised while editors build parameter and selection maps; each
 * constructor passes its arguments unchanged to the matching ChartException constructor.
 */
package atg.reporting.webchart.editor;

import atg.reporting.webchart.ChartException;

/**
 * The Editor exception class
 */
public class EditorException extends ChartException
{
  //-------------------------------------
  public static String CLASS_VERSION =
    "$Id: //application/CAF/version/10.0.3/src/classes/atg/reporting/webchart/editor/EditorException.java#2 $$Change: 651448 $";

  //-------------------------------------
  public EditorException ()
  {
    super();
  } // end of constructor

  //-------------------------------------
  public EditorException (String pMessage)
  {
    super(pMessage);
  } // end of constructor

  //-------------------------------------
  public EditorException (Throwable pSourceException)
  {
    // Used to wrap a ParseException or ClassNotFoundException from value conversion, so the cause
    // travels with it.
    super (pSourceException);
  } // end of constructor

  //-------------------------------------
  public EditorException (String pMessage, Throwable pSourceException)
  {
    super (pMessage, pSourceException);
  } // end of constructor

  //-------------------------------------
  //-------------------------------------
} // end of class
