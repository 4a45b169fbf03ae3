package atg.reporting.dataset;

import atg.nucleus.GenericService;
import atg.service.datacollection.DataCollector;
import atg.service.datacollection.DataListener;
import atg.service.idgen.IdGenerator;
import atg.service.idgen.IdGeneratorException;

/**
 * This class is an implementation of DatasetLogger that generates a
 * unique id for each data item it receives, and passes that 
 * unique id and the data item on to its configured DataListener.

 * The unique id is contained by a UniqueIdDataItem.
 */
public class UniqueIdDatasetLogger extends GenericService implements
		DataListener, DatasetLogger, DataCollector {
	// ---------------------------------------
	public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/reporting/dataset/UniqueIdDatasetLogger.java#2 $$Change: 651448 $";

	// ---------------------------------------
	/** This is the dataListener we pass the UniqueIdDataItem to. * */
	protected DataListener mDataListener = null;

	public DataListener getDataListener() {
		return mDataListener;
	}

	public void setDataListener(DataListener pDataListener) {
		mDataListener = pDataListener;
	}

	// ---------------------------------------
	/**
	 * This is the id generator we use to generate the unique id for each data
	 * item
	 **/
	protected IdGenerator mIdGenerator = null;

	public IdGenerator getIdGenerator() {
		return mIdGenerator;
	}

	public void setIdGenerator(IdGenerator pIdGenerator) {
		mIdGenerator = pIdGenerator;
	}

	// ---------------------------------------
	/**
	 * This is the name of the space in the id generator we get the unique id
	 * from
	 **/
	protected String mIdSpaceName = null;

	public String getIdSpaceName() {
		return mIdSpaceName;
	}

	public void setIdSpaceName(String pIdSpaceName) {
		mIdSpaceName = pIdSpaceName;
	}

	// ---------------------------------------
	/**
	 * This is called by the dataSource. We get a DataItem, create a UniqueId,
	 * pass it to the DataListener
	 */
	public void addDataItem(Object pDataItem) {
		// Every call gets a fresh id, even for a data item already seen. No duplicate filtering
		// happens here.
		try {
			// generate the unique id
			String id = null;
			// Without a space name the no-argument generateStringId() is used. Otherwise the id is
			// drawn from the named space.
			if (getIdSpaceName() == null) {
				id = getIdGenerator().generateStringId();
			} else {
				// An IdGeneratorException skips the listener entirely, so the item is dropped with
				// one error log.
				id = getIdGenerator().generateStringId(getIdSpaceName());
			}

			// create the item
			UniqueIdDataItem item = new UniqueIdDataItem(pDataItem, id);

			if (isLoggingDebug()) {
				logDebug("Adding " + item);
			}

			// pass to the listener
			getDataListener().addDataItem(item);
		} catch (IdGeneratorException idge) {
			// Only IdGeneratorException is caught. Runtime exceptions from the listener pass to
			// the caller.
			if (isLoggingError()) {
				logError(
						"Not logging data item \""
								+ pDataItem
								+ "\", because a unique id could not be generated.",
						idge);
			}
		}
	}

	// ---------------------------------------
	/**
	 * This is from the DatasetLogger interface.
	 */
	public boolean isValid() {
		// addDataItem does not check for a listener or generator itself, so callers rely on this
		// check before sending items.
		if (getDataListener() == null) {
			return false;
		}
		if (getIdGenerator() == null) {
			return false;
		}
		// the DataListener (this passes messages to) could also be a
		// DatasetLogger, and then its validity counts as well
		if (getDataListener() instanceof DatasetLogger) {
			// A DatasetLogger listener's own validity decides the result, so the whole chain must
			// be configured.
			return ((DatasetLogger) getDataListener()).isValid();
		}
		// yes, ok
		return true;
	}

	// ---------------------------------------
	/**
	 * This is from the DatasetLogger interface
	 */
	public void configureDatasetMapperInfo(Dataset pDataset, Mapper pMapper) {
		// This is forwarded only to a DatasetLogger. Other listeners get no dataset or mapper
		// info.
		if (getDataListener() instanceof DatasetLogger) {
			((DatasetLogger) getDataListener()).configureDatasetMapperInfo(
					pDataset, pMapper);
		}
		return;
	}

	// ---------------------------------------
	/**
	 * This is from the DatasetLogger interface
	 */
	public void activate() {
		// Activation is forwarded only to a DatasetLogger, and is a no-op otherwise.
		if (getDataListener() instanceof DatasetLogger) {
			((DatasetLogger) getDataListener()).activate();
		}
	}

	/**
	 * This calls the listener to flush
	 */
	public void flush() {
		// Flush reaches the listener only if it is a DataCollector. Otherwise nothing is flushed.
		if (getDataListener() instanceof DataCollector) {
			((DataCollector) getDataListener()).flush();
		}
	}
	// ---------------------------------------
}
