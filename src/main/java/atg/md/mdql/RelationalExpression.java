/*
 * Represents a binary comparison between two child MDQL expressions, identified by an integer
 * operator code. initialize demands exactly two children, then initializes each in turn so that
 * parameters on either side register their descriptors. createExpression builds the left child,
 * then the right, and asks the builder to join them with the operator. As a ChooseParent, it
 * refuses empty expressions.
 */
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
 * This class is an expression that represents an MDQL Relational Expression.
 *
 */

public class RelationalExpression extends RelationalExpressionElem
  implements MdqlExpression, ChooseParent
{
  //-------------------------------------
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/md/mdql/RelationalExpression.java#2 $$Change: 651448 $";

  //-------------------------------------
  // static resource-bundle access

  private static final String MY_RESOURCE_NAME = "atg.md.mdql.Resources";

  private static ResourceBundle sResourceBundle = ResourceBundle.getBundle(
      MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  //-------------------------------------
  // constructors

  public RelationalExpression()
  {
  }

  //-------------------------------------
  // public

  /////////////////////////////////////////////////////////////////////////
  // initialize
  /////////////////////////////////////////////////////////////////////////

  public void initialize(List pParamDescriptors, Map pSelections)
    throws MDException
  {
    // A missing array and a wrong count both fail here; one child or three children raise the
    // invalidRelationalExpressionChildren error.
    if (getExpressions() == null || getExpressions().length != 2) {
      // operator codes mapped to their names for the error message
      String operator = null;
      // Maps the code to a short name for the error message. A code outside the six listed cases
      // leaves the name null, and the error is still raised with that null argument.
      switch (getOperator()) {
      case RELATION_EQUAL:
        operator = "eq";
        break;
      case RELATION_NOT_EQUAL:
        operator = "ne";
        break;
      case RELATION_LESS_THAN:
        operator = "lt";
        break;
      case RELATION_GREATER_THAN:
        operator = "gt";
        break;
      case RELATION_LESS_THAN_EQUAL:
        operator = "le";
        break;
      case RELATION_GREATER_THAN_EQUAL:
        operator = "ge";
        break;
      }
      throw new MDException
        (ResourceUtils.getMsgResource
         ("invalidRelationalExpressionChildren",
          MY_RESOURCE_NAME,
          sResourceBundle,
          new Object[]{operator}));
    } else {
      MdqlExpression[] mes = this.getExpressions();
      if (mes != null) {
        // Children are initialized in array order, so descriptors from the left side are added to
        // the list before those from the right.
        for (int i=0; i<mes.length; i++) {
          mes[i].initialize(pParamDescriptors, pSelections);
        }
      }
    }
  }

  /////////////////////////////////////////////////////////////////////////
  // createExpression
  /////////////////////////////////////////////////////////////////////////

  public Expression createExpression(ExpressionBuilder pBuilder,
                                     Map pParams, Map pSelections)
    throws MDException
  {
    int operator = getOperator();
    MdqlExpression[] mes = getExpressions();
    // Index 0 becomes the left operand and index 1 the right; initialize is where the presence of
    // both is checked.
    Expression left = mes[0].createExpression(pBuilder, pParams, pSelections);
    Expression right = mes[1].createExpression(pBuilder, pParams, pSelections);

    return pBuilder.createRelationalExpression(left, right, operator);
  }

  //-------------------------------------
  // ChooseParent implementation

  public boolean canContainEmptyExpression()
    throws MDException
  {
    // Any child that asks this node through ChooseParent is told that an empty expression is not
    // allowed.
    return false;
  }
}
