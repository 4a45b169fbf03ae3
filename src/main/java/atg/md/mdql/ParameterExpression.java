/*
 * Represents a template parameter during both passes over an MDQL tree. initialize validates the
 * key and data type and appends a DynamicPropertyDescriptor for the parameter to the caller's
 * descriptor list. createExpression later looks the key up in the supplied parameter map and wraps
 * the value as a constant expression. Error text comes from a resource bundle loaded once for the
 * class.
 */
package atg.md.mdql;

import atg.beans.DynamicPropertyDescriptor;
import atg.core.util.ResourceUtils;
import atg.md.Expression;
import atg.md.ExpressionBuilder;
import atg.md.MDException;
import atg.service.dynamo.LangLicense;

import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * This class is an expression that represents an MDQL parameter.
 *
 */

public class ParameterExpression extends ParameterExpressionElem
  implements MdqlExpression
{
  //-------------------------------------
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/md/mdql/ParameterExpression.java#2 $$Change: 651448 $";

  //-------------------------------------
  // static resource-bundle access

  private static final String MY_RESOURCE_NAME = "atg.md.mdql.Resources";

  /**
   * Loaded once when the class is initialized, in the locale returned by
   * LangLicense.getLicensedDefault().
   */
  private static ResourceBundle sResourceBundle = ResourceBundle.getBundle(
      MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  //-------------------------------------
  // constructors

  public ParameterExpression()
  {
  }

  //-------------------------------------
  // public

  /////////////////////////////////////////////////////////////////////////
  // initialize
  /////////////////////////////////////////////////////////////////////////

  public void initialize(List pParamDescriptors, Map pSelections)
    throws MDException
  {
    String key = getKey();
    // A null or empty key is rejected before any descriptor is built, so the list never receives
    // an unnamed entry.
    if (key == null || "".equals(key)) {
      throw new MDException
        (ResourceUtils.getMsgResource
         ("invalidParamKey", MY_RESOURCE_NAME, sResourceBundle));
    } else {
      try {
        String dataType = getDataType();
        // Both the short name String and an unset type map to java.lang.String. Any other value is
        // handed to Class.forName as written, so "Integer" fails to load while "java.lang.Integer"
        // works.
        if (dataType == null || "String".equals(dataType)) {
          dataType = "java.lang.String";
        }
        // Class.forName can throw ClassNotFoundException for an unknown name or a LinkageError
        // while loading. Both are reported below as invalidDataType, carrying the configured type
        // text.
        Class clazz = Class.forName(dataType);
        DynamicPropertyDescriptor descriptor =
          new DynamicPropertyDescriptor(key);
        descriptor.setPropertyType(clazz);
        descriptor.setDisplayName(getDisplayName());
        descriptor.setShortDescription(getDescription());
        // Each attribute's name and value are copied onto the descriptor as a named value.
        Attribute[] atts = getAttributes();
        for (int i=0; i<atts.length; i++) {
          descriptor.setValue(atts[i].getName(), atts[i].getValue());
        }
        // The descriptor is added only after every earlier step succeeded, so a bad type leaves
        // the list unchanged.
        pParamDescriptors.add(descriptor);
      } catch (LinkageError le) {
        throw new MDException
          (ResourceUtils.getMsgResource
           ("invalidDataType", MY_RESOURCE_NAME, sResourceBundle,
            new Object[]{getDataType()}),
           le);
      } catch (ClassNotFoundException cnfe) {
        throw new MDException
          (ResourceUtils.getMsgResource
           ("invalidDataType", MY_RESOURCE_NAME, sResourceBundle,
            new Object[]{getDataType()}),
           cnfe);
      }
    }
  }

  /////////////////////////////////////////////////////////////////////////
  // createExpression
  /////////////////////////////////////////////////////////////////////////

  public Expression createExpression(ExpressionBuilder pBuilder,
                                     Map pParams, Map pSelections)
    throws MDException
  {
    Object value = null;
    // A null parameter map and a missing key both yield a constant of null rather than an error.
    if (pParams != null)
      value = pParams.get(getKey());
    return pBuilder.createConstantExpression(value);
  }
}
