package atg.search;

/**
 * This is a simple bean implementation that holds the properties as a string.
 */
public class SearchSystemPropertiesImpl
  implements SearchSystemProperties
{
  //-------------------------------------
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/search/SearchSystemPropertiesImpl.java#2 $$Change: 651448 $";

  //-------------------------------------
  // local data 
  //-------------------------------------
  /** State. The string format contains all properties. **/
  private String mState;

  //-------------------------------------
  // constructors
  //-------------------------------------
  public SearchSystemPropertiesImpl()
  {
    // The no-argument form leaves the state null, so getStringRepresentation and toString both
    // return null until setState is called.
    setState(null);
  }

  //-------------------------------------

  public SearchSystemPropertiesImpl(String pStringRepresentation)
  {
    setState(pStringRepresentation);
  }

  //-------------------------------------

  public void setState(String pState)
  {
    mState = pState;
  }
  
  //-------------------------------------

  public String getState()
  {
    return mState;
  }
  
  //-------------------------------------
  // SearchSystemProperties methods
  //-------------------------------------
  /** Gets the string value of the properties.
      This must be the same value back as was sent over in a string property.
   */
  public String getStringRepresentation()
  {
    // The state is returned exactly as stored, with no translation, which meets the interface's
    // same-value-back requirement.
    return mState;
  }

  //-------------------------------------
  // Object methods
  //-------------------------------------
  /** Returns the string representation. **/

  public String toString()
  {
    // This can return null, unlike most toString implementations.
    return getStringRepresentation();
  }

} // end-of-SearchSystemPropertiesImpl class
