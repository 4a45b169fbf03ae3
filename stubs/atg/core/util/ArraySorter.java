// Stand-in for the platform's ArraySorter: sorts an array in place by a SortOrder.
package atg.core.util;

import java.util.Arrays;

public class ArraySorter {
  public static void sort(Object[] pArray, SortOrder pOrder) {
    Arrays.sort(pArray, pOrder::order);
  }
}
