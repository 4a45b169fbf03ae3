package atg.reporting.dataset;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;

/**
 * This class is an extension of DuplicateFilterDatasetLogger that appends
 * the values of additional data item properties to the data value passed
 * to the markers. That way duplicate items are still filtered, and the
 * marker data carries all the info we need. The additional properties are
 * configured through the additionalDataPropertyNames property.
 * The toString() values of the additional values are included into the returned string,
 * separated by the delimiter. The delimiter by default is Colon (:).
 * A null value is appended as an empty string.
 */
public class CompositeDataValueDuplicateFilterDatasetLogger extends DuplicateFilterDatasetLogger {
  //-------------------------------------
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/reporting/dataset/CompositeDataValueDuplicateFilterDatasetLogger.java#2 $$Change: 651448 $";
  
  //-------------------------------------
  /** Additional property paths whose values are appended to the data value
   */
  private String[] mAdditionalDataPropertyNames;
  
  /**
   * @param pAdditionalDataPropertyNames the additionalDataPropertyNames to set
   */
  public void setAdditionalDataPropertyNames(String[] pAdditionalDataPropertyNames) {
    mAdditionalDataPropertyNames = pAdditionalDataPropertyNames;
  }

  /**
   * @return the additionalDataPropertyNames
   */
  public String[] getAdditionalDataPropertyNames() {
    return mAdditionalDataPropertyNames;
  }
  
  private char mDelimiter = ':';

  /**
   * @param pDelimiter the delimiter to set
   */
  public void setDelimiter(char pDelimiter) {
    mDelimiter = pDelimiter;
  }

  /**
   * @return the delimiter
   */
  public char getDelimiter() {
    return mDelimiter;
  }
  
  //-------------------------------------
	/**
	 * Get the unique data source data value
	 * @param pDataItem the data item
	 * @return the String data value
	 * @throws PropertyNotFoundException if no appropriate property is found
	 */
	@Override
	public String getDataValue(Object pDataItem) throws PropertyNotFoundException {
	  // The base data property value must not be null, because the StringBuffer(String)
	  // constructor dereferences its argument.
	  StringBuffer value = new StringBuffer(super.getDataValue(pDataItem));
	  
    // additionalDataPropertyNames must be set before use, since the array is read with no null
    // check. An empty array leaves the base value unchanged.
    for (int i = 0; i < getAdditionalDataPropertyNames().length; i++) {
      // The delimiter goes before every extra value, including empty ones. For example, base "abc"
      // with extra values 1 and null gives "abc:1:".
      value.append(getDelimiter());
      Object subValue = DynamicBeans.getSubPropertyValue(pDataItem, getAdditionalDataPropertyNames()[i]);
      
      // A null becomes "" so that each configured property still takes up one delimited slot.
      if (subValue == null) subValue = "";
      
      value.append(subValue);
    }

		return value.toString();
	}

}
