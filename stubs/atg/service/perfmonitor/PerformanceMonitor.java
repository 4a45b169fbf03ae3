// Stand-in for the platform's PerformanceMonitor: counts the operations started and ended.
package atg.service.perfmonitor;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Counts starts minus ends per operation name, ignoring the parameter.
 */
public class PerformanceMonitor {
  private static final ConcurrentHashMap<String, AtomicLong> sRunning = new ConcurrentHashMap<>();

  public static void startOperation(String pOperation, String pParameter) {
    sRunning.computeIfAbsent(pOperation, k -> new AtomicLong()).incrementAndGet();
  }

  public static void endOperation(String pOperation, String pParameter) {
    sRunning.computeIfAbsent(pOperation, k -> new AtomicLong()).decrementAndGet();
  }
}
