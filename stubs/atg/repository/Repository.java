// Stand-in for the platform's Repository: named item types holding items found by id or query.
package atg.repository;

public interface Repository {
  String getRepositoryName();

  /** The item of that type (or of one of its sub-types) with that id, or null. */
  RepositoryItem getItem(String pId, String pItemDescriptorName) throws RepositoryException;

  RepositoryItemDescriptor getItemDescriptor(String pName) throws RepositoryException;

  RepositoryView getView(String pItemDescriptorName) throws RepositoryException;
}
