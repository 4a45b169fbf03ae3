// Stand-in for the platform's RepositoryItem: an item with an id and named property values.
package atg.repository;

public interface RepositoryItem {
  String getRepositoryId();

  String getItemDisplayName();

  Object getPropertyValue(String pName);

  Repository getRepository();

  RepositoryItemDescriptor getItemDescriptor() throws RepositoryException;
}
