/*
 * Validates and builds one branch of a choose expression, keyed by a selection value. initialize
 * runs before createExpression. It rejects a missing or repeated value, using a set shared with
 * sibling selections, and records the value there. It then either initializes the branch
 * expression or, when there is none, asks the parent choose expression whether an empty branch is
 * allowed. createExpression later builds the branch, or returns null for an empty one.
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
import java.util.Set;

/**
 * This class is used to make eligibility decisions for choose-expressions.
 *
 **/

public class Selection extends SelectionElem implements ChooseParent
{
  //-------------------------------------
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/md/mdql/Selection.java#2 $$Change: 651448 $";

  //-------------------------------------
  // static resource-bundle access

  private static final String MY_RESOURCE_NAME = "atg.md.mdql.Resources";

  private static ResourceBundle sResourceBundle = ResourceBundle.getBundle(
      MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  //-------------------------------------
  // public

  /////////////////////////////////////////////////////////////////////////
  // initialize
  /////////////////////////////////////////////////////////////////////////

  public void initialize(List pParamDescriptors, Map pSelections,
                         Set pValidSelectionValues)
    throws MDException
  {
    String value = getValue();
    // A null or empty value fails before the shared set is touched, so it is never recorded.
    if (value == null || "".equals(value))
      throw new MDException
        (ResourceUtils.getMsgResource
         ("noSelectionValue", MY_RESOURCE_NAME, sResourceBundle));

    // The set belongs to the caller and is shared across sibling selections. If two siblings both
    // use "x", the first adds it and the second fails here.
    if (pValidSelectionValues.contains(value))
      throw new MDException
        (ResourceUtils.getMsgResource
         ("duplicateSelectionValue", MY_RESOURCE_NAME, sResourceBundle));
    pValidSelectionValues.add(value);

    MdqlExpression expression = getExpression();
    if (expression == null) {
      // The parent bean is cast to ChooseExpression, so a selection without an expression must sit
      // directly under one. The parent's answer decides whether the empty branch is accepted, and
      // its key names it in the error.
      ChooseExpression parent = (ChooseExpression)getParentBean();
      if (!parent.canContainEmptyExpression()) {
        throw new MDException
          (ResourceUtils.getMsgResource
           ("nullExpressionNotSupported", MY_RESOURCE_NAME, sResourceBundle,
            new Object[]{getValue(), parent.getKey()}));
      }
    } else {
      // The selection map is passed down unchanged for use by nested expressions.
      expression.initialize(pParamDescriptors, pSelections);
    }
  }

  /////////////////////////////////////////////////////////////////////////
  // createExpression
  /////////////////////////////////////////////////////////////////////////

  public Expression createExpression(ExpressionBuilder pBuilder,
                                     Map pParams, Map pSelections)
    throws MDException
  {
    MdqlExpression expression = getExpression();
    // Null stands for an empty branch, so callers of this method must accept a null result.
    if (expression == null)
      return null;
    else
      return expression.createExpression(pBuilder, pParams, pSelections);
  }

  //-------------------------------------
  // ChooseParent implementation

  public boolean canContainEmptyExpression()
    throws MDException
  {
    // Delegates to the parent bean, which must implement ChooseParent or the cast fails.
    return ((ChooseParent)getParentBean()).canContainEmptyExpression();
  }
}
