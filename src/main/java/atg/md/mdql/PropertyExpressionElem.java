/*
 * Stores the one value parsed from a property element, the property name. It gives that name bean
 * accessors, copying, a readable form, and equality and hashing based on the name alone.
 */
package atg.md.mdql;

/**
 * This class is used to parse and store a property element
 * from an MDQL template.
 *
 */

public class PropertyExpressionElem extends MdqlTreeNode
{
  //-------------------------------------
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/md/mdql/PropertyExpressionElem.java#2 $$Change: 651448 $";

  //-------------------------------------
  // Property: propertyName
  String mPropertyName;

  public String getPropertyName() { return mPropertyName; }
  public void setPropertyName(String pPropertyName) {
    // The reference comparison only skips re-storing the same object; the field ends up holding
    // the given value in either case.
    if (mPropertyName != pPropertyName) {
      mPropertyName = pPropertyName;
    }
  }

  //-------------------------------------
  // constructors

  public PropertyExpressionElem()
  {
  }

  public PropertyExpressionElem(String pPropertyName)
  {
    mPropertyName = pPropertyName;
  }

  //-------------------------------------
  // clone

  public void copyPropertiesTo(PropertyExpressionElem target)
  {
    target.setPropertyName(getPropertyName());
  }

  //-------------------------------------
  // toString

  public String toString() {
    StringBuffer buf = new StringBuffer();

    buf.append(getClass().getName());
    buf.append("(");
    buf.append("propertyName: " + this.getPropertyName() + "  ");
    buf.append(")");
    return buf.toString();
  }

  //-------------------------------------
  // equals / hashCode

  public boolean equals(Object pObj)
  {
    // Any subclass instance, such as a PropertyExpression, passes this check, so a plain element
    // and a PropertyExpression with the same name compare equal.
    if (!(pObj instanceof PropertyExpressionElem))
      return false;
    PropertyExpressionElem obj = (PropertyExpressionElem)pObj;

    if (this.getPropertyName() != obj.getPropertyName() &&
        (this.getPropertyName() == null ||
         obj.getPropertyName() == null ||
         !this.getPropertyName().equals(obj.getPropertyName()))) {
      return false;
    }

    return true;
  }

  public int hashCode()
  {
    int ret = 0;

    // For a non-null name the result is 29 times the string's hash, wrapping on int overflow; a
    // null name hashes to 0.
    ret *= 29;
    if (this.getPropertyName() != null) {
      ret += getPropertyName().hashCode();
    }

    return ret;
  }
}
