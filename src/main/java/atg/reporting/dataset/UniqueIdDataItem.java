package atg.reporting.dataset;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;

import java.sql.Timestamp;

/**
 * The UniqueIdDatasetLogger passes along these UniqueIdDataItems.
 * So we have access to the Dataitem and its generated unique id in
 * successor components. Some properties of the wrapped data item are
 * exposed directly, returning null if the property is not found.
 *
 */

public class UniqueIdDataItem {
  //-------------------------------------
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/reporting/dataset/UniqueIdDataItem.java#2 $$Change: 651448 $";
  
  //-------------------------------------
  /** Creates the item from the data item and its unique id */
  public UniqueIdDataItem(Object pDataItem, String pUniqueId) {
    // The id is stored as given, with no null or uniqueness check.
    setDataItem(pDataItem);
    setUniqueId(pUniqueId);
  }
  
  //-------------------------------------
  /** The dataItem to store along with the uniqueId */
  protected Object mDataItem = null;
  public Object getDataItem() { return mDataItem; }
  public void setDataItem(Object pDataItem) { mDataItem = pDataItem; }

  //-------------------------------------

  /** The generated unique id for the dataItem */
  protected String mUniqueId = null;
  public String getUniqueId() { return mUniqueId; }
  public void setUniqueId(String pUniqueId) { mUniqueId = pUniqueId; }

  //-------------------------------------
  /**
   * Returns the dataset id of the data item
   */
  public String getDatasetId() {
    try {
      // A missing property yields null instead of an exception. A property of another type still
      // fails the cast, because only PropertyNotFoundException is caught. The getters below follow
      // the same rule.
      return (String) DynamicBeans.getPropertyValue(getDataItem(), "datasetId");
    } catch (PropertyNotFoundException pnfe) {
      return null;
    }
  }

  /**
   * Returns the timestamp of the item
   */
  public Timestamp getTimestamp() {
    try {
      // The value must be a java.sql.Timestamp. A java.util.Date that is not a Timestamp fails the
      // cast.
      return (Timestamp) DynamicBeans.getPropertyValue(getDataItem(), "timestamp");
    } catch (PropertyNotFoundException pnfe) {
      return null;
    }
  }

  /**
   * Returns the context object
   */
  public Object getContext() {
    try {
      // There is no cast, so the context may be of any type.
      return DynamicBeans.getPropertyValue(getDataItem(), "context");
    } catch (PropertyNotFoundException pnfe) {
      return null;
    }
  }

  /**
   * Returns the name of the data item
   */
  public String getName() {
    try {
      return (String) DynamicBeans.getPropertyValue(getDataItem(), "name");
    } catch (PropertyNotFoundException pnfe) {
      return null;
    }
  }

  /**
   * Returns the campaignId of the data item
   */
  public String getCampaignId() {
    try {
      return (String) DynamicBeans.getPropertyValue(getDataItem(), "campaignId");
    } catch (PropertyNotFoundException pnfe) {
      return null;
    }
  }

  /**
   * Returns the campaignSegmentId
   */
  public String getCampaignSegmentId() {
    try {
      return (String) DynamicBeans.getPropertyValue(getDataItem(), "campaignSegmentId");
    } catch (PropertyNotFoundException pnfe) {
      return null;
    }
  }

  /**
   * Returns the campaignTypeId
   */
  public String getCampaignTypeId() {
    try {
      return (String) DynamicBeans.getPropertyValue(getDataItem(), "campaignTypeId");
    } catch (PropertyNotFoundException pnfe) {
      return null;
    }
  }

  //-------------------------------------
  @Override
  public String toString() {
    // This embeds the wrapped item's own toString(). It is what UniqueIdDatasetLogger writes to
    // its debug log.
    return "UniqueIdDataItem(uniqueId: " + getUniqueId() + ", dataItem: " + getDataItem() + ")";
  }
  
  //-------------------------------------
}
