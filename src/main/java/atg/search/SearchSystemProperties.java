package atg.search;

/**
 * This interface is just here so users of SearchContexts have at least *some*
 * API to find out what the search-server specific properties are.
 * Usually, they're just a raw string. But the search server may have given
 * us something more interesting.
 */
public interface SearchSystemProperties
{
  //-------------------------------------
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/search/SearchSystemProperties.java#2 $$Change: 651448 $";

  //-------------------------------------
  /** Gets the string value of the properties.
   * This must be the same value back as was sent over in a properties string.
   * It must not be translated at all.
  */
  public String getStringRepresentation();

} // end-of-SearchSystemProperties class
