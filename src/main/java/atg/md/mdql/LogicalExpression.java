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
 * Tree node (corresponds to tag "logical-expression")
 */
public class LogicalExpression extends LogicalExpressionElem 
  implements MdqlExpression, ChooseParent 
{
  //-------------------------------------
  // member variables
  //-------------------------------------
  /**
   * The class version string.
   */
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/md/mdql/LogicalExpression.java#2 $$Change: 651448 $";


  private final static String MY_RESOURCE_NAME = "atg.md.mdql.Resources";
  private static ResourceBundle sResourceBundle =  
    ResourceBundle.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  //-------------------------------------
  /**
   * Preprocesses this component.  Preprocessing involves the following:
   * <pre>
   * 0. Validating the number of children for the operator
   * 1. Running the preprocess method for all children
   * </pre>
   *
   * @param pParams a List of parameter descriptors of the form (paramName, paramType)
   * @param pSelections a Map of projection selections of the form
   * (selectionName, MdqlValueType)
   * @exception MDException if an error occurs
   */
  public void initialize(List pParams, Map pSelections) throws MDException
  {
    // Confirm that logical operators have the correct number of
    // children...
    switch( getOperator() )
    {
      // AND and OR need exactly two children and NOT exactly one. A null array fails these checks
      // as well. The message arguments are the operator name and the expected count.
      case LOGICAL_AND :
        if( getExpressions() == null || getExpressions().length !=2 )
        {
          throw new MDException( 
            ResourceUtils.
              getMsgResource(
                "invalidLogicalExpressionChildren",
                MY_RESOURCE_NAME,
                sResourceBundle,
                new Object[]{"AND","2"} ) );
        }
        break;

      case LOGICAL_OR:
        if( getExpressions() == null || getExpressions().length !=2 )
        {
          throw new MDException( 
            ResourceUtils.
              getMsgResource(
                "invalidLogicalExpressionChildren",
                MY_RESOURCE_NAME,
                sResourceBundle,
                new Object[]{"OR","2"} ) );
        }
        break;

      case LOGICAL_NOT:
        if( getExpressions() == null || getExpressions().length !=1 )
        {
          throw new MDException( 
            ResourceUtils.
              getMsgResource(
                "invalidLogicalExpressionChildren",
                MY_RESOURCE_NAME,
                sResourceBundle,
                new Object[]{"NOT","1"} ) );
        }
        break;
    }

    // Children are initialized in array order, after the count check.
    MdqlExpression[] mes = getExpressions();
    if( mes != null )
    {
      for( int i=0; i < mes.length; i++ )
        mes[i].initialize(pParams, pSelections);
    }
  }

  //-------------------------------------
  /**
   * createExpression
   * @param pBuilder The ExpressionBuilder that is used to create expressions
   * @param pParams The map of parameter values available to the query (within
   * its domain of parameters.)  The keys are the parameter names, the values
   * are the parameter values.
   * @param pSelections a Map of name/value pairs that correspond to
   * (selection-name, selection-expression)
   * @exception MDException if the request could not be satisfied.
   * @returns the expression that has been created.
   */
  public Expression createExpression(ExpressionBuilder pBuilder,
                                     Map pParams, Map pSelections)
    throws MDException
  {
    Expression left;
    Expression right;
    Expression expression;

    // Safely handle this by evaluating the expressions that
    // are being combined, and then if one of them equals
    // null, just return the other...
    MdqlExpression[] mes = getExpressions();
    // This indexes mes[0] and mes[1] without bounds checks. It relies on initialize having
    // confirmed the child count for AND, OR and NOT.
    if( getOperator() ==  LOGICAL_NOT)
    {
      expression = mes[0].createExpression(pBuilder,pParams,pSelections) ;
      // If the child yields null (an empty child), NOT returns null rather than wrapping it.
      if( expression != null )
        expression = pBuilder.createLogicalNotExpression(expression);
    }
    else
    {
      left = mes[0].createExpression(pBuilder,pParams,pSelections) ;
      right = mes[1].createExpression(pBuilder,pParams,pSelections) ;
      // A null operand is dropped. AND(a, empty) yields a alone, and if both operands are null the
      // result is null. OR behaves the same way.
      if( left == null)
        expression = right;
      else if( right == null)
        expression = left;
      else
        expression = pBuilder.createLogicalExpression(left,right,getOperator());
    }
    return expression;
  }

  //-------------------------------------
  /**
   * @returns true
   */
  public boolean canContainEmptyExpression() throws atg.md.MDException
  {
    return true;
  }
}
