package atg.md.mdql;

import atg.md.Expression;
import atg.md.ExpressionBuilder;
import atg.md.MDException;

import java.util.List;
import java.util.Map;

/**
 * An AggregateExpression applies an aggregate function to its child expression,
 * to get aggregate results from a cube instead of actual values from the cube.
 */

public class AggregateExpression extends AggregateExpressionElem implements MdqlExpression, ChooseParent {
    //-------------------------------------
    /**
     * Class version string
     */
    public static String CLASS_VERSION =
            "$Id: //application/CAF/version/10.0.3/src/classes/atg/md/mdql/AggregateExpression.java#2 $$Change: 651448 $";


    //---------------------------------------------------------------------------
    // method: initialize
    //---------------------------------------------------------------------------

    /**
     * Initializes the child expression, if any.
     *
     * @param pParamDescriptors the current list of ParamDescriptor objects
     * @param pSelections       the current map of selections for each key, e.g. key->(Set: value1, value2)
     * @see atg.md.mdql.ParamDescriptor
     */
    public void initialize(List pParamDescriptors, Map pSelections)
            throws MDException {
        // A missing child is skipped here, but createExpression needs one.
        MdqlExpression me = getExpression();
        if (me != null) {
            me.initialize(pParamDescriptors, pSelections);
        }
    }

    //---------------------------------------------------------------------------
    // method: createExpression
    //---------------------------------------------------------------------------

    /**
     * This is the action of the element
     *
     * @param pBuilder    the builder to use to create the expression
     * @param pParams     the map of values for each parameter
     * @param pSelections the map of values for each key of choose elements
     */
    public Expression createExpression(ExpressionBuilder pBuilder,
                                       Map pParams,
                                       Map pSelections)
            throws MDException {
        // The child must be set; it builds its own expression first, which is then wrapped with
        // this element's function.
        MdqlExpression me = getExpression();
        Expression e = me.createExpression(pBuilder, pParams, pSelections);
        return pBuilder.createAggregateExpression(e, getFunction());
    }

    //---------------------------------------------------------------------------
    // method: canContainEmptyExpression
    //---------------------------------------------------------------------------

    /**
     * @return whether an AggregateExpression can contain an empty expression
     */
    public boolean canContainEmptyExpression()

            throws MDException {
        // Always false, so a ChooseExpression directly under an aggregate, which asks its parent
        // through ChooseParent, reports that it cannot be left empty.
        return false;
    }
}
