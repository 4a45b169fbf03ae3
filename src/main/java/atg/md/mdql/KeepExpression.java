package atg.md.mdql;

import atg.md.Expression;
import atg.md.ExpressionBuilder;
import atg.md.MDException;

import java.util.List;
import java.util.Map;

/**
 * Tree node (corresponds to tag "keep-expression")
 */
public class KeepExpression extends KeepExpressionElem 
  implements MdqlExpression, ChooseParent 
{
  //-------------------------------------
  // member variables
  //-------------------------------------
  /**
   * The class version string.
   */
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/md/mdql/KeepExpression.java#2 $$Change: 651448 $";

  //---------------------------------------------------------------------------
  /**
   * Preprocesses this component.  Preprocessing involves the following:
   * <pre>
   * 0. Running the preprocess method for the child
   * </pre>
   *
   * @param pParams a List of parameter descriptors of the form (paramName, paramType)
   * @param pSelections a Map of projection selections of the form
   * (selectionName, MdqlValueType)
   * @exception MDException if an error occurs while processing
   */
  public void initialize(List pParams, Map pSelections) throws MDException
  {
    // A child must be set before this is called; a null child makes this call throw
    // NullPointerException.
    getExpression().initialize(pParams, pSelections);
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
   * @exception atg.md.MDException if the request could not be satisfied.
   * @returns the expression that has been created.
   */
  public Expression createExpression(ExpressionBuilder pBuilder,
                                     Map pParams, Map pSelections)
    throws atg.md.MDException
  {
    // A Keep expression is just a proxy or a pass-through for its child
    // i.e., just call create expression on its child:
    // The child's result, including null, is returned unchanged. A parent LogicalExpression treats
    // null as an absent operand.
    return getExpression().createExpression(pBuilder,pParams,pSelections);
  }  

  //-------------------------------------
  /**
   * @returns true
   */
  public boolean canContainEmptyExpression() throws atg.md.MDException
  {
    // Like LogicalExpression, and unlike FunctionExpression, this node reports that it can hold an
    // empty expression.
    return true;
  }
  
}
