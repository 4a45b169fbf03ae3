/*
 * Drives example tags built on the variable tag bases against a mock page context. The tags are
 * expected to evaluate expression attributes, store their result under var or id in the chosen
 * scope, and remove the variable when there is no value. A separate test checks that ColorTEI
 * accepts exactly one of id and var and declares the variable as AT_BEGIN.
 */
package atg.web.tagsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import atg.nucleus.Nucleus;
import java.io.File;
import java.util.Arrays;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.VariableInfo;
import org.junit.Test;
import org.springframework.mock.web.MockPageContext;

/** The variable tag bases, driven by example tags of a page. */
public class VariableTagTest {
  private final MockPageContext mPage = new MockPageContext();

  @Test
  public void tagsSetAndRemoveTheirVariables() throws Exception {
    mPage.setAttribute("key", "2");
    ColorTag color = new ColorTag();
    color.setPageContext(mPage);
    color.setVar("color");
    // The scope name is accepted with a capital letter.
    color.setScope("Request");
    // "${key}" is evaluated against the page attribute key, "2", which selects blue.
    color.setPrimaryKey("${key}");
    assertEquals(Tag.EVAL_BODY_INCLUDE, color.doStartTag());
    assertEquals("blue", mPage.getAttribute("color", PageContext.REQUEST_SCOPE));
    // Key 3 has no color, so the variable is removed from request scope instead of being left as
    // blue.
    color.setPrimaryKey("3");
    color.doStartTag();
    assertNull(mPage.getAttribute("color", PageContext.REQUEST_SCOPE));

    ColorsTag colors = new ColorsTag();
    colors.setPageContext(mPage);
    colors.setId("colors");
    colors.setIndex("1");
    colors.setCount("5");
    colors.doStartTag();
    assertEquals(Arrays.asList("red"), mPage.getAttribute("colors"));

    HasColorTag has = new HasColorTag();
    has.setPageContext(mPage);
    has.setVar("found");
    // The color is set on the field directly.
    has.mColor = "green";
    // With no match, the tag skips its body and stores Boolean.FALSE.
    assertEquals(Tag.SKIP_BODY, has.doStartTag());
    assertEquals(Boolean.FALSE, mPage.getAttribute("found"));
  }

  @Test
  public void teiTakesIdOrVarButNotBoth() {
    new Nucleus(new File("src/main/config"));
    ColorTEI tei = new ColorTEI();
    TagData both = new TagData(new Object[][] {{"id", "a"}, {"var", "b"}});
    TagData var = new TagData(new Object[][] {{"var", "b"}});
    // id and var together are invalid, and so is giving neither.
    assertFalse(tei.isValid(both));
    assertFalse(tei.isValid(new TagData(new Object[][] {})));
    assertTrue(tei.isValid(var));
    VariableInfo[] info = tei.getVariableInfo(var);
    assertEquals("b", info[0].getVarName());
    assertEquals(VariableInfo.AT_BEGIN, info[0].getScope());
  }
}
