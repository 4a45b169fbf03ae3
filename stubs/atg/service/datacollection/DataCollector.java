// Stand-in for the platform's DataCollector: a data listener that can flush what it holds.
package atg.service.datacollection;

public interface DataCollector extends DataListener {
  void flush();
}
