// Stand-in for the platform's logging interface: the logging members the code calls.
package atg.nucleus.logging;

public interface ApplicationLogging {
  boolean isLoggingDebug();
  boolean isLoggingError();
  boolean isLoggingWarning();
  boolean isLoggingInfo();
  void logDebug(String pMessage);
  void logDebug(Throwable pThrowable);
  void logDebug(String pMessage, Throwable pThrowable);
  void logError(String pMessage);
  void logError(Throwable pThrowable);
  void logError(String pMessage, Throwable pThrowable);
  void logWarning(String pMessage);
  void logWarning(String pMessage, Throwable pThrowable);
  void logInfo(String pMessage);
}
