// Stand-in for the platform's DataListener: a receiver of data items.
package atg.service.datacollection;

public interface DataListener {
  void addDataItem(Object pDataItem);
}
