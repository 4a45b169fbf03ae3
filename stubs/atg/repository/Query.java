// Stand-in for the platform's Query: a condition on an item, built by a QueryBuilder.
package atg.repository;

public interface Query {
  boolean matches(RepositoryItem pItem);
}
