// Stand-in for the platform's GenericFormHandler: a form handler component that collects form
// errors and redirects to a success, error or cancel URL.
package atg.droplet;

import atg.nucleus.GenericService;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import javax.servlet.ServletException;

public class GenericFormHandler extends GenericService {
  private final List<DropletException> mFormExceptions = new ArrayList<>();
  private String mCancelURL;

  public String getCancelURL() { return mCancelURL; }
  public void setCancelURL(String pCancelURL) { mCancelURL = pCancelURL; }

  public void addFormException(DropletException pException) { mFormExceptions.add(pException); }
  public List<DropletException> getFormExceptions() { return mFormExceptions; }
  public boolean getFormError() { return !mFormExceptions.isEmpty(); }
  public void resetFormExceptions() { mFormExceptions.clear(); }

  /**
   * Called before the submitted values are set; false stops the submission. The last
   * submission's form errors are cleared.
   */
  public boolean beforeSet(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
      throws DropletFormException {
    resetFormExceptions();
    return true;
  }

  /** Called before the form's values are shown. */
  public void beforeGet(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse) {}

  /**
   * On a form error redirects to the failure URL, else to the success URL; false when it
   * redirected (the page is not to be served further), true when there was no URL to go to.
   */
  public boolean checkFormRedirect(String pSuccessURL, String pFailureURL, DynamoHttpServletRequest pRequest,
                                   DynamoHttpServletResponse pResponse) throws ServletException, IOException {
    String url = getFormError() ? pFailureURL : pSuccessURL;
    if (url == null)
      return true;
    pResponse.sendLocalRedirect(url, pRequest);
    return false;
  }

  /** The cancel submit: redirects to the cancel URL if there is one. */
  public boolean handleCancel(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
      throws ServletException, IOException {
    return checkFormRedirect(mCancelURL, mCancelURL, pRequest, pResponse);
  }
}
