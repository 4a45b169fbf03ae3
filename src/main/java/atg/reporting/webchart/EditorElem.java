package atg.reporting.webchart;

/**
 * JavaBean representing the value of a reference attribute tag within a report
 * definition (loaded from an XML document list).
 */

public class EditorElem {

	// -------------------------------------
	/** Class version string */
	public static String CLASS_VERSION =
		"$Id: //application/CAF/version/10.0.3/src/classes/atg/reporting/webchart/EditorElem.java#2 $$Change: 651448 $";

	// -------------------------------------
	// Properties

    //-------------------------------------
    // property component
    String mComponent;

	   /**
	   * Get the value of component.
	   * @return the value of component.
	   */
    public String getComponent() {
		return mComponent;
    }
	   /**
	   * Set the value of component.
	   * @param pComponent Value to assign to component.
	   */
    public void setComponent(String pComponent) {
		if (mComponent != pComponent)
		{
			mComponent = pComponent;
		}
    }

  //-------------------------------------
  // property choices
    Choose [] mChoices;

	   /**
	   * Get the value of choices.
	   * @return the value of choices.
	   */
  public Choose [] getChoices() {
		return mChoices;
  }
	   /**
	   * Set the value of choices.
	   * @param pChoices Value to assign to choices.
	   */
  public void setChoices(Choose [] pChoices) {
		if (mChoices != pChoices)
		{
			mChoices = pChoices;
		}
  }
  //-------------------------------------
  // property params
    Param [] mParams;

	   /**
	   * Get the value of params.
	   * @return the value of params.
	   */
  public Param [] getParams() {
		return mParams;
  }
	   /**
	   * Set the value of params.
	   * @param pParams Value to assign to params.
	   */
  public void setParams(Param [] pParams) {
		if (mParams != pParams)
		{
			mParams = pParams;
		}
  }
  //-------------------------------------
  // property editors
    EditorDescriptor [] mEditors;

	   /**
	   * Get the value of editors.
	   * @return the value of editors.
	   */
  public EditorDescriptor [] getEditors() {
		return mEditors;
  }
	   /**
	   * Set the value of editors.
	   * @param pEditors Value to assign to editors.
	   */
  public void setEditors(EditorDescriptor [] pEditors) {
		if (mEditors != pEditors)
		{
			mEditors = pEditors;
		}
  }

	// -------------------------------------

	/** Don't use this constructor if you're creating the EditorElem programmatically */
	public EditorElem() {
	}

  /** This constructor is convenient if creating the EditorElem programmatically */
  public EditorElem(String pComponent, Choose [] pChoices, Param [] pParams, EditorDescriptor [] pEditors) {
    // The arrays are stored by reference, so later changes to the caller's arrays show through
    // this object.
    mComponent = pComponent;
    mChoices = pChoices;
    mParams = pParams;
    mEditors = pEditors;
  }

	// -------------------------------------
	// Convenience methods

	/** Copies the property values to the target; arrays are shared, not cloned */
	public void copyPropertiesTo(EditorElem target) {
		target.setComponent(getComponent());
		target.setChoices(getChoices());
		target.setParams(getParams());
		target.setEditors(getEditors());
	} // End copyPropertiesTo method

	// From Object class

	/** Returns a textual representation of this object. */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append(getClass().getName());
		buf.append("(");
		buf.append("component: " + getComponent() + "  ");
		// Each array prints as its bracketed, comma-separated elements, or as "null  " when the
		// array itself is null.
		buf.append("choices: ");
		Choose [] choices = getChoices();
		if (choices == null) {
			buf.append("null  ");
		}
    else {
      buf.append("[");
      for (int i = 0; i < choices.length; i++) {
        if (i > 0) buf.append(",");
        buf.append(choices[i]);
      }
			buf.append("]");
		}
		buf.append("params: ");
		Param [] params = getParams();
		if (params == null) {
			buf.append("null  ");
		}
    else {
      buf.append("[");
      for (int i = 0; i < params.length; i++) {
        if (i > 0) buf.append(",");
        buf.append(params[i]);
      }
			buf.append("]");
		}
		buf.append("editors: ");
		EditorDescriptor [] editors = getEditors();
		if (editors == null) {
			buf.append("null  ");
		}
    else {
      buf.append("[");
      for (int i = 0; i < editors.length; i++) {
        if (i > 0) buf.append(",");
        buf.append(editors[i]);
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
    // instanceof admits subclasses, so an EditorDescriptor equals a plain EditorElem with the same
    // four properties. Its cached mEditor plays no part.
    if (!(pObj instanceof EditorElem)) return false;
    EditorElem obj = (EditorElem) pObj;
    // Null-safe comparison: two nulls or the same reference match, and a single null is a
    // mismatch.
    if (getComponent() != obj.getComponent() && (getComponent() == null || obj.getComponent() == null || !getComponent().equals(obj.getComponent())))
			return(false);
    Choose [] thisChoices = getChoices();
    Choose [] otherChoices = obj.getChoices();
    // The same array reference, or both null, matches. Otherwise lengths must agree, and each pair
    // must be the same reference or equal, with null matching only null. Elements are compared
    // recursively, so the choose and editor trees must be acyclic.
    if (thisChoices != otherChoices) {
      if (thisChoices == null || otherChoices == null) {
        return false;
      }
      if (thisChoices.length != otherChoices.length) {
        return false;
      }
      for (int i = 0; i < thisChoices.length; i++) {
        if (thisChoices[i] != otherChoices[i]) {
          if (thisChoices[i] == null || otherChoices[i] == null) {
            return false;
          }
          if (!thisChoices[i].equals(otherChoices[i])) {
            return false;
          }
        }
      }
    }
    // Params follow the same array rule as choices.
    Param [] thisParams = getParams();
    Param [] otherParams = obj.getParams();
    if (thisParams != otherParams) {
      if (thisParams == null || otherParams == null) {
        return false;
      }
      if (thisParams.length != otherParams.length) {
        return false;
      }
      for (int i = 0; i < thisParams.length; i++) {
        if (thisParams[i] != otherParams[i]) {
          if (thisParams[i] == null || otherParams[i] == null) {
            return false;
          }
          if (!thisParams[i].equals(otherParams[i])) {
            return false;
          }
        }
      }
    }
    // Same array rule again. Child editors compare recursively through this method.
    EditorDescriptor [] thisEditors = getEditors();
    EditorDescriptor [] otherEditors = obj.getEditors();
    if (thisEditors != otherEditors) {
      if (thisEditors == null || otherEditors == null) {
        return false;
      }
      if (thisEditors.length != otherEditors.length) {
        return false;
      }
      for (int i = 0; i < thisEditors.length; i++) {
        if (thisEditors[i] != otherEditors[i]) {
          if (thisEditors[i] == null || otherEditors[i] == null) {
            return false;
          }
          if (!thisEditors[i].equals(otherEditors[i])) {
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
	// The component hash h comes first, then one multiply-by-29 step per element across choices,
	// params and editors in that order. Choices [c] followed by params [p] give (h*29 + c)*29 + p.
	// Null arrays and null entries contribute nothing, and overflow wraps.
	int ret = 0;
		ret = ret * 29;
	if (getComponent() != null)
		ret += getComponent().hashCode();
    Choose [] choices = getChoices();
  	// A null array and an empty array hash alike. That is harmless, since equal objects still get
  	// equal hashes.
  	if (choices != null) {
  		for (int i = 0; i < choices.length; i++) {
    		ret = ret * 29;
  			if (choices[i] != null)
  				ret += choices[i].hashCode();
  		}
  	}
    Param [] params = getParams();
    	if (params != null) {
    		for (int i = 0; i < params.length; i++) {
      		ret = ret * 29;
    			if (params[i] != null)
    				ret += params[i].hashCode();
    		}
    	}
    EditorDescriptor [] editors = getEditors();
  	if (editors != null) {
  		for (int i = 0; i < editors.length; i++) {
    		ret = ret * 29;
  			if (editors[i] != null)
  				ret += editors[i].hashCode();
  		}
  	}
    return(ret);
  } // End hashCode method

} // End class EditorElem
