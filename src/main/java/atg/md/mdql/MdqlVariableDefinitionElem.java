/*
 * Holds the two parsed values of a variable-definition element, a name and an MDQL expression, as
 * bean properties. copyPropertiesTo passes both to another element by reference. equals and
 * hashCode look at the same two fields, so equal elements hash alike.
 */
package atg.md.mdql;

/**
 * This class is used to parse and store a variable-definition element
 * from an MDQL template.
 *
 */

public class MdqlVariableDefinitionElem extends MdqlTreeNode
{
  //-------------------------------------
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/md/mdql/MdqlVariableDefinitionElem.java#2 $$Change: 651448 $";

  //-------------------------------------
  // Property: name
  String mName;

  public String getName() { return mName; }
  public void setName(String pName) {
    // The setter compares references, so assigning the same object is a no-op; an equal but
    // distinct string is still stored.
    if (mName != pName) {
      mName = pName;
    }
  }

  //-------------------------------------
  // Property: expression
  MdqlExpression mExpression;

  public MdqlExpression getExpression() { return mExpression; }
  public void setExpression(MdqlExpression pExpression) {
    if (mExpression != pExpression) {
      mExpression = pExpression;
    }
  }

  //-------------------------------------
  // constructors

  public MdqlVariableDefinitionElem()
  {
  }

  public MdqlVariableDefinitionElem(String pName,
                                    MdqlExpression pExpression)
  {
    mName = pName;
    mExpression = pExpression;
  }

  //-------------------------------------
  // clone

  public void copyPropertiesTo(MdqlVariableDefinitionElem target)
  {
    // The expression is shared, not deep-copied: both elements then point at the same
    // MdqlExpression tree.
    target.setName(getName());
    target.setExpression(getExpression());
  }

  //-------------------------------------
  // toString

  public String toString() {
    StringBuffer buf = new StringBuffer();

    buf.append(getClass().getName());
    buf.append("(");
    buf.append("name: " + this.getName() + "  ");
    buf.append("expression: " + this.getExpression() + "  ");
    buf.append(")");
    return buf.toString();
  }

  //-------------------------------------
  // equals / hashCode

  public boolean equals(Object pObj)
  {
    if (!(pObj instanceof MdqlVariableDefinitionElem))
      return false;
    MdqlVariableDefinitionElem obj = (MdqlVariableDefinitionElem)pObj;

    // Two fields match when they are the same reference, both null included, or when both are
    // non-null and equal; a null against a non-null is a mismatch.
    if (this.getName() != obj.getName() &&
        (this.getName() == null ||
         obj.getName() == null ||
         !this.getName().equals(obj.getName()))) {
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

    // Multiplying the starting 0 by 29 has no effect. Each field adds its hash after the running
    // total is scaled by 29, and a null field adds 0. For example, a name hashing to 5 with a null
    // expression gives (0*29+5)*29+0 = 145.
    ret *= 29;
    if (this.getName() != null) {
      ret += getName().hashCode();
    }
    ret *= 29;
    if (this.getExpression() != null) {
      ret += getExpression().hashCode();
    }

    return ret;
  }
}
