// Stand-in for the platform's DataModelException: a failure to set up a data model (a
// repository or item type that cannot be found, a query that does not parse).
package atg.datamodel;

public class DataModelException extends Exception {
  public DataModelException(String pMessage) { super(pMessage); }

  public DataModelException(String pMessage, Throwable pCause) { super(pMessage, pCause); }
}
