/*
 * Tests chart rendering over HTTP against an embedded Tomcat shared by the class, plus the chart
 * registry and the date editor behind the chart page. Requests go through get, which escapes
 * spaces and asks for US English; png checks for a 200 PNG response and returns its bytes, and
 * text reads a page as UTF-8. In chart URLs the chart parameter names the registry entry, p_
 * prefixes parameter values and s_ choose selections, as the page's generated image URL shows.
 */
package atg.reporting.webchart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import atg.host.Host;
import atg.nucleus.Nucleus;
import atg.reporting.webchart.editor.DateRangeEditor;
import atg.service.registry.Descriptor;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.apache.catalina.startup.Tomcat;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockPageContext;

public class ChartTest {
  private static Tomcat sTomcat;

  @BeforeClass
  public static void start() throws Exception { sTomcat = Host.start(0); }

  @AfterClass
  public static void stop() throws Exception {
    sTomcat.stop();
    sTomcat.destroy();
  }

  private static HttpURLConnection get(String pPath) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:"
        + sTomcat.getConnector().getLocalPort() + pPath.replace(" ", "%20")).openConnection();
    // US English so the page reads dates such as 1/10/26 as month/day/year.
    c.setRequestProperty("Accept-Language", "en-US");
    return c;
  }

  private static byte[] png(String pPath) throws Exception {
    HttpURLConnection c = get(pPath);
    assertEquals(pPath, 200, c.getResponseCode());
    assertEquals("image/png", c.getContentType());
    try (InputStream in = c.getInputStream()) {
      byte[] bytes = in.readAllBytes();
      // Bytes 1 to 3 of every PNG signature spell PNG.
      assertEquals("PNG", new String(bytes, 1, 3, "ISO-8859-1"));
      return bytes;
    }
  }

  private static String text(String pPath) throws Exception {
    try (InputStream in = get(pPath).getInputStream()) {
      return new String(in.readAllBytes(), "UTF-8");
    }
  }

  @Test
  public void servletDrawsEachChartTypeFromTheParamsAndRefusesUnknownCharts() throws Exception {
    for (String chart : new String[] {"salesByRegion", "ordersByRegion", "salesByRegionAndProduct",
                                      "salesOverTime", "cumulativeSales"})
      png("/chart?chart=/" + chart + ".xml&p_product=widget");
    // A later start date must give a different image, so the date parameter reaches the rendering.
    assertFalse(Arrays.equals(png("/chart?chart=/salesByRegion.xml&s_dateRange=all"),
        png("/chart?chart=/salesByRegion.xml&s_dateRange=start&p_startDate=2026-02-01 00:00:00.0")));
    // An unknown chart and a missing chart parameter both give status 500.
    assertEquals(500, get("/chart?chart=/none.xml").getResponseCode());
    assertEquals(500, get("/chart").getResponseCode());
    Chart chart = ChartTagSupport.instance().getChart("/salesByRegion.xml");
    // An unsupported type makes generateChart throw ChartException naming it.
    chart.setType("pie");
    try {
      ChartTagSupport.instance().getChartUtils().generateChart(chart, new HashMap(), new HashMap());
      fail();
    }
    catch (ChartException e) {
      assertEquals("Unknown chart type \"pie\"", e.getMessage());
    }
  }

  @Test
  public void servletDrawsTheRequestedSizeAndTheDefaultForOneOutOfRange() throws Exception {
    String chart = "/chart?chart=/salesByRegion.xml";
    // A size in range is used as asked; width 5000 is too large and height 0 too small, so each
    // alone falls back to its default, 640 or 480, while the other dimension stays.
    assertEquals("300x200", size(png(chart + "&width=300&height=200")));
    assertEquals("640x50", size(png(chart + "&width=5000&height=50")));
    assertEquals("300x480", size(png(chart + "&width=300&height=0")));
  }

  private static String size(byte[] pPng) {
    // In a PNG the IHDR data starts at byte 16 with width then height as 4-byte big-endian ints,
    // and ByteBuffer reads big-endian by default.
    ByteBuffer header = ByteBuffer.wrap(pPng, 16, 8);
    return header.getInt() + "x" + header.getInt();
  }

  @Test
  public void dateRangeEditorConvertsTheDatesOfConcurrentRequests() throws Exception {
    DateRangeEditor editor = (DateRangeEditor) Nucleus.getGlobalNucleus()
        .resolveName("/atg/reporting/webchart/editor/DateRangeEditor");
    // Eight threads each convert one date 2000 times on the shared editor; a wrong result comes
    // back as text naming the day, so concurrent use that mixes results fails the assertion.
    ExecutorService threads = Executors.newFixedThreadPool(8);
    List<Future<String>> results = new ArrayList<>();
    for (int t = 1; t <= 8; t++) {
      int day = t;
      results.add(threads.submit(() -> {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.addPreferredLocale(Locale.US);
        MockPageContext page = new MockPageContext(null, request);
        for (int i = 0; i < 2000; i++) {
          // day/day/26 in US order, for example 3/3/26, must give 2026-03-03 00:00:00; day stays a
          // single digit, so the 0 prefix builds a valid timestamp.
          Object date = editor.convertToDataType(page, Timestamp.class.getName(), day + "/" + day + "/26");
          if (!Timestamp.valueOf("2026-0" + day + "-0" + day + " 00:00:00").equals(date))
            return date + " for day " + day;
        }
        return "ok";
      }));
    }
    threads.shutdown();
    for (Future<String> result : results)
      assertEquals("ok", result.get());
  }

  @Test
  public void chartsAreListedInDisplayOrderAndTellTheirParamsAndChooseKeys() throws Exception {
    ChartTagSupport charts = ChartTagSupport.instance();
    List ids = new ArrayList();
    for (Object descriptor : charts.getAllDescriptors())
      ids.add(((Descriptor) descriptor).getID());
    // getAllDescriptors must list charts in getChartDisplayOrder order.
    assertEquals(Arrays.asList(charts.getChartDisplayOrder()), ids);
    Chart chart = charts.getChart("/salesOverTime.xml");
    assertEquals("TimeSeries", chart.getType());
    assertEquals("Revenue over time", chart.getTitle());
    // Parameter names form a set, so startDate and endDate count once, while dateRange is a choose
    // key.
    assertEquals(new HashSet(Arrays.asList("startDate", "endDate", "product")), chart.getAllParamNames());
    assertEquals(Arrays.asList("dateRange"), chart.getAllSelectionKeysList());
    assertEquals(0, chart.getRenderers()[0].getChoices().length);
    assertNull(charts.getChart("/none.xml"));
  }

  @Test
  public void chartPageShowsTheChartForADateRangeAndAsksForARequiredField() throws Exception {
    String page = text("/charts.jsp?chart=/salesOverTime.xml&startDate=1/10/26&endDate=2/28/26"
                       + "&product=widget&width=300&show=Show");
    Matcher image = Pattern.compile("<img src=\"([^\"]*)\"").matcher(page);
    assertTrue(page, image.find());
    // The page writes & as &amp; in the src attribute, undone before the parts are checked.
    String url = image.group(1).replace("&amp;", "&");
    // The entered dates become timestamps, the end date moved to the last millisecond of its day,
    // and the URL also carries s_dateRange=range.
    for (String part : new String[] {"chart=/salesOverTime.xml", "&p_startDate=2026-01-10 00:00:00.0",
        "&p_endDate=2026-02-28 23:59:59.999", "&p_product=widget", "&s_dateRange=range", "&width=300"})
      assertTrue(url, url.contains(part));
    // The generated URL must itself render.
    png(url);
    // An empty product is refused with a message, and a start after the end is reported.
    assertTrue(text("/charts.jsp?chart=/salesOverTime.xml&product=&show=Show").contains("Please fill in product."));
    assertTrue(text("/charts.jsp?chart=/salesOverTime.xml&startDate=3/1/26&endDate=2/1/26&product=widget&show=Show")
               .contains("is after the end date"));
  }
}
