/*
 * Keeps the key and the array of Selection children of a choose element. ChooseExpression extends
 * it: the key claims an entry in the selections map, and the array is searched for the branch
 * whose value matches. Copying, equality, hashing and string form here cover both fields, with the
 * array compared element by element.
 */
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
    // The target receives the same Selection array object, so editing an element through either
    // one affects both.
    target.setSelections(getSelections());
  }

  public String toString() {
    StringBuffer buf = new StringBuffer();
    buf.append(this.getClass().getName());
    buf.append("(");
    buf.append("key: " + getKey() + "  ");
    buf.append("selections: ");
    Selection[] selections = getSelections();
    // A null array prints as null; otherwise the entries are bracketed and comma-separated, each
    // using its Selection's toString.
    if (selections == null)
      buf.append("null  ");
    else {
      buf.append("[");
      for (int i = 0; i < selections.length; i++) {
        if (i > 0)
          buf.append(",");
        buf.append(selections[i]);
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
    Selection[] thisSelections = getSelections();
    Selection[] otherSelections = obj.getSelections();
    // Two arrays match if they are the same object, or if both are non-null, have equal length,
    // and each position holds the same object, two nulls or equal Selections. A null array never
    // equals a non-null one, even an empty one.
    if (thisSelections != otherSelections) {
      if (thisSelections == null || otherSelections == null)
        return false;
      if (thisSelections.length != otherSelections.length)
        return false;
      for (int i = 0; i < thisSelections.length; i++) {
        if (thisSelections[i] != otherSelections[i]) {
          if (thisSelections[i] == null || otherSelections[i] == null)
            return false;
          if (! thisSelections[i].equals(otherSelections[i]))
            return false;
        }

      }
    }

    return true;
  }

  //@see Object.hashCode()
  public int hashCode() {
    int ret = 0;
    ret *= 29;
    if (getKey() != null)
      ret += getKey().hashCode();
    Selection[] selections = getSelections();
    if (selections != null) {
      for (int i = 0; i < selections.length; i++) {
        // Multiplying before every entry, null ones included, makes position count. With key "k"
        // (hash 107), an empty array hashes to 107 and a one-null-entry array to 107*29 = 3103. A
        // null array also gives 107, the same hash as an empty array, though equals tells them
        // apart.
        ret *= 29;
        if (selections[i] != null)
          ret += selections[i].hashCode();
      }
    }
    return ret;
  }
}
