package atg.reporting.webchart.editor;

import atg.reporting.webchart.EditorDescriptor;
import atg.service.dynamo.LangLicense;

import java.io.IOException;
import java.util.Map;
import java.util.ResourceBundle;

import javax.servlet.ServletException;
import javax.servlet.jsp.PageContext;

/**
 * A simple Editor which simply editors 0 or 1 parameters along with the 
 * configured default value.
 */
public class SimpleWithDefaultEditor extends EditorService {
  //-------------------------------------
  public static String CLASS_VERSION =
    "$Id: //application/CAF/version/10.0.3/src/classes/atg/reporting/webchart/editor/SimpleWithDefaultEditor.java#2 $$Change: 651448 $";

  //-------------------------------------
  private static final String MY_RESOURCE_NAME = 
      "atg.reporting.webchart.editor.Resources";

  private static ResourceBundle sResourceBundle = ResourceBundle.getBundle(
      MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  //-------------------------------------
  // property ParameterName
  protected String mParameterName = null;

  /**
   * This property is the parameter names that this
   * editor is responsible for generating a value for.
   * @beaninfo
   * description: This property is the parameter name that
   * this editor is responsible for generating a value for.
   */
  public String getParameterName() {
    return mParameterName;
  }

  /**
   * This property is the parameter names that this
   * editor is responsible for generating a value for.
   * @beaninfo
   * description: This property is the parameter name that
   * this editor is responsible for generating a value for.
   */
  public void setParameterName(String pParameterName) {
    mParameterName = pParameterName;
  }
  // end of property ParameterName
  //-------------------------------------

  //-------------------------------------
  // property DefaultValue
  protected String mDefaultValue = null;

  /**
   * This property is the default value for the configured parameter
   * @beaninfo
   * description: This property is the default value for the configured 
   * parameter
   */
  public String getDefaultValue() {
    return mDefaultValue;
  }

  /**
   * This property is the default value for the configured parameter
   * @beaninfo
   * description: This property is the default value for the configured 
   * parameter
   */
  public void setDefaultValue(String pDefaultValue) {
    mDefaultValue = pDefaultValue;
  }
  // end of property DefaultValue
  //-------------------------------------

  //-------------------------------------
  public Map getParamsMap(PageContext pPageContext,
      EditorDescriptor pEditorDescriptor)
      throws IOException, ServletException, EditorException {
    // The base map omits missing and empty request values, so both cases receive the default.
    Map paramsMap = super.getParamsMap(pPageContext, pEditorDescriptor);
    if(!paramsMap.containsKey(getParameterName())) {
      // The default is stored as the configured String and never passes through convertToDataType,
      // so its type can differ from a converted request value. With a null parameter name the
      // entry goes under a null key, which HashMap allows.
      paramsMap.put(getParameterName(), getDefaultValue());
    }
    return paramsMap;
  }

  //-------------------------------------
  protected int getExpectedNumberOfParams() {
    // At most one parameter is managed: 0 when no name is configured, otherwise 1.
    if(getParameterName() == null) {
      return 0;
    }
    return 1;
  }

  //-------------------------------------
  //-------------------------------------
} // end of class
