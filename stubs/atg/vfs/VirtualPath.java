// Stand-in for the platform's VirtualPath: a path in a virtual file system, held as its
// segments (always taken from the file system's root), compared by value.
package atg.vfs;

import java.util.ArrayList;
import java.util.List;

public class VirtualPath {
  private final List<String> mSegments = new ArrayList<>();

  public VirtualPath(String pPath, String pSeparator) {
    for (String segment : pPath.split(java.util.regex.Pattern.quote(pSeparator)))
      if (!segment.isEmpty())
        mSegments.add(segment);
  }

  private VirtualPath(List<String> pSegments) { mSegments.addAll(pSegments); }

  List<String> getSegments() { return mSegments; }

  /** This path with the leading segments of pBase removed; this path itself if pBase is not its prefix. */
  public VirtualPath getPathRelativeTo(VirtualPath pBase) {
    List<String> base = pBase.mSegments;
    if (base.size() > mSegments.size() || !mSegments.subList(0, base.size()).equals(base))
      return this;
    return new VirtualPath(mSegments.subList(base.size(), mSegments.size()));
  }

  /** The segments joined with the separator ("" for the root). */
  public String getPath(String pSeparator) { return String.join(pSeparator, mSegments); }

  public boolean equals(Object pOther) {
    return pOther instanceof VirtualPath && ((VirtualPath) pOther).mSegments.equals(mSegments);
  }

  public int hashCode() { return mSegments.hashCode(); }

  public String toString() { return "/" + getPath("/"); }
}
