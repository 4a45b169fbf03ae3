// Stand-in for the platform's CubeIterator: walks the cells of a cube that cover rows, in member
// order. nextMembersIndex() tells the members of the cell that nextCell() returns next (null
// after the last cell) without moving on; nextCell() returns that cell and moves on.
package atg.md;

import java.util.List;

public class CubeIterator {
  private final Cube mCube;
  private final List<MemberIndex[]> mCells;
  private int mNext;

  public CubeIterator(Cube pCube) {
    mCube = pCube;
    mCells = pCube.getFilledCells();
  }

  public boolean hasNext() { return mNext < mCells.size(); }

  public MemberIndex[] nextMembersIndex() { return hasNext() ? mCells.get(mNext) : null; }

  public Cell nextCell() throws MDException {
    if (!hasNext())
      throw new MDException("no more cells");
    return mCube.getCell(mCells.get(mNext++));
  }
}
