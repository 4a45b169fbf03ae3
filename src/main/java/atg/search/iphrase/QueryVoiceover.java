package atg.search.iphrase;

/**
 * Describes how the engine changed a user's query: whether words were respelled or suggested, plus
 * the words before and after the change.
 */
public class QueryVoiceover
{
   //---------------------------------------------------------------------------
   // constants
   //---------------------------------------------------------------------------
   /**
    * Class version string
    */
   public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/search/iphrase/QueryVoiceover.java#2 $$Change: 651448 $";

   //---------------------------------------------------------------------------
   // properties
   //---------------------------------------------------------------------------

   /**
    * An indicator of whether the engine respelled any of the words in the query.
    */
   boolean mRespelled;

   /**
    * An indicator of whether the engine made any suggestions of words to use
    * in the query.
    */
   boolean mSuggested;

   /**
    * Array of words the user originally typed in the search field.
    */
   String[] mOriginalWords;

   /**
    * Array of the words the engine will use in place of the query the user
    * typed in the box.  This may be the same words as mOriginalWords.
    */
   String[] mModifiedWords;

   //---------------------------------------------------------------------------
   // constructor
   //---------------------------------------------------------------------------

   /**
    * This creates a QueryVoiceover that has the information about what (if any)
    * changes have been made to a user's query, as well as what exactly those
    * changes are.
    *
    * @param pRespelled     Boolean that is true if one or more words have been
    *                       respelled.
    * @param pSuggested     Boolean that is true if the query has a suggestion.
    * @param pOriginalWords Array containing the words the user originally
    *                       typed in the search field (optional).
    * @param pModifiedWords Array containing the words the engine will use in
    *                       place of the query the user typed in the box (optional).
    */
   public QueryVoiceover(final boolean pRespelled,
                         final boolean pSuggested,
                         String[] pOriginalWords,
                         String[] pModifiedWords)
   {
      mRespelled = pRespelled;
      mSuggested = pSuggested;
      // Both arrays are stored by reference, not copied, and either may be null. With the default
      // constructor, both flags are false and both arrays are null.
      mOriginalWords = pOriginalWords;
      mModifiedWords = pModifiedWords;
   }

   /**
    * Default constructor.
    */
   public QueryVoiceover() {}

   //---------------------------------------------------------------------------
   // public methods
   //---------------------------------------------------------------------------

   /**
    * Get an indicator of whether the engine respelled any of the words in the query.
    */
   public boolean isRespelled() {
     // Respelled and suggested are separate flags, and both may be true for the same query.
     return mRespelled;
   }

   /**
    * Get an indicator of whether the query has a suggestion
    */
   public boolean isSuggested() {
     return mSuggested;
   }

   /**
    * Get the original (user-entered) words of the query.
    */
   public String[] getOriginalWords() {
     // Returns the stored array itself, so changes made through it alter this object. It is null
     // when no words were supplied.
     return mOriginalWords;
   }

   /**
    * Get the words the engine will use in place of the query the user
    * typed in the box.  This may be the same words as mOriginalWords.
    */
   public String[] getModifiedWords() {
     // May hold the same words as the original array when nothing was changed. It may also be
     // null, so check both arrays for null before comparing them.
     return mModifiedWords;
   }

}
