/*
 * Builds search contexts through IPhraseSearchTag and checks the date parsing they rely on, with
 * the user's locale taken from the request. The mock page context wraps the shared mock request,
 * so a variable stored in request scope can be read straight from mRequest. Each test runs with a
 * British request bound as the current request, and that binding is removed afterwards. Dates are
 * parsed in the order of the request's first preferred locale.
 */
package atg.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import atg.search.iphrase.IPhraseSearchContext;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;
import java.text.ParseException;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockPageContext;

/** Search contexts built from tag attributes, dates in the user's locale. */
public class SearchContextTagTest {
  private final MockHttpServletRequest mRequest = new MockHttpServletRequest();
  private final MockPageContext mPage = new MockPageContext(null, mRequest);

  /**
   * The tag and SearchContext.parseDate find the locale through the current request, so the
   * request must be bound before any date is parsed.
   */
  @Before
  public void userInBritain() {
    mRequest.addPreferredLocale(Locale.UK);
    ServletUtil.setCurrentRequest(new DynamoHttpServletRequest(mRequest));
  }

  /**
   * Clears the binding so a later test cannot pick up this test's request and locale.
   */
  @After
  public void unbind() { ServletUtil.setCurrentRequest(null); }

  @Test
  public void tagAttributesBuildTheContextInTheChosenScope() throws Exception {
    IPhraseSearchTag tag = new IPhraseSearchTag();
    tag.setPageContext(mPage);
    tag.setVar("search");
    tag.setScope("request");
    tag.setText("annual report");
    tag.setTitle("report");
    tag.setResultsPerPage(10);
    // The assertions expect a negative page number to leave the context's page number unset.
    tag.setPageNumber(-1);
    // In British day/month order this is 2 January 2024, which is GregorianCalendar(2024, 0, 2),
    // since calendar months count from zero.
    tag.setCreatedDateMin("02/01/2024");
    tag.setSearchSystemPropertiesString("state-1");
    assertEquals(Tag.EVAL_BODY_INCLUDE, tag.doStartTag());

    // Scope "request" puts the context among mRequest's attributes.
    IPhraseSearchContext ctx = (IPhraseSearchContext) mRequest.getAttribute("search");
    assertEquals("annual report", ctx.getText());
    assertEquals("report", ctx.getTitle());
    // No title mode is set, yet the context is expected to use the contains match.
    assertEquals(IPhraseSearchContext.MATCH_MODE_CONTAINS, ctx.getTitleMode());
    assertEquals(Integer.valueOf(10), ctx.getResultsPerPage());
    assertNull(ctx.getPageNumber());
    assertEquals(new GregorianCalendar(2024, 0, 2).getTime(), ctx.getCreatedDateMin());
    // only a minimum given: the maximum is a day from now (an hour either way on a DST change)
    long dayAhead = System.currentTimeMillis() + 24 * 3600 * 1000L;
    // The tolerance is 3660 seconds: the hour of a DST change plus one minute for the time the
    // test takes.
    assertTrue(Math.abs(ctx.getCreatedDateMax().getTime() - dayAhead) < 3660 * 1000L);
    assertNull(ctx.getLastModifiedDateMin());
    assertEquals("state-1", ctx.getSearchSystemProperties().toString());
  }

  @Test
  public void bothSystemPropertyAttributesAreAnError() {
    IPhraseSearchTag tag = new IPhraseSearchTag();
    tag.setPageContext(mPage);
    tag.setVar("search");
    tag.setSearchSystemProperties(new SearchSystemPropertiesImpl("a"));
    // Giving both the object and the string form of the system properties must fail before any
    // variable is stored.
    tag.setSearchSystemPropertiesString("b");
    try {
      tag.doStartTag();
      fail();
    } catch (JspException e) {
      assertTrue(e.getMessage(), e.getMessage().contains("mSearchSystemPropertiesString"));
    }
    assertNull(mPage.getAttribute("search"));
  }

  @Test
  public void datesParseInTheUsersLocale() throws Exception {
    Date second = new GregorianCalendar(2024, 0, 2).getTime();
    assertEquals(second, SearchContext.parseDate("02/01/2024"));
    // Spring's mock request puts an added locale first, so US is now the preferred locale and
    // "1/2/24" reads month first, again giving 2 January 2024.
    mRequest.addPreferredLocale(Locale.US);
    assertEquals(second, SearchContext.parseDate("1/2/24"));
    try {
      // ISO order fits neither locale's short pattern, so it is expected to throw.
      SearchContext.parseDate("2024-01-02");
      fail();
    } catch (ParseException expected) {
    }
  }
}
