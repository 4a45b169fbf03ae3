/*
 * Holds the data of a selection: a value string and arrays of EditorDescriptor, Param and Choose
 * entries. Its bean getters and setters store references without copying them. toString, equals
 * and hashCode all cover the four properties in the order value, editors, params, choices, so
 * adding or changing a property means updating all three methods together. Selection adds the
 * collecting logic on top of these fields.
 */
package atg.reporting.webchart;

/**
 * @beaninfo 
 *    description: A simple Java Bean mapping for "name" and "selection" spec elements.
 *                 The purpose of these classes is to serve as xml-bindings for 
 *                 definitions of customizable renderers specified via xml.
 */
public class SelectionElem {

  public static String CLASS_VERSION =
    "$Id: //application/CAF/version/10.0.3/src/classes/atg/reporting/webchart/SelectionElem.java#2 $$Change: 651448 $";

  /**
   * All properties start null, and Selection's collectors need the three arrays set before they
   * run.
   */
  public SelectionElem () {
  }

  /**
   * The arrays are kept by reference, so the caller and this object share them.
   */
  public SelectionElem ( String pValue, EditorDescriptor[] pEditors, Param[] pParams, Choose[] pChoices ) {
    mValue = pValue;
    mEditors = pEditors;
    mParams = pParams;
    mChoices = pChoices;
  }

  /**
   * copy all the properties from this object to the target object
   */
  public void copyPropertiesTo ( SelectionElem target ) {
    // The properties go across as shared references, so afterwards the target's arrays are this
    // object's arrays.
    target.setValue( getValue() );
    target.setEditors( getEditors() );
    target.setParams( getParams() );
    target.setChoices( getChoices() );
  }

  /**
   * The field has package access, so classes in this package can read or write it directly without
   * going through setValue.
   */
  String mValue;

  public String getValue () { return mValue; }

  public void setValue ( String pValue ) {
    if ( mValue != pValue ) {
      mValue = pValue;
    }
  }

  EditorDescriptor[] mEditors;

  /**
   * @beaninfo name: editors
   */
  public EditorDescriptor[] getEditors () { return mEditors; }

  public void setEditors ( EditorDescriptor[] pEditors ) {
    if ( mEditors != pEditors ) {
      mEditors = pEditors;
    }
  }

  Param[] mParams;

  /**
   * @beaninfo name: params
   */
  public Param[] getParams () { return mParams; }

  public void setParams ( Param[] pParams ) {
    if ( mParams != pParams ) {
      mParams = pParams;
    }
  }

  Choose[] mChoices;

  /**
   * @beaninfo name: choices
   */
  public Choose[] getChoices () { return mChoices; }

  public void setChoices ( Choose[] pChoices ) {
    if ( mChoices != pChoices ) {
      mChoices = pChoices;
    }
  }

  public String toString () {
    StringBuffer buf = new StringBuffer();
    buf.append ( getClass().getName() );
    buf.append ( "(" );

    // String concatenation turns a null value into the word null.
    buf.append ( "value: " + getValue() + "  " );

    buf.append ( "editors: " );
    EditorDescriptor[] editors = getEditors();
    // A null array prints as null and two spaces. A present array prints its elements between
    // brackets, separated by commas, with no trailing space, so the next label follows the bracket
    // directly, as in "editors: []params: ".
    if ( editors == null ) {
      buf.append ( "null  " );
    }
    else {
      buf.append ( "[" );
      for ( int i = 0; i < editors.length; i++ ) {
        if ( i > 0 ) {
          buf.append ( "," );
        }
        buf.append ( editors[i] );
      }
      buf.append ( "]" );
    }

    buf.append ( "params: " );
    Param[] params = getParams();
    if ( params == null ) {
      buf.append ( "null  " );
    }
    else {
      buf.append ( "[" );
      for ( int i = 0; i < params.length; i++ ) {
        if ( i > 0 ) {
          buf.append ( "," );
        }
        buf.append ( params[i] );
      }
      buf.append ( "]" );
    }

    buf.append ( "choices: " );
    Choose[] choices = getChoices();
    if ( choices == null ) {
      buf.append ( "null  " );
    }
    else {
      buf.append ( "[" );
      for ( int i = 0; i < choices.length; i++ ) {
        if ( i > 0 ) {
          buf.append ( "," );
        }
        buf.append ( choices[i] );
      }
      buf.append ( "]" );
    }

    buf.append ( ")" );

    return buf.toString();
  }

  // equals ======================
  public boolean equals ( Object pObj ) {
    // Subclass instances such as Selection pass this instanceof check, so a Selection and a plain
    // SelectionElem with the same four properties compare equal.
    if ( !(pObj instanceof SelectionElem) ) {
      return false;
    }

    SelectionElem obj = (SelectionElem) pObj;

    // Identical references, including both null, match; otherwise both values must be non-null and
    // equal by String.equals.
    if ( ( getValue() != obj.getValue() ) &&
         ( ( getValue() == null ) ||
           ( obj.getValue() == null ) ||
           ( ! getValue().equals( obj.getValue() ) ) ) ) {
      return false;
    }

    EditorDescriptor[] thisEditors = getEditors();
    EditorDescriptor[] otherEditors = obj.getEditors();
    // Arrays match when they are the same reference, or when both are non-null, the same length
    // and equal position by position, with null matching only null. Order therefore matters: {a,
    // b} and {b, a} differ unless a equals b.
    if ( thisEditors != otherEditors ) {
      if ( ( thisEditors == null ) || ( otherEditors == null ) ) {
        return false;
      }
      if ( thisEditors.length != otherEditors.length ) {
        return false;
      }
      for ( int i = 0; i < thisEditors.length; i++ ) {
        if ( thisEditors[i] != otherEditors[i] ) {
          if ( ( thisEditors[i] == null ) ||
               ( otherEditors[i] == null ) ) {
            return false;
          }
          if ( ! thisEditors[i].equals( otherEditors[i] ) ) {
            return false;
          }
        }
      }
    }

    Param[] thisParams = getParams();
    Param[] otherParams = obj.getParams();
    if ( thisParams != otherParams ) {
      if ( ( thisParams == null ) || ( otherParams == null ) ) {
        return false;
      }
      if ( thisParams.length != otherParams.length ) {
        return false;
      }
      for ( int i = 0; i < thisParams.length; i++ ) {
        if ( thisParams[i] != otherParams[i] ) {
          if ( ( thisParams[i] == null ) ||
               ( otherParams[i] == null ) ) {
            return false;
          }
          if ( ! thisParams[i].equals( otherParams[i] ) ) {
            return false;
          }
        }
      }
    }

    Choose[] thisChoices = getChoices();
    Choose[] otherChoices = obj.getChoices();
    if ( thisChoices != otherChoices ) {
      if ( ( thisChoices == null ) || ( otherChoices == null ) ) {
        return false;
      }
      if ( thisChoices.length != otherChoices.length ) {
        return false;
      }
      for ( int i = 0; i < thisChoices.length; i++ ) {
        if ( thisChoices[i] != otherChoices[i] ) {
          if ( ( thisChoices[i] == null ) ||
               ( otherChoices[i] == null ) ) {
            return false;
          }
          if ( ! thisChoices[i].equals( otherChoices[i] ) ) {
            return false;
          }
        }
      }
    }

    return true;
  }

  public int hashCode () {
    // The first multiply acts on 0, so ret begins as the value's hash, or 0 when the value is
    // null.
    int ret = 0;

    ret *= 29;
    if ( getValue() != null ) {
      ret += getValue().hashCode();
    }

    EditorDescriptor[] editors = getEditors();
    if ( editors != null ) {
      // Each element of editors, then params, then choices sets ret to ret times 29 plus its hash,
      // with a null element adding 0. With a value hash of 2, one editor of hash 3, an empty
      // params array and choices {null}, ret goes 2, 61, 1769.
      for ( int i = 0; i < editors.length; i++ ) {
        ret *= 29;
        if ( editors[i] != null ) {
          ret += editors[i].hashCode();
        }
      }
    }

    Param[] params = getParams();
    // Null and empty arrays contribute nothing alike, which stays consistent with equals because
    // equal objects have identical element sequences; int overflow simply wraps.
    if ( params != null ) {
      for ( int i = 0; i < params.length; i++ ) {
        ret *= 29;
        if ( params[i] != null ) {
          ret += params[i].hashCode();
        }
      }
    }

    Choose[] choices = getChoices();
    if ( choices != null ) {
      for ( int i = 0; i < choices.length; i++ ) {
        ret *= 29;
        if ( choices[i] != null ) {
          ret += choices[i].hashCode();
        }
      }
    }
    return ret;
  }

} // end of class
