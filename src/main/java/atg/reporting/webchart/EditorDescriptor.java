package atg.reporting.webchart;

import atg.nucleus.Nucleus;
import atg.reporting.webchart.editor.Editor;

import java.util.List;

/**
 * JavaBean representing the value of a reference attribute tag within a report
 * definition (loaded from an XML document list).
 * <p>
 * This one provides some convenience methods for operations that often need to
 * be done on Descriptors and their children, collectively (e.g., to retrieve a
 * list of all param names).
 */

public class EditorDescriptor extends EditorElem {

  //-------------------------------------
  /** Class version string */
  public static String CLASS_VERSION =
	  "$Id: //application/CAF/version/10.0.3/src/classes/atg/reporting/webchart/EditorDescriptor.java#2 $$Change: 651448 $";

  //-------------------------------------
  // Working attributes

  protected Editor mEditor = null;

  //-------------------------------------
  // Working accessor

  /** Resolves the editor component once and caches it */
  public Editor getEditor() {
	  // With no component name this returns null and caches nothing. Once an editor is resolved it
	  // stays cached even if the component name changes later. A null lookup result is retried on
	  // the next call.
	  if (getComponent() == null) return null;

	  // The check and the store both sit under this object's monitor, so concurrent callers see
	  // the same cached instance.
	  synchronized (this) {
		  if (mEditor == null) {
			  mEditor =
			    (Editor)
		      Nucleus.getGlobalNucleus().resolveName(getComponent());
		  }
		  return mEditor;
	  }
  } // End getEditor method

  // -------------------------------------
  // Convenience methods

  public void addAllParamNames(List pParamNames) {
    addAllParamNames(pParamNames, false);
  }

  public void addAllParamNames(List pParamNames, boolean pExcludeChildEditors) {
	// Params, choices and, unless excluded, editors must all be non-null, or this throws
	// NullPointerException. The order is own param names, then choose names, then child editors
	// depth-first.
	Param [] params = getParams();
	for (int i = 0; i < params.length; i++) {
      pParamNames.add(params[i].getName());
	}

	Choose [] choices = getChoices();
	for (int i = 0; i < choices.length; i++) {
	  choices[i].addAllParamNames(pParamNames, pExcludeChildEditors);
	}

	// pExcludeChildEditors is passed down unchanged, so excluding children excludes them at every
	// depth.
	if (!pExcludeChildEditors) {
      EditorDescriptor [] editors = getEditors();
      for (int i = 0; i < editors.length; i++) {
	    editors[i].addAllParamNames(pParamNames, pExcludeChildEditors);
      }
	}
  }

  public void addAllParams(List pParams) {
    addAllParams(pParams, false);
  }

  public void addAllParams(List pParams, boolean pExcludeChildEditors) {
	Param [] params = getParams();
	for (int i = 0; i < params.length; i++) {
      pParams.add(params[i]);
	}

	Choose [] choices = getChoices();
	for (int i = 0; i < choices.length; i++) {
	  choices[i].addAllParams(pParams, pExcludeChildEditors);
	}

	if (!pExcludeChildEditors) {
      EditorDescriptor [] editors = getEditors();
      for (int i = 0; i < editors.length; i++) {
	    editors[i].addAllParams(pParams, pExcludeChildEditors);
      }
	}
  }

  public void addAllSelectionKeys(List pSelectionKeys) {
    addAllSelectionKeys(pSelectionKeys, false);
  }

  public void addAllSelectionKeys(List pSelectionKeys, boolean pExcludeChildEditors) {
	// The descriptor adds no key of its own. Keys come only from its chooses and, unless excluded,
	// from child editors.
	Choose [] choices = getChoices();
	for (int i = 0; i < choices.length; i++) {
	  choices[i].addAllSelectionKeys(pSelectionKeys, pExcludeChildEditors);
	}

	if (!pExcludeChildEditors) {
      EditorDescriptor [] editors = getEditors();
      for (int i = 0; i < editors.length; i++) {
		editors[i].addAllSelectionKeys(pSelectionKeys, pExcludeChildEditors);
      }
	}
  }

} // End class EditorDescriptor
