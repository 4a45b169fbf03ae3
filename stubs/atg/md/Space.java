// Stand-in for the platform's Space: a dataset's rows (column name to value), on which
// projections are made.
package atg.md;

import java.util.List;
import java.util.Map;

public class Space {
  private final List<Map> mRows;

  public Space(List<Map> pRows) {
    mRows = pRows;
  }

  public List<Map> getRows() { return mRows; }

  public Projection createProjection() { return new Projection(this); }
}
