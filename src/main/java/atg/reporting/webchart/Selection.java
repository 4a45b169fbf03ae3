/*
 * Gathers names, Param objects and selection keys from a nested selection structure into a List
 * the caller supplies, on top of the fields SelectionElem holds. Each collector first adds this
 * selection's own entries, then calls every Choose in array order, then every EditorDescriptor
 * unless the exclude flag is set. Each one-argument form passes false, so editors are included by
 * default.
 */
package atg.reporting.webchart;

import java.util.List;

/**
 * @beaninfo 
 *    description: A simple Java Bean mapping for the "selection" spec element.  The
 *                 purpose of these classes is to serve as xml-bindings for 
 *                 definitions of customizable renderers specified via xml.
 */
public class Selection extends SelectionElem {

  public static String CLASS_VERSION =
    "$Id: //application/CAF/version/10.0.3/src/classes/atg/reporting/webchart/Selection.java#2 $$Change: 651448 $";

  public Selection () {
  }

  public void addAllParamNames ( List pParamNames ) {
    addAllParamNames ( pParamNames, false );
  }

  /**
   * All three arrays must be non-null here, because their lengths are read without a check; an
   * object made with the no-argument constructor and never filled throws NullPointerException.
   * Names are appended without any duplicate check.
   */
  public void addAllParamNames ( List pParamNames, boolean pExcludeChildEditors ) {
    Param[] params = getParams();
    for ( int i = 0; i < params.length; i++ ) {
      pParamNames.add ( params[i].getName() );
    }
    Choose[] choices = getChoices();
    for ( int i = 0; i < choices.length; i++ ) {
      choices[i].addAllParamNames ( pParamNames, pExcludeChildEditors );
    }
    if ( ! pExcludeChildEditors ) {
      EditorDescriptor[] editors = getEditors();
      for ( int i = 0; i < editors.length; i++ ) {
        // Inside this branch the flag is always false, so every editor is asked to include its own
        // editors as well.
        editors[i].addAllParamNames ( pParamNames, pExcludeChildEditors );
      }
    }
  }

  public void addAllParams ( List pParams ) {
    addAllParams ( pParams, false );
  }

  /**
   * Follows the same walk as addAllParamNames but adds the Param objects themselves, so the list
   * holds own params first, then those from choices, then those from editors.
   */
  public void addAllParams ( List pParams, boolean pExcludeChildEditors ) {
    Param[] params = getParams();
    for ( int i = 0; i < params.length; i++ ) {
      pParams.add ( params[i] );
    }
    Choose[] choices = getChoices();
    for ( int i = 0; i < choices.length; i++ ) {
      choices[i].addAllParams ( pParams, pExcludeChildEditors );
    }
    if ( ! pExcludeChildEditors ) {
      EditorDescriptor[] editors = getEditors();
      for ( int i = 0; i < editors.length; i++ ) {
        editors[i].addAllParams ( pParams, pExcludeChildEditors );
      }
    }
  }

  public void addAllSelectionKeys ( List pSelectionKeys ) {
    addAllSelectionKeys ( pSelectionKeys, false );
  }

  /**
   * Only choices and editors supply keys; this selection's own value and params add nothing.
   */
  public void addAllSelectionKeys ( List pSelectionKeys, boolean pExcludeChildEditors ) {
    Choose[] choices = getChoices();
    for ( int i = 0; i < choices.length; i++ ) {
      choices[i].addAllSelectionKeys ( pSelectionKeys, pExcludeChildEditors );
    }
    if ( ! pExcludeChildEditors ) {
      EditorDescriptor[] editors = getEditors();
      for ( int i = 0; i < editors.length; i++ ) {
        editors[i].addAllSelectionKeys ( pSelectionKeys, pExcludeChildEditors );
      }
    }
  }

} // end of class
