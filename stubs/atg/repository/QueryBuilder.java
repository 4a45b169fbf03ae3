// Stand-in for the platform's QueryBuilder: builds the queries of one item type's view as
// conditions that the in-memory repository evaluates on each item.
package atg.repository;

import atg.adapter.gsa.GSARepository;
import java.util.Arrays;
import java.util.Locale;

/**
 * Builds queries as predicates that the in-memory repository tests on each item, unlike the
 * platform's QueryBuilder. That QueryBuilder is an interface whose queries the repository runs;
 * the SQL repository runs them against its database.
 */
public class QueryBuilder {
  public static final int LESS_THAN = 0;
  public static final int LESS_THAN_OR_EQUALS = 1;
  public static final int GREATER_THAN = 2;
  public static final int GREATER_THAN_OR_EQUALS = 3;
  public static final int EQUALS = 4;
  public static final int NOT_EQUALS = 5;
  public static final int CONTAINS = 10;
  public static final int STARTS_WITH = 11;

  private final RepositoryImpl.ItemDescriptor mDescriptor;

  QueryBuilder(RepositoryImpl.ItemDescriptor pDescriptor) { mDescriptor = pDescriptor; }

  public QueryExpression createPropertyQueryExpression(String pName) throws RepositoryException {
    RepositoryPropertyDescriptor property = mDescriptor.getPropertyDescriptor(pName);
    if (property == null && !pName.equals(mDescriptor.getIdProperty()))
      throw new RepositoryException("no property " + pName + " in " + mDescriptor.getItemDescriptorName());
    if (property != null && !property.isQueryable())
      throw new RepositoryException("property " + pName + " can not be queried");
    return new QueryExpression(pName, null);
  }

  public QueryExpression createConstantQueryExpression(Object pValue) { return new QueryExpression(null, pValue); }

  public Query createUnconstrainedQuery() { return item -> true; }

  public Query createAndQuery(Query[] pQueries) {
    return item -> Arrays.stream(pQueries).allMatch(q -> q.matches(item));
  }

  public Query createOrQuery(Query[] pQueries) {
    return item -> Arrays.stream(pQueries).anyMatch(q -> q.matches(item));
  }

  public Query createNotQuery(Query pQuery) { return item -> !pQuery.matches(item); }

  public Query createIsNullQuery(QueryExpression pExpression) { return item -> pExpression.getValue(item) == null; }

  public Query createComparisonQuery(QueryExpression pLeft, QueryExpression pRight, int pOperation)
      throws RepositoryException {
    if (pOperation < LESS_THAN || pOperation > NOT_EQUALS)
      throw new RepositoryException("unknown comparison " + pOperation);
    return item -> {
      Object left = comparable(pLeft.getValue(item)), right = comparable(pRight.getValue(item));
      if (left == null || right == null)
        return false;
      int c = left instanceof Number && right instanceof Number
          ? Double.compare(((Number) left).doubleValue(), ((Number) right).doubleValue())
          : left.getClass() == right.getClass() && left instanceof Comparable
          ? ((Comparable) left).compareTo(right) : left.toString().compareTo(right.toString());
      switch (pOperation) {
        case LESS_THAN: return c < 0;
        case LESS_THAN_OR_EQUALS: return c <= 0;
        case GREATER_THAN: return c > 0;
        case GREATER_THAN_OR_EQUALS: return c >= 0;
        case EQUALS: return c == 0;
        default: return c != 0;
      }
    };
  }

  /** A property holding another item is compared by that item's id. */
  private static Object comparable(Object pValue) {
    return pValue instanceof RepositoryItem ? ((RepositoryItem) pValue).getRepositoryId() : pValue;
  }

  /** Text matching: pOperation is CONTAINS or STARTS_WITH. */
  public Query createPatternMatchQuery(QueryExpression pProperty, QueryExpression pPattern, int pOperation)
      throws RepositoryException {
    if (pOperation != CONTAINS && pOperation != STARTS_WITH)
      throw new RepositoryException("unknown pattern match " + pOperation);
    return item -> matches(pProperty.getValue(item), pPattern.getValue(item), pOperation);
  }

  private static boolean matches(Object pValue, Object pPattern, int pOperation) {
    if (pValue == null || pPattern == null)
      return false;
    String value = pValue.toString(), pattern = pPattern.toString();
    return pOperation == STARTS_WITH ? value.startsWith(pattern) : value.contains(pattern);
  }

  /**
   * Full text search: every word of the input occurs as a word of the property's text, ignoring
   * case. A GSARepository that simulates text search runs it as a pattern match with its
   * matching operation instead.
   */
  public Query createTextSearchQuery(QueryExpression pProperty, QueryExpression pInput) {
    return item -> {
      Object value = pProperty.getValue(item), input = pInput.getValue(item);
      Repository repository = item.getRepository();
      if (repository instanceof GSARepository && ((GSARepository) repository).isSimulateTextSearchQueries())
        return matches(value, input, ((GSARepository) repository).getSimulateTextSearchQueriesMatchingOperation());
      if (value == null || input == null)
        return false;
      String text = " " + String.join(" ", words(value)) + " ";
      return Arrays.stream(words(input)).allMatch(w -> text.contains(" " + w + " "));
    };
  }

  private static String[] words(Object pText) {
    return pText.toString().toLowerCase(Locale.ROOT).trim().split("\\W+");
  }
}
