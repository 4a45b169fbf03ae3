/*
 * Stores the value and optional MDQL expression parsed from a selection element. It supplies bean
 * accessors, shallow copying, and a readable dump, with equality and hashing over both fields.
 */
package atg.md.mdql;

/**
 * This class is used to parse and store a selection element
 * from an MDQL template.
 *
 */

public class SelectionElem extends MdqlTreeNode
{
  //-------------------------------------
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/md/mdql/SelectionElem.java#2 $$Change: 651448 $";

  //-------------------------------------
  // Property: value
  String mValue;

  /**
   * The value labels the branch; the subclass requires it to be non-empty and unique among
   * siblings.
   */
  public String getValue() { return mValue; }
  public void setValue(String pValue) {
    if (mValue != pValue) {
      mValue = pValue;
    }
  }

  //-------------------------------------
  // Property: expression
  MdqlExpression mExpression;

  /**
   * May be null, which the subclass treats as an empty branch.
   */
  public MdqlExpression getExpression() { return mExpression; }
  public void setExpression(MdqlExpression pExpression) {
    if (mExpression != pExpression) {
      mExpression = pExpression;
    }
  }

  //-------------------------------------
  // constructors

  public SelectionElem()
  {
  }

  public SelectionElem(String pValue, MdqlExpression pExpression)
  {
    mValue = pValue;
    mExpression = pExpression;
  }

  //-------------------------------------
  // clone

  public void copyPropertiesTo(SelectionElem target)
  {
    target.setValue(getValue());
    // The expression object is shared with the target, not copied.
    target.setExpression(getExpression());
  }

  //-------------------------------------
  // toString

  public String toString() {
    StringBuffer buf = new StringBuffer();

    buf.append(getClass().getName());
    buf.append("(");
    buf.append("value: " + this.getValue() + "  ");
    // A null expression prints as the text null.
    buf.append("expression: " + this.getExpression() + "  ");
    buf.append(")");
    return buf.toString();
  }

  //-------------------------------------
  // equals / hashCode

  public boolean equals(Object pObj)
  {
    if (!(pObj instanceof SelectionElem))
      return false;
    SelectionElem obj = (SelectionElem)pObj;

    // A null field matches only null, so two selections with null values and the same expression
    // are equal.
    if (this.getValue() != obj.getValue() &&
        (this.getValue() == null ||
         obj.getValue() == null ||
         !this.getValue().equals(obj.getValue()))) {
      return false;
    }
    if (this.getExpression() != obj.getExpression() &&
        (this.getExpression() == null ||
         obj.getExpression() == null ||
         !this.getExpression().equals(obj.getExpression()))) {
      return false;
    }

    return true;
  }

  public int hashCode()
  {
    int ret = 0;

    // The value's hash is scaled by 29 and the expression's hash is added, with a null field
    // contributing 0.
    ret *= 29;
    if (this.getValue() != null) {
      ret += getValue().hashCode();
    }
    ret *= 29;
    if (this.getExpression() != null) {
      ret += getExpression().hashCode();
    }

    return ret;
  }
}
