// Stand-in for the platform's RepositoryRegistryService: finds the configured repositories
// by their repository names.
package atg.repository.nucleus;

import atg.nucleus.GenericService;
import atg.repository.Repository;

public class RepositoryRegistryService extends GenericService {
  private Repository[] mRepositories = {};

  public Repository[] getRepositories() { return mRepositories; }
  public void setRepositories(Repository[] pRepositories) { mRepositories = pRepositories; }

  /** The repository of that name, or null. */
  public Object getElement(String pName) {
    for (Repository repository : mRepositories)
      if (repository.getRepositoryName().equals(pName))
        return repository;
    return null;
  }
}
