/*
 * Holds a constant's literal text and the name of the type it should become. ConstantExpression
 * extends it and, at initialize, turns the text into that type with a property editor or a
 * one-String constructor, leaving it a String when the type is null or String. Copying, equality,
 * hashing and string form here use both fields.
 */
package atg.md.mdql;

/**
 * Holds the value and the data type of a constant expression.
**/
public class ConstantExpressionElem extends MdqlTreeNode {
  //-------------------------------------
  /** Class version string **/
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/md/mdql/ConstantExpressionElem.java#2 $$Change: 651448 $";


  //-------------------------------------
  // value [read/write]
  //-------------------------------------

  String mValue;

  public String getValue() {
    return mValue;
  }

  public void setValue(String pValue) {
    // Both properties are plain strings and nothing is parsed or checked here, so an unknown type
    // name only fails when ConstantExpression.initialize tries to load the class.
    if (mValue != pValue)
      mValue = pValue;
  }

  //-------------------------------------
  // dataType [read/write]
  //-------------------------------------

  String mDataType;

  public String getDataType() {
    return mDataType;
  }

  public void setDataType(String pDataType) {
    if (mDataType != pDataType)
      mDataType = pDataType;
  }

  //-------------------------------------
  // constructors
  //-------------------------------------
  
    /**
     * Constructor
     **/
  public ConstantExpressionElem() {}
  
    /**
     * Constructor
     **/
  public ConstantExpressionElem(String pValue, String pDataType) {
    mValue = pValue;
    mDataType = pDataType;
  }
  

  //-------------------------------------
  // methods
  //-------------------------------------

  /**
   * Copies properties of this object to another ConstantExpressionElem
   **/
  public void copyPropertiesTo(ConstantExpressionElem target) {
    target.setValue(getValue());
    target.setDataType(getDataType());
  }

  public String toString() {
    StringBuffer buf = new StringBuffer();
    buf.append(this.getClass().getName());
    buf.append("(");
    buf.append("value: " + getValue() + "  ");
    buf.append("dataType: " + getDataType() + "  ");
    buf.append(")");
    return buf.toString();
  }

  //@see Object.equals(Object)
  public boolean equals(Object pObj) {
    if (!(pObj instanceof ConstantExpressionElem))
      return false;
    ConstantExpressionElem obj = (ConstantExpressionElem) pObj;

    // Value is compared before data type, each null-safely: two nulls match, a single null does
    // not, and otherwise String.equals decides.
    if (getValue() != obj.getValue() &&
        (getValue() == null || obj.getValue() == null ||
         ! getValue().equals(obj.getValue())))
      return false;
    if (getDataType() != obj.getDataType() &&
        (getDataType() == null || obj.getDataType() == null ||
         ! getDataType().equals(obj.getDataType())))
      return false;

    return true;
  }

  //@see Object.hashCode()
  public int hashCode() {
    int ret = 0;
    // Example: value "1" (hash 49) with a null data type gives 49 after the first field, then
    // 49*29 = 1421, which is returned.
    ret *= 29;
    if (getValue() != null)
      ret += getValue().hashCode();
    ret *= 29;
    if (getDataType() != null)
      ret += getDataType().hashCode();
    return ret;
  }
}
