/*
 * Saves a name set through setName and refuses an empty one; formHandlerInit only counts its own
 * calls in mInits.
 */
package atg.web.formhandlers;

import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import java.io.IOException;
import javax.servlet.ServletException;

/** The example form handler: saves a name, refusing blank ones. */
public class SaveFormHandler extends ApplicationFormHandler {
  String mName;
  int mInits;

  public void setName(String pName) { mName = pName; }

  protected void formHandlerInit(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse) {
    mInits++;
  }

  public boolean handleSave(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
      throws ServletException, IOException {
    try {
      if (mName.isEmpty())
        throw new IllegalArgumentException("the name is empty");
    } catch (IllegalArgumentException e) {
      // An empty name is thrown and caught at once, so it reaches processException under the key
      // saveFailed with "the item" as its argument.
      processException(e, "saveFailed", pRequest, pResponse, new Object[] {"the item"});
    }
    // This runs after both paths, so an accepted name and a refused name both return
    // checkFormRedirect's answer for the success and error URLs.
    return checkFormRedirect(getSuccessURL(), getErrorURL(), pRequest, pResponse);
  }
}
