package atg.reporting.webchart;

/**
 * JavaBean representing the value of a query attribute tag within a report
 * definition (loaded from an XML document list).
 */

public class Query extends QueryElem {

	// -------------------------------------
	/** Class version string */
	public static String CLASS_VERSION =
		"$Id: //application/CAF/version/10.0.3/src/classes/atg/reporting/webchart/Query.java#2 $$Change: 651448 $";

} // End class Query
