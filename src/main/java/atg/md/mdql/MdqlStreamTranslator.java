/*
 * Maps between MDQL projection XML and the MdqlStatement bean tree through one
 * ElemHandlerTagProcessor, built once from a table of element handlers. fromStream parses with a
 * fresh validating reader, and toStream prints the header and DOCTYPE before the processor writes
 * the bean. The function, operator and timestamp-interval elements go through NamedAtom. On
 * reading it turns a name into its code from CODES or INTERVALS, and on writing it turns the code
 * back into the name. The properties helper lets each of the nine expression elements stand
 * wherever an expression property is expected.
 */
package atg.md.mdql;

import atg.md.ExpressionBuilder;
import atg.service.registry.StreamTranslator;
import atg.service.registry.TranslationException;
import atg.xml.XMLFileEntityResolver;
import atg.xml.beans.ElemHandler;
import atg.xml.beans.ElemHandlerTagProcessor;
import atg.xml.beans.ElemToBean;
import atg.xml.beans.ElemToProperty;
import atg.xml.beans.NonEmptyElemToAtom;
import atg.xml.tools.DefaultXMLToolsFactory;

import java.beans.IntrospectionException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Reads an MDQL file (a "projection" document, validated against the MDQL DTD) into an
 * MdqlStatement and its tree of expressions, and writes one back. Function, operator and interval
 * names become the codes of Constants.
 */
public class MdqlStreamTranslator implements StreamTranslator, Constants {
  /** The elements that hold an expression. */
  static final String[] EXPRESSIONS = {
    "aggregate-expression", "constant", "function-expression", "keep-expression",
    "logical-expression", "relational-expression", "parameter", "property", "choose" };

  /** Function and operator names and their codes. */
  static final Map CODES = new HashMap();
  /** Timestamp interval names and their expressions. */
  static final Map INTERVALS = new HashMap();
  static {
    // The array holds pairs of name then code. Names such as second, hour or year also appear in
    // the interval table, but they do not clash, because function elements look them up in CODES
    // and timestamp-interval elements look them up in INTERVALS.
    Object[] codes = {
      "AND", LOGICAL_AND, "OR", LOGICAL_OR, "NOT", LOGICAL_NOT,
      "eq", RELATION_EQUAL, "ne", RELATION_NOT_EQUAL, "lt", RELATION_LESS_THAN,
      "gt", RELATION_GREATER_THAN, "le", RELATION_LESS_THAN_EQUAL, "ge", RELATION_GREATER_THAN_EQUAL,
      "count", AGGREGATE_COUNT, "sum", AGGREGATE_SUM, "avg", AGGREGATE_AVG,
      "min", AGGREGATE_MIN, "max", AGGREGATE_MAX,
      "add", FUNCTOR_ADD, "sub", FUNCTOR_SUB, "mul", FUNCTOR_MUL, "div", FUNCTOR_DIV,
      "mod", FUNCTOR_NUM_MOD, "abs", FUNCTOR_NUM_ABS, "floor", FUNCTOR_NUM_FLOOR,
      "ceil", FUNCTOR_NUM_CEIL, "round", FUNCTOR_NUM_ROUND, "trunc", FUNCTOR_NUM_TRUNC,
      "pow", FUNCTOR_NUM_POW, "sqrt", FUNCTOR_NUM_SQRT,
      "concat", FUNCTOR_STR_CONCAT, "length", FUNCTOR_STR_LEN, "substring", FUNCTOR_STR_SUBSTR,
      "lcase", FUNCTOR_STR_LCASE, "ucase", FUNCTOR_STR_UCASE, "ltrim", FUNCTOR_STR_LTRIM,
      "rtrim", FUNCTOR_STR_RTRIM,
      "year", FUNCTOR_DATE_YEAR, "quarter", FUNCTOR_DATE_QTR, "month", FUNCTOR_DATE_MONTH,
      "week", FUNCTOR_DATE_WEEK, "day", FUNCTOR_DATE_DAY, "hour", FUNCTOR_TIME_HOUR,
      "minute", FUNCTOR_TIME_MIN, "second", FUNCTOR_TIME_SEC,
      "timestamp-add", FUNCTOR_TS_ADD, "timestamp-diff", FUNCTOR_TS_DIFF };
    // The loop steps by two, so codes[i] is the element text and codes[i + 1] is the Constants
    // code it stands for. An odd-length array would throw here, during class initialisation.
    for (int i = 0; i < codes.length; i += 2)
      CODES.put(codes[i], codes[i + 1]);
    Object[] intervals = {
      "frac-second", TSI_FRAC_SECOND, "second", TSI_SECOND, "minute", TSI_MINUTE, "hour", TSI_HOUR,
      "day", TSI_DAY, "week", TSI_WEEK, "month", TSI_MONTH, "quarter", TSI_QUARTER, "year", TSI_YEAR };
    // This uses the same pairwise layout as CODES, mapping interval names to their TSI codes.
    for (int i = 0; i < intervals.length; i += 2)
      INTERVALS.put(intervals[i], intervals[i + 1]);
  }

  /**
   * The processor is built when the class loads and is shared by every fromStream and toStream
   * call, so the handler table must be complete at that point.
   */
  static final ElemHandlerTagProcessor PROCESSOR = new ElemHandlerTagProcessor(createElemHandlers());

  /**
   * Each ElemToBean pairs an element with a bean class and lists which child element sets which
   * property. For example, in a relational-expression, an operator child holding eq sets operator
   * to RELATION_EQUAL, and two property children both map to expressions.
   */
  static ElemHandler[] createElemHandlers() {
    try {
      return new ElemHandler[] {
        new NonEmptyElemToAtom("name", String.class),
        new NonEmptyElemToAtom("key", String.class),
        new NonEmptyElemToAtom("value", String.class),
        new NonEmptyElemToAtom("data-type", String.class),
        new NonEmptyElemToAtom("display-name", String.class),
        new NonEmptyElemToAtom("description", String.class),
        new NamedAtom("function", CODES),
        new NamedAtom("operator", CODES),
        new NamedAtom("timestamp-interval", INTERVALS),

        new ElemToBean("projection", MdqlStatement.class, properties(new ElemToProperty[] {
          new ElemToProperty("dimension", "dimensions"),
          new ElemToProperty("variable-definition", "variables") }, "selection")),
        new ElemToBean("dimension", MdqlVariableDefinition.class, properties(new ElemToProperty[] {
          new ElemToProperty("name", "name") }, "expression")),
        new ElemToBean("variable-definition", MdqlVariableDefinition.class, properties(new ElemToProperty[] {
          new ElemToProperty("name", "name") }, "expression")),
        new ElemToBean("aggregate-expression", AggregateExpression.class, properties(new ElemToProperty[] {
          new ElemToProperty("function", "function") }, "expression")),
        new ElemToBean("constant", ConstantExpression.class, new ElemToProperty[] {
          new ElemToProperty("value", "value"),
          new ElemToProperty("data-type", "dataType") }),
        new ElemToBean("function-expression", FunctionExpression.class, properties(new ElemToProperty[] {
          new ElemToProperty("function", "function"),
          new ElemToProperty("timestamp-interval", "timestampIntervalExpression") }, "expressions")),
        new ElemToBean("keep-expression", KeepExpression.class, properties(new ElemToProperty[0], "expression")),
        new ElemToBean("logical-expression", LogicalExpression.class, properties(new ElemToProperty[] {
          new ElemToProperty("operator", "operator") }, "expressions")),
        new ElemToBean("relational-expression", RelationalExpression.class, properties(new ElemToProperty[] {
          new ElemToProperty("operator", "operator") }, "expressions")),
        new ElemToBean("parameter", ParameterExpression.class, new ElemToProperty[] {
          new ElemToProperty("key", "key"),
          new ElemToProperty("display-name", "displayName"),
          new ElemToProperty("description", "description"),
          new ElemToProperty("data-type", "dataType"),
          new ElemToProperty("attribute", "attributes") }),
        new ElemToBean("attribute", Attribute.class, new ElemToProperty[] {
          new ElemToProperty("name", "name"),
          new ElemToProperty("value", "value") }),
        new ElemToBean("property", PropertyExpression.class, new ElemToProperty[] {
          new ElemToProperty("name", "propertyName") }),
        new ElemToBean("choose", ChooseExpression.class, new ElemToProperty[] {
          new ElemToProperty("key", "key"),
          new ElemToProperty("selection", "selections") }),
        new ElemToBean("selection", Selection.class, properties(new ElemToProperty[] {
          new ElemToProperty("value", "value") }, "expression")),
      };
    }
    catch (IntrospectionException exc) {
      // Building a handler can throw the checked IntrospectionException. It is rethrown unchecked
      // because this runs inside a static initializer.
      throw new IllegalStateException(exc);
    }
  }

  /** pProperties, then every expression element setting pExpressionProperty. */
  static ElemToProperty[] properties(ElemToProperty[] pProperties, String pExpressionProperty) {
    // The list is copied into an ArrayList because the list from Arrays.asList cannot grow.
    List result = new ArrayList(Arrays.asList(pProperties));
    // One mapping is appended per expression element, all onto the same property. A dimension, for
    // example, accepts any of the nine kinds, choose included, as its expression.
    for (int i = 0; i < EXPRESSIONS.length; i++)
      result.add(new ElemToProperty(EXPRESSIONS[i], pExpressionProperty));
    return (ElemToProperty[]) result.toArray(new ElemToProperty[result.size()]);
  }

  /** An element whose text is a name standing for a value. */
  static class NamedAtom extends NonEmptyElemToAtom {
    /**
     * This is the table shared with the enclosing class, either CODES or INTERVALS; it is only
     * read here.
     */
    private final Map mValues;

    NamedAtom(String pElemName, Map pValues) {
      // The atom type is Object because the value comes from mValues through convert, not from
      // parsing the text as a typed value.
      super(pElemName, Object.class);
      mValues = pValues;
    }

    protected Object convert(String pText) throws SAXException {
      // An unknown name, such as a misspelt operator, stops the parse with a SAXException that
      // gives the element and the text; fromStream then wraps it in a TranslationException.
      Object value = mValues.get(pText);
      if (value == null)
        throw new SAXException("unknown " + getElemName() + " " + pText);
      return value;
    }

    /**
     * The reverse lookup scans the whole table for the entry whose value equals pValue and writes
     * its name.
     */
    protected String toText(Object pValue) {
      for (Object entry : mValues.entrySet())
        if (((Map.Entry) entry).getValue().equals(pValue))
          return (String) ((Map.Entry) entry).getKey();
      // A value with no entry in the table falls back to its plain string form.
      return String.valueOf(pValue);
    }
  }

  /**
   * A new XMLReader is made on every call, so nothing from one parse carries over to the next. SAX
   * and I/O failures both come out as TranslationException.
   */
  public Object fromStream(InputStream pInput, Object pContext) throws TranslationException {
    try {
      XMLReader reader = DefaultXMLToolsFactory.getInstance().createXMLReader();
      // This asks the reader to validate the document against the DTD it declares.
      reader.setFeature("http://xml.org/sax/features/validation", true);
      reader.setEntityResolver(new XMLFileEntityResolver());
      return PROCESSOR.parse(reader, pInput);
    }
    catch (SAXException saxe) {
      throw new TranslationException(saxe);
    }
    catch (IOException ioe) {
      throw new TranslationException(ioe);
    }
  }

  public void toStream(Object pObject, OutputStream pOutput, Object pContext) throws TranslationException {
    try {
      // A PrintStream is used as given; any other stream is wrapped in a UTF-8 PrintStream. An
      // unsupported encoding would be an IOException, which is caught below.
      PrintStream out = pOutput instanceof PrintStream ? (PrintStream) pOutput : new PrintStream(pOutput, false, "UTF-8");
      // XML_HEADER and DOCTYPE are printed before the processor writes the bean tree.
      out.println(XML_HEADER);
      out.println(DOCTYPE);
      PROCESSOR.print(pObject, out);
    }
    catch (SAXException saxe) {
      throw new TranslationException(saxe);
    }
    catch (IOException ioe) {
      throw new TranslationException(ioe);
    }
  }
}
