/*
 * Holds the data of a renderer definition: a component string plus arrays of Choose, Param and
 * RendererDescriptor entries, read and written through bean getters and setters. The setters and
 * the four-argument constructor store the given references as they are, and copyPropertiesTo
 * passes them along, so two objects can end up sharing one array. toString, equals and hashCode
 * each walk the same four properties in the same order. equals tells a null array from an empty
 * one, but hashCode gives both the same result.
 */
package atg.reporting.webchart;

/**
 * @beaninfo 
 *    description: A simple Java Bean mapping for the <renderer> spec element.  The
 *                 purpose of these classes is to serve as xml-bindings for 
 *                 definitions of customizable renderers specified via xml.
 */
public class RendererElem {

  public static String CLASS_VERSION =
    "$Id: //application/CAF/version/10.0.3/src/classes/atg/reporting/webchart/RendererElem.java#2 $$Change: 651448 $";

  /**
   * The no-argument form leaves every property null until its setter is called.
   */
  public RendererElem () {
  }

  /**
   * The arrays are kept by reference, not copied, so writes into the caller's array slots later
   * show up here.
   */
  public RendererElem ( String pComponent, Choose[] pChoices, Param[] pParams, RendererDescriptor[] pRenderers ) {
    mComponent = pComponent;
    mChoices = pChoices;
    mParams = pParams;
    mRenderers = pRenderers;
  }

  /**
   * copy all the properties from this object to the target object
   */
  public void copyPropertiesTo ( RendererElem target ) {
    // The target receives the same array objects, not copies, so writing into an element of the
    // target's choices array also changes this object's array.
    target.setComponent( getComponent() );
    target.setChoices( getChoices() );
    target.setParams( getParams() );
    target.setRenderers( getRenderers() );
  }

  String mComponent;

  public String getComponent () { return mComponent; }

  public void setComponent ( String pComponent ) {
    // The reference check only skips assigning a value to itself; either way the field ends up
    // holding pComponent, including null.
    if ( mComponent != pComponent ) {
      mComponent = pComponent;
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

  RendererDescriptor[] mRenderers;

  /**
   * @beaninfo name: renderers
   */
  public RendererDescriptor[] getRenderers () { return mRenderers; }

  public void setRenderers ( RendererDescriptor[] pRenderers ) {
    if ( mRenderers != pRenderers ) {
      mRenderers = pRenderers;
    }
  }

  public String toString () {
    StringBuffer buf = new StringBuffer();
    buf.append ( getClass().getName() );
    buf.append ( "(" );

    // String concatenation turns a null component into the text null.
    buf.append ( "component: " + getComponent() + "  " );

    buf.append ( "choices: " );
    Choose[] choices = getChoices();
    // A null array prints as null followed by two spaces, while a present array prints its
    // elements' string forms between brackets with no trailing space; with choices {a, b} and null
    // params the text reads "choices: [a,b]params: null  ".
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

    buf.append ( "renderers: " );
    RendererDescriptor[] renderers = getRenderers();
    if ( renderers == null ) {
      buf.append ( "null  " );
    }
    else {
      buf.append ( "[" );
      for ( int i = 0; i < renderers.length; i++ ) {
        if ( i > 0 ) {
          buf.append ( "," );
        }
        buf.append ( renderers[i] );
      }
      buf.append ( "]" );
    }

    buf.append ( ")" );

    return buf.toString();
  }

  // equals ======================
  public boolean equals ( Object pObj ) {
    // instanceof is false for null and true for subclasses, so both cases are settled here without
    // a cast failing.
    if ( !(pObj instanceof RendererElem) ) {
      return false;
    }

    RendererElem obj = (RendererElem) pObj;

    // Equal references, including both null, pass at once; otherwise a null on either side or a
    // failed String.equals rejects the pair.
    if ( ( getComponent() != obj.getComponent() ) &&
         ( ( getComponent() == null ) ||
           ( obj.getComponent() == null ) ||
           ( ! getComponent().equals( obj.getComponent() ) ) ) ) {
      return false;
    }

    Choose[] thisChoices = getChoices();
    Choose[] otherChoices = obj.getChoices();
    // Arrays with the same reference, including both null, skip the element walk. A null on one
    // side only, or different lengths, fails. Elements are then compared by position, with null
    // matching only null, so {x, null} equals {x, null} but not {null, x}.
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

    RendererDescriptor[] thisRenderers = getRenderers();
    RendererDescriptor[] otherRenderers = obj.getRenderers();
    if ( thisRenderers != otherRenderers ) {
      if ( ( thisRenderers == null ) || ( otherRenderers == null ) ) {
        return false;
      }
      if ( thisRenderers.length != otherRenderers.length ) {
        return false;
      }
      for ( int i = 0; i < thisRenderers.length; i++ ) {
        if ( thisRenderers[i] != otherRenderers[i] ) {
          if ( ( thisRenderers[i] == null ) ||
               ( otherRenderers[i] == null ) ) {
            return false;
          }
          if ( ! thisRenderers[i].equals( otherRenderers[i] ) ) {
            return false;
          }
        }
      }
    }

    return true;
  }

  public int hashCode () {
    // Because ret starts at 0, the first multiply leaves 0, so the component's hash, or 0 when it
    // is null, becomes the seed.
    int ret = 0;

    ret *= 29;
    if ( getComponent() != null ) {
      ret += getComponent().hashCode();
    }

    Choose[] choices = getChoices();
    if ( choices != null ) {
      // Every element of the three arrays, taken in the order choices, params, renderers,
      // multiplies the running value by 29 and then adds its hash; a null element adds nothing.
      // With a null component and choices holding an element of hash 5 followed by a null, ret
      // goes 0, 5, 145. Overflow wraps silently as int arithmetic.
      for ( int i = 0; i < choices.length; i++ ) {
        ret *= 29;
        if ( choices[i] != null ) {
          ret += choices[i].hashCode();
        }
      }
    }

    Param[] params = getParams();
    if ( params != null ) {
      for ( int i = 0; i < params.length; i++ ) {
        ret *= 29;
        if ( params[i] != null ) {
          ret += params[i].hashCode();
        }
      }
    }

    RendererDescriptor[] renderers = getRenderers();
    // A null array and an empty array both leave ret unchanged, so they hash alike even though
    // equals tells them apart; equal objects still always get equal hashes.
    if ( renderers != null ) {
      for ( int i = 0; i < renderers.length; i++ ) {
        ret *= 29;
        if ( renderers[i] != null ) {
          ret += renderers[i].hashCode();
        }
      }
    }
    return ret;
  }

} // end of class
