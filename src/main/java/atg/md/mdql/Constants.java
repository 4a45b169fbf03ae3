/*
 * Defines the shared constants of the mdql package: XML header and doctype strings for a
 * projection document, int codes for relationship kinds, logical operators, comparison relations,
 * aggregates and scalar functions, and Expression aliases for timestamp intervals. Codes are
 * unique only within their own group, which the hundreds digit marks (100s, 200s, 300s, 400s), and
 * the relationship and logical groups both use 100 to 102. Node classes such as FunctionExpression
 * and LogicalExpression compare the int they hold against these names to decide how to validate
 * and build an expression.
 */
package atg.md.mdql;

import atg.md.Expression;

/**
 * Package-private, so only atg.md.mdql code can name it; every field of an interface is implicitly
 * public, static and final, so the modifiers written below change nothing.
 */
interface Constants {
  /**
   * The class version string.
   */
  public static final String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/md/mdql/Constants.java#2 $$Change: 651448 $";

  /**
   * The mdql DTD public identifier.
   */
  public static final String DTD_PUBLIC_ID = "-//Art Technology Group, Inc.//DTD MD Query Language//EN";

  /**
   * The location for the mdql DTD
   */
  public static final String DTD_URL = "http://www.dtds.example/dtds/mdql/mdql_1.0.dtd";

  /**
   * The standard xml header string
   */
  public static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

  /**
   * The doctype for mdql projections
   */
  public static final String DOCTYPE = "<!DOCTYPE projection PUBLIC \"" +
    DTD_PUBLIC_ID + "\" \"" + DTD_URL + "\">";

  // Relationship Types

  public final static int ONE_TO_ONE    = 100;
  /**
   * Relationship kinds use 100 to 102, the same values as LOGICAL_AND, LOGICAL_OR and LOGICAL_NOT,
   * so a stored int can only be read correctly when its group is known.
   */
  public final static int ONE_TO_MANY   = 101;
  public final static int MANY_TO_MANY  = 102;
    
  // Logical operations
  public final static int LOGICAL_AND                = 100;
  /**
   * LogicalExpression.initialize requires two children for AND and OR and exactly one for NOT, and
   * its createExpression treats any operator other than NOT as binary.
   */
  public final static int LOGICAL_OR                 = 101;
  public final static int LOGICAL_NOT                = 102;

  // Boolean relations
  public final static int RELATION_EQUAL             = 200;
  public final static int RELATION_NOT_EQUAL         = 201;
  public final static int RELATION_LESS_THAN         = 202;
  public final static int RELATION_GREATER_THAN      = 203;
  public final static int RELATION_LESS_THAN_EQUAL   = 204;
  public final static int RELATION_GREATER_THAN_EQUAL = 205;

  // Aggregation functions
  public final static int AGGREGATE_COUNT            = 300;
  public final static int AGGREGATE_SUM              = 301;
  public final static int AGGREGATE_AVG              = 302;
  public final static int AGGREGATE_MIN              = 303;
  public final static int AGGREGATE_MAX              = 304;

  // Scalar Functors
  public final static int FUNCTOR_ADD                = 400;
  /**
   * Function codes are grouped by tens: 400s arithmetic, 410s numeric, 420s string, 430s date
   * parts, 440s time parts and 450s timestamp arithmetic, with the values between groups unused.
   */
  public final static int FUNCTOR_SUB                = 401;
  public final static int FUNCTOR_MUL                = 402;
  public final static int FUNCTOR_DIV                = 403;
  public final static int FUNCTOR_NUM_MOD            = 410;
  public final static int FUNCTOR_NUM_ABS            = 411;
  public final static int FUNCTOR_NUM_FLOOR          = 412;
  public final static int FUNCTOR_NUM_CEIL           = 413;
  public final static int FUNCTOR_NUM_ROUND          = 414;
  public final static int FUNCTOR_NUM_TRUNC          = 415;
  public final static int FUNCTOR_NUM_POW            = 416;
  public final static int FUNCTOR_NUM_SQRT           = 417;
  public final static int FUNCTOR_STR_CONCAT         = 420;
  public final static int FUNCTOR_STR_LEN            = 421;
  public final static int FUNCTOR_STR_SUBSTR         = 422;
  public final static int FUNCTOR_STR_LCASE          = 423;
  public final static int FUNCTOR_STR_UCASE          = 424;
  public final static int FUNCTOR_STR_LTRIM          = 425;
  public final static int FUNCTOR_STR_RTRIM          = 426;
  public final static int FUNCTOR_DATE_YEAR          = 430;
  public final static int FUNCTOR_DATE_QTR           = 431;
  public final static int FUNCTOR_DATE_MONTH         = 432;
  public final static int FUNCTOR_DATE_WEEK          = 433;
  public final static int FUNCTOR_DATE_DAY           = 434;
  public final static int FUNCTOR_TIME_HOUR          = 440;
  public final static int FUNCTOR_TIME_MIN           = 441;
  public final static int FUNCTOR_TIME_SEC           = 442;
  /**
   * For codes 450 and 451, FunctionExpression.initialize rejects a node that has no timestamp
   * interval expression, and createExpression passes that interval as the first argument ahead of
   * the child expressions.
   */
  public final static int FUNCTOR_TS_ADD             = 450;
  public final static int FUNCTOR_TS_DIFF            = 451;

  /**
   * These aliases have the Expression type that FunctionExpressionElem stores as its timestamp
   * interval, and they hold the same objects as the ExpressionBuilder fields they are assigned
   * from.
   */
  public final static Expression TSI_FRAC_SECOND     = atg.md.ExpressionBuilder.TSI_FRAC_SECOND;
  public final static Expression TSI_SECOND          = atg.md.ExpressionBuilder.TSI_SECOND;
  public final static Expression TSI_MINUTE          = atg.md.ExpressionBuilder.TSI_MINUTE;
  public final static Expression TSI_HOUR            = atg.md.ExpressionBuilder.TSI_HOUR;
  public final static Expression TSI_DAY             = atg.md.ExpressionBuilder.TSI_DAY;
  public final static Expression TSI_WEEK            = atg.md.ExpressionBuilder.TSI_WEEK;
  public final static Expression TSI_MONTH           = atg.md.ExpressionBuilder.TSI_MONTH;
  public final static Expression TSI_QUARTER         = atg.md.ExpressionBuilder.TSI_QUARTER;
  public final static Expression TSI_YEAR            = atg.md.ExpressionBuilder.TSI_YEAR;

}
