// Stand-in for the platform's RepositoryUtils: only its Reference, a link from an item type's
// property to the items it names, as stored in the bean descriptions' serialized data.
package atg.adapter.util;

import java.io.Serializable;

public class RepositoryUtils {
  public static class Reference implements Serializable {
    private static final long serialVersionUID = 0x13361dca96ec3ef2L;

    String mItemDescriptorName;
    String mPropertyName;
    String mRepositoryName;

    public String getItemDescriptorName() { return mItemDescriptorName; }

    public String getPropertyName() { return mPropertyName; }

    /** The repository of the items that hold the link; null for the one of the item linked to. */
    public String getRepositoryName() { return mRepositoryName; }
  }
}
