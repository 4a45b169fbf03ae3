/*
 * Tests the dataset loggers from src/main/config. UniqueIdDatasetLogger wraps each incoming map in
 * a UniqueIdDataItem with a fresh id, and the configured chain writes only one line per distinct
 * item. DuplicateFilterDatasetLogger builds a data value from the campaign and segment ids and
 * retries failed marker inserts before dropping the item. setDataListener captures what a logger
 * passes on.
 */
package atg.reporting.dataset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import atg.markers.RepositoryMarkerManager;
import atg.nucleus.Nucleus;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class DatasetLoggerTest {
  private static final String PATH = "/atg/reporting/dataset/";

  /**
   * Builds the map a logger receives with a fixed timestamp of 1000 ms; in these tests only the
   * segment id varies.
   */
  private static Map<String, Object> item(String pProfileId, String pName, String pCampaignId, String pSegmentId) {
    Map<String, Object> item = new HashMap<>();
    item.put("profileId", pProfileId);
    item.put("name", pName);
    item.put("campaignId", pCampaignId);
    item.put("campaignSegmentId", pSegmentId);
    item.put("timestamp", new Timestamp(1000));
    return item;
  }

  @Test
  public void uniqueIdLoggerWrapsItemsWithDistinctIds() {
    UniqueIdDatasetLogger logger = (UniqueIdDatasetLogger)
        new Nucleus(new File("src/main/config")).resolveName(PATH + "UniqueIdDatasetLogger");
    assertTrue(logger.isValid());
    List<Object> out = new ArrayList<>();
    // Each item the logger passes on is collected in out.
    logger.setDataListener(out::add);
    logger.addDataItem(item("p1", "login", "c1", "s1"));
    logger.addDataItem(item("p1", "login", "c1", "s1"));
    UniqueIdDataItem first = (UniqueIdDataItem) out.get(0);
    // Two identical maps still get different ids.
    assertNotEquals(first.getUniqueId(), ((UniqueIdDataItem) out.get(1)).getUniqueId());
    assertEquals("login", first.getName());
    assertEquals(new Timestamp(1000), first.getTimestamp());
    // Wrapping sets no dataset id.
    assertNull(first.getDatasetId());
  }

  @Test
  public void configuredChainWritesEachUniqueItemOnceWithItsId() throws Exception {
    File log = new File("target/datasetItems.log");
    // Deleted first so only lines from this test are read back.
    log.delete();
    UniqueIdDatasetLogger logger = (UniqueIdDatasetLogger)
        new Nucleus(new File("src/main/config")).resolveName(PATH + "UniqueIdDatasetLogger");
    logger.addDataItem(item("p1", "login", "c1", "s1"));
    logger.addDataItem(item("p1", "login", "c1", "s1"));
    logger.addDataItem(item("p1", "login", "c1", "s2"));
    List<String> lines = Files.readAllLines(log.toPath());
    // Three items give two lines: the second repeats the first and is dropped but still used up id
    // 2, so the lines carry ids 1 and 3.
    assertEquals(2, lines.size());
    assertTrue(lines.get(0).startsWith("UniqueIdDataItem(uniqueId: 1, dataItem: {"));
    assertTrue(lines.get(1).startsWith("UniqueIdDataItem(uniqueId: 3, dataItem: {"));
  }

  @Test
  public void compositeDataValueAndMarkerErrorsAreRetriedThenDropped() throws Exception {
    Nucleus nucleus = new Nucleus(new File("src/main/config"));
    DuplicateFilterDatasetLogger logger = (DuplicateFilterDatasetLogger) nucleus.resolveName(PATH + "DuplicateFilterDatasetLogger");
    // The data value joins campaignId and campaignSegmentId with a colon; a null segment leaves
    // nothing after it.
    assertEquals("c1:", logger.getDataValue(new UniqueIdDataItem(item("p1", "login", "c1", null), "1")));
    ((RepositoryMarkerManager) nucleus.resolveName(PATH + "MarkerManager")).setMarkerItemDescriptorName("none");
    List<Object> out = new ArrayList<>();
    logger.setDataListener(out::add);
    // Sleeps of 1 ms keep the retries fast.
    logger.setMinSleepTime(1);
    logger.setMaxSleepTime(1);
    PrintStream err = System.err;
    ByteArrayOutputStream captured = new ByteArrayOutputStream();
    // System.err is swapped to capture the retry messages and restored in finally even if
    // addDataItem throws.
    System.setErr(new PrintStream(captured, true));
    try {
      logger.addDataItem(new UniqueIdDataItem(item("p1", "login", "c1", "s1"), "1"));
    }
    finally {
      System.setErr(err);
    }
    String text = captured.toString();
    // After three retries the item is dropped, so nothing reaches the listener.
    assertTrue(out.isEmpty());
    assertTrue(text, text.contains("Retry 2. Retrying") && text.contains("Insertion failure following 3 retries")
                     && text.contains("Not logging data item."));
  }
}
