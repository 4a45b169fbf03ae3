package atg.md.mdql;

import atg.core.util.ResourceUtils;
import atg.md.Expression;
import atg.md.ExpressionBuilder;
import atg.md.MDException;
import atg.service.dynamo.LangLicense;

import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Tree node (corresponds to tag "function-expression")
 */
public class FunctionExpression extends FunctionExpressionElem
  implements MdqlExpression, ChooseParent
{
  //-------------------------------------
  // member variables
  //-------------------------------------
  /**
   * The class version string.
   */
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/md/mdql/FunctionExpression.java#2 $$Change: 651448 $";


  private final static String MY_RESOURCE_NAME = "atg.md.mdql.Resources";
  /**
   * The bundle is loaded once, when the class initializes, with the licensed default locale. If
   * getBundle throws, the class fails to initialize.
   */
  private static ResourceBundle sResourceBundle =  
    ResourceBundle.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  //---------------------------------------------------------------------------
  /**
   * Preprocesses this component.  Preprocessing involves the following:
   * <pre>
   * 0.  Validating that timestamp functions have a timestamp interval expression
   * 1.  Running the preprocess method for all children
   * </pre>
   *
   * @param pParams a List of parameter descriptors of the form (paramName, paramType)
   * @param pSelections a Map of projection selections of the form
   * (selectionName, MdqlValueType)
   * @exception MDException if an error occurs while processing
   */
  public void initialize(List pParams, Map pSelections) throws MDException
  {
    // Do this stuff for the TS functors...
    if( ( getFunction() == FUNCTOR_TS_ADD )||
        ( getFunction() == FUNCTOR_TS_DIFF ) )
    {
      // Do this so we get the String for the correct function
      // name in the exception message...
      if(getTimestampIntervalExpression() == null)
        throw new MDException(
          ResourceUtils.getMsgResource(
            "noTimestampIntervalExpression",
            MY_RESOURCE_NAME,
            sResourceBundle,
            new Object[]{((getFunction()==FUNCTOR_TS_ADD)?"timestamp-add":"timestamp-diff")}
          )
        );
    }

    // Children are initialized only after the interval check has passed. A null children array is
    // allowed here and simply skips this step.
    MdqlExpression[] mes = getExpressions();
    if( mes != null )
    {
      for( int i=0; i<mes.length; ++i )
        mes[i].initialize(pParams, pSelections);
    }
  }

  //-------------------------------------
  /**
   * Creates an Expression to be run during query by going through
   * all its children and calling createExpression() on their AST.
   *
   * @param pBuilder The ExpressionBuilder that is used to create expressions
   * @param pParams The map of parameter values available to the query (within
   * its domain of parameters.)  The keys are the parameter names, the values
   * are the parameter values.
   * @param pSelections a Map of name/value pairs that correspond to
   * (selection-name, selection-expression)
   * @return The expression that has been created.
   * @exception MDException if an error occurs while processing.
   */
  public Expression createExpression(ExpressionBuilder pBuilder,
                                     Map pParams, Map pSelections)
    throws MDException
  {
    // Unlike initialize, this reads mes.length without a null check, so the children array must be
    // non-null here.
    MdqlExpression[] mes = getExpressions();
    Expression[] expressions;
    int idx = 0;
    if( ( getFunction() == FUNCTOR_TS_ADD )||
        ( getFunction() == FUNCTOR_TS_DIFF ) )
    {
      // Now actually create the expression to use the time interval
      expressions = new Expression[mes.length+1];
      // For the timestamp functors the interval takes slot 0 and the children follow. For example,
      // two children give an array of length 3 with the children at 1 and 2. Other functions use
      // slots 0 to n-1.
      expressions[idx++] = getTimestampIntervalExpression();
    }
    else
      expressions = new Expression[mes.length];

    // Create the children expressions..
    for( int i=0; i<mes.length; ++i )
      expressions[idx++] = mes[i].createExpression(pBuilder,pParams,pSelections);
    // Now return the function.
    return pBuilder.createFunctionExpression(expressions, getFunction());
  }

  //-------------------------------------
  /**
   * @returns false
   */
  public boolean canContainEmptyExpression() throws atg.md.MDException
  {
    // Keep and logical expressions return true here; a function expression reports false.
    return false;
  }
     
}
