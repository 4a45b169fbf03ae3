package atg.reporting.webchart;

/**
 * JavaBean representing the value of a choose attribute tag within a report
 * definition (loaded from an XML document list).
 */

public class ChooseElem {

	// -------------------------------------
	/** Class version string */
	public static String CLASS_VERSION =
		"$Id: //application/CAF/version/10.0.3/src/classes/atg/reporting/webchart/ChooseElem.java#2 $$Change: 651448 $";

	// -------------------------------------
	// Properties

  //-------------------------------------
  // property key
    String mKey;

	   /**
	   * Get the value of key.
	   * @return the value of key.
	   */
  public String getKey() {
		return mKey;
  }
	   /**
	   * Set the value of key.
	   * @param pKey Value to assign to key.
	   */
  public void setKey(String pKey) {
		if (mKey != pKey)
		{
			mKey = pKey;
		}
  }

  //-------------------------------------
  // property selections
    Selection [] mSelections;

	   /**
	   * Get the value of selections.
	   * @return the value of selections.
	   */
  public Selection [] getSelections() {
		return mSelections;
  }
	   /**
	   * Set the value of selections.
	   * @param pSelections Value to assign to selections.
	   */
  public void setSelections(Selection [] pSelections) {
		if (mSelections != pSelections)
		{
			mSelections = pSelections;
		}
  }

	// -------------------------------------

	/** Don't use this constructor if you're creating the ChooseElem programmatically */
	public ChooseElem() {
	}

  /** This constructor is convenient if creating the ChooseElem programmatically */
  public ChooseElem(String pKey, Selection [] pSelections) {
    mKey = pKey;
    mSelections = pSelections;
  }

	// -------------------------------------
	// Convenience methods

	/** Copies the property values to the target; arrays are shared, not cloned */
	public void copyPropertiesTo(ChooseElem target) {
		target.setKey(getKey());
		target.setSelections(getSelections());
	} // End copyPropertiesTo method

	// From Object class

	/** Returns a textual representation of this object. */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append(getClass().getName());
		buf.append("(");
		buf.append("key: " + getKey() + "  ");
		buf.append("selections: ");
		Selection [] selections = getSelections();
		if (selections == null) {
			buf.append("null  ");
		}
    else {
      buf.append("[");
      for (int i = 0; i < selections.length; i++) {
        // A comma goes only between elements, so three selections print as "[a,b,c]" and an empty
        // array prints "[]".
        if (i > 0) buf.append(",");
        buf.append(selections[i]);
      }
			buf.append("]");
		}
		buf.append(")");
		return(buf.toString());
	} // End toString method

	/**
	 * Returns true if all corresponding fields of the arg object are the same as this's.
	 */
  public boolean equals(Object pObj) {
    // instanceof admits subclasses, so a Choose and a plain ChooseElem holding the same key and
    // selections compare equal.
    if (!(pObj instanceof ChooseElem)) return false;
    ChooseElem obj = (ChooseElem) pObj;
    // Two null keys, or the same reference, match without calling equals. One null key against a
    // non-null key is a mismatch.
    if (getKey() != obj.getKey() && (getKey() == null || obj.getKey() == null || !getKey().equals(obj.getKey())))
			return(false);
    Selection [] thisSelections = getSelections();
    Selection [] otherSelections = obj.getSelections();
    // The same array reference, including both null, matches at once. Otherwise the arrays need
    // equal length and pairwise equal entries, and a null entry matches only a null entry.
    if (thisSelections != otherSelections) {
      if (thisSelections == null || otherSelections == null) {
        return false;
      }
      if (thisSelections.length != otherSelections.length) {
        return false;
      }
      for (int i = 0; i < thisSelections.length; i++) {
        if (thisSelections[i] != otherSelections[i]) {
          if (thisSelections[i] == null || otherSelections[i] == null) {
            return false;
          }
          if (!thisSelections[i].equals(otherSelections[i])) {
            return false;
          }
        }
      }
    }
    return(true);
  } // End equals method

  /**
   * Returns a hash code that's consistent with the equals function.
   */
  public int hashCode() {
	// ret starts at 0, so the first multiply does nothing. For key hash h and selections s1, s2
	// the result is (h*29 + s1)*29 + s2, and int overflow wraps silently. A null key or null entry
	// adds 0.
	int ret = 0;
		ret = ret * 29;
	if (getKey() != null)
		ret += getKey().hashCode();
    Selection [] selections = getSelections();
  	if (selections != null) {
  		for (int i = 0; i < selections.length; i++) {
    		ret = ret * 29;
  			if (selections[i] != null)
  				ret += selections[i].hashCode();
  		}
  	}
    return(ret);
  } // End hashCode method

} // End class ChooseElem
