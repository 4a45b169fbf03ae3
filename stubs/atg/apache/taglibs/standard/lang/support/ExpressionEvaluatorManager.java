// Stand-in for the platform's copy of the JSTL expression evaluator: hands on to taglibs
// standard's.
package atg.apache.taglibs.standard.lang.support;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

public class ExpressionEvaluatorManager {
  /** Evaluates pExpression ("${...}" with text around it) to pExpectedType; null stays null. */
  public static Object evaluate(String pAttributeName, String pExpression, Class pExpectedType, Tag pTag,
                                PageContext pPageContext) throws JspException {
    if (pExpression == null)
      return null;
    return org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager.evaluate(
        pAttributeName, pExpression, pExpectedType, pTag, pPageContext);
  }
}
