/*
 * Turns a parsed variable-definition element into a VariableDefinition in two passes. initialize
 * first walks the held MDQL expression so that it can register parameter descriptors and check its
 * selections. createVariableDefinition later asks that expression to build a concrete Expression
 * with the projection's ExpressionBuilder, then hands it to the same projection. Answering false
 * from canContainEmptyExpression tells ChooseParent callers below it that an empty branch is not
 * allowed here.
 */
package atg.md.mdql;

import atg.md.Expression;
import atg.md.ExpressionBuilder;
import atg.md.MDException;
import atg.md.Projection;
import atg.md.VariableDefinition;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * This class is used to create an instance of VariableDefinition.
 *
 **/

public class MdqlVariableDefinition extends MdqlVariableDefinitionElem
  implements Serializable, ChooseParent
{
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/md/mdql/MdqlVariableDefinition.java#2 $$Change: 651448 $";

  /////////////////////////////////////////////////////////////////////////
  // initialize
  /////////////////////////////////////////////////////////////////////////

  void initialize(List pParamDescriptors, Map pSelections)
    throws MDException
  {
    // A definition with no expression is skipped in this pass, so it registers no descriptors.
    MdqlExpression me = getExpression();
    if (me != null) {
      me.initialize(pParamDescriptors, pSelections);
    }
  }

  /////////////////////////////////////////////////////////////////////////
  // createVariableDefinition
  /////////////////////////////////////////////////////////////////////////

  VariableDefinition createVariableDefinition(Projection pProjection,
                                              Map pParams,
                                              Map pSelections)
    throws MDException
  {
    // The builder is taken from the same projection that wraps the result on the last line.
    ExpressionBuilder builder = pProjection.getExpressionBuilder();
    MdqlExpression me = getExpression();
    Expression e = me.createExpression(builder, pParams, pSelections);
    return pProjection.createVariableDefinition(e);
  }

  //-------------------------------------
  // ChooseParent implementation

  public boolean canContainEmptyExpression()
    throws MDException
  {
    return false;
  }
}
