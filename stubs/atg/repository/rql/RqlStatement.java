// Stand-in for the platform's RqlStatement: a query in text form, parsed once and run on a
// view with parameters. It reads what the code writes: comparisons joined by AND, such as
//   name = ?0 AND size >= ?1
// with =, !=, <, <=, >, >=; values are parameters ?N or quoted strings.
package atg.repository.rql;

import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RqlStatement {
  private static final Pattern COMPARISON = Pattern.compile(
      "\\s*([A-Za-z_][\\w.]*)\\s*(!=|<=|>=|[=<>])\\s*(\\?\\d+|\"[^\"]*\"|'[^']*')\\s*");
  private static final List<String> OPERATORS = Arrays.asList("<", "<=", ">", ">=", "=", "!=");

  private final String mText;
  /** Per comparison: the property, the comparison code and the value's text. */
  private final List<String[]> mComparisons = new ArrayList<>();

  private RqlStatement(String pText) throws RepositoryException {
    mText = pText;
    for (String part : pText.split("(?i)\\s+AND\\s+")) {
      Matcher m = COMPARISON.matcher(part);
      if (!m.matches())
        throw new RepositoryException("can not parse RQL: " + pText);
      mComparisons.add(new String[] {m.group(1), m.group(2), m.group(3)});
    }
  }

  public static RqlStatement parseRqlStatement(String pText) throws RepositoryException {
    return new RqlStatement(pText);
  }

  public RepositoryItem[] executeQuery(RepositoryView pView, Object[] pParams) throws RepositoryException {
    QueryBuilder builder = pView.getQueryBuilder();
    Query[] queries = new Query[mComparisons.size()];
    for (int i = 0; i < queries.length; i++) {
      String[] c = mComparisons.get(i);
      queries[i] = builder.createComparisonQuery(builder.createPropertyQueryExpression(c[0]),
          builder.createConstantQueryExpression(value(c[2], pParams)), OPERATORS.indexOf(c[1]));
    }
    return pView.executeQuery(queries.length == 1 ? queries[0] : builder.createAndQuery(queries));
  }

  private Object value(String pText, Object[] pParams) throws RepositoryException {
    if (pText.charAt(0) != '?')
      return pText.substring(1, pText.length() - 1);
    int index = Integer.parseInt(pText.substring(1));
    if (pParams == null || index >= pParams.length)
      throw new RepositoryException("no parameter ?" + index + " for " + mText);
    return pParams[index];
  }
}
