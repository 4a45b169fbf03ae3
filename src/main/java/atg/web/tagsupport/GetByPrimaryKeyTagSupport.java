package atg.web.tagsupport;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.service.perfmonitor.PerformanceMonitor;
import atg.servlet.jsp.ContainerJspException;

import javax.servlet.jsp.JspException;

/**
 * This abstract class streamlines the processing of tags that
 * retrieve an item by primary key and insert it into an
 * attribute named by the var attribute.
 * <P>Only the getItem(String) method needs to be implemented and
 * nothing needs to be done in the doStartTag() method.
 * <P>The method expects that the tag has the
 * following fields:
 * <ul>
 *	<li>items &quot;primaryKey&quot; The tag parameter that sets the primaryKey of the desired object.</li>
 *	<li>items &quot;var" or "id&quot; The name of a script variable.</li>
 *	<li>items &quot;scope&quot; The optional scope of the script variable. A default value of PAGE is returned if not specified.</li>
 *</ul>
 */
public abstract class GetByPrimaryKeyTagSupport extends PageVariableTagSupport
{
  //-------------------------------------
  /** Class version string */
  public static String CLASS_VERSION =
        "$Id: //application/CAF/version/10.0.3/src/classes/atg/web/tagsupport/GetByPrimaryKeyTagSupport.java#2 $$Change: 651448 $";

  //-------------------------------------
  // Member variables
  //-------------------------------------
  private String mPrimaryKey;
  /**
   * Defaults to true. Only the boolean constructor can turn off both evaluateBase() and
   * evaluate().
   */
  private boolean mEvaluateExpressions;

  //-------------------------------------
  // Constructor(s)
  //-------------------------------------

  /**
   * <p>
   * Construct a new tag handler with default flag values.
   * </p>
   */
  public GetByPrimaryKeyTagSupport() {
      mEvaluateExpressions = true;
  }

  /**
   * <p>
   * Construct a new tag handler with specific flag values.
   * </p>
   * @param pEvaluateExpressions if true, call evaluate() to 
   * assign values to expressions used in the tag.
   */
  public GetByPrimaryKeyTagSupport( boolean pEvaluateExpressions ) {
      mEvaluateExpressions = pEvaluateExpressions;
  }

  //-------------------------------------
  protected abstract Object getItem( String pPrimaryKey )
    throws ContainerJspException;
  //-------------------------------------

  /**
   * Set the primary key param used to find the desired object.
   * Note that the name of this parameter is fixed.
   */
  public final void setPrimaryKey( String pPrimaryKey ) { mPrimaryKey = pPrimaryKey; }
  /**
   * Get the primary key param used to find the desired object.
   * Note that the name of this parameter is fixed.
   */
  public final String getPrimaryKey() { return mPrimaryKey; }
  //-------------------------------------
  /**
   * Release the tag handler by clearing the var and primaryKey attributes.
   */
  @Override
  public void release()
  {
    super.release();
    // The parent has already reset var and scope, so only the key is left to clear.
    setPrimaryKey( null );
  }

  //-------------------------------------
  /**
   * Calls <code>getItem(String)</code> using the name and scope attributes to set the returned value named script
   * variable.
   * It is necessary to call this super class in your own doStartTag(), if
   * you wish to output the result to the pagescope.
   * <P>After calling this super class, if you want, you can call getItem(String) again on your own and do
   * your own work with it.
   */
  public int doStartTag() throws JspException
  {
    final String PERFMON_OP1 = "TAG";
    // This name is built before evaluateBase() runs, so with evaluation on it holds the key as set
    // on the tag. A null key gives "GetByPrimaryKeyTag[null]".
    final String PERFMON_OP2 = "GetByPrimaryKeyTag[" + getPrimaryKey() + "]";
    try {
      PerformanceMonitor.startOperation(PERFMON_OP1, PERFMON_OP2);
      
      if( mEvaluateExpressions ) {
          // The key is evaluated first so that both evaluate() and getItem() see the evaluated
          // value.
          evaluateBase();
          evaluate();
      }

      // A null item removes the variable from its scope rather than storing null.
      setPageVariable(getItem( getPrimaryKey() ));
    } catch( Exception e ) {
        // Any failure, including a JspException from either evaluation step, reaches the page as a
        // ContainerJspException.
        throw new ContainerJspException( e );
    } finally {
      // Ends the operation under the same name it was started with, on success or failure.
      PerformanceMonitor.endOperation(PERFMON_OP1, PERFMON_OP2);
    }
    // The body is always included, whether or not an item was found.
    return EVAL_BODY_INCLUDE;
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

  /**
   * Evaluates base property values.
   * @throws JspException if expressions fail to be properly evaluated.
   */
  private void evaluateBase() throws JspException {
      // Evaluates the primaryKey attribute as a String. The result overwrites the stored key.
      String primaryKey = (String)ExpressionEvaluatorManager.evaluate(
        "primaryKey", getPrimaryKey(), String.class, this, pageContext);
      setPrimaryKey(primaryKey);
  }


}
