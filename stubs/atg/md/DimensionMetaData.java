// Stand-in for the platform's DimensionMetaData: a dimension's name.
package atg.md;

public class DimensionMetaData {
  private final String mName;

  DimensionMetaData(String pName) { mName = pName; }

  public String getDimensionName() { return mName; }

  public String toString() { return mName; }
}
