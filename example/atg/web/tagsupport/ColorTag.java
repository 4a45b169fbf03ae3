package atg.web.tagsupport;

import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.servlet.jsp.ContainerJspException;
import java.util.HashMap;
import java.util.Map;

/**
 * The example get-by-key tag: the item of type itemType of the repository component named by
 * repository, else the color of that key.
 */
public class ColorTag extends GetByPrimaryKeyTagSupport {
  static final Map<String, String> COLORS = new HashMap<>();
  static {
    COLORS.put("1", "red");
    COLORS.put("2", "blue");
  }

  String mRepository;
  String mItemType;

  public void setRepository(String pRepository) { mRepository = pRepository; }
  public void setItemType(String pItemType) { mItemType = pItemType; }

  protected Object getItem(String pKey) throws ContainerJspException {
    if (mRepository == null)
      return COLORS.get(pKey);
    try {
      return ((Repository) getDynamoRequest().resolveName(mRepository)).getItem(pKey, mItemType);
    } catch (RepositoryException e) {
      throw new ContainerJspException(e);
    }
  }
}
