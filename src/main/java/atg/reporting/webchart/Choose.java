package atg.reporting.webchart;

import java.util.List;

/**
 * JavaBean representing the value of a choose attribute tag within a report
 * definition (loaded from an XML document list).
 * <p>
 * This one simply provides some convenience methods for operations that are
 * done on all the choose elements collectively (e.g., to retrieve a list of
 * all param names).
 */

public class Choose extends ChooseElem {

	// -------------------------------------
	/** Class version string */
	public static String CLASS_VERSION =
		"$Id: //application/CAF/version/10.0.3/src/classes/atg/reporting/webchart/Choose.java#2 $$Change: 651448 $";

	// -------------------------------------
	// Convenience methods

  public void addAllParamNames(List pParamNames) {
    addAllParamNames(pParamNames, false);
  }

  /**
   * Walks the selections in array order, so names land in pParamNames in declaration order and
   * duplicates are kept. getSelections() must not be null here, or this throws
   * NullPointerException.
   */
  public void addAllParamNames(List pParamNames, boolean pExcludeChildEditors) {
		Selection [] selections = getSelections();

		for (int i = 0; i < selections.length; i++) {
			selections[i].addAllParamNames(pParamNames, pExcludeChildEditors);
		}
	}

  public void addAllParams(List pParams) {
    addAllParams(pParams, false);
  }

  /**
   * The flag is handed to every selection unchanged, so it applies at every nesting depth.
   */
  public void addAllParams(List pParams, boolean pExcludeChildEditors) {
		Selection [] selections = getSelections();

		for (int i = 0; i < selections.length; i++) {
			selections[i].addAllParams(pParams, pExcludeChildEditors);
		}
	}

	public void addAllSelectionKeys(List pSelectionKeys) {
    addAllSelectionKeys(pSelectionKeys, false);
	}

	public void addAllSelectionKeys(List pSelectionKeys, boolean pExcludeChildEditors) {
		// This choose's own key is added before any keys from its selections, so an outer key
		// always precedes the nested ones.
		pSelectionKeys.add(getKey());

		Selection [] selections = getSelections();

		for (int i = 0; i < selections.length; i++) {
			selections[i].addAllSelectionKeys(pSelectionKeys, pExcludeChildEditors);
		}
	}

} // End class Choose
