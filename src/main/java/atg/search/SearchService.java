package atg.search;

import atg.search.exception.SearchException;

/**
 * Both operations take a plain SearchContext. Full-text fields such as text are only reachable by
 * checking for the FullTextSearchContext subtype.
 */
public interface SearchService
{
  //-------------------------------------
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/search/SearchService.java#2 $$Change: 651448 $";

  //-------------------------------------

  /** Performs a search described by the given context. **/
  public SearchResults search(SearchContext pSearchContext) throws SearchException;
 
  //-------------------------------------

  /** Returns content items that the search service determines are similar.

      @param pSearchContext Any context information that the search service needs.
      @return an object containing the results.

      @throws SearchException     Something happened.
   **/
  public SearchResults findSimilar(SearchContext pSearchContext) throws SearchException;  
}
