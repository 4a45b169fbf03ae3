// Stand-in for the platform's cube-engine Expression: a value computed from a dataset row
// (pRow) or, for aggregates, from the group of rows that a cube cell covers (pGroup).
package atg.md;

import java.util.List;
import java.util.Map;

public interface Expression {
  Object evaluate(Map pRow, List<Map> pGroup) throws MDException;
}
