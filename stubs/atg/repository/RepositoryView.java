// Stand-in for the platform's RepositoryView: the items of one item type and its sub-types.
package atg.repository;

public class RepositoryView {
  private final RepositoryImpl mRepository;
  private final RepositoryImpl.ItemDescriptor mDescriptor;

  RepositoryView(RepositoryImpl pRepository, RepositoryImpl.ItemDescriptor pDescriptor) {
    mRepository = pRepository;
    mDescriptor = pDescriptor;
  }

  public QueryBuilder getQueryBuilder() { return new QueryBuilder(mDescriptor); }

  /** The items of the view that match the query, in the order they were added. */
  public RepositoryItem[] executeQuery(Query pQuery) throws RepositoryException {
    if (pQuery == null)
      throw new RepositoryException("no query");
    return mRepository.findItems(mDescriptor, pQuery);
  }
}
