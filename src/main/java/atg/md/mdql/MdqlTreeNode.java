package atg.md.mdql;

/**
 * Base of the nodes of an MDQL tree: each node knows the bean that holds it (set by the parser),
 * and sees the codes of Constants.
 */
public class MdqlTreeNode implements Constants {
  private Object mParentBean;

  public Object getParentBean() { return mParentBean; }

  public void setParentBean(Object pParentBean) { mParentBean = pParentBean; }
}
