package atg.reporting.webchart.editor;

import atg.nucleus.GenericService;
import atg.reporting.webchart.EditorDescriptor;
import atg.reporting.webchart.Param;
import atg.service.dynamo.LangLicense;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.servlet.ServletException;
import javax.servlet.jsp.PageContext;

/**
 * The EditorService implements the Editor interface by calling
 * a servlet to render the form element.
 */
public class EditorService extends GenericService implements Editor {
  //-------------------------------------
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/reporting/webchart/editor/EditorService.java#2 $$Change: 651448 $";

  //-------------------------------------
  public static final String MESSAGES_PARAM_NAME = "messages";
  /**
   * Resource key for the message recorded when a parameter value fails conversion; it is formatted
   * with the raw value and the parameter name.
   */
  public static final String ILLEGAL_VALUE_RESOURCE = "illegalValue";

  //-------------------------------------
  private static final String MY_RESOURCE_NAME = "atg.reporting.webchart.editor.Resources";

  /**
   * Loaded once at class load, in the licensed default locale.
   */
  private static ResourceBundle sResourceBundle = ResourceBundle.getBundle(
      MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  //-------------------------------------
  public static final String EDITOR_DESCRIPTOR = "editorDescriptor";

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
  // property ServletName
  protected String mServletName = null;

  /**
   * This property specifies the name of the servlet to use to 
   * render the editor.
   * @beaninfo 
   * description: This property specifies the name of the servlet to use 
   * to render the editor.
   */
  public String getServletName() {
    return mServletName;
  }

  /**
   * This property specifies the name of the servlet to use to 
   * render the editor.
   * @beaninfo 
   * description: This property specifies the name of the servlet to use 
   * to render the editor.
   */
  public void setServletName(String pServletName) {
    mServletName = pServletName;
  }
  // end of property ServletName
  //-------------------------------------

  //-------------------------------------
  // property EditorDescriptorAttributeName
  protected String mEditorDescriptorAttributeName = EDITOR_DESCRIPTOR;

  /**
   * This property specifies the name of the page context parameter into which 
   * the editor descriptor object is to be placed for use inside the editor.
   * 
   * @beaninfo
   * description: This property specifies the name of the page context 
   * parameter into which the editor descriptor object is to be placed for use
   * inside the editor.
   */
  public String getEditorDescriptorAttributeName() {
    return mEditorDescriptorAttributeName;
  }

  /**
   * This property specifies the name of the page context parameter into which 
   * the editor descriptor object is to be placed for use inside the editor.
   * 
   * @beaninfo
   * description: This property specifies the name of the page context 
   * parameter into which the editor descriptor object is to be placed for use
   * inside the editor.
   */
  public void setEditorDescriptorAttributeName(
      String pEditorDescriptorAttributeName) {
    mEditorDescriptorAttributeName = pEditorDescriptorAttributeName;
  }

  // end of property EditorDescriptorAttributeName
  //-------------------------------------

  //-------------------------------------
  /**
   * This method renders the editor.  It first places the editor descriptor 
   * into the page context.  It then includes the editor servlet, if any.  
   * Finally, it iterates over the child editors, if any, and asks them to 
   * each render themselves.
   */
  public void render(PageContext pPageContext,
      EditorDescriptor pEditorDescriptor)
      throws IOException, ServletException, EditorException {
    // Save any affected attribute values in the page context parameter
    Object[] oldEditorValues = null;
    
    // With a null attribute name the descriptor is not published and nothing is restored.
    if(getEditorDescriptorAttributeName() != null) {
      // Saves the earlier page- and request-scope values so that nested render calls, each
      // publishing its own descriptor under the same name, leave the outer one in place
      // afterwards.
      oldEditorValues = replaceAttribute(
          pPageContext, getEditorDescriptorAttributeName(), pEditorDescriptor);
    }

    try {
      String servletName = getServletName();
      if(servletName != null) {
        // The servlet is included before the children render, so its output comes first.
        pPageContext.include(servletName);
      }
      EditorDescriptor[] editors = pEditorDescriptor.getEditors();
      if(editors != null) {
        for(int i = 0; i < editors.length; i++) {
          // Each child renders with its own descriptor and editor, recursively.
          editors[i].getEditor().render(pPageContext, editors[i]);
        }
      }
    } finally {
      // Runs in finally so the earlier value comes back even when the include or a child throws.
      if(getEditorDescriptorAttributeName() != null) {
        // Restore all affected attribute values by replacing the values 
        // saved earlier.
        restoreAttribute(pPageContext, getEditorDescriptorAttributeName(), oldEditorValues);
      }
    }
  }

  //-------------------------------------
  public boolean isComplete(PageContext pPageContext,
      EditorDescriptor pEditorDescriptor)
      throws IOException, ServletException, EditorException {
    // The base editor is always complete; RequiredEditor overrides this.
    return true;
  }

  //-------------------------------------
  /**
   * This method returns a map containing parameter names as keys accompanied
   * with typecast values by using the EditorDescriptor parameter instance 
   * provided to it and the request object within the PageContext.  It 
   * validates the integrity of each of the parameters before adding it to
   * the parameter map.
   */
  public Map getParamsMap(PageContext pPageContext,
      EditorDescriptor pEditorDescriptor)
      throws IOException, ServletException, EditorException {
    // Missing or empty request values are left out of the map entirely rather than stored as null
    // or "".
    Map paramsMap = new HashMap();
    IllegalArgumentException illegalArgument = null;
    List params = new ArrayList();
    pEditorDescriptor.addAllParams(params, true);
    Iterator paramsIterator = params.iterator();

    while (paramsIterator.hasNext()) {
      Param param = (Param)paramsIterator.next();
      if ((param != null) && (param.getName() != null)) {
        String value = pPageContext.getRequest().getParameter(param.getName());
        if((value == null) || "".equals(value)) {
          continue;
        }

        if(isLoggingDebug()) {
          logDebug("Adding parameter to map: " + param.getName() + "=" + value);
          logDebug("\tparameter dataType: " + param.getDataType());
        }

        // Put in some reasonable error handling for data conversion
        // errors.  We don't want to blow up the JSP if there's 
        // anything wrong with any of the data that comes in.
        try {
          if(isLoggingDebug()) {
            logDebug("\t in try to convertToDataType ");
          } 
          // An IllegalArgumentException here, for example from PropertyEditor.setAsText, is
          // recorded and the loop goes on, so every bad parameter gets its own message. Other
          // exceptions, including EditorException, propagate at once.
          Object convertedValue = convertToDataType(pPageContext, param.getDataType(), value);
          paramsMap.put(param.getName(), convertedValue);
        } catch (IllegalArgumentException iae) {
          illegalArgument = iae;
          DynamoHttpServletRequest dynRequest = ServletUtil.getDynamoRequest(pPageContext.getRequest());
          // The messages map lives in the request so all editors share it; it is created on first
          // use.
          Map messages = (Map)dynRequest.getObjectParameter(MESSAGES_PARAM_NAME);
          if(messages == null) {
            messages = new HashMap();
            dynRequest.setParameter(MESSAGES_PARAM_NAME, messages);
          }
          messages.put(param.getName(), 
              MessageFormat.format(sResourceBundle.getString(ILLEGAL_VALUE_RESOURCE), 
                  new Object[] {value, param.getName()}));
        }
      }
    }
    EditorDescriptor[] childEditors = pEditorDescriptor.getEditors();
    if(childEditors != null) {
      for(int i = 0; i < childEditors.length; i++) {
        Map childParamsMap = childEditors[i].getEditor()
            .getParamsMap(pPageContext, childEditors[i]);
        // Child entries are merged after this editor's own, so a child value replaces a same-named
        // one here.
        paramsMap.putAll(childParamsMap);
      }
    }

    if(illegalArgument != null) {
      // Thrown only after all parameters and children are processed. If several failed, only the
      // last exception is thrown, though each one has its message.
      throw illegalArgument;
    }

    return paramsMap;
  }

  //-------------------------------------
  public Map getSelectionsMap(PageContext pPageContext,
      EditorDescriptor pEditorDescriptor) throws IOException, ServletException,
      EditorException {
    // Editors without choices return an immutable empty map.
    return Collections.EMPTY_MAP;
  }

  //-------------------------------------
  /**
   * This method converts the input string value into the PropertyEditor 
   * instance corresponding to the DataType of the given parameter.
   */
  public Object convertToDataType(PageContext pPageContext, String pDataType,
      String pValue) throws EditorException {
    if (isLoggingDebug()) {
        logDebug (" In convertToDataType of EditorService ");
        logDebug (" pType == " + pDataType);
      } // end if
    // Null, empty, fully qualified or short "String" types return the raw text.
    if((pDataType == null) || "".equals(pDataType) ||
       String.class.getName().equals(pDataType) || 
       "String".equals(pDataType)) {
      return pValue;
    }

    try {
      // An unknown class name is a configuration error and becomes an EditorException.
      Class type = Class.forName(pDataType);
      PropertyEditor editor = PropertyEditorManager.findEditor(type);
      if(editor == null) {
        // We don't know what this is.  Just treat it as a string.
        return pValue;
      }
      // setAsText may throw IllegalArgumentException for text it cannot parse; getParamsMap
      // catches that.
      editor.setAsText(pValue);
      return editor.getValue();
    } catch(ClassNotFoundException e) {
      throw new EditorException(e);
    }
  }

  //-------------------------------------
  /**
   * Utility method to replace a reference in the pageContext.  The
   * new value is set in request scope under the given key.
   * It returns an array holding the previous page and request scoped
   * values at index 0 and 1 respectively.
   * 
   * @param pPageContext
   * @param pAttributeName
   * @param pAttributeValue
   * @return java.lang.Object[]
   */
  public Object[] replaceAttribute(PageContext pPageContext,
      String pAttributeName, Object pAttributeValue) {
    // Index 0 holds the page-scope value and index 1 the request-scope value; only request scope
    // is written.
    Object[] oldValues = new Object[2];
    // Save scoped values.
    oldValues[0] = pPageContext.getAttribute(pAttributeName,
        PageContext.PAGE_SCOPE);
    oldValues[1] = pPageContext.getAttribute(pAttributeName,
        PageContext.REQUEST_SCOPE);

    // Replace scoped values.
    pPageContext.setAttribute(pAttributeName, pAttributeValue,
        PageContext.REQUEST_SCOPE);

    // Return old scoped values.
    return oldValues;
  }

  //-------------------------------------
  /**
   * Utility method to restore the page and request scoped values
   * saved by replaceAttribute under the given key.
   * @param pPageContext
   * @param pAttributeName
   * @param pAttributeValues
   */
  public void restoreAttribute(PageContext pPageContext,
      String pAttributeName, Object[] pAttributeValues) {
    // Nothing to restore when replaceAttribute was never called.
    if (pAttributeName == null || pAttributeValues == null) {
      return;
    }

    // Restore scoped values.
    if (pAttributeValues[0] != null) {
      // A null saved page-scope value is skipped, as page scope was not changed. A null saved
      // request-scope value removes the replacement, so no earlier value means none after restore.
      pPageContext.setAttribute(pAttributeName, pAttributeValues[0],
          PageContext.PAGE_SCOPE);
    }
    if (pAttributeValues[1] != null) {
      pPageContext.setAttribute(pAttributeName, pAttributeValues[1],
          PageContext.REQUEST_SCOPE);
    } else {
      pPageContext.removeAttribute(pAttributeName, PageContext.REQUEST_SCOPE);
    }
  }

  //-------------------------------------
  protected int getExpectedNumberOfParams() {
    // No configured names means zero parameters are expected.
    if (getParameterNames() == null)
      return 0;
    return getParameterNames().length;
  }

  //-------------------------------------
  //-------------------------------------
}
