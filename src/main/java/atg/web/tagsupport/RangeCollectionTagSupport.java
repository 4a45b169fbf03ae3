package atg.web.tagsupport;

/**
 * This abstract class makes it easy to create tags that return a collection and define a start and
 * end range on that collection.
 * <p>
 * The result will be in the pagescope with the name specified in the var or id attribute.
 */
public abstract class RangeCollectionTagSupport extends CollectionTagSupport
{
  //-------------------------------------
  /** Class version string */
  public static final String CLASS_VERSION =
        "$Id: //application/CAF/version/10.0.3/src/classes/atg/web/tagsupport/RangeCollectionTagSupport.java#2 $$Change: 651448 $";

  //-------------------------------------
  // constructors
  //-------------------------------------
  
  /**
   * <p>
   * Construct a new tag handler with default flag values.
   * </p>
   */
  public RangeCollectionTagSupport() { super(); }
  
  /**
   * <p>
   * Construct a new tag handler with specific flag values.
   * </p>
   * @param pEvaluateExpressions if true, call evaluate() to 
   * assign values to expressions used in the tag.
   */
  public RangeCollectionTagSupport( boolean pEvaluateExpressions )
  {
      // The flag decides whether CollectionTagSupport.doStartTag() calls evaluate().
      super( pEvaluateExpressions );
  }

  //-------------------------------------
  // member variables
  //-------------------------------------
  protected int mCount = -1;

  //-------------------------------------
  /**
   * The <i>count</i> attribute determines the number of elements from the Collection to return.
   * The value <i>must</i> be greater than zero or it is ignored.  Negative and non-numerical
   * string values (including blank) are interpreted as -1 meaning the entire Collection is to be
   * returned.
   */
  public void setCount( String pCount )
  {
    // Examples: "5" gives 5, while "0" and "-3" give -1. "abc", null and "99999999999" (past the
    // int range) throw NumberFormatException and also give -1.
    try
    {
      // Nothing in this class applies count or index to the items; it only stores them.
      mCount = Integer.parseInt( pCount );

      // non-positive counts mean the entire Collection
      if( mCount <= 0 ) mCount = -1;
    }
    // NFE means that its an invalid number
    catch( NumberFormatException nfe ) { mCount = -1; }
  }


  /**
   * Returns "-1" when the whole collection is meant.
   */
  public String getCount()
  {
    return Integer.toString( mCount );
  }

  public int getCountAsInt() { return mCount; }

  //-------------------------------------
  protected int mIndex = 0;
  //-------------------------------------
  /**
   * The <i>index</i> attribute determines at which element of the Collection the result starts.
   * The value <i> must</i> be zero or greater or it is ignored.  Negative and non-numerical
   * string values (including blank) are interpreted as 0 meaning the returned Collection will begin
   * at the first item of the Collection.
   */
  public void setIndex( String pIndex )
  {
    try
    {
      // Examples: "2" gives 2 and "-1" gives 0. Blank, null or out-of-range text also gives 0.
      mIndex = Integer.parseInt( pIndex );

      // negative indexes start at the first item
      if( mIndex < 0 ) mIndex = 0;
    }
    // NFE means that its an invalid number
    catch( NumberFormatException nfe ) { mIndex = 0; }
  }

  public String getIndex()
  {
      return Integer.toString( mIndex );
  }

  /**
   * Always zero or greater.
   */
  public int getIndexAsInt() { return mIndex; }

  //-------------------------------------
  /**
   * Release the tag handler by resetting the count and index attributes.
   */
  @Override
  public void release()
  {
    super.release();
    // Passing "-1" and "0" goes through the same parsing and restores the initial values of -1 and
    // 0.
    setCount( "-1" );
    setIndex( "0" );
  }
}
