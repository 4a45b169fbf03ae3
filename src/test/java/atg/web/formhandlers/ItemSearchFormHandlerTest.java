/*
 * Runs the configured ItemSearchFormHandler against the document repository from src/main/config.
 * Each search sets the text input, calls handleSearch with a new response and collects the
 * repository ids of the results in order. The handler's settings carry over from one search to the
 * next: full text search, then property starts-with and contains, then lookup by id, with its
 * error code when nothing is found.
 */
package atg.web.formhandlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import atg.nucleus.Nucleus;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import java.io.File;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/** The configured item search form handler over the configured document repository. */
public class ItemSearchFormHandlerTest {
  private final DynamoHttpServletRequest mRequest = new DynamoHttpServletRequest(new MockHttpServletRequest());
  private MockHttpServletResponse mResponse;

  /**
   * A new response per search keeps the redirect check tied to the latest search; handleSearch
   * returns false after redirecting.
   */
  private List<String> search(ItemSearchFormHandler pHandler, String pInput) throws Exception {
    pHandler.setTextInput(pInput);
    mResponse = new MockHttpServletResponse();
    assertFalse(pHandler.handleSearch(mRequest, new DynamoHttpServletResponse(mResponse)));
    List<RepositoryItem> found = pHandler.getSearchResults();
    return found.stream().map(RepositoryItem::getRepositoryId).collect(Collectors.toList());
  }

  @Test
  public void searchesByTextStartsWithContainsAndId() throws Exception {
    // The request resolves component names through this Nucleus.
    new Nucleus(new File("src/main/config"));
    ItemSearchFormHandler handler =
        (ItemSearchFormHandler) mRequest.resolveName("/atg/web/formhandlers/ItemSearchFormHandler");
    // With full text search on, "REPORT" still finds three documents, and the result set size
    // agrees.
    assertEquals(List.of("d1", "d2", "d3"), search(handler, "REPORT"));
    assertEquals(3, handler.getResultSetSize());
    assertEquals("/search.jsp", mResponse.getRedirectedUrl());

    handler.setUseFullTextSearch(false);
    // With full text search off, the default operation finds only d3 for "Report".
    assertEquals(List.of("d3"), search(handler, "Report"));
    handler.setSearchOperation(ItemSearchFormHandler.PROPERTY_CONTAINS);
    assertEquals(List.of("d1", "d2"), search(handler, "report"));
    // Empty input matches every document, all four.
    assertEquals(List.of("d1", "d2", "d3", "d4"), search(handler, ""));

    handler.setSearchOperation(ItemSearchFormHandler.BY_ID);
    assertEquals(List.of("d4"), search(handler, "d4"));
    assertFalse(handler.getFormError());
    // An unknown id gives an empty list and records a noItemWithId error.
    assertEquals(List.of(), search(handler, "d9"));
    assertEquals("noItemWithId", handler.getFormExceptions().get(0).getErrorCode());
  }
}
