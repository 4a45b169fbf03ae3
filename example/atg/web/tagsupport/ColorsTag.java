package atg.web.tagsupport;

import java.util.Arrays;
import java.util.Collection;

/** The example range tag: the colors in order, from index, at most count of them. */
public class ColorsTag extends RangeCollectionTagSupport {
  protected Collection getItems() {
    Object[] all = ColorTag.COLORS.values().stream().sorted().toArray();
    int from = Math.min(all.length, getIndexAsInt());
    int end = getCountAsInt() < 0 ? all.length : Math.min(all.length, from + getCountAsInt());
    return Arrays.asList(all).subList(from, end);
  }
}
