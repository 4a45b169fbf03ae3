// Stand-in for the platform's Cube: the result of a projection. Each dimension holds the
// distinct values of its expression (sorted); a cell holds the variables computed over the rows
// whose dimension values are the cell's members (over no rows for an empty cell).
package atg.md;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Cube {
  private final Dimension[] mDimensions;
  private final VariableMetaData[] mVariableMetaData;
  private final List<Expression> mVariables;
  private final Map<List<Object>, Object[]> mCells = new HashMap<>();
  private final List<MemberIndex[]> mFilledCells = new ArrayList<>();

  Cube(List<String> pDimensionNames, List<String> pVariableNames, List<Expression> pVariables,
       Map<List<Object>, List<Map>> pGroups) throws MDException {
    mVariables = pVariables;
    mDimensions = new Dimension[pDimensionNames.size()];
    for (int i = 0; i < mDimensions.length; i++) {
      Set<Object> values = new LinkedHashSet<>();
      for (List<Object> key : pGroups.keySet())
        values.add(key.get(i));
      List<Object> sorted = new ArrayList<>(values);
      Collections.sort(sorted, MEMBER_ORDER);
      mDimensions[i] = new Dimension(new DimensionMetaData(pDimensionNames.get(i)), sorted);
    }
    mVariableMetaData = new VariableMetaData[pVariableNames.size()];
    for (int i = 0; i < mVariableMetaData.length; i++)
      mVariableMetaData[i] = new VariableMetaData(pVariableNames.get(i));
    for (Map.Entry<List<Object>, List<Map>> group : pGroups.entrySet()) {
      mCells.put(group.getKey(), compute(group.getValue()));
      MemberIndex[] index = new MemberIndex[mDimensions.length];
      for (int i = 0; i < index.length; i++)
        index[i] = new MemberIndex(mDimensions[i].indexOf(group.getKey().get(i)));
      mFilledCells.add(index);
    }
    mFilledCells.sort((a, b) -> {
        for (int i = 0; i < a.length; i++)
          if (a[i].getIndex() != b[i].getIndex())
            return a[i].getIndex() - b[i].getIndex();
        return 0;
      });
  }

  private Object[] compute(List<Map> pRows) throws MDException {
    Object[] values = new Object[mVariables.size()];
    for (int i = 0; i < values.length; i++)
      values[i] = mVariables.get(i).evaluate(pRows.isEmpty() ? null : pRows.get(0), pRows);
    return values;
  }

  /** Nulls first, then values in their natural order (by text when they are not comparable). */
  private static final Comparator<Object> MEMBER_ORDER = (a, b) -> {
      if (a == null || b == null)
        return a == null ? (b == null ? 0 : -1) : 1;
      if (a instanceof Comparable && a.getClass() == b.getClass())
        return ((Comparable) a).compareTo(b);
      return a.toString().compareTo(b.toString());
    };

  public CubeMetaData getCubeMetaData() { return new CubeMetaData(); }

  public Dimension getDimension(int pIndex) { return mDimensions[pIndex]; }

  public Object getVariable(MemberIndex[] pMembers, int pVariable) throws MDException {
    return getCell(pMembers).getVariables()[pVariable];
  }

  Cell getCell(MemberIndex[] pMembers) throws MDException {
    List<Object> key = new ArrayList<>();
    for (int i = 0; i < mDimensions.length; i++)
      key.add(mDimensions[i].getMember(pMembers[i]).getValue());
    Object[] values = mCells.get(key);
    return new Cell(values != null ? values : compute(Collections.<Map>emptyList()));
  }

  /** The member indexes of the cells that cover rows, in member order. */
  List<MemberIndex[]> getFilledCells() { return mFilledCells; }

  public class CubeMetaData {
    public int getNumDimensions() { return mDimensions.length; }

    public DimensionMetaData[] getDimensionMetaData() {
      DimensionMetaData[] result = new DimensionMetaData[mDimensions.length];
      for (int i = 0; i < result.length; i++)
        result[i] = mDimensions[i].getDimensionMetaData();
      return result;
    }

    public CellMetaData getCellMetaData() { return new CellMetaData(); }

    public String toString() {
      return "cube" + Arrays.asList(getDimensionMetaData()) + Arrays.asList(mVariableMetaData);
    }
  }

  public class CellMetaData {
    public VariableMetaData[] getVariableMetaData() { return mVariableMetaData.clone(); }
  }
}
