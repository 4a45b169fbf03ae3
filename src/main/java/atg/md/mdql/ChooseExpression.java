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
import java.util.TreeSet;

/**
 * A ChooseExpression creates the expression of the selection whose value
 * matches the current selection for its key.
**/
public class ChooseExpression extends ChooseExpressionElem implements MdqlExpression, ChooseParent {
  //-------------------------------------
  /** Class version string **/
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/md/mdql/ChooseExpression.java#2 $$Change: 651448 $";


  //-------------------------------------
  // Resource bundle.
  //-------------------------------------
  private static final String MY_RESOURCE_NAME = "atg.md.mdql.Resources";
  private static ResourceBundle sResourceBundle =
    ResourceBundle.getBundle( MY_RESOURCE_NAME, LangLicense.getLicensedDefault() );

  //---------------------------------------------------------------------------
  // method: initialize
  //---------------------------------------------------------------------------

  /**
   * Initializes this class if paramater validation should occur.
   *
   * @param pParamDescriptors the current list of ParamDescriptor objects
   * @param pSelections the current map of selections for each key, e.g. key->(Set: value1, value2),
   * add validValues here for each key and initialize each selection
   * @see ParamDescriptor
   */
  public void initialize(List pParamDescriptors, Map pSelections)
    throws MDException {
    String key = getKey();
    // A key is required, and it must be unused in pSelections, which is shared across the whole
    // tree.
    if (key == null || "".equals(key))
      throw new MDException(ResourceUtils.getMsgResource("noChooseKey", MY_RESOURCE_NAME, sResourceBundle));
    if (pSelections.containsKey(key))
      throw new MDException(ResourceUtils.getMsgResource("duplicateChooseKey", MY_RESOURCE_NAME, sResourceBundle));
    // The set is registered under the key before the selections are initialized, so a nested
    // choose reusing this key is reported as a duplicate. Being a TreeSet, it keeps the valid
    // values sorted and holds each only once.
    Set validValues = new TreeSet();
    pSelections.put(key, validValues);
    Selection[] selections = getSelections();
    for (int i = 0; i < selections.length; i++) {
      selections[i].initialize(pParamDescriptors, pSelections, validValues);
    }
  }

  //---------------------------------------------------------------------------
  // method: createExpression
  //---------------------------------------------------------------------------

  /**
   * Creates an expression to be added to the ExpressionBuilder, depending
   * on the current selections.
   *
   * @param pBuilder the builder to use to create the expression
   * @param pParams the map of values for each parameter
   * @param pSelections the map of values for each key of choose elements
   */
  public Expression createExpression(ExpressionBuilder pBuilder,
                                     Map pParams,
                                     Map pSelections)
    throws MDException {
    if (pSelections == null)
      return null;
    String selectionValue = (String) pSelections.get(getKey());
    if (selectionValue == null)
      return null;
    // Only the looked-up value is trimmed, so " a " matches a selection whose value is "a", but
    // not one whose value is " a".
    selectionValue = selectionValue.trim();
    Selection[] selections = getSelections();
    for (int i = 0; i < selections.length; i++) {
      if (selectionValue.equals(selections[i].getValue())) {
        return selections[i].createExpression(pBuilder, pParams, pSelections);
      }
    }
    // Null is returned when there is no selections map, no value for the key, or no selection with
    // that value.
    return null;
  }

  //---------------------------------------------------------------------------
  // method: canContainEmptyExpression
  //---------------------------------------------------------------------------

  /**
   * Returns whether a choose expression can contain an empty expression.
   * @return whether a choose expression can contain an empty expression
   */
  public boolean canContainEmptyExpression()
    throws MDException {
    // The parent must implement ChooseParent, otherwise this cast throws ClassCastException.
    return ((ChooseParent) getParentBean()).canContainEmptyExpression();
  }
}
