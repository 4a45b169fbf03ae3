package atg.reporting.dataset;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.markers.MarkerException;
import atg.markers.RepositoryMarkerManager;
import atg.nucleus.TimedOperationService;
import atg.service.datacollection.DataCollector;
import atg.service.datacollection.DataListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

/**
 * This class is an implementation of DatasetLogger that uses
 * ATG marker capabilities to determine the uniqueness of a data item.
 * The actual requirements for data items sent to the logger are defined in
 * atg.markers.RepositoryMarkerManager. This class is mostly a frontend, that
 * transforms any data item passed to it in the form of: item, key, value, data
 * These are then passed on to the corresponding marker based methods of the
 * marker manager. As the mark mechanism uses database transactions to write
 * markers, a concurrent write might fail. Than this logging component can be
 * configured to wait for a random period before retrying to write a marker.
 * The logger is configured to activate a DataCollector or DatasetLogger if used within a chain
 */
public class DuplicateFilterDatasetLogger extends TimedOperationService
  implements DataCollector, DatasetLogger {
  //-------------------------------------  
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/reporting/dataset/DuplicateFilterDatasetLogger.java#2 $$Change: 651448 $";

  //-------------------------------------  
  /**
   * This property is holding the RepositoryMarkerManager the logger should use
   **/
  private RepositoryMarkerManager mMarkerManager;
  
  /**
   * @param pMarkerManager the markerManager to set
   */
  public void setMarkerManager(RepositoryMarkerManager pMarkerManager) {
    // Required: isValid() returns false while this is null.
    mMarkerManager = pMarkerManager;
  }
  
  /**
   * @return the markerManager
   */
  public RepositoryMarkerManager getMarkerManager() {
    return mMarkerManager;
  }
  
  //---------------------------------------
  /** Repository item type the marker is attached to **/
  private String mMarkerItemType;

  /**
   * @param pMarkerItemType the markerItemType to set
   */
  public void setMarkerItemType(String pMarkerItemType) {
    mMarkerItemType = pMarkerItemType;
  }

  /**
   * @return the markerItemType
   */
  public String getMarkerItemType() {
    return mMarkerItemType;
  }
  
  //---------------------------------------
  /** Repository item type property name the marker is set within **/
  private String mMarkerPropertyName;

  /**
   * @param pMarkerPropertyName the markerPropertyName to set
   */
  public void setMarkerPropertyName(String pMarkerPropertyName) {
    mMarkerPropertyName = pMarkerPropertyName;
  }

  /**
   * @return the markerPropertyName
   */
  public String getMarkerPropertyName() {
    return mMarkerPropertyName;
  }
  
  // -------------------------------------
  /**
   * This specifies the path within the curreent log data item object to get the
   * item id of the marker from.
   **/
  private String mItemIdPropertyName;

  /**
   * @param pItemIdPropertyName the itemIdPropertyName to set
   */
  public void setItemIdPropertyName(String pItemIdPropertyName) {
    mItemIdPropertyName = pItemIdPropertyName;
  }

  /**
   * @return the itemIdPropertyName
   */
  public String getItemIdPropertyName() {
    return mItemIdPropertyName;
  }

  // -------------------------------------
  /**
   * This specifies the path within the current log data item object the key of
   * the marker is gathered.
   **/
  private String mKeyPropertyName;

  /**
   * @param pKeyPropertyName the keyPropertyName to set
   */
  public void setKeyPropertyName(String pKeyPropertyName) {
    mKeyPropertyName = pKeyPropertyName;
  }

  /**
   * @return the keyPropertyName
   */
  public String getKeyPropertyName() {
    return mKeyPropertyName;
  }

  // -------------------------------------
  /**
   * This specifies the path within the current log item object from the data
   * the value is gathered.
   **/
  private String mDataPropertyName;

  /**
   * @param pDataPropertyName the dataPropertyName to set
   */
  public void setDataPropertyName(String pDataPropertyName) {
    mDataPropertyName = pDataPropertyName;
  }

  /**
   * @return the dataPropertyName
   */
  public String getDataPropertyName() {
    return mDataPropertyName;
  }

  // -------------------------------------
  /**
   * This is the configured value of the marker. With this property we can
   * send other values than the currently set data-property
   */
  private String mValue;

  /**
   * @param pValue the value to set
   */
  public void setValue(String pValue) {
    mValue = pValue;
  }

  /**
   * @return the value
   */
  public String getValue() {
    return mValue;
  }

  // -------------------------------------
	private String mDuplicationMode = "NO_DUPLICATES";
	
	/**
	 * This is passed unchanged to addMarkerToItem on every new marker. The default is
	 * "NO_DUPLICATES".
	 */
	public void setDuplicationMode(String pDuplicationMode) {
	  mDuplicationMode = pDuplicationMode;
	}
	
	public String getDuplicationMode() {
	  return mDuplicationMode;
	}
	
  // -------------------------------------
  /**
   * This is the minimum time to sleep between set markers/insert item
   * attempts. Only used when retrying after a failed attempt.
   **/
  protected long mMinSleepTime = 5000;

  /**
   * @param pMinSleepTime
   *          the minSleepTime to set
   */
  public void setMinSleepTime(long pMinSleepTime) {
    mMinSleepTime = pMinSleepTime;
  }

  /**
   * @return the minSleepTime
   */
  public long getMinSleepTime() {
    return mMinSleepTime;
  }

  // -------------------------------------
  /**
   * This is the maximum time we will wait between set marker/insert retries
   * attempts. Used to restart the marking and inserting if an exception
   * occurred.
   **/
  protected long mMaxSleepTime = 20000;

  /**
   * @param pMaxSleepTime
   *          the maxSleepTime to set
   */
  public void setMaxSleepTime(long pMaxSleepTime) {
    mMaxSleepTime = pMaxSleepTime;
  }

  /**
   * @return the maxSleepTime
   */
  public long getMaxSleepTime() {
    return mMaxSleepTime;
  }

  // -------------------------------------
  /**
   * This is the maximum number of attempts to set the marker / insert the
   * data item before giving up. Used to restart the marking and inserting if an
   * exception occurred.
   **/
  protected int mMaxInsertRetries = 5;

  /**
   * @param pMaxInsertRetries
   *          the maxInsertRetries to set
   */
  public void setMaxInsertRetries(int pMaxInsertRetries) {
    mMaxInsertRetries = pMaxInsertRetries;
  }

  /**
   * @return the maxInsertRetries
   */
  public int getMaxInsertRetries() {
    return mMaxInsertRetries;
  }
  
  // -------------------------------------

  /**
   * This boolean determines whether retry messages are logged at all.
   * The default (false) is to output the messages at error level.
   * Setting it to true suppresses the retry messages.
   **/
  protected boolean mHideRetryErrors = false;

  /**
   * @param pHideRetryErrors
   *          the hideRetryErrors to set
   */
  public void setHideRetryErrors(boolean pHideRetryErrors) {
    mHideRetryErrors = pHideRetryErrors;
  }

  /**
   * @return the hideRetryErrors
   */
  public boolean getHideRetryErrors() {
    return mHideRetryErrors;
  }

  // -------------------------------------
  /**
   * This is the Properties object <b>the keys of which</b> are passed to
   * the marker manager. Each value is the property path within the data item
   * from which the value for the key is read.
   **/
  private Properties mExtendedPropertyMap;

  /**
   * @param pExtendedPropertyMap
   *          the extendedPropertyMap to set
   */
  public void setExtendedPropertyMap(Properties pExtendedPropertyMap) {
    mExtendedPropertyMap = pExtendedPropertyMap;
  }

  /**
   * @return the extendedPropertyMap
   */
  public Properties getExtendedPropertyMap() {
    return mExtendedPropertyMap;
  }
  
  //-------------------------------------
  /** Log data item at success */
  private DataListener mDataListener;

  /**
   * @param pDataListener the dataListener to set
   */
  public void setDataListener(DataListener pDataListener) {
    this.mDataListener = pDataListener;
  }

  /**
   * @return the dataListener
   */
  public DataListener getDataListener() {
    return mDataListener;
  }
  
  //-------------------------------------
	/**
	 * Get the unique data source data value
	 * @param pDataItem the data item
	 * @return the String data value
	 * @throws PropertyNotFoundException if no appropriate property is found
	 */
	public String getDataValue(Object pDataItem) throws PropertyNotFoundException {
		// The result is used as the marker data, so the property at dataPropertyName must hold a
		// String.
		return (String)DynamicBeans.getSubPropertyValue(pDataItem, getDataPropertyName());
	}
  
	//-------------------------------------
	/**
	 * Flushes the dataCollector, if we use it
	 */
	public void flush() {
	  // instanceof is false for null, so without a listener, or with a plain DataListener, this
	  // does nothing.
	  if (mDataListener instanceof DataCollector) {
	    ((DataCollector) mDataListener).flush();
	  }
	}

  //-------------------------------------
	/**
	 * Returns if we have everything configured so we can work properly
	 */
	public boolean isValid() {
		// Only these four are checked. The data, marker property and marker item type names are
		// not required for the item to be valid.
		if (getDataListener() == null || 
		    getMarkerManager() == null || 
		    getItemIdPropertyName() == null || 
		    getKeyPropertyName() == null)	return false;
		
		// Validity is delegated down the chain, so one badly configured logger further on
		// invalidates this one.
		if (getDataListener() instanceof DatasetLogger) { 
		  return ((DatasetLogger)getDataListener()).isValid();
		}
		
		return true;
	}
	
	/**
	 * We have received something from the dataSource so we can tell the listener
	 * what it should expect
	 */
	public void configureDatasetMapperInfo(Dataset pDataset, Mapper pMapper) {
		// This is forwarded only to a DatasetLogger, and is a no-op for any other listener.
		if (getDataListener() instanceof DatasetLogger) {
		  ((DatasetLogger)getDataListener()).configureDatasetMapperInfo(pDataset, pMapper);
		}
	}
	
	/**
	 * Activates the datasetListener, if we use it
	 */
	public void activate() {
	  // This is forwarded only to a DatasetLogger, and is a no-op for any other listener.
	  if (getDataListener() instanceof DatasetLogger ) {
		  ((DatasetLogger)getDataListener()).activate();
	  }
	}
	
	//-------------------------------------
 /**
	* This method will add the data item to the logging device.
	* If no marker exists yet, the logger sets a marker and gives
	* the item to the associated logger. Than it returns.
	* If setting the marker fails, the logger waits a random period between
	* min and maxSleepTime and retries, up to maxInsertRetries attempts.
	*/
  public void addDataItem(Object pDataItem) {
    // The start time is taken first so that the reported request time includes every retry and
    // sleep.
    long startTime = getRequestStartTime();
    int retryCount = 0; //start
    
    // All property lookups happen once, before the retry loop. A PropertyNotFoundException drops
    // the item with one error and no retries.
    try {
      /* Getting all the necessary property values */
      String itemId = (String)DynamicBeans.getSubPropertyValue(pDataItem, getItemIdPropertyName());
      String key = (String)DynamicBeans.getSubPropertyValue(pDataItem, getKeyPropertyName());
      String value = getValue();
      String data = getDataValue(pDataItem);
      
      // This stays null when no extendedPropertyMap is configured, and null is then what the
      // marker manager receives.
      Map extendedProperties = null;
      if (getExtendedPropertyMap() != null) {
        extendedProperties = new HashMap();
        Iterator i = getExtendedPropertyMap().entrySet().iterator();
        while (i.hasNext()) {
          Map.Entry entry = (Map.Entry) i.next();
          // The configured key is kept as is, while the configured value is treated as a property
          // path and resolved against the data item.
          extendedProperties.put(entry.getKey(), DynamicBeans.getSubPropertyValue(pDataItem, (String)entry.getValue()));
        }
      }
      
      // maxInsertRetries counts total attempts, not retries after the first. With 0 or less the
      // loop never runs, and the item is dropped with nothing logged except the request stats.
      while (retryCount < getMaxInsertRetries()) {
        // Check whether we are not on the first and need to wait
        if (retryCount > 0) {
          // this is not the first try (retry count starts at 0)...so sleep
          try {
            // Every attempt after the first sleeps here and blocks the calling thread. With the
            // defaults (5 attempts, 5000 to 20000 ms), one item can wait up to 4 × 20000 = 80000
            // ms.
            long randomSleepTime = getRandomSleepTime();
            
            if (isLoggingError()) {
              if (!getHideRetryErrors()) {
                logError(Thread.currentThread().getName() + " " + Thread.currentThread().hashCode() + " Sleeping ... " + randomSleepTime + " millis");
              }
            }
            // ok, sleep for a while
            Thread.sleep(randomSleepTime);
          } catch (InterruptedException ie) {
            // keep the interrupt and stop retrying; the item is not logged
            Thread.currentThread().interrupt();
            return;
          }
        }

        // This is incremented before the attempt, so in the catch block retryCount equals the
        // number of attempts made so far.
        retryCount++;

        // now try to set the marker
        try {
          /* The listener must only be called if it is the first time the item
           * enters the system, so it is only called when no marker exists yet
           * and the marker could be added.
           */
          boolean hasMarker = getMarkerManager().hasMarker(itemId
              , null
              , key
              , value
              , data
              , getMarkerPropertyName()
              , extendedProperties);

          if (isLoggingDebug()) {
            String s;
            if (hasMarker) {
              s = "Found marker ";
            } else {
              s = "Did not find marker ";
            }
            logDebug(s + "item: " + itemId + ", key: " + key + ", value: " + value + ", data: " + data + " extendedProperties: " + extendedProperties);
          }

          // The check and the add are separate calls. A concurrent writer can add the same marker
          // in between, making addMarkerToItem throw a MarkerException. The retry then re-runs
          // hasMarker, so an item marked by the other writer is not passed to the listener a
          // second time.
          if (!hasMarker) {
            // setMarker
            getMarkerManager().addMarkerToItem(itemId, null, key, value, data, getMarkerItemType(), getMarkerPropertyName(), extendedProperties, getDuplicationMode());
            // log the data item
            getDataListener().addDataItem(pDataItem);

            if (isLoggingDebug()) {
              logDebug("Setting marker and logging data item " + pDataItem);
            }
          }
          
          // cool, everything worked fine
          if ( retryCount > 1 && isLoggingError()) {
            if (!getHideRetryErrors()) {
              logError(Thread.currentThread().getName() + " " + Thread.currentThread().hashCode() + " Retry " + retryCount + " succeeded");
              logError(Thread.currentThread().getName() + " " + Thread.currentThread().hashCode() + " Marker update succeeded on marker item " + itemId);
            }
          }

          // We had success now, so end
          return;
        } catch (MarkerException mex) {
          // A retry is allowed only while attempts remain. After the last attempt the exception is
          // rethrown to the outer catch.
          if (retryCount < getMaxInsertRetries()) {
            // Yes, we can retry it...
            // ... but first log what happened
            if (isLoggingError()) {
              if (!getHideRetryErrors()) {
                logError(Thread.currentThread().getName() + " " + Thread.currentThread().hashCode() + " Retry " + retryCount + ". Retrying insertion following insert failure");
              
                String itemDetails = "item: " + itemId + ", key: " + key + ", value: " + value + ", data: " + data + " extendedProperties: " + extendedProperties;
                logError(Thread.currentThread().getName() + " " + Thread.currentThread().hashCode() + " Marker item details: " + itemDetails);
              }
            }
            // and try again
            continue;
          } else {
            // Nope, we have reached the max number of retries...
            // ... so log as error
            if (isLoggingError()) {
              // hideRetryErrors suppresses only this message. The outer catch still logs the final
              // failure whenever error logging is on.
              if (!getHideRetryErrors()) {
                logError(Thread.currentThread().getName() + " " + Thread.currentThread().hashCode() + " Insertion failure following " + retryCount + " retries : " + mex.toString());
              }
            }
            // ... but finally let somebody else handle the exception
            throw mex;
          }
        }
      }
    } catch (PropertyNotFoundException pnfe) {
      if (isLoggingError()) {
        logError("Not logging data item.", pnfe);
      }
    } catch (MarkerException me) {
      // The item is dropped after all attempts have failed. The exception does not reach the
      // caller.
      if (isLoggingError()) {
        logError("Not logging data item.", me);
      }
    } finally {
      // log stats
      notifyHandledRequest(startTime);
    }
  }
  
  //------------------------------------- Helper Methods
  /**
   * Returns a random sleep time between minSleepTime and maxSleepTime.
   * If minSleepTime is not below maxSleepTime, minSleepTime is returned.
   */
  private long getRandomSleepTime() {
    // treat special case
    if (getMinSleepTime() >= getMaxSleepTime()) {
      // When min >= max there is no randomness, and every retry waits exactly minSleepTime.
      return getMinSleepTime();
    }

    // This is the range between the max and min sleep times
    long range = getMaxSleepTime() - getMinSleepTime() + 1; // NOTE: Need to add 1 for special case where min == max-1

    // need a random number between 0 and range
    // for seeding use the thread $ system time
    // so every thread is intialized differently
    long fraction = (long)(range * new Random(Thread.currentThread().hashCode()+System.currentTimeMillis()).nextDouble());

    // nextDouble() is in [0,1) and the +1 on range makes max reachable. With min 5000 and max
    // 20000: range 15001, fraction 0..15000, sleep 5000..20000 ms inclusive. Seeding with the
    // thread hash plus the time spreads out threads that retry at the same moment.
    long randomSleepTime = fraction + getMinSleepTime();

    if (isLoggingDebug()) {
      logDebug("Returning sleep time " + randomSleepTime);
    }

    // done
    return randomSleepTime;
	}
}
