// Stand-in for the platform's RepositoryItemDescriptor: an item type of a repository.
package atg.repository;

public interface RepositoryItemDescriptor {
  String getItemDescriptorName();

  Repository getRepository();
}
