// Stand-in for the platform's Cell: the variable values of one cube cell, in variable order.
package atg.md;

public class Cell {
  private final Object[] mVariables;

  Cell(Object[] pVariables) { mVariables = pVariables; }

  public Object[] getVariables() { return mVariables; }
}
