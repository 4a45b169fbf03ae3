/*
 * Stores the values parsed from a parameter element: key, display name, description, data type
 * name and an array of attributes. The subclass reads them to build a property descriptor and to
 * look up the runtime value. Besides bean accessors, the class copies its fields into another
 * element, renders a readable dump, and compares field by field with a matching hash.
 */
package atg.md.mdql;

/**
 * This class is used to parse and store a parameter element
 * from an MDQL template.
 *
 */

public class ParameterExpressionElem extends MdqlTreeNode
{
  //-------------------------------------
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/md/mdql/ParameterExpressionElem.java#2 $$Change: 651448 $";

  //-------------------------------------
  // Property: key
  String mKey;

  /**
   * The key serves as the descriptor name and as the lookup key into the runtime parameter map.
   */
  public String getKey() { return mKey; }
  public void setKey(String pKey) {
    if (mKey != pKey) {
      mKey = pKey;
    }
  }

  //-------------------------------------
  // Property: displayName
  String mDisplayName;

  public String getDisplayName() { return mDisplayName; }
  public void setDisplayName(String pDisplayName) {
    if (mDisplayName != pDisplayName) {
      mDisplayName = pDisplayName;
    }
  }

  //-------------------------------------
  // Property: description
  String mDescription;

  public String getDescription() { return mDescription; }
  public void setDescription(String pDescription) {
    if (mDescription != pDescription) {
      mDescription = pDescription;
    }
  }

  //-------------------------------------
  // Property: dataType
  String mDataType;

  /**
   * Holds a class name as text; the subclass treats null or "String" as java.lang.String when it
   * builds the descriptor.
   */
  public String getDataType() { return mDataType; }
  public void setDataType(String pDataType) {
    if (mDataType != pDataType) {
      mDataType = pDataType;
    }
  }

  //-------------------------------------
  // Property: attributes
  Attribute[] mAttributes;

  /**
   * Returns the stored array itself, so a caller that changes its entries changes this element
   * too.
   */
  public Attribute[] getAttributes() { return mAttributes; }
  public void setAttributes(Attribute[] pAttributes) {
    if (mAttributes != pAttributes) {
      mAttributes = pAttributes;
    }
  }

  //-------------------------------------
  // constructors

  public ParameterExpressionElem()
  {
  }

  /**
   * Stores every argument as given, with no null checks and no copy of the attribute array.
   */
  public ParameterExpressionElem(String pKey,
                                 String pDisplayName,
                                 String pDescription,
                                 String pDataType,
                                 Attribute[] pAttributes)
  {
    mKey = pKey;
    mDisplayName = pDisplayName;
    mDescription = pDescription;
    mDataType = pDataType;
    mAttributes = pAttributes;
  }

  //-------------------------------------
  // clone

  public void copyPropertiesTo(ParameterExpressionElem target)
  {
    target.setKey(getKey());
    target.setDisplayName(getDisplayName());
    target.setDescription(getDescription());
    target.setDataType(getDataType());
    // The attribute array is passed by reference, so both elements see the same array afterwards.
    target.setAttributes(getAttributes());
  }

  //-------------------------------------
  // toString

  public String toString() {
    StringBuffer buf = new StringBuffer();

    buf.append(getClass().getName());
    buf.append("(");
    buf.append("key: " + this.getKey() + "  ");
    buf.append("displayName: " + this.getDisplayName() + "  ");
    buf.append("description: " + this.getDescription() + "  ");
    buf.append("dataType: " + this.getDataType() + "  ");
    buf.append("attributes: ");
    Attribute[] attributes = this.getAttributes();
    // A null array prints as null. Otherwise the entries are listed in brackets, separated by
    // commas, each rendered through its own toString, as in [a,b] for two attributes.
    if (attributes == null)
      buf.append("null  ");
    else {
      buf.append("[");
      for (int i=0; i<attributes.length; i++) {
        if (i > 0)
          buf.append(",");
        buf.append(attributes[i]);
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
    if (!(pObj instanceof ParameterExpressionElem))
      return false;
    ParameterExpressionElem obj = (ParameterExpressionElem)pObj;

    if (this.getKey() != obj.getKey() &&
        (this.getKey() == null ||
         obj.getKey() == null ||
         !this.getKey().equals(obj.getKey()))) {
      return false;
    }
    if (this.getDisplayName() != obj.getDisplayName() &&
        (this.getDisplayName() == null ||
         obj.getDisplayName() == null ||
         !this.getDisplayName().equals(obj.getDisplayName()))) {
      return false;
    }
    if (this.getDescription() != obj.getDescription() &&
        (this.getDescription() == null ||
         obj.getDescription() == null ||
         !this.getDescription().equals(obj.getDescription()))) {
      return false;
    }
    if (this.getDataType() != obj.getDataType() &&
        (this.getDataType() == null ||
         obj.getDataType() == null ||
         !this.getDataType().equals(obj.getDataType()))) {
      return false;
    }
    // Two arrays are equal when they are the same reference, or both non-null with equal length
    // and, at each position, the same reference or equal entries. A null and a non-null entry at
    // one index make the arrays differ.
    Attribute[] thisAttributes = this.getAttributes();
    Attribute[] otherAttributes = obj.getAttributes();
    if (thisAttributes != otherAttributes) {
      if (thisAttributes == null || otherAttributes == null)
        return false;
      if (thisAttributes.length != otherAttributes.length)
        return false;
      for (int i=0; i<thisAttributes.length; i++) {
        if (thisAttributes[i] != otherAttributes[i]) {
          if (thisAttributes[i] == null || otherAttributes[i] == null)
            return false;
          if (!thisAttributes[i].equals(otherAttributes[i]))
            return false;
        }
      }
    }

    return true;
  }

  public int hashCode()
  {
    int ret = 0;

    // Each string field is folded in with the same pattern: multiply by 29, then add the field's
    // hash, with null adding 0. Int arithmetic wraps on overflow.
    ret *= 29;
    if (this.getKey() != null) {
      ret += getKey().hashCode();
    }
    ret *= 29;
    if (this.getDisplayName() != null) {
      ret += getDisplayName().hashCode();
    }
    ret *= 29;
    if (this.getDescription() != null) {
      ret += getDescription().hashCode();
    }
    ret *= 29;
    if (this.getDataType() != null) {
      ret += getDataType().hashCode();
    }
    // Every attribute slot scales the total by 29 even when the entry is null. So with the same
    // strings, an array holding one null entry hashes to 29 times the value of a null array.
    Attribute[] attributes = this.getAttributes();
    if (attributes != null) {
      for (int i=0; i<attributes.length; i++) {
        ret *= 29;
        if (attributes[i] != null) {
          ret += attributes[i].hashCode();
        }
      }
    }
    return ret;
  }
}
