// Stand-in for the platform's VariableDefinition: the expression of a projection's dimension or
// variable.
package atg.md;

public class VariableDefinition {
  private final Expression mExpression;

  VariableDefinition(Expression pExpression) { mExpression = pExpression; }

  Expression getExpression() { return mExpression; }
}
