// Stand-in for the platform's GenericSecuredRepository: a wrapper around another repository
// (property "repository") that answers through it.
package atg.adapter.secure;

import atg.nucleus.GenericService;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.RepositoryView;

public class GenericSecuredRepository extends GenericService implements Repository {
  private Repository mRepository;

  public Repository getRepository() { return mRepository; }
  public void setRepository(Repository pRepository) { mRepository = pRepository; }

  public String getRepositoryName() { return mRepository.getRepositoryName(); }

  /**
   * Delegates with no access check; the platform's secured repository checks access rights before
   * returning items.
   */
  public RepositoryItem getItem(String pId, String pItemDescriptorName) throws RepositoryException {
    return mRepository.getItem(pId, pItemDescriptorName);
  }

  public RepositoryItemDescriptor getItemDescriptor(String pName) throws RepositoryException {
    return mRepository.getItemDescriptor(pName);
  }

  public RepositoryView getView(String pItemDescriptorName) throws RepositoryException {
    return mRepository.getView(pItemDescriptorName);
  }
}
