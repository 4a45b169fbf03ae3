// Stand-in for the platform's RepositoryItemObjectFactory: turns a repository item into the
// bean that wraps it.
package atg.repository.tojava.runtime;

import atg.repository.RepositoryItem;

public interface RepositoryItemObjectFactory {
  Object wrap(RepositoryItem pItem, boolean pNewlyCreated);
}
