// Stand-in for the platform's SortOrder: order(a, b) < 0 puts a before b.
package atg.core.util;

public interface SortOrder {
  int order(Object pFirst, Object pSecond);
}
