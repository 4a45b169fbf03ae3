// Stand-in for the platform's RepositoryException: a repository operation failed.
package atg.repository;

public class RepositoryException extends Exception {
  public RepositoryException() {}
  public RepositoryException(String pMessage) { super(pMessage); }
  public RepositoryException(Throwable pCause) { super(pCause); }
  public RepositoryException(String pMessage, Throwable pCause) { super(pMessage, pCause); }
}
