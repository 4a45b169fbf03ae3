package atg.reporting.webchart;

/**
 * JavaBean representing the value of a query attribute tag within a report
 * definition (loaded from an XML document list).
 */

public class QueryElem {

	// -------------------------------------
	/** Class version string */
	public static String CLASS_VERSION =
		"$Id: //application/CAF/version/10.0.3/src/classes/atg/reporting/webchart/QueryElem.java#2 $$Change: 651448 $";

	// -------------------------------------
	// Properties

  //-------------------------------------
  // property queryTemplate
    String mQueryTemplate;

	   /**
	   * Get the value of queryTemplate.
	   * @return the value of queryTemplate.
	   */
  public String getQueryTemplate() {
		return mQueryTemplate;
  }
	   /**
	   * Set the value of queryTemplate.
	   * @param pQueryTemplate Value to assign to queryTemplate.
	   */
  public void setQueryTemplate(String pQueryTemplate) {
		if (mQueryTemplate != pQueryTemplate)
		{
			mQueryTemplate = pQueryTemplate;
		}
  }

  //-------------------------------------
  // property dataset
    String mDataset;

	   /**
	   * Get the value of dataset.
	   * @return the value of dataset.
	   */
  public String getDataset() {
		return mDataset;
  }
	   /**
	   * Set the value of dataset.
	   * @param pDataset Value to assign to dataset.
	   */
  public void setDataset(String pDataset) {
		if (mDataset != pDataset)
		{
			mDataset = pDataset;
		}
  }

	// -------------------------------------

	/** Don't use this constructor if you're creating the QueryElem programmatically */
	public QueryElem() {
	}

  /** This constructor is convenient if creating the QueryElem programmatically */
  public QueryElem(String pQueryTemplate, String pDataset) {
    mQueryTemplate = pQueryTemplate;
    mDataset = pDataset;
  }

	// -------------------------------------
	// Convenience methods

	/** Copies the property values to the target */
	public void copyPropertiesTo(QueryElem target) {
		target.setQueryTemplate(getQueryTemplate());
		target.setDataset(getDataset());
	} // End copyPropertiesTo method

	// From Object class

	/** Returns a textual representation of this object. */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append(getClass().getName());
		buf.append("(");
		// An unset template or dataset prints as "null" through string concatenation.
		buf.append("queryTemplate: " + getQueryTemplate() + "  ");
		buf.append("dataset: " + getDataset() + "  ");
		buf.append(")");
		return(buf.toString());
	} // End toString method

	/**
	 * Returns true if all corresponding fields of the arg object are the same as this's.
	 */
  public boolean equals(Object pObj) {
    // instanceof admits subclasses, so a Query equals a QueryElem whose template and dataset
    // match.
    if (!(pObj instanceof QueryElem)) return false;
    QueryElem obj = (QueryElem) pObj;
    // The template must match before the dataset is checked. Two nulls match, and a single null
    // does not.
    if (getQueryTemplate() != obj.getQueryTemplate() && (getQueryTemplate() == null || obj.getQueryTemplate() == null || !getQueryTemplate().equals(obj.getQueryTemplate())))
			return(false);
    if (getDataset() != obj.getDataset() && (getDataset() == null || obj.getDataset() == null || !getDataset().equals(obj.getDataset())))
			return(false);
    return(true);
  } // End equals method

  /**
   * Returns a hash code that's consistent with the equals function.
   */
  public int hashCode() {
	// Each field is preceded by a multiply-by-29 step, so swapping values changes the hash.
	// Template "b" (hash 98) with a null dataset gives 98*29 = 2842. A null template with dataset
	// "b" gives 98. A null field adds 0, and overflow wraps.
	int ret = 0;
		ret = ret * 29;
	if (getQueryTemplate() != null)
		ret += getQueryTemplate().hashCode();
		ret = ret * 29;
	if (getDataset() != null)
		ret += getDataset().hashCode();
    return(ret);
  } // End hashCode method

} // End class QueryElem
