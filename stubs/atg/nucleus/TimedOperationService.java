// Stand-in for the platform's TimedOperationService: counts handled requests and their time.
package atg.nucleus;

public class TimedOperationService extends GenericService {
  private long mHandledRequestCount;
  private long mTotalRequestHandlingTime;

  public long getRequestStartTime() { return System.currentTimeMillis(); }

  public synchronized void notifyHandledRequest(long pStartTime) {
    mHandledRequestCount++;
    mTotalRequestHandlingTime += System.currentTimeMillis() - pStartTime;
  }

  public synchronized long getHandledRequestCount() { return mHandledRequestCount; }
  public synchronized long getTotalRequestHandlingTime() { return mTotalRequestHandlingTime; }
}
