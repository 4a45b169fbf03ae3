/*
 * Tests MDQL statements: reading one from the registry, what initialize reports as parameters and
 * choose keys, projecting over the Sales space with and without values and selections, and the
 * MDException messages for malformed expressions. Statements come from the registry or from parse,
 * which wraps an XML body in a projection root with the MDQL doctype. Results are compared through
 * text, which reads the first two variables of every member of a one-dimensional cube.
 */
package atg.md.mdql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import atg.beans.DynamicPropertyDescriptor;
import atg.md.Cube;
import atg.md.Domain;
import atg.md.MDException;
import atg.md.MemberIndex;
import atg.nucleus.Nucleus;
import atg.service.registry.Registry;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class MdqlStatementTest {
  /**
   * Each call builds a new Nucleus over src/main/config and resolves one component in it.
   */
  static Object resolve(String pPath) {
    Nucleus nucleus = new Nucleus(new File("src/main/config"));
    return nucleus.resolveName(pPath);
  }

  /** "region=orders/revenue ..." for each member of a 1D cube. */
  static String text(Cube pCube) throws MDException {
    StringBuilder text = new StringBuilder();
    // Only dimension 0 is read and variables 0 and 1 are taken for each member, so the cube needs
    // at least two variables.
    for (int i = 0; i < pCube.getDimension(0).getNumMembers(); i++) {
      MemberIndex[] index = { pCube.getDimension(0).createMemberIndex(0, 0, i) };
      text.append(pCube.getDimension(0).getMember(index[0])).append('=')
        .append(pCube.getVariable(index, 0)).append('/').append(pCube.getVariable(index, 1)).append(' ');
    }
    // trim drops the space after the last member.
    return text.toString().trim();
  }

  @Test
  public void templateIsParsedInitializedAndProjectedUnderTwoSelections() throws Exception {
    Registry registry = (Registry) resolve("/atg/md/mdql/MDQLRegistry");
    Domain domain = (Domain) Nucleus.getGlobalNucleus().resolveName("/atg/md/Domain");
    MdqlStatement mdql = (MdqlStatement) registry.getItem("/salesByRegion.xml");

    List params = new ArrayList();
    Map chooseKeys = new HashMap();
    // initialize fills both collections: params gets a DynamicPropertyDescriptor per parameter,
    // and chooseKeys maps each choose key to its selection values.
    mdql.initialize(params, chooseKeys);
    List<String> keys = new ArrayList<>();
    for (Object param : params)
      keys.add(((DynamicPropertyDescriptor) param).getName() + ":" + ((DynamicPropertyDescriptor) param).getPropertyType().getSimpleName());
    // startDate and endDate appear twice, so parameters used in two places are listed once per
    // use.
    assertEquals("[startDate:Timestamp, endDate:Timestamp, startDate:Timestamp, endDate:Timestamp]", keys.toString());
    assertEquals("{dateRange=[all, end, range, start], product=[all, gadget, widget]}", new java.util.TreeMap(chooseKeys).toString());

    // Empty maps give no parameter value and no selection, unlike the next projection, which
    // narrows the rows.
    Cube all = mdql.project(domain.getSpace("Sales", null), new HashMap(), new HashMap());
    assertEquals("east=3/35 north=1/12 west=3/40", text(all));

    Map values = new HashMap();
    // startDate is given as text and endDate as a Timestamp, so both forms are accepted for a
    // Timestamp parameter.
    values.put("startDate", "2026-01-01 00:00:00.0");
    values.put("endDate", java.sql.Timestamp.valueOf("2026-01-31 23:59:59.999"));
    Map choices = new HashMap();
    // Selections are picked by the values initialize reported; with range and widget, north has no
    // rows left and drops out of the cube.
    choices.put("dateRange", "range");
    choices.put("product", "widget");
    assertEquals("east=1/10 west=1/7", text(mdql.project(domain.getSpace("Sales", null), values, choices)));
  }

  static MdqlStatement parse(String pBody) throws Exception {
    // The document gets a projection root and the doctype public id and URL from Constants.
    String xml = "<!DOCTYPE projection PUBLIC \"" + Constants.DTD_PUBLIC_ID + "\" \"" + Constants.DTD_URL + "\">"
      + "<projection>" + pBody + "</projection>";
    return (MdqlStatement) new MdqlStreamTranslator().fromStream(new ByteArrayInputStream(xml.getBytes("UTF-8")), null);
  }

  /**
   * A count of amount named n, put before each failing body so the statement has a variable and
   * the error comes from the expression under check.
   */
  static final String COUNT = "<variable-definition><name>n</name><aggregate-expression><function>count</function>"
    + "<property><name>amount</name></property></aggregate-expression></variable-definition>";

  /**
   * The error is expected from project, not from parsing; fail throws AssertionError, which the
   * MDException catch does not swallow.
   */
  static void assertFails(String pBody, String pMessage) throws Exception {
    MdqlStatement mdql = parse(COUNT + pBody);
    try {
      mdql.project(((Domain) resolve("/atg/md/Domain")).getSpace("Sales", null), new HashMap(), new HashMap());
      fail();
    }
    catch (MDException e) {
      assertEquals(pMessage, e.getMessage());
    }
  }

  @Test
  public void badConstantsParametersAndChoosesGiveTheirMDException() throws Exception {
    assertFails("<relational-expression><operator>gt</operator><property><name>amount</name></property>"
                + "<constant><value>ten</value><data-type>java.lang.Integer</data-type></constant></relational-expression>",
                "Invalid number ten.");
    assertFails("<relational-expression><operator>gt</operator><property><name>amount</name></property>"
                + "<parameter><display-name>minimum</display-name></parameter></relational-expression>",
                "A parameter needs a key.");
    // timestamp-add is given no timestamp-interval element.
    assertFails("<function-expression><function>timestamp-add</function><property><name>time</name></property></function-expression>",
                "The function timestamp-add needs a timestamp interval.");
    // NOT is given no operand.
    assertFails("<logical-expression><operator>NOT</operator></logical-expression>",
                "The logical expression NOT needs 1 expressions.");
    // Two selections share the value a.
    assertFails("<choose><key>k</key><selection><value>a</value></selection><selection><value>a</value></selection></choose>",
                "A choose has two selections with the same value.");
  }

  @Test
  public void emptySelectionIsRefusedWhereAnExpressionIsNeeded() throws Exception {
    try {
      // Unlike assertFails, here initialize is expected to throw, before any projection.
      parse(COUNT + "<relational-expression><operator>gt</operator><property><name>amount</name></property>"
            + "<choose><key>k</key><selection><value>a</value></selection></choose></relational-expression>")
        .initialize(new ArrayList(), new HashMap());
      fail();
    }
    catch (MDException e) {
      assertEquals("The selection a of the choose k needs an expression.", e.getMessage());
    }
  }

  @Test
  public void functionsAndTimestampIntervalsGroupAndCompute() throws Exception {
    // Groups sales by the month of time and computes per month the average amount and the largest
    // number of days from the constant 2026-01-01 00:00:00.0 to time.
    MdqlStatement mdql = parse(
      "<dimension><name>month</name><function-expression><function>month</function>"
      + "<property><name>time</name></property></function-expression></dimension>"
      + "<variable-definition><name>average</name><aggregate-expression><function>avg</function>"
      + "<property><name>amount</name></property></aggregate-expression></variable-definition>"
      + "<variable-definition><name>lastDay</name><aggregate-expression><function>max</function>"
      + "<function-expression><function>timestamp-diff</function><timestamp-interval>day</timestamp-interval>"
      + "<constant><value>2026-01-01 00:00:00.0</value></constant>"
      + "<property><name>time</name></property></function-expression></aggregate-expression></variable-definition>");
    Cube cube = mdql.project(((Domain) resolve("/atg/md/Domain")).getSpace("Sales", null), null, null);
    // lastDay values are day counts from 2026-01-01: 40 falls on 10 February and 73 on 15 March,
    // matching months 2 and 3.
    assertEquals("1=12.333333333333334/11 2=17.5/40 3=7.5/73", text(cube));
  }
}
