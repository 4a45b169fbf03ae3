package atg.web.tagsupport;

import atg.servlet.jsp.ContainerJspException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;

/**
 * This abstract class makes it easy to create conditional tag handlers
 * that output a boolean variable to the page scope.  When implementing this tag
 * all you need to do is implement the test() method.
 * <P>
 * The result will be stored in the page scope with the name specified in the var or id attribute.
 */
public abstract class BooleanVariableTagSupport extends PageVariableTagSupport
{
  //-------------------------------------
  /** Class version string */
  public static String CLASS_VERSION =
        "$Id: //application/CAF/version/10.0.3/src/classes/atg/web/tagsupport/BooleanVariableTagSupport.java#2 $$Change: 651448 $";

  //-------------------------------------
  // Member variables
  //-------------------------------------
  private boolean mEvaluateExpressions;

  //-------------------------------------
  // Constructor(s)
  //-------------------------------------

  /**
   * <p>
   * Construct a new tag handler with default flag values.
   * </p>
   */
  public BooleanVariableTagSupport() {
      // Expressions are evaluated by default. Only the boolean constructor can turn the evaluate()
      // call off.
      mEvaluateExpressions = true;
  }

  /**
   * <p>
   * Construct a new tag handler with specific flag values.
   * </p>
   * @param pEvaluateExpressions if true, call evaluate() to 
   * assign values to expressions used in the tag.
   */
  public BooleanVariableTagSupport( boolean pEvaluateExpressions ) {
      mEvaluateExpressions = pEvaluateExpressions;
  }

  //-------------------------------------
  // Methods
  //-------------------------------------

  /**
   * This is the method that needs to be implemented.
   * It should return <i>true</i> if the tag body should be evaluated and
   * <i>false</i> if it should be skipped.
   */
  protected abstract boolean test() 
    throws ContainerJspException;
  
  /**
   * Sets the boolean result of the test() method in the pagescope with the name specified by the
   * var/id attribute.
   * It is necessary to call this super class in your own doStartTag(), if
   * you wish to output the result to the pagescope.
   * <P>After calling this super class, if you want, you can call test() again on your own and
   * do your own work.
   */
  public int doStartTag() throws JspException {
      // This runs before test() so any values assigned in evaluate() are in place when test()
      // runs.
      if( mEvaluateExpressions )
          evaluate();
      // test() is called once here. A ContainerJspException from it propagates unwrapped, and no
      // variable is set.
      boolean oTestResult = test();
      // The value is never null, so when var is set the attribute is always written, never
      // removed. Both true and false are stored.
      setPageVariable( oTestResult ? Boolean.TRUE : Boolean.FALSE );
      // The same result decides the body: true includes it and false skips it.
      return oTestResult ? EVAL_BODY_INCLUDE : SKIP_BODY;
  }
  
  /**
   * If true (meaning mEvaluateExpressions==true), this
   * method is called at the start of doStartTag(). You can
   * perform any value assignment calculations you need it at this point.
   * Otherwise, this method exists for your use only - all constructors set
   * the flag. This can be useful if you want to evaluate different property values 
   * at different times during tag processing and the container does not support
   * using a customized evaluation method for assigning values to expressions - check
   * with the vendor's documentation for more details on expression evaluation.
   * Value assignment based on an expression's assignment condition can be configured
   * in the .tld.
   * Default method implementation is empty.
   * @throws JspException if expressions fail to be properly evaluated.
   */
  protected void evaluate() throws JspException {}


  //-------------------------------------
  /**
   * This class is used to hold the <i>var</i> or <i>id</i> value inside
   * the JSP page.
   */
  public abstract static class TEI extends PageVariableTagSupport.TEI
  {
      @Override
      protected String getIdType( TagData pData )
      {
          // Declares the script variable as java.lang.Boolean, which matches the Boolean.TRUE or
          // Boolean.FALSE stored by doStartTag().
          return Boolean.class.getName();
      }
  }
}
