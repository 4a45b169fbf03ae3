/*
 * Holds the single child of a keep-expression node; KeepExpression forwards its initialize and
 * createExpression calls to that child. Equality, hashing and copying depend only on this one
 * child reference.
 */
package atg.md.mdql;

/**
 * Base Tree node (corresponds to tag "keep-expression")
 */
public class KeepExpressionElem extends MdqlTreeNode
{
  //-------------------------------------
  // member variables
  //-------------------------------------
  /**
   * The class version string.
   */
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/md/mdql/KeepExpressionElem.java#2 $$Change: 651448 $";

  /**
   * Holds value of property expression.
   */
  MdqlExpression mExpression;

  //---------------------------------------------------------------------------
  /**
   * Getter for property mExpression
   */
  public MdqlExpression getExpression()
  {
    return mExpression;
  }

  //-------------------------------------
  /**
   * Setter for property mExpression
   */
  public void setExpression(MdqlExpression pExpression)
  {
    // Compares references, so an equal but distinct child is still stored.
    if (mExpression != pExpression)
      mExpression = pExpression;
  }

  //---------------------------------------------------------------------------
  /**
   * Default constructor.
   */
  public KeepExpressionElem()
  {
  }

  //-------------------------------------
  /**
   * Initializes member values.
   */
  public KeepExpressionElem(MdqlExpression pExpression)
  {
    mExpression = pExpression;
  }

  //---------------------------------------------------------------------------
  /**
   * Copies all properties to pDest.
   *
   */
  public void copyPropertiesTo(KeepExpressionElem pDest)
  {
    // The destination shares the same child object, so the two nodes are not independent.
    pDest.setExpression(getExpression());
  }

  //---------------------------------------------------------------------------
  /*
   * Returns a concise representation of the object
   */
  public String toString()
  {
    StringBuffer buf = new StringBuffer();
    buf.append(getClass().getName());
    buf.append("(");
    // Prints the child through its own toString, or null when there is no child.
    buf.append("expression: " + getExpression() + "  ");
    buf.append(")");
    return buf.toString();
  }

  //---------------------------------------------------------------------------
  /*
   * Compares for equality
   */
  public boolean equals(Object pObj)
  {
    if(!(pObj instanceof KeepExpressionElem))
      return false;

    KeepExpressionElem obj = (KeepExpressionElem)pObj;
    // Children match when they are the same reference, including both null, or when both are
    // non-null and equal.
    if( ( getExpression() != obj.getExpression() ) &&
        ( ( getExpression() == null ) ||
          ( obj.getExpression() == null ) || 
          ( ! getExpression().equals(obj.getExpression()) ) ) )
      return false;
    return true;
  }

  //---------------------------------------------------------------------------
  /*
   * Returns a hashcode.
   */
  public int hashCode()
  {
    // Multiplying zero by 29 keeps it zero, so the hash is the child's hash, or 0 when there is no
    // child; two nodes with equal children therefore hash alike.
    int ret = 0;
    ret = ret * 29;
    if(getExpression() != null)
      ret = ret + getExpression().hashCode();
    return ret;
  }

}
