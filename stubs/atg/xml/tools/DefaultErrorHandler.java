// Stand-in for the platform's DefaultErrorHandler: reports parse problems through a component's
// log; warnings are logged, errors logged and/or thrown as its flags say, fatal errors thrown.
package atg.xml.tools;

import atg.nucleus.logging.ApplicationLogging;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class DefaultErrorHandler implements ErrorHandler {
  private final ApplicationLogging mLogger;
  private final boolean mLogErrors;
  private final boolean mThrowErrors;

  public DefaultErrorHandler(ApplicationLogging pLogger, boolean pLogErrors, boolean pThrowErrors) {
    mLogger = pLogger;
    mLogErrors = pLogErrors;
    mThrowErrors = pThrowErrors;
  }

  public void warning(SAXParseException e) {
    if (mLogger != null && mLogger.isLoggingWarning())
      mLogger.logWarning(describe(e));
  }

  public void error(SAXParseException e) throws SAXException {
    if (mLogErrors && mLogger != null && mLogger.isLoggingError())
      mLogger.logError(describe(e));
    if (mThrowErrors)
      throw e;
  }

  public void fatalError(SAXParseException e) throws SAXException {
    throw e;
  }

  private static String describe(SAXParseException e) {
    return "line " + e.getLineNumber() + ", column " + e.getColumnNumber() + ": " + e.getMessage();
  }
}
