/*
 * Stores an integer aggregate function code and the child MdqlExpression it applies to, with
 * copying, equality, hashing and text form all built on those two properties. AggregateExpression
 * extends it and hands both to ExpressionBuilder.createAggregateExpression, so the function value
 * is only interpreted by the builder.
 */
package atg.md.mdql;

public class AggregateExpressionElem extends MdqlTreeNode {
  //-------------------------------------
  /** Class version string **/
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/md/mdql/AggregateExpressionElem.java#2 $$Change: 651448 $";


  //-------------------------------------
  // function [read/write]
  //-------------------------------------

  int mFunction;

  public int getFunction() {
    return mFunction;
  }

  public void setFunction(int pFunction) {
    // The guard only skips a redundant write; after the call the field always equals the argument.
    if (mFunction != pFunction)
      mFunction = pFunction;
  }

  //-------------------------------------
  // expression [read/write]
  //-------------------------------------

  MdqlExpression mExpression;

  public MdqlExpression getExpression() {
    return mExpression;
  }

  public void setExpression(MdqlExpression pExpression) {
    if (mExpression != pExpression)
      mExpression = pExpression;
  }

  //-------------------------------------
  // constructors
  //-------------------------------------
  
    /**
     * Constructor
     **/
  public AggregateExpressionElem() {}
  
    /**
     * Constructor
     **/
  public AggregateExpressionElem(int pFunction, MdqlExpression pExpression) {
    mFunction = pFunction;
    mExpression = pExpression;
  }
  

  //-------------------------------------
  // methods
  //-------------------------------------

  /**
   * Copies properties of this object to another AggregateExpressionElem
   **/
  public void copyPropertiesTo(AggregateExpressionElem target) {
    target.setFunction(getFunction());
    // The expression is passed by reference, so afterwards source and target share one child
    // expression object rather than separate copies.
    target.setExpression(getExpression());
  }

  public String toString() {
    StringBuffer buf = new StringBuffer();
    buf.append(this.getClass().getName());
    buf.append("(");
    buf.append("function: " + getFunction() + "  ");
    buf.append("expression: " + getExpression() + "  ");
    buf.append(")");
    return buf.toString();
  }

  //@see Object.equals(Object)
  public boolean equals(Object pObj) {
    // Because the test is instanceof, a subclass such as AggregateExpression can compare equal to
    // a plain AggregateExpressionElem that holds the same function and expression.
    if (!(pObj instanceof AggregateExpressionElem))
      return false;
    AggregateExpressionElem obj = (AggregateExpressionElem) pObj;

    if (getFunction() != obj.mFunction)
      return false;
    // The same object or two nulls count as equal, a single null makes them differ, and otherwise
    // the child's own equals decides.
    if (getExpression() != obj.getExpression() &&
        (getExpression() == null || obj.getExpression() == null ||
         ! getExpression().equals(obj.getExpression())))
      return false;

    return true;
  }

  //@see Object.hashCode()
  public int hashCode() {
    int ret = 0;
    // Example: function 3 with a null expression gives 0*23+3 = 3, then 3*29 = 87, and 87 is
    // returned.
    ret = ret * 23 + getFunction();
    ret *= 29;
    if (getExpression() != null)
      ret += getExpression().hashCode();
    return ret;
  }
}
