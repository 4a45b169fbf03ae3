// Stand-in for the platform's ExpressionBuilder: makes the expressions a projection computes.
// The int codes are those of the query language: logical 100-102 (and, or, not), relational
// 200-205 (=, !=, <, >, <=, >=), aggregates 300-304 (count, sum, avg, min, max), functions
// 400-403 arithmetic, 410-417 numeric, 420-426 text, 430-434 date, 440-442 time, 450-451
// timestamp add and diff (the first argument is one of the TSI_ interval expressions).
// Comparisons and arithmetic convert text to the other operand's type (number or timestamp).
package atg.md;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ExpressionBuilder {
  /** A timestamp interval: pAmount units of a Calendar field. */
  static class Interval implements Expression {
    final int mField;
    final int mAmount;
    final long mMillis;

    Interval(int pField, int pAmount, long pMillis) {
      mField = pField;
      mAmount = pAmount;
      mMillis = pMillis;
    }

    public Object evaluate(Map pRow, List<Map> pGroup) { return this; }
  }

  public static final Expression TSI_FRAC_SECOND = new Interval(Calendar.MILLISECOND, 1, 1L);
  public static final Expression TSI_SECOND = new Interval(Calendar.SECOND, 1, 1000L);
  public static final Expression TSI_MINUTE = new Interval(Calendar.MINUTE, 1, 60000L);
  public static final Expression TSI_HOUR = new Interval(Calendar.HOUR_OF_DAY, 1, 3600000L);
  public static final Expression TSI_DAY = new Interval(Calendar.DAY_OF_MONTH, 1, 86400000L);
  public static final Expression TSI_WEEK = new Interval(Calendar.DAY_OF_MONTH, 7, 604800000L);
  public static final Expression TSI_MONTH = new Interval(Calendar.MONTH, 1, 0L);
  public static final Expression TSI_QUARTER = new Interval(Calendar.MONTH, 3, 0L);
  public static final Expression TSI_YEAR = new Interval(Calendar.YEAR, 1, 0L);

  public Expression createConstantExpression(Object pValue) {
    return (row, group) -> pValue;
  }

  public Expression createPropertyExpression(String pPropertyName) {
    return (row, group) -> row == null ? null : row.get(pPropertyName);
  }

  public Expression createLogicalNotExpression(Expression pExpression) throws MDException {
    check(pExpression, "not");
    return (row, group) -> !truth(pExpression.evaluate(row, group));
  }

  public Expression createLogicalExpression(Expression pLeft, Expression pRight, int pOperator)
      throws MDException {
    check(pLeft, "logical");
    check(pRight, "logical");
    if (pOperator == 100)
      return (row, group) -> truth(pLeft.evaluate(row, group)) && truth(pRight.evaluate(row, group));
    if (pOperator == 101)
      return (row, group) -> truth(pLeft.evaluate(row, group)) || truth(pRight.evaluate(row, group));
    throw new MDException("unknown logical operator " + pOperator);
  }

  public Expression createRelationalExpression(Expression pLeft, Expression pRight, int pOperator)
      throws MDException {
    check(pLeft, "relational");
    check(pRight, "relational");
    if (pOperator < 200 || pOperator > 205)
      throw new MDException("unknown relational operator " + pOperator);
    return (row, group) -> {
      Object left = pLeft.evaluate(row, group);
      Object right = pRight.evaluate(row, group);
      if (left == null || right == null)
        return pOperator == 200 ? left == right : pOperator == 201 ? left != right : false;
      int c;
      try {
        c = compare(left, right);
      }
      catch (RuntimeException e) {
        throw new MDException("cannot compare " + left + " with " + right, e);
      }
      switch (pOperator) {
        case 200: return c == 0;
        case 201: return c != 0;
        case 202: return c < 0;
        case 203: return c > 0;
        case 204: return c <= 0;
        default: return c >= 0;
      }
    };
  }

  public Expression createAggregateExpression(Expression pExpression, int pFunction) throws MDException {
    check(pExpression, "aggregate");
    if (pFunction < 300 || pFunction > 304)
      throw new MDException("unknown aggregate function " + pFunction);
    return (row, group) -> {
      if (group == null)
        throw new MDException("an aggregate is computed only for a cube variable");
      long count = 0;
      BigDecimal sum = BigDecimal.ZERO;
      boolean integral = true;
      Object best = null;
      for (Map r : group) {
        Object value = pExpression.evaluate(r, group);
        if (value == null)
          continue;
        count++;
        if (pFunction == 301 || pFunction == 302) {
          try {
            sum = sum.add(decimal(value));
          }
          catch (NumberFormatException e) {
            throw new MDException("not a number: " + value, e);
          }
          integral &= !(value instanceof Double || value instanceof Float || value instanceof BigDecimal);
        }
        else if (pFunction > 302 && (best == null || (compare(value, best) < 0) == (pFunction == 303)))
          best = value;
      }
      switch (pFunction) {
        case 300: return count;
        case 301: return integral ? (Number) sum.longValue() : (Number) sum.doubleValue();
        case 302: return count == 0 ? null : sum.doubleValue() / count;
        default: return best;
      }
    };
  }

  public Expression createFunctionExpression(Expression[] pArguments, int pFunction) throws MDException {
    for (Expression e : pArguments)
      check(e, "function");
    boolean timestamp = pFunction == 450 || pFunction == 451;
    if (timestamp && (pArguments.length != 3 || !(pArguments[0] instanceof Interval)))
      throw new MDException("function " + pFunction + " takes an interval and two arguments");
    return (row, group) -> {
      Object[] args = new Object[pArguments.length];
      for (int i = 0; i < args.length; i++) {
        args[i] = pArguments[i].evaluate(row, group);
        if (args[i] == null)
          return null;
      }
      return apply(pFunction, args);
    };
  }

  private static Object apply(int pFunction, Object[] pArgs) throws MDException {
    try {
      switch (pFunction) {
        case 400: return number(decimal(pArgs[0]).add(decimal(pArgs[1])), pArgs);
        case 401: return number(decimal(pArgs[0]).subtract(decimal(pArgs[1])), pArgs);
        case 402: return number(decimal(pArgs[0]).multiply(decimal(pArgs[1])), pArgs);
        case 403: return decimal(pArgs[0]).doubleValue() / decimal(pArgs[1]).doubleValue();
        case 410: return number(decimal(pArgs[0]).remainder(decimal(pArgs[1])), pArgs);
        case 411: return number(decimal(pArgs[0]).abs(), pArgs);
        case 412: return (long) Math.floor(decimal(pArgs[0]).doubleValue());
        case 413: return (long) Math.ceil(decimal(pArgs[0]).doubleValue());
        case 414: return Math.round(decimal(pArgs[0]).doubleValue());
        case 415: return decimal(pArgs[0]).longValue();
        case 416: return Math.pow(decimal(pArgs[0]).doubleValue(), decimal(pArgs[1]).doubleValue());
        case 417: return Math.sqrt(decimal(pArgs[0]).doubleValue());
        case 420: return pArgs[0].toString() + pArgs[1];
        case 421: return pArgs[0].toString().length();
        case 422: {
          String s = pArgs[0].toString();
          int start = decimal(pArgs[1]).intValue() - 1;
          return pArgs.length > 2 ? s.substring(start, Math.min(s.length(), start + decimal(pArgs[2]).intValue())) : s.substring(start);
        }
        case 423: return pArgs[0].toString().toLowerCase();
        case 424: return pArgs[0].toString().toUpperCase();
        case 425: return pArgs[0].toString().replaceAll("^\\s+", "");
        case 426: return pArgs[0].toString().replaceAll("\\s+$", "");
        case 430: return field(pArgs[0], Calendar.YEAR);
        case 431: return field(pArgs[0], Calendar.MONTH) / 3 + 1;
        case 432: return field(pArgs[0], Calendar.MONTH) + 1;
        case 433: return field(pArgs[0], Calendar.WEEK_OF_YEAR);
        case 434: return field(pArgs[0], Calendar.DAY_OF_MONTH);
        case 440: return field(pArgs[0], Calendar.HOUR_OF_DAY);
        case 441: return field(pArgs[0], Calendar.MINUTE);
        case 442: return field(pArgs[0], Calendar.SECOND);
        case 450: {
          Interval interval = (Interval) pArgs[0];
          Calendar c = calendar(pArgs[2]);
          c.add(interval.mField, interval.mAmount * decimal(pArgs[1]).intValue());
          return new Timestamp(c.getTimeInMillis());
        }
        case 451: {
          Interval interval = (Interval) pArgs[0];
          Calendar from = calendar(pArgs[1]);
          Calendar to = calendar(pArgs[2]);
          if (interval.mMillis > 0)
            return (to.getTimeInMillis() - from.getTimeInMillis()) / interval.mMillis;
          long months = (to.get(Calendar.YEAR) - from.get(Calendar.YEAR)) * 12L
              + to.get(Calendar.MONTH) - from.get(Calendar.MONTH);
          return interval.mField == Calendar.YEAR ? months / 12 : months / interval.mAmount;
        }
        default: throw new MDException("unknown function " + pFunction);
      }
    }
    catch (RuntimeException e) {
      throw new MDException("function " + pFunction + " cannot be applied", e);
    }
  }

  private static void check(Expression pExpression, String pKind) throws MDException {
    if (pExpression == null)
      throw new MDException("missing operand of a " + pKind + " expression");
  }

  private static boolean truth(Object pValue) {
    return pValue instanceof Boolean ? (Boolean) pValue : pValue != null && Boolean.parseBoolean(pValue.toString());
  }

  private static BigDecimal decimal(Object pValue) {
    return new BigDecimal(pValue.toString().trim());
  }

  /** A long when every operand is a whole number, else a double. */
  private static Number number(BigDecimal pResult, Object[] pOperands) {
    for (Object o : pOperands)
      if (o instanceof Double || o instanceof Float || o instanceof BigDecimal
          || (!(o instanceof Number) && o.toString().contains(".")))
        return pResult.doubleValue();
    return pResult.longValue();
  }

  private static Calendar calendar(Object pValue) {
    Calendar c = Calendar.getInstance();
    c.setTime(pValue instanceof Date ? (Date) pValue : Timestamp.valueOf(pValue.toString().trim()));
    return c;
  }

  private static int field(Object pValue, int pField) { return calendar(pValue).get(pField); }

  private static int compare(Object pLeft, Object pRight) {
    if (pLeft instanceof Number || pRight instanceof Number)
      return decimal(pLeft).compareTo(decimal(pRight));
    if (pLeft instanceof Date || pRight instanceof Date)
      return Long.compare(calendar(pLeft).getTimeInMillis(), calendar(pRight).getTimeInMillis());
    if (pLeft instanceof Comparable && pLeft.getClass() == pRight.getClass())
      return ((Comparable) pLeft).compareTo(pRight);
    return pLeft.toString().compareTo(pRight.toString());
  }
}
