// Stand-in for the platform's Dimension: a cube axis and its members.
package atg.md;

import java.util.ArrayList;
import java.util.List;

public class Dimension {
  private final DimensionMetaData mMetaData;
  private final List<Member> mMembers = new ArrayList<>();

  Dimension(DimensionMetaData pMetaData, List<Object> pValues) {
    mMetaData = pMetaData;
    for (Object value : pValues)
      mMembers.add(new Member(value));
  }

  public DimensionMetaData getDimensionMetaData() { return mMetaData; }

  public int getNumMembers() { return mMembers.size(); }

  /** The index of the member at pPosition (the level and hierarchy arguments are not used). */
  public MemberIndex createMemberIndex(int pLevel, int pHierarchy, int pPosition) {
    return new MemberIndex(pPosition);
  }

  public Member getMember(MemberIndex pIndex) throws MDException {
    if (pIndex == null || pIndex.getIndex() < 0 || pIndex.getIndex() >= mMembers.size())
      throw new MDException("no member " + pIndex + " in dimension " + mMetaData);
    return mMembers.get(pIndex.getIndex());
  }

  int indexOf(Object pValue) {
    for (int i = 0; i < mMembers.size(); i++) {
      Object value = mMembers.get(i).getValue();
      if (value == null ? pValue == null : value.equals(pValue))
        return i;
    }
    return -1;
  }
}
