/*
 * Drives SaveFormHandler and ApplicationFormHandler with Spring mock requests wrapped as Dynamo
 * ones. One POST request is shared, while each submit gets a fresh response, so the redirect it
 * records belongs to that submit only. The tests cover the success and error redirects under the
 * context path, the init hook, bundle-backed error messages, and the order in which the user's
 * locale is chosen.
 */
package atg.web.formhandlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import atg.droplet.DropletException;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import java.util.Locale;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/** An application form handler's redirects, init hook, localized errors and locale. */
public class ApplicationFormHandlerTest {
  private final MockHttpServletRequest mRequest = new MockHttpServletRequest("POST", "/save");
  private final DynamoHttpServletRequest mDynamoRequest = new DynamoHttpServletRequest(mRequest);
  /**
   * Not final, because submit replaces both response fields before each save.
   */
  private MockHttpServletResponse mResponse = new MockHttpServletResponse();
  private DynamoHttpServletResponse mDynamoResponse = new DynamoHttpServletResponse(mResponse);

  /**
   * beforeSet must allow the form, and handleSave must return false because it has already
   * redirected.
   */
  private SaveFormHandler submit(String pName) throws Exception {
    mDynamoResponse = new DynamoHttpServletResponse(mResponse = new MockHttpServletResponse());
    SaveFormHandler handler = new SaveFormHandler();
    handler.setUserMessagesResourceBundle("atg.web.formhandlers.ExampleMessages");
    handler.setSuccessURL("/done.jsp");
    handler.setErrorURL("/form.jsp");
    mRequest.setContextPath("/app");
    assertTrue(handler.beforeSet(mDynamoRequest, mDynamoResponse));
    handler.setName(pName);
    assertFalse(handler.handleSave(mDynamoRequest, mDynamoResponse));
    return handler;
  }

  @Test
  public void successAndErrorRedirects() throws Exception {
    SaveFormHandler handler = submit("report");
    assertEquals("/app/done.jsp", mResponse.getRedirectedUrl());
    assertFalse(handler.getFormError());
    // After a save, beforeGet runs the init hook; the counter shows one call.
    handler.beforeGet(mDynamoRequest, mDynamoResponse);
    assertEquals(1, handler.mInits);

    // An empty name fails the save: the message comes from the bundle with the detail appended,
    // the error code is saveFailed, and the redirect goes to the error URL under /app.
    handler = submit("");
    assertEquals("/app/form.jsp", mResponse.getRedirectedUrl());
    DropletException error = handler.getFormExceptions().get(0);
    assertEquals("Could not save the item. the name is empty", error.getMessage());
    assertEquals("saveFailed", error.getErrorCode());
  }

  @Test
  public void missingMessageAndBlankURLs() throws Exception {
    SaveFormHandler handler = new SaveFormHandler();
    handler.setUserMessagesResourceBundle("atg.web.formhandlers.ExampleMessages");
    // A blank success URL counts as no URL, so checkFormRedirect returns true and no redirect is
    // recorded.
    handler.setSuccessURL(" ");
    // A key missing from the bundle becomes the message itself.
    handler.processException(null, "noSuchKey", mDynamoRequest, mDynamoResponse);
    assertEquals("noSuchKey", handler.getFormExceptions().get(0).getMessage());
    assertTrue(handler.checkFormRedirect(handler.getSuccessURL(), handler.getErrorURL(), mDynamoRequest, mDynamoResponse));
    assertEquals(null, mResponse.getRedirectedUrl());
  }

  @Test
  public void userLocaleFromParameterElseRequestElseDefault() throws Exception {
    ApplicationFormHandler handler = new ApplicationFormHandler();
    handler.setDefaultLocale(Locale.ITALY);
    mRequest.addPreferredLocale(Locale.FRANCE);
    // With the default settings, the request's preferred locale comes before the default locale.
    assertEquals(Locale.FRANCE, handler.getUserLocale(mDynamoRequest, mDynamoResponse));
    handler.setUseRequestLocale(false);
    assertEquals(Locale.ITALY, handler.getUserLocale(mDynamoRequest, mDynamoResponse));
    // A locale parameter wins over both: "de_DE" gives Locale.GERMANY.
    mRequest.setParameter("locale", "de_DE");
    assertEquals(Locale.GERMANY, handler.getUserLocale(mDynamoRequest, mDynamoResponse));
  }
}
