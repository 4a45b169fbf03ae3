// Stand-in for the platform's RepositoryItemWrapper: a bean backed by a repository item.
package atg.repository.tojava.runtime;

import atg.repository.RepositoryItem;

public interface RepositoryItemWrapper {
  RepositoryItem _getRepositoryItem();
}
