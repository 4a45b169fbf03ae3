package atg.search;

/**
 * Provides an interface for data objects that support the ability to indicate that search results
 * returned to an object should be sorted in a case sensitive fashion.
 */
public interface SortResultsSupport {

    /**
     * Fields of an interface are implicitly static and final, so implementers can read this value
     * but cannot reassign it.
     */
    public static String CLASS_VERSION =
        "$Id: //application/CAF/version/10.0.3/src/classes/atg/search/SortResultsSupport.java#2 $$Change: 651448 $";

    /**
     * Retrieves the property that indicates whether results should be sorted case sensitively.
     *
     * @return  Boolean value of the property.
     */
    public boolean getSortCaseSensitive();

    /**
     * Sets the property that indicates whether results should be sorted case sensitively.
     *
     * @param pCaseSensitive    Boolean value of the property.
     */
    public void setSortCaseSensitive(boolean pCaseSensitive);


    }   // end-of-SortResultsSupport interface
