// Stand-in for the platform's RepositoryException: a repository operation failed.
package atg.repository;

public class RepositoryException extends Exception {
  public RepositoryException(String pMessage) { super(pMessage); }
}
