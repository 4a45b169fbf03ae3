package atg.reporting.webchart;

/**
 * JavaBean representing the value of a param attribute tag within a report
 * definition (loaded from an XML document list).
 */

public class ParamElem {

	// -------------------------------------
	/** Class version string */
	public static String CLASS_VERSION =
		"$Id: //application/CAF/version/10.0.3/src/classes/atg/reporting/webchart/ParamElem.java#2 $$Change: 651448 $";

	// -------------------------------------
	// Properties

  //-------------------------------------
  // property name
    String mName;

	   /**
	   * Get the value of name.
	   * @return the value of name.
	   */
  public String getName() {
		return mName;
  }
	   /**
	   * Set the value of name.
	   * @param pName Value to assign to name.
	   */
  public void setName(String pName) {
		if (mName != pName)
		{
			mName = pName;
		}
  }

  //-------------------------------------
  // property dataType
    String mDataType;

	   /**
	   * Get the value of dataType.
	   * @return the value of dataType.
	   */
  public String getDataType() {
		return mDataType;
  }
	   /**
	   * Set the value of dataType.
	   * @param pDataType Value to assign to dataType.
	   */
  public void setDataType(String pDataType) {
		if (mDataType != pDataType)
		{
			mDataType = pDataType;
		}
  }

	// -------------------------------------

	/** Don't use this constructor if you're creating the ParamElem programmatically */
	public ParamElem() {
	}

  /** This constructor is convenient if creating the ParamElem programmatically */
  public ParamElem(String pName, String pDataType) {
    mName = pName;
    mDataType = pDataType;
  }

	// -------------------------------------
	// Convenience methods

	/** Copies the property values to the target */
	public void copyPropertiesTo(ParamElem target) {
		target.setName(getName());
		target.setDataType(getDataType());
	} // End copyPropertiesTo method

	// From Object class

	/** Returns a textual representation of this object. */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append(getClass().getName());
		buf.append("(");
		// String concatenation turns an absent name or dataType into "null".
		buf.append("name: " + getName() + "  ");
		buf.append("dataType: " + getDataType() + "  ");
		buf.append(")");
		return(buf.toString());
	} // End toString method

	/**
	 * Returns true if all corresponding fields of the arg object are the same as this's.
	 */
  public boolean equals(Object pObj) {
    // instanceof admits subclasses, so a Param and a ParamElem with the same name and dataType are
    // equal.
    if (!(pObj instanceof ParamElem)) return false;
    ParamElem obj = (ParamElem) pObj;
    // Two nulls or the same reference count as equal, and one null against a value is unequal.
    // dataType takes part in equality, so equal names alone are not enough.
    if (getName() != obj.getName() && (getName() == null || obj.getName() == null || !getName().equals(obj.getName())))
			return(false);
    if (getDataType() != obj.getDataType() && (getDataType() == null || obj.getDataType() == null || !getDataType().equals(obj.getDataType())))
			return(false);
    return(true);
  } // End equals method

  /**
   * Returns a hash code that's consistent with the equals function.
   */
  public int hashCode() {
	// Field order matters. Name "a" (hash 97) with a null dataType gives ((0*29)+97)*29 + 0 =
	// 2813. A null name with dataType "a" gives 97.
	int ret = 0;
		ret = ret * 29;
	if (getName() != null)
		ret += getName().hashCode();
		ret = ret * 29;
	if (getDataType() != null)
		ret += getDataType().hashCode();
    return(ret);
  } // End hashCode method

} // End class ParamElem
