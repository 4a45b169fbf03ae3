package atg.md.mdql;

/**
 * Holds the key and the selections of a choose element.
**/
public class ChooseExpressionElem extends MdqlTreeNode {
  //-------------------------------------
  /** Class version string **/
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/md/mdql/ChooseExpressionElem.java#2 $$Change: 651448 $";


  //-------------------------------------
  // key [read/write]
  //-------------------------------------

  String mKey;

  public String getKey() {
    return mKey;
  }

  public void setKey(String pKey) {
    if (mKey != pKey)
      mKey = pKey;
  }

  //-------------------------------------
  // selections [read/write]
  //-------------------------------------

  Selection[] mSelections;

  public Selection[] getSelections() {
    return mSelections;
  }

  public void setSelections(Selection[] pSelections) {
    if (mSelections != pSelections)
      mSelections = pSelections;
  }

  //-------------------------------------
  // constructors
  //-------------------------------------
  
    /**
     * Constructor
     **/
  public ChooseExpressionElem() {}
  
    /**
     * Constructor
     **/
  public ChooseExpressionElem(String pKey, Selection[] pSelections) {
    mKey = pKey;
    mSelections = pSelections;
  }
  

  //-------------------------------------
  // methods
  //-------------------------------------

  /**
   * Copies properties of this object to another ChooseExpressionElem
   **/
  public void copyPropertiesTo(ChooseExpressionElem target) {
    target.setKey(getKey());
    // The array is shared by reference, so later changes to its entries are seen by both elements.
    target.setSelections(getSelections());
  }

  public String toString() {
    StringBuffer buf = new StringBuffer();
    buf.append(this.getClass().getName());
    buf.append("(");
    buf.append("key: " + getKey() + "  ");
    buf.append("selections: ");
    Selection[] a0 = getSelections();
    if (a0 == null)
      buf.append("null  ");
    else {
      buf.append("[");
      for (int i0 = 0; i0 < a0.length; i0++) {
        if (i0 > 0)
          buf.append(",");
        buf.append(a0[i0]);
      }
      buf.append("]");
    }
    buf.append(")");
    return buf.toString();
  }

  //@see Object.equals(Object)
  public boolean equals(Object pObj) {
    if (!(pObj instanceof ChooseExpressionElem))
      return false;
    ChooseExpressionElem obj = (ChooseExpressionElem) pObj;

    if (getKey() != obj.getKey() &&
        (getKey() == null || obj.getKey() == null ||
         ! getKey().equals(obj.getKey())))
      return false;
    Selection[] ta0 = getSelections();
    Selection[] oa0 = obj.getSelections();
    // Arrays are equal when they are the same reference, or have the same length and pairwise
    // equal entries in the same order; a null entry matches only another null.
    if (ta0 != oa0) {
      if (ta0 == null || oa0 == null)
        return false;
      if (ta0.length != oa0.length)
        return false;
      for (int i0 = 0; i0 < ta0.length; i0++) {
        if (ta0[i0] != oa0[i0]) {
          if (ta0[i0] == null || oa0[i0] == null)
            return false;
          if (! ta0[i0].equals(oa0[i0]))
            return false;
        }

      }
    }

    return true;
  }

  //@see Object.hashCode()
  public int hashCode() {
    // Example: key "k" (hash 107) with one null selection gives 107 * 29 = 3103. A null and an
    // empty selection array hash alike but are not equal.
    int ret = 0;
    ret *= 29;
    if (getKey() != null)
      ret += getKey().hashCode();
    Selection[] a0 = getSelections();
    if (a0 != null) {
      for (int i0 = 0; i0 < a0.length; i0++) {
        ret *= 29;
        if (a0[i0] != null)
          ret += a0[i0].hashCode();
      }
    }
    return ret;
  }
}
