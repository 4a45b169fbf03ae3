package atg.md.mdql;

import atg.md.Expression;
import atg.md.ExpressionBuilder;
import atg.md.MDException;

import java.util.List;
import java.util.Map;

/**
 * An expression of an MDQL tree.
 */
public interface MdqlExpression {
  /**
   * Validates the expression, adding a DynamicPropertyDescriptor for each parameter to
   * pParamDescriptors and, for each choose key, the set of its selection values to pSelections.
   */
  public void initialize(List pParamDescriptors, Map pSelections) throws MDException;

  /**
   * Creates the engine's expression for the parameter values pParams and the selected value of
   * each choose key, pSelections; null when a choose has no expression for its selection.
   */
  public Expression createExpression(ExpressionBuilder pBuilder, Map pParams, Map pSelections)
    throws MDException;
}
