// Stand-in for the platform's VariableMetaData: a cube variable's name.
package atg.md;

public class VariableMetaData {
  private final String mName;

  VariableMetaData(String pName) { mName = pName; }

  public String getVariableName() { return mName; }

  public String toString() { return mName; }
}
