package atg.web.tagsupport;

import atg.service.perfmonitor.PerformanceMonitor;
import atg.servlet.jsp.ContainerJspException;

import java.util.Collection;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;

/**
 * This abstract class makes it easy to output a Collection to the JSP page.
 * In order to use it you must implement the getItems() method.
 * <P>
 * The returned value will be stored in the page scope in the attribute specified by
 * the var/id attribute.
 */
public abstract class CollectionTagSupport extends PageVariableTagSupport
{
  //-------------------------------------
  /** Class version string */
  public static String CLASS_VERSION =
        "$Id: //application/CAF/version/10.0.3/src/classes/atg/web/tagsupport/CollectionTagSupport.java#2 $$Change: 651448 $";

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
  public CollectionTagSupport() {
      mEvaluateExpressions = true;
  }

  /**
   * <p>
   * Construct a new tag handler with specific flag values.
   * </p>
   * @param pEvaluateExpressions if true, call evaluate() to 
   * assign values to expressions used in the tag.
   */
  public CollectionTagSupport( boolean pEvaluateExpressions ) {
      mEvaluateExpressions = pEvaluateExpressions;
  }

  //-------------------------------------
  protected abstract Collection getItems()
    throws ContainerJspException;

  /**
   * Calls <code>getItems()</code> and inserts the returned value into the
   * JSP page.
   * It is necessary to call this super class in your own doStartTag(), if
   * you wish to output the result to the pagescope.
   * <P>After calling this super class, if you want, you can call getItems() again on your own and do
   * your own work with it.
   */
  public int doStartTag() throws JspException
  {
    final String PERFMON_OP1 = "TAG";
    final String PERFMON_OP2 = "CollectionTag";
    try {
      // The start is inside the try block, so the finally block always ends the operation under
      // the same two names, even when evaluate() or getItems() fails.
      PerformanceMonitor.startOperation(PERFMON_OP1, PERFMON_OP2);
      
      // This runs before getItems() so values assigned in evaluate() are in place when the items
      // are fetched.
      if( mEvaluateExpressions )
          evaluate();

      // A null collection removes the attribute from the scope instead of storing null. An empty
      // collection is stored as is.
      setPageVariable(getItems());
    } catch( Exception e ) {
        // Every exception, including a JspException from evaluate(), reaches the page wrapped in a
        // ContainerJspException.
        throw new ContainerJspException( e );
    } finally {
      PerformanceMonitor.endOperation(PERFMON_OP1, PERFMON_OP2);
    }
    // The body is always included, whatever getItems() returned, even null or an empty collection.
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


  //-------------------------------------
  /**
   * This class is used to control the script variable that is exposed within the JSP to the user.
   * <p>
   * CollectionTagSupport returns a java.util.Collection.  Therefore, the default <i>type</i> is
   * java.util.Collection.
   * </p>
   */
  public abstract static class TEI extends PageVariableTagSupport.TEI
  {
      @Override
      protected String getIdType( TagData pData )
      {
          // Declares the script variable as java.util.Collection.
          return Collection.class.getName();
      }
  }
}
