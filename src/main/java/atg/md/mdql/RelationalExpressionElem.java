/*
 * Stores what is parsed from a relational-expression element: an integer operator code and an
 * array of child MDQL expressions. It supplies bean accessors, shallow copying into another
 * element, and a readable dump. Equality and hashing cover the operator and each child in order.
 */
package atg.md.mdql;

/**
 * This class is used to parse and store a relational-expression element
 * from an MDQL template.
 *
 */

public class RelationalExpressionElem extends MdqlTreeNode
{
  //-------------------------------------
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/md/mdql/RelationalExpressionElem.java#2 $$Change: 651448 $";

  //-------------------------------------
  // Property: operator
  int mOperator;

  /**
   * The code is a plain int with no range check here; the subclass maps the RELATION_* codes it
   * knows to names.
   */
  public int getOperator() { return mOperator; }
  public void setOperator(int pOperator) {
    if (mOperator != pOperator) {
      mOperator = pOperator;
    }
  }

  //-------------------------------------
  // Property: expressions
  MdqlExpression[] mExpressions;

  /**
   * Returns the stored array itself rather than a copy.
   */
  public MdqlExpression[] getExpressions() { return mExpressions; }
  public void setExpressions(MdqlExpression[] pExpressions) {
    if (mExpressions != pExpressions) {
      mExpressions = pExpressions;
    }
  }

  //-------------------------------------
  // constructors

  public RelationalExpressionElem()
  {
  }

  public RelationalExpressionElem(int pOperator, MdqlExpression[] pExpressions)
  {
    mOperator = pOperator;
    mExpressions = pExpressions;
  }

  //-------------------------------------
  // clone

  public void copyPropertiesTo(RelationalExpressionElem target)
  {
    target.setOperator(getOperator());
    // Only the array reference is copied, so both elements share the same children.
    target.setExpressions(getExpressions());
  }

  //-------------------------------------
  // toString

  public String toString() {
    StringBuffer buf = new StringBuffer();

    buf.append(getClass().getName());
    buf.append("(");
    // The operator prints as its numeric code, not as a name.
    buf.append("operator: " + this.getOperator() + "  ");
    buf.append("expressions: ");
    MdqlExpression[] expressions = this.getExpressions();
    if (expressions == null)
      buf.append("null  ");
    else {
      buf.append("[");
      for (int i=0; i<expressions.length; i++) {
        if (i > 0)
          buf.append(",");
        buf.append(expressions[i]);
      }
      buf.append("]");
    }
    buf.append(")");
    return buf.toString();
  }

  //-------------------------------------
  // equals / hashCode

  public boolean equals(Object pObj)
  {
    if (!(pObj instanceof RelationalExpressionElem))
      return false;
    RelationalExpressionElem obj = (RelationalExpressionElem)pObj;

    // Reads the other element's field directly; this gives the same int as its getter, which only
    // returns the field.
    if (this.getOperator() != obj.mOperator) {
      return false;
    }
    MdqlExpression[] thisExpressions = this.getExpressions();
    MdqlExpression[] otherExpressions = obj.getExpressions();
    // Order matters: children [a,b] and [b,a] are unequal even when they hold equal expressions.
    if (thisExpressions != otherExpressions) {
      if (thisExpressions == null || otherExpressions == null)
        return false;
      if (thisExpressions.length != otherExpressions.length)
        return false;
      for (int i=0; i<thisExpressions.length; i++) {
        if (thisExpressions[i] != otherExpressions[i]) {
          if (thisExpressions[i] == null || otherExpressions[i] == null)
            return false;
          if (!thisExpressions[i].equals(otherExpressions[i]))
            return false;
        }
      }
    }

    return true;
  }

  public int hashCode()
  {
    int ret = 0;

    // The operator seeds the hash through a factor of 23. Each child slot then scales the total by
    // 29 and adds that child's hash, with null adding 0. For example, operator 2 with children
    // hashing to 1 and 3 gives (2*29+1)*29+3 = 1714.
    ret = ret * 23 + getOperator();
    MdqlExpression[] expressions = this.getExpressions();
    if (expressions != null) {
      for (int i=0; i<expressions.length; i++) {
        ret *= 29;
        if (expressions[i] != null) {
          ret += expressions[i].hashCode();
        }
      }
    }
    return ret;
  }
}
