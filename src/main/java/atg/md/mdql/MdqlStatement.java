package atg.md.mdql;

import atg.md.Cube;
import atg.md.MDException;
import atg.md.Projection;
import atg.md.Space;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An MDQL query (the "projection" document): the dimensions that the rows of a space are grouped
 * by, the variables computed for each group, and the selection (a filter) the rows must meet.
 */
public class MdqlStatement extends MdqlTreeNode implements ChooseParent {
  MdqlVariableDefinition[] mDimensions;
  public MdqlVariableDefinition[] getDimensions() { return mDimensions; }
  public void setDimensions(MdqlVariableDefinition[] pDimensions) { mDimensions = pDimensions; }

  MdqlVariableDefinition[] mVariables;
  public MdqlVariableDefinition[] getVariables() { return mVariables; }
  public void setVariables(MdqlVariableDefinition[] pVariables) { mVariables = pVariables; }

  MdqlExpression mSelection;
  public MdqlExpression getSelection() { return mSelection; }
  public void setSelection(MdqlExpression pSelection) { mSelection = pSelection; }

  // set by the first initialize: constants are converted there, before any projection
  private boolean mInitialized;

  /**
   * Validates the query, adding a DynamicPropertyDescriptor for each parameter to
   * pParamDescriptors and, for each choose key, the set of its selection values to pSelections.
   */
  public synchronized void initialize(List pParamDescriptors, Map pSelections) throws MDException {
    for (int i = 0; i < mDimensions.length; i++)
      mDimensions[i].initialize(pParamDescriptors, pSelections);
    for (int i = 0; i < mVariables.length; i++)
      mVariables[i].initialize(pParamDescriptors, pSelections);
    if (mSelection != null)
      mSelection.initialize(pParamDescriptors, pSelections);
    mInitialized = true;
  }

  /**
   * Projects the space into a cube, with the parameter values pParams and the selected value of
   * each choose key, pChoices.
   */
  public Cube project(Space pSpace, Map pParams, Map pChoices) throws MDException {
    synchronized (this) {
      if (!mInitialized)
        initialize(new ArrayList(), new HashMap());
    }
    Projection projection = pSpace.createProjection();
    for (int i = 0; i < mDimensions.length; i++)
      projection.addDimension(mDimensions[i].getName(),
                              mDimensions[i].createVariableDefinition(projection, pParams, pChoices));
    for (int i = 0; i < mVariables.length; i++)
      projection.addVariable(mVariables[i].getName(),
                             mVariables[i].createVariableDefinition(projection, pParams, pChoices));
    if (mSelection != null)
      projection.setFilter(mSelection.createExpression(projection.getExpressionBuilder(), pParams, pChoices));
    return projection.execute();
  }

  /**
   * A choose directly in the selection may have an empty selection: it then selects every row.
   */
  public boolean canContainEmptyExpression() {
    return true;
  }
}
