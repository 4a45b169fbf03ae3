// Stand-in for the platform's RqlStatement: a query in text form, parsed once and run on a
// view with parameters. It reads conditions such as
//   name = ?0 AND (size >= 10 OR NOT title STARTS WITH "a") AND parent IS NULL
// with =, !=, <, <=, >, >=, CONTAINS, STARTS WITH, IS [NOT] NULL, AND, OR, NOT, ALL and
// parentheses; values are parameters ?N, quoted strings, numbers, TRUE or FALSE.
package atg.repository.rql;

import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.QueryExpression;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RqlStatement {
  private static final Pattern TOKEN = Pattern.compile(
      "\\s*(\\?\\d+|\"[^\"]*\"|'[^']*'|-?\\d+(?:\\.\\d+)?|[A-Za-z_][\\w.]*|!=|<=|>=|[=<>()])");
  private static final String[] OPERATORS = {"<", "<=", ">", ">=", "=", "!="};

  /** A parsed condition: builds its query for a view's builder and parameters. */
  private interface Node {
    Query build(QueryBuilder pBuilder, Object[] pParams) throws RepositoryException;
  }

  private interface Value {
    Object get(Object[] pParams) throws RepositoryException;
  }

  private final String mText;
  private final Node mRoot;
  private final List<String> mTokens = new ArrayList<>();
  private int mPos;

  private RqlStatement(String pText) throws RepositoryException {
    mText = pText;
    Matcher m = TOKEN.matcher(pText);
    int end = 0;
    while (m.find() && m.start() == end) {
      mTokens.add(m.group(1));
      end = m.end();
    }
    if (!pText.substring(end).trim().isEmpty())
      throw error();
    mRoot = or();
    if (mPos < mTokens.size())
      throw error();
  }

  public static RqlStatement parseRqlStatement(String pText) throws RepositoryException {
    return new RqlStatement(pText);
  }

  public RepositoryItem[] executeQuery(RepositoryView pView, Object[] pParams) throws RepositoryException {
    return pView.executeQuery(mRoot.build(pView.getQueryBuilder(), pParams));
  }

  @Override
  public String toString() { return mText; }

  private RepositoryException error() {
    return new RepositoryException("can not parse RQL at token " + (mPos + 1) + ": " + mText);
  }

  private boolean accept(String pWord) {
    if (mPos < mTokens.size() && mTokens.get(mPos).equalsIgnoreCase(pWord)) {
      mPos++;
      return true;
    }
    return false;
  }

  private String next() throws RepositoryException {
    if (mPos >= mTokens.size())
      throw error();
    return mTokens.get(mPos++);
  }

  private void expect(String pWord) throws RepositoryException {
    if (!accept(pWord))
      throw error();
  }

  private Node or() throws RepositoryException {
    List<Node> nodes = new ArrayList<>();
    do nodes.add(and()); while (accept("OR"));
    return nodes.size() == 1 ? nodes.get(0) : (b, p) -> b.createOrQuery(build(nodes, b, p));
  }

  private Node and() throws RepositoryException {
    List<Node> nodes = new ArrayList<>();
    do nodes.add(not()); while (accept("AND"));
    return nodes.size() == 1 ? nodes.get(0) : (b, p) -> b.createAndQuery(build(nodes, b, p));
  }

  private static Query[] build(List<Node> pNodes, QueryBuilder pBuilder, Object[] pParams) throws RepositoryException {
    Query[] queries = new Query[pNodes.size()];
    for (int i = 0; i < queries.length; i++)
      queries[i] = pNodes.get(i).build(pBuilder, pParams);
    return queries;
  }

  private Node not() throws RepositoryException {
    if (accept("NOT")) {
      Node node = not();
      return (b, p) -> b.createNotQuery(node.build(b, p));
    }
    if (accept("(")) {
      Node node = or();
      expect(")");
      return node;
    }
    if (accept("ALL"))
      return (b, p) -> b.createUnconstrainedQuery();
    String property = next();
    if (!Character.isLetter(property.charAt(0)) && property.charAt(0) != '_')
      throw error();
    if (accept("IS")) {
      boolean negate = accept("NOT");
      expect("NULL");
      return (b, p) -> {
        Query query = b.createIsNullQuery(b.createPropertyQueryExpression(property));
        return negate ? b.createNotQuery(query) : query;
      };
    }
    int pattern = accept("CONTAINS") ? QueryBuilder.CONTAINS
        : accept("STARTS") ? QueryBuilder.STARTS_WITH : -1;
    if (pattern == QueryBuilder.STARTS_WITH)
      expect("WITH");
    int comparison = pattern >= 0 ? -1 : Arrays.asList(OPERATORS).indexOf(next());
    if (pattern < 0 && comparison < 0)
      throw error();
    Value value = value();
    return (b, p) -> {
      QueryExpression left = b.createPropertyQueryExpression(property);
      QueryExpression right = b.createConstantQueryExpression(value.get(p));
      return pattern >= 0 ? b.createPatternMatchQuery(left, right, pattern)
          : b.createComparisonQuery(left, right, comparison);
    };
  }

  private Value value() throws RepositoryException {
    String token = next();
    char first = token.charAt(0);
    if (first == '?') {
      int index = Integer.parseInt(token.substring(1));
      return p -> {
        if (p == null || index >= p.length)
          throw new RepositoryException("no parameter ?" + index + " for " + mText);
        return p[index];
      };
    }
    Object constant;
    if (first == '"' || first == '\'')
      constant = token.substring(1, token.length() - 1);
    else if (first == '-' || Character.isDigit(first))
      constant = token.contains(".") ? (Object) Double.valueOf(token) : (Object) Long.valueOf(token);
    else if (token.equalsIgnoreCase("TRUE") || token.equalsIgnoreCase("FALSE"))
      constant = Boolean.valueOf(token);
    else
      throw error();
    return p -> constant;
  }
}
