// Stand-in for the platform's logging base: flags per level, messages to the console.
package atg.nucleus.logging;

/**
 * Writes each message straight to standard error, unlike the platform's logging base, which hands
 * every message to its registered log listeners as a log event.
 */
public class ApplicationLoggingImpl implements ApplicationLogging {
  private boolean mLoggingDebug = false;
  private boolean mLoggingError = true;
  private boolean mLoggingWarning = true;
  private boolean mLoggingInfo = true;
  private String mLoggingIdentifier;

  public String getLoggingIdentifier() {
    return mLoggingIdentifier != null ? mLoggingIdentifier : getClass().getName();
  }
  public void setLoggingIdentifier(String pLoggingIdentifier) { mLoggingIdentifier = pLoggingIdentifier; }

  public boolean isLoggingDebug() { return mLoggingDebug; }
  public void setLoggingDebug(boolean pLoggingDebug) { mLoggingDebug = pLoggingDebug; }
  public boolean isLoggingError() { return mLoggingError; }
  public void setLoggingError(boolean pLoggingError) { mLoggingError = pLoggingError; }
  public boolean isLoggingWarning() { return mLoggingWarning; }
  public void setLoggingWarning(boolean pLoggingWarning) { mLoggingWarning = pLoggingWarning; }
  public boolean isLoggingInfo() { return mLoggingInfo; }
  public void setLoggingInfo(boolean pLoggingInfo) { mLoggingInfo = pLoggingInfo; }

  public void logDebug(String pMessage) { log("debug", pMessage, null); }
  public void logDebug(Throwable pThrowable) { log("debug", null, pThrowable); }
  public void logDebug(String pMessage, Throwable pThrowable) { log("debug", pMessage, pThrowable); }
  public void logError(String pMessage) { log("Error", pMessage, null); }
  public void logError(Throwable pThrowable) { log("Error", null, pThrowable); }
  public void logError(String pMessage, Throwable pThrowable) { log("Error", pMessage, pThrowable); }
  public void logWarning(String pMessage) { log("Warning", pMessage, null); }
  public void logWarning(String pMessage, Throwable pThrowable) { log("Warning", pMessage, pThrowable); }
  public void logInfo(String pMessage) { log("info", pMessage, null); }

  private void log(String pLevel, String pMessage, Throwable pThrowable) {
    System.err.println("**** " + pLevel + "\t" + getLoggingIdentifier() + "\t"
                       + (pMessage != null ? pMessage : String.valueOf(pThrowable)));
    if (pThrowable != null)
      pThrowable.printStackTrace();
  }
}
