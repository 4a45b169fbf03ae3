// Stand-in for the platform's dimension Member: one value of a dimension.
package atg.md;

public class Member {
  private final Object mValue;

  Member(Object pValue) { mValue = pValue; }

  public Object getValue() { return mValue; }

  public String toString() { return String.valueOf(mValue); }
}
