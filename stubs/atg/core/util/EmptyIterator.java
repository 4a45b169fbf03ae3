// Stand-in for the platform's EmptyIterator.
package atg.core.util;

import java.util.Collections;
import java.util.Iterator;

public class EmptyIterator {
  public static final Iterator EMPTY_ITERATOR = Collections.emptyIterator();
}
