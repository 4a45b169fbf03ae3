package atg.search.iphrase;

/**
 * One node of a refinement tree, holding only a display name and a hit count. It keeps no
 * reference to a parent or to children.
 */
public class RefineTreeNode
{
   //---------------------------------------------------------------------------
   // constants
   //---------------------------------------------------------------------------
   /**
    * Class version string
    */
   public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/search/iphrase/RefineTreeNode.java#2 $$Change: 651448 $";

   //---------------------------------------------------------------------------
   // properties
   //---------------------------------------------------------------------------

   /**
    * The node's displayed name. May be null if this is a nameless parent node.
    */
   String mDisplayName;

   /**
    * The number of documents in the node's category.
    */
   int mHitCount;

   //---------------------------------------------------------------------------
   // constructor
   //---------------------------------------------------------------------------

   public RefineTreeNode(final String pDisplayName,
                         final int pHitCount)
   {
      // Neither value is checked. A null name marks a nameless parent node, and the hit count is
      // stored exactly as given.
      mDisplayName = pDisplayName;
      mHitCount = pHitCount;
   }

   //---------------------------------------------------------------------------
   // public methods
   //---------------------------------------------------------------------------

   /**
    * Get the node's displayed name. May be null if this is a nameless parent node.
    */
   public String getDisplayName() {
     // Callers must handle null for nameless parent nodes.
     return mDisplayName;
   }

   /**
    * Get the number of documents in the node's category. 
    */
   public int getHitCount() {
     return mHitCount;
   }

}
