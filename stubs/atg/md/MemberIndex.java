// Stand-in for the platform's MemberIndex: the position of a member in its dimension.
package atg.md;

public class MemberIndex {
  private final int mIndex;

  MemberIndex(int pIndex) { mIndex = pIndex; }

  int getIndex() { return mIndex; }

  public String toString() { return String.valueOf(mIndex); }
}
