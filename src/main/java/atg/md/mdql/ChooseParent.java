package atg.md.mdql;

import atg.md.MDException;

/**
 * An interface implemented by those container elements which can be the
 * parent of ChooseExpression elements.
**/
public interface ChooseParent {
  //-------------------------------------
  /** Class version string **/
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/md/mdql/ChooseParent.java#2 $$Change: 651448 $";


  //--------------------------------------
  // Interface methods
  //--------------------------------------

  /**
   * @return whether an element can contain an empty expression
   */
  public boolean canContainEmptyExpression() throws MDException;
}
