package atg.reporting.webchart.editor;

import atg.service.dynamo.LangLicense;

import java.util.ResourceBundle;

/**
 * A simple Editor which simply editors 0 or more parameters that require no
 * special treatment
 */
public class SimpleEditor extends EditorService {
  //-------------------------------------
  public static String CLASS_VERSION =
    "$Id: //application/CAF/version/10.0.3/src/classes/atg/reporting/webchart/editor/SimpleEditor.java#2 $$Change: 651448 $";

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
    // This field and accessor pair hides the EditorService one; getExpectedNumberOfParams reads
    // whatever is set here.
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
  protected int getExpectedNumberOfParams() {
    // Unset names means zero expected parameters. Nothing else is overridden, so rendering,
    // completeness and conversion all follow EditorService.
    if (getParameterNames() == null) {
      return 0;
    }

    return getParameterNames().length;
  }

  //-------------------------------------
  //-------------------------------------
} // end of class
