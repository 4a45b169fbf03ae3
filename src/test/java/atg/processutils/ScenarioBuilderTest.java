/*
 * Tests ScenarioBuilder, which builds scenario XML as a DOM, numbers its elements, exports it as
 * text, and saves, reads and removes it through a file registry. The scenario helper builds one
 * segment with an event, a condition, a fork with a percentage branch and an otherwise branch, and
 * a time delay; generateIds then assigns the ids that the export test looks up. Each test gets a
 * fresh builder from its own Nucleus and a registry rooted in a temporary folder.
 */
package atg.processutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import atg.nucleus.Nucleus;
import atg.service.registry.FileRegistry;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Date;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ScenarioBuilderTest {
  /**
   * JUnit creates a new instance for each test method, so every test resolves a new builder.
   */
  private final ScenarioBuilder mBuilder = (ScenarioBuilder)
      new Nucleus(new File("src/main/config")).resolveName("/atg/processutils/ScenarioBuilder");

  @Rule
  public TemporaryFolder mFolder = new TemporaryFolder();

  @Before
  public void keepSavedScenariosOutOfTheSources() {
    ((FileRegistry) mBuilder.getScenarioRegistry()).setRootPath(mFolder.getRoot());
  }

  private Document scenario() {
    Document doc = mBuilder.createDocument();
    Element process = mBuilder.addProcess(doc, "ann", "bob", true, false, new Date(1000), new Date(2000));
    // The non-ASCII name checks that the é survives export and encoding.
    Element segment = mBuilder.addSegment(process, "Welcome to the café", "1");
    mBuilder.addEventName(mBuilder.addEvent(segment), "atg.dps.Login");
    mBuilder.addConditionIfUserInGroup(segment, "isMember");
    Element fork = mBuilder.addFork(segment, false);
    mBuilder.addAddMarkerToProfileAction(mBuilder.addBranchByPercentage(fork, "50", true), "k", "v", "d", "none");
    mBuilder.addOtherwiseBranch(fork);
    mBuilder.addTimeDelay(segment, "2", "days");
    // Ids follow position: event 1, condition 2, fork 3 with branches 3.1 and 3.2 and the action
    // 3.1.1, then time 4.
    mBuilder.generateIds(Collections.singletonList(segment));
    return doc;
  }

  @Test
  public void exportedScenarioParsesWithRenumberedIds() throws Exception {
    String xml = mBuilder.exportDocument(scenario());
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // Turns off loading of the external DTD named in the exported doctype, so parsing needs no
    // network or file.
    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    XPath xpath = XPathFactory.newInstance().newXPath();
    assertEquals("Welcome to the café", xpath.evaluate("/process/segment/segment-name", doc));
    assertEquals("atg.dps.Login", xpath.evaluate("//event[@id='1']/event-name", doc));
    assertEquals("isMember", xpath.evaluate("//condition[@id='2']//property-name", doc));
    assertEquals("fixed", xpath.evaluate("//fork[@id='3']/branch[@id='3.1'][@weight='50']/@weight-type", doc));
    assertEquals("addMarkerToProfile", xpath.evaluate("//action[@id='3.1.1']/action-name", doc));
    // count evaluates to a Double under XPathConstants.NUMBER, hence the comparison with 1.0.
    assertEquals(1.0, xpath.evaluate("count(//fork/otherwise-branch[@id='3.2'])", doc, XPathConstants.NUMBER));
    assertEquals("2", xpath.evaluate("//time[@id='4']/time-delay[@units='days']", doc));
  }

  @Test
  public void midnightIsTwelveAM() {
    Element process = mBuilder.addProcess(mBuilder.createDocument(), "ann", "bob", true, false, new Date(1000), new Date(2000));
    // Hour 0 on a 12-hour clock reads 12 AM, and minute 5 is padded to 05.
    Element time = mBuilder.addTimeOfDayTimePattern(process, 0, 5);
    assertEquals("12", time.getElementsByTagName("hours").item(0).getTextContent());
    assertEquals("05", time.getElementsByTagName("minutes").item(0).getTextContent());
    assertEquals("AM", time.getElementsByTagName("meridian").item(0).getTextContent());
  }

  @Test
  public void savedScenarioReadsBackEqualUntilRemoved() throws Exception {
    Document doc = scenario();
    assertTrue(mBuilder.saveDocument(doc, "/welcome.sdl"));
    // getDocument returns the stored text, equal to a fresh export of the same DOM; after removal
    // it gives null.
    assertEquals(mBuilder.exportDocument(doc), mBuilder.getDocument("/welcome.sdl"));
    assertTrue(mBuilder.removeDocument("/welcome.sdl"));
    assertNull(mBuilder.getDocument("/welcome.sdl"));
  }

  @Test
  public void documentsReadBackInTheirOwnEncoding() throws Exception {
    // Set before building, so both export and the saved file use ISO-8859-1, and reading back must
    // decode with it for é to survive.
    mBuilder.setEncoding("ISO-8859-1");
    Document doc = scenario();
    assertTrue(mBuilder.exportDocument(doc).contains("café"));
    mBuilder.saveDocument(doc, "/latin.sdl");
    assertTrue(mBuilder.getDocument("/latin.sdl").contains("café"));
  }
}
