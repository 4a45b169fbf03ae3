package atg.caf.util;

import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * This class provides some standard CAF utilities not
 * otherwise provided by ATG.
 * </p>
 */

public class CAFUtils {
  /** Class version string */
  public static String  CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/caf/util/CAFUtils.java#2 $$Change: 651448 $";

  /**
   * Returns an editable copy of pItem fetched by id and item type. It returns null when pItem or
   * its item descriptor is null. The item's repository must be a MutableRepository, otherwise the
   * cast throws ClassCastException.
   */
  public static MutableRepositoryItem getMutableRepositoryItem(RepositoryItem pItem)
         throws RepositoryException
  {
    if(pItem==null){
      return(null);
    } else {
    
      MutableRepository myRep=(MutableRepository)pItem.getRepository();
      
      String myItemType=null;
      MutableRepositoryItem myItem=null;

      RepositoryItemDescriptor myDesc=pItem.getItemDescriptor(); 
      if(myDesc!=null){
        myItemType=myDesc.getItemDescriptorName();
        myItem=getMutableRepositoryItem(myRep, pItem.getRepositoryId(), myItemType);
      }
      
      return(myItem);
    }
  }
  
  
  public static MutableRepositoryItem getMutableRepositoryItem(MutableRepository pRep, String pItemId, String pItemType)
         throws RepositoryException {
    MutableRepositoryItem myItem=null;

    // Any null argument yields null instead of an exception.
    if(pRep==null || pItemId==null || pItemType==null){
      return(null);
    }    

    // don't bother catching this, just toss it out on up the stack
    myItem=pRep.getItemForUpdate(pItemId, pItemType);

    return(myItem);    
  }


  //=======================================
  // START Methods for Object Stuff
  //=======================================

  public static String stringIt(Map pObject) {
    // this will return the String state
    // of the object passed in
    // it is primarily useful in debugging
    // 
    if(pObject==null){
      // Null input yields a marker string rather than null, so the result is always printable.
      return(" Map is null ");
    }
    StringBuffer workBuffer = new StringBuffer();

    Set entries = pObject.entrySet();
    Iterator entryerator = entries.iterator();
    while (entryerator.hasNext()){
      Map.Entry mapentry = (Map.Entry)entryerator.next();
      Object entryValue = mapentry.getValue();
      // Keys must be Strings, because each key is cast before it is appended.
      String entryKey = (String)mapentry.getKey();
      workBuffer.append("entry: ");
      workBuffer.append(entryKey);
      workBuffer.append(", entryValue: ");
      workBuffer.append(entryValue);
      // A space goes only between entries. Example: {a=1, b=2} gives "entry: a, entryValue: 1
      // entry: b, entryValue: 2", ordered by the map's iteration.
      if (entryerator.hasNext()){
        workBuffer.append(" ");
      }
    }
    return ( workBuffer.toString() );
  }

  /**
   * <p>
   * This method is useful for printing out
   * the content of a collection.
   * </p>
   *
   * @param pObject The object to be stringified.
   */

  public static String stringIt(Collection pObject) {

    
    if(pObject==null){
      return(" Collection is null ");
    }

    StringBuffer workBuffer = new StringBuffer();

    Iterator workerator = pObject.iterator();

    while(workerator.hasNext()) {
      // Every element must be non-null, since toString is called on each one.
      workBuffer.append(workerator.next().toString());
      // ", " goes only between elements: ["x", "y"] gives "x, y".
      if(workerator.hasNext()){
        workBuffer.append(", ");
      }
    }

    return(workBuffer.toString());
    
  }

  /**
   * <p>
   * This method is useful for printing out
   * the content of an array.
   * </p>
   *
   * @param pObject The object to be stringified.
   */

  public static String stringIt(Object[] pObject) {


    if(pObject==null){
      return(" Object array is null ");
    }

    StringBuffer workBuffer = new StringBuffer();

    // Each element is followed by a space, including the last: ["x", "y"] gives "x y ". Elements
    // must be non-null.
    for(int i=0; i<pObject.length;i++) {
      workBuffer.append(pObject[i].toString());

      workBuffer.append(" ");
    }

    return(workBuffer.toString());

  }

  //=======================================
  // END Methods for Object Stuff
  //=======================================





}
