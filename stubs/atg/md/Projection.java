// Stand-in for the platform's Projection: keeps the rows of a space that its filter accepts,
// groups them by its dimensions and computes its variables for each group into a cube.
package atg.md;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Projection {
  private final Space mSpace;
  private final ExpressionBuilder mBuilder = new ExpressionBuilder();
  private final Map<String, VariableDefinition> mDimensions = new LinkedHashMap<>();
  private final Map<String, VariableDefinition> mVariables = new LinkedHashMap<>();
  private Expression mFilter;

  Projection(Space pSpace) { mSpace = pSpace; }

  public ExpressionBuilder getExpressionBuilder() { return mBuilder; }

  public VariableDefinition createVariableDefinition(Expression pExpression) {
    return new VariableDefinition(pExpression);
  }

  public void addDimension(String pName, VariableDefinition pDefinition) { mDimensions.put(pName, pDefinition); }

  public void addVariable(String pName, VariableDefinition pDefinition) { mVariables.put(pName, pDefinition); }

  /** Only rows for which the filter is true are projected; null keeps every row. */
  public void setFilter(Expression pFilter) { mFilter = pFilter; }

  public Cube execute() throws MDException {
    List<Expression> dimensions = new ArrayList<>();
    for (VariableDefinition d : mDimensions.values())
      dimensions.add(d.getExpression());
    List<Expression> variables = new ArrayList<>();
    for (VariableDefinition v : mVariables.values())
      variables.add(v.getExpression());
    Map<List<Object>, List<Map>> groups = new LinkedHashMap<>();
    for (Map row : mSpace.getRows()) {
      if (mFilter != null && !Boolean.TRUE.equals(mFilter.evaluate(row, null)))
        continue;
      List<Object> key = new ArrayList<>();
      for (Expression d : dimensions)
        key.add(d.evaluate(row, null));
      groups.computeIfAbsent(key, k -> new ArrayList<>()).add(row);
    }
    return new Cube(new ArrayList<>(mDimensions.keySet()), new ArrayList<>(mVariables.keySet()),
                    variables, groups);
  }
}
