package atg.reporting.webchart.editor;

import atg.core.util.ResourceUtils;
import atg.reporting.webchart.EditorDescriptor;
import atg.service.dynamo.LangLicense;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.servlet.ServletException;
import javax.servlet.jsp.PageContext;

/**
 * An Editor which is complete only when every one of its parameters, and
 * every child editor, has a value.
 */
public class RequiredEditor extends EditorService {
  //-------------------------------------
  public static String CLASS_VERSION =
    "$Id: //application/CAF/version/10.0.3/src/classes/atg/reporting/webchart/editor/RequiredEditor.java#2 $$Change: 651448 $";

  //-------------------------------------
  private static final String MY_RESOURCE_NAME = 
      "atg.reporting.webchart.editor.Resources";

  private static ResourceBundle sResourceBundle = ResourceBundle.getBundle(
      MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  //-------------------------------------
  public static final String CAMPAIGN_SEGMENT_ID_ATTRIBUTE_NAME =
      "campaignSegmentIdAttributeName";

  //-------------------------------------
  // property ParameterNames
  protected String[] mParameterNames = null;

  /**
   * This repeating property is the list of parameter names that
   * this editor is responsible for generating value(s) for.
   * @beaninfo
   * description: This repeating property is the list of parameter names that
   * this editor is responsible for generating value(s) for.
   */
  public String[] getParameterNames() {
    // This field hides the one in EditorService; because this getter overrides the base getter,
    // base code calling getParameterNames sees this value.
    return mParameterNames;
  }

  /**
   * This repeating property is the list of parameter names that
   * this editor is responsible for generating value(s) for.
   * @beaninfo
   * description: This repeating property is the list of parameter names that
   * this editor is responsible for generating value(s) for.
   */
  public void setParameterNames(String[] pParameterNames) {
    mParameterNames = pParameterNames;
  }

  // end of property ParameterNames
  //-------------------------------------

  //-------------------------------------
  public boolean isComplete(PageContext pPageContext,
      EditorDescriptor pEditorDescriptor)
      throws IOException, ServletException, EditorException {
    List params = new ArrayList();
    pEditorDescriptor.addAllParamNames(params, true);
    // A mismatch between the descriptor's parameter count and the configured names is a
    // configuration error and throws rather than returning false.
    if(params.size() != getExpectedNumberOfParams()) {
      throw new EditorException(ResourceUtils.getMsgResource("wrongNumberOfParams",
            MY_RESOURCE_NAME, sResourceBundle,
            new Object[] { pEditorDescriptor.getComponent(), "" + getExpectedNumberOfParams() }));
    }
    Iterator paramsIterator = params.iterator();
    while(paramsIterator.hasNext()) {
      String paramName = (String)paramsIterator.next();
      // Null names are counted above but never checked here.
      if(paramName != null) {
        // Completeness looks at raw request text, not converted values, so a value that later
        // fails conversion still counts as present.
        String value = pPageContext.getRequest().getParameter(paramName);
        if((value == null) || "".equals(value)) {
          if(isLoggingDebug()) {
            logDebug("Editor not complete.  Missing value for parameter: " + paramName);
          }
          return false;
        }
      }
    }
    
    EditorDescriptor[] editors = pEditorDescriptor.getEditors();
    if(editors != null) {
      for(int i = 0; i < editors.length; i++) {
        // Children are checked recursively; the first incomplete child makes the whole editor
        // incomplete.
        if(!editors[i].getEditor().isComplete(pPageContext, editors[i])) {
          if(isLoggingDebug()) {
            logDebug("Child editor not complete.");
          }
          return false;
        }
      }
    }
    if(isLoggingDebug()) {
      logDebug("Editor complete.");
    }
    return true;
  }

  //-------------------------------------
  protected int getExpectedNumberOfParams() {
    if (getParameterNames() == null)
      return 0;
    return getParameterNames().length;
  }

  //-------------------------------------
  //-------------------------------------
} // end of class
