/*
 * Holds the state of a function-expression node: an int function code compared against the
 * FUNCTOR_* values, an optional timestamp interval Expression, and an array of child
 * MdqlExpression operands. FunctionExpression extends it and reads these fields through the
 * getters when it validates the node and builds its Expression. equals and hashCode derive value
 * identity from all three fields, comparing the array element by element. copyPropertiesTo hands
 * the same interval object and the same array to the other node.
 */
package atg.md.mdql;

import atg.md.Expression;

/**
 * Base Tree node (corresponds to tag "function-expression")
 */
public class FunctionExpressionElem extends MdqlTreeNode
{
  //-------------------------------------
  // member variables
  //-------------------------------------
  /**
   * The class version string.
   */
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/md/mdql/FunctionExpressionElem.java#2 $$Change: 651448 $";

  /**
   * Holds value of property function.
   */
  int mFunction;

  /**
   * Holds value of property timestamp-interval-expression.
   */
  Expression mTimestampIntervalExpression;

  /**
   * Holds value of property expressions.
   */
  MdqlExpression[] mExpressions;

  //---------------------------------------------------------------------------
  /**
   * Getter for property mFunction
   */
  public int getFunction()
  {
    return mFunction;
  }

  //-------------------------------------
  /**
   * Setter for property mFunction
   */
  public void setFunction(int pFunction)
  {
    // The guard only skips storing an equal value; afterwards the field equals pFunction in every
    // case.
    if (mFunction != pFunction)
      mFunction = pFunction;
  }

  //---------------------------------------------------------------------------
  /**
   * Getter for property mTimestampIntervalExpression
   */
  public Expression getTimestampIntervalExpression()
  {
    return mTimestampIntervalExpression;
  }

  //-------------------------------------
  /**
   * Setter for property mTimestampIntervalExpression
   */
  public void setTimestampIntervalExpression(Expression pTimestampIntervalExpression)
  {
    // Compares references, so a distinct but equal Expression is still stored.
    if (mTimestampIntervalExpression != pTimestampIntervalExpression)
      mTimestampIntervalExpression = pTimestampIntervalExpression;
  }

  //---------------------------------------------------------------------------
  /**
   * Getter for property mExpressions
   */
  public MdqlExpression[] getExpressions()
  {
    // Returns the stored array itself, so writing into it changes this node and every node that
    // received the same array through copyPropertiesTo or setExpressions.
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
  public FunctionExpressionElem()
  {
  }

  //-------------------------------------
  /**
   * Initializes member values.
   */
  public FunctionExpressionElem(int pFunction, Expression pTimestampIntervalExpression, MdqlExpression[] pExpressions)
  {
    // Stores the arguments as given with no checks; nulls are accepted and the array is kept by
    // reference.
    mFunction = pFunction;
    mTimestampIntervalExpression = pTimestampIntervalExpression;
    mExpressions = pExpressions;
  }

  //---------------------------------------------------------------------------
  /**
   * Copies all properties to pDest.
   *
   */
  public void copyPropertiesTo(FunctionExpressionElem pDest)
  {
    pDest.setFunction(getFunction());
    pDest.setTimestampIntervalExpression(getTimestampIntervalExpression());
    pDest.setExpressions(getExpressions());
  }

  //---------------------------------------------------------------------------
  /*
   * Returns a concise representation of the object
   */
  public String toString()
  {
    // getClass names the runtime subclass; for code 400, no interval and children printing X and
    // Y, the result is Name(function: 400  timestampIntervalExpression: null  expressions: [X,Y]),
    // and a null array prints null followed by two spaces.
    StringBuffer buf = new StringBuffer();
    buf.append(getClass().getName());
    buf.append("(");
    buf.append("function: " + getFunction() + "  ");
    buf.append("timestampIntervalExpression: " + getTimestampIntervalExpression() + "  ");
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
    // The instanceof test admits subclasses and rejects null, so a FunctionExpression can equal a
    // plain FunctionExpressionElem whose fields match.
    if(!(pObj instanceof FunctionExpressionElem))
      return false;

    FunctionExpressionElem obj = (FunctionExpressionElem)pObj;
    if(getFunction() != obj.mFunction)
      return false;
    // Intervals match when they are the same reference, including both null, or when both are
    // non-null and equal.
    if( ( getTimestampIntervalExpression() != obj.getTimestampIntervalExpression() ) &&
        ( ( getTimestampIntervalExpression() == null ) ||
          ( obj.getTimestampIntervalExpression() == null ) ||
          ( ! getTimestampIntervalExpression().equals(obj.getTimestampIntervalExpression()) ) ) )
      return false;

    MdqlExpression[] thisExpressions = getExpressions();
    MdqlExpression[] otherExpressions = obj.getExpressions();
    // Identical arrays, or both null, skip the loop; otherwise the lengths must match and each
    // position must hold the same reference or equal non-null children.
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
    // The code goes in first, and a factor of 29 is applied before each later field; for code 450
    // with no interval and a null array the result is 450*29 = 13050, and one null child gives
    // 13050*29 = 378450. The arithmetic wraps silently on int overflow.
    ret = ret * 23 + getFunction();
    ret = ret * 29;
    if(getTimestampIntervalExpression() != null)
      ret = ret + getTimestampIntervalExpression().hashCode();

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
