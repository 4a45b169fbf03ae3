// Stand-in for the platform's MutableRepository: a repository whose items can be created,
// changed and removed.
package atg.repository;

public interface MutableRepository extends Repository {
  /** A new item with a generated id; it is stored by addItem. */
  MutableRepositoryItem createItem(String pItemDescriptorName) throws RepositoryException;

  MutableRepositoryItem createItem(String pId, String pItemDescriptorName) throws RepositoryException;

  RepositoryItem addItem(MutableRepositoryItem pItem) throws RepositoryException;

  /** A writable copy of a stored item (null if there is none); updateItem stores its values. */
  MutableRepositoryItem getItemForUpdate(String pId, String pItemDescriptorName) throws RepositoryException;

  void updateItem(MutableRepositoryItem pItem) throws RepositoryException;

  void removeItem(String pId, String pItemDescriptorName) throws RepositoryException;
}
