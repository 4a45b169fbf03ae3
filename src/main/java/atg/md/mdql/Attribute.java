/*
 * Holds a name/value pair of strings as a tree node, with copying, equality, hashing and a
 * readable string all defined over both fields.
 */
package atg.md.mdql;

public class Attribute extends MdqlTreeNode {
  //-------------------------------------
  /** Class version string **/
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/md/mdql/Attribute.java#2 $$Change: 651448 $";


  //-------------------------------------
  // name [read/write]
  //-------------------------------------

  String mName;

  public String getName() {
    return mName;
  }

  public void setName(String pName) {
    // The != compares references, so an equal but distinct string still replaces the stored one;
    // in every case the field ends up holding the argument.
    if (mName != pName)
      mName = pName;
  }

  //-------------------------------------
  // value [read/write]
  //-------------------------------------

  String mValue;

  public String getValue() {
    return mValue;
  }

  public void setValue(String pValue) {
    if (mValue != pValue)
      mValue = pValue;
  }

  //-------------------------------------
  // constructors
  //-------------------------------------
  
    /**
     * Constructor
     **/
  public Attribute() {}
  
    /**
     * Constructor
     **/
  public Attribute(String pName, String pValue) {
    mName = pName;
    mValue = pValue;
  }
  

  //-------------------------------------
  // methods
  //-------------------------------------

  /**
   * Copies properties of this object to another Attribute
   **/
  public void copyPropertiesTo(Attribute target) {
    target.setName(getName());
    // Both strings go into the target through its setters, and this object is left unchanged.
    target.setValue(getValue());
  }

  public String toString() {
    StringBuffer buf = new StringBuffer();
    buf.append(this.getClass().getName());
    buf.append("(");
    buf.append("name: " + getName() + "  ");
    buf.append("value: " + getValue() + "  ");
    buf.append(")");
    return buf.toString();
  }

  //@see Object.equals(Object)
  public boolean equals(Object pObj) {
    if (!(pObj instanceof Attribute))
      return false;
    Attribute obj = (Attribute) pObj;

    // Each field is compared null-safely: two nulls match, a single null does not, and otherwise
    // String.equals decides. Name is checked before value.
    if (getName() != obj.getName() &&
        (getName() == null || obj.getName() == null ||
         ! getName().equals(obj.getName())))
      return false;
    if (getValue() != obj.getValue() &&
        (getValue() == null || obj.getValue() == null ||
         ! getValue().equals(obj.getValue())))
      return false;

    return true;
  }

  //@see Object.hashCode()
  public int hashCode() {
    int ret = 0;
    // Example: name "a" (hash 97) with a null value gives 0, then 97, then 97*29 = 2813. A null
    // field adds nothing, so only the multiplication by 29 applies for it.
    ret *= 29;
    if (getName() != null)
      ret += getName().hashCode();
    ret *= 29;
    if (getValue() != null)
      ret += getValue().hashCode();
    return ret;
  }
}
