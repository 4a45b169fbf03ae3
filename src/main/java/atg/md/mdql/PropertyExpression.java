/*
 * Represents a reference to a named property inside an MDQL tree. It has nothing to validate or
 * register during initialize. createExpression asks the builder for a property expression for the
 * stored name, ignoring both the parameter and the selection maps.
 */
package atg.md.mdql;

import atg.md.Expression;
import atg.md.ExpressionBuilder;
import atg.md.MDException;

import java.util.List;
import java.util.Map;

/**
 * This class is an expression that represents an MDQL property.
 *
 */

public class PropertyExpression extends PropertyExpressionElem
  implements MdqlExpression
{
  //-------------------------------------
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/md/mdql/PropertyExpression.java#2 $$Change: 651448 $";

  //-------------------------------------
  // constructors

  public PropertyExpression()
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
    // nothing to do here
  }

  /////////////////////////////////////////////////////////////////////////
  // createExpression
  /////////////////////////////////////////////////////////////////////////

  public Expression createExpression(ExpressionBuilder pBuilder,
                                     Map pParams, Map pSelections)
    throws MDException
  {
    // The name is handed over as stored, with no check here for null or empty.
    return pBuilder.createPropertyExpression(getPropertyName());
  }
}
