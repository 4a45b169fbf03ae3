/*
 * Holds the state of a logical-expression node: an int operator compared against LOGICAL_AND,
 * LOGICAL_OR and LOGICAL_NOT, and the array of child MdqlExpression operands. LogicalExpression
 * extends it, checks the child count for the operator in initialize, and reads the first one or
 * two children in createExpression. equals and hashCode derive value identity from the operator
 * and from the children element by element. copyPropertiesTo shares the same array with the
 * destination.
 */
package atg.md.mdql;

/**
 * Base Tree node (corresponds to tag "logical-expression")
 */
public class LogicalExpressionElem extends MdqlTreeNode
{
  //-------------------------------------
  // member variables
  //-------------------------------------
  /**
   * The class version string.
   */
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/md/mdql/LogicalExpressionElem.java#2 $$Change: 651448 $";

  /**
   * Holds value of property operator.
   */
  int mOperator;

  /**
   * Holds value of property expressions.
   */
  MdqlExpression[] mExpressions;

  //---------------------------------------------------------------------------
  /**
   * Getter for property mOperator
   */
  public int getOperator()
  {
    return mOperator;
  }

  //-------------------------------------
  /**
   * Setter for property mOperator
   */
  public void setOperator(int pOperator)
  {
    // The guard only skips storing an equal value; the result is the same as a plain assignment.
    if (mOperator != pOperator)
      mOperator = pOperator;
  }

  //---------------------------------------------------------------------------
  /**
   * Getter for property mExpressions
   */
  public MdqlExpression[] getExpressions()
  {
    // Returns the stored array itself, not a copy, so writes to its elements affect this node
    // directly.
    return mExpressions;
  }

  //-------------------------------------
  /**
   * Setter for property mExpressions
   */
  public void setExpressions(MdqlExpression[] pExpressions)
  {
    if (mExpressions != pExpressions)
      mExpressions = pExpressions;
  }

  //---------------------------------------------------------------------------
  /**
   * Default constructor.
   */
  public LogicalExpressionElem()
  {
  }

  //-------------------------------------
  /**
   * Initializes member values.
   */
  public LogicalExpressionElem(int pOperator, MdqlExpression[] pExpressions)
  {
    // Nothing here ties the array length to the operator; that check is left to
    // LogicalExpression.initialize.
    mOperator = pOperator;
    mExpressions = pExpressions;
  }

  //---------------------------------------------------------------------------
  /**
   * Copies all properties to pDest.
   *
   */
  public void copyPropertiesTo(LogicalExpressionElem pDest)
  {
    // Both nodes share one array afterwards, so replacing a child in one replaces it in the other.
    pDest.setOperator(getOperator());
    pDest.setExpressions(getExpressions());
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
    buf.append("operator: " + getOperator() + "  ");
    buf.append("expressions: ");
    MdqlExpression[] expressions = getExpressions();
    if(expressions == null)
      buf.append("null  ");
    else
    {
      buf.append("[");
      for(int i = 0; i < expressions.length; i++)
      {
        if(i > 0)
          buf.append(",");
        buf.append(expressions[i]);
      }
      buf.append("]");
    }
    buf.append(")");
    return buf.toString();
  }

  //---------------------------------------------------------------------------
  /*
   * Compares for equality
   */
  public boolean equals(Object pObj)
  {
    // instanceof admits subclasses and rejects null; the other node's operator is then read from
    // its field directly.
    if(!(pObj instanceof LogicalExpressionElem))
      return false;

    LogicalExpressionElem obj = (LogicalExpressionElem)pObj;
    if(getOperator() != obj.mOperator)
      return false;
    MdqlExpression[] thisExpressions = getExpressions();
    MdqlExpression[] otherExpressions = obj.getExpressions();
    // Identical arrays, or both null, are equal without the loop; otherwise each position needs
    // the same reference or equal non-null children.
    if(thisExpressions != otherExpressions)
    {
      if(thisExpressions == null || otherExpressions == null)
        return false;
      if(thisExpressions.length != otherExpressions.length)
        return false;
      for(int i = 0; i < thisExpressions.length; i++)
      {
        if(thisExpressions[i] != otherExpressions[i])
        {
          if(thisExpressions[i] == null || otherExpressions[i] == null)
            return false;
          if(!thisExpressions[i].equals(otherExpressions[i]))
            return false;
        }
      }
    }
    return true;
  }

  //---------------------------------------------------------------------------
  /*
   * Returns a hashcode.
   */
  public int hashCode()
  {
    int ret = 0;
    // Unlike FunctionExpressionElem there is no extra factor before the array; for LOGICAL_OR
    // (101) with two null children the hash goes 101, then 2929, then 84941.
    ret = ret * 23 + getOperator();
    MdqlExpression[] expressions = getExpressions();
    if(expressions != null)
    {
      for(int i = 0; i < expressions.length; i++)
      {
        ret = ret * 29;
        if(expressions[i] != null)
          ret = ret + expressions[i].hashCode();
      }
    }
    return ret;
  }

}
