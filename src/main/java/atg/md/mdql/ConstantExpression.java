package atg.md.mdql;

import atg.core.util.ResourceUtils;
import atg.md.Expression;
import atg.md.ExpressionBuilder;
import atg.md.MDException;
import atg.service.dynamo.LangLicense;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * A ConstantExpression is used to incorporate literal values as a constant 
 * expression.  The value is converted to the class named by the data type.
**/
public class ConstantExpression extends ConstantExpressionElem implements MdqlExpression {
  //-------------------------------------
  /** Class version string **/
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/md/mdql/ConstantExpression.java#2 $$Change: 651448 $";


  //-------------------------------------
  // Resource bundle.
  //-------------------------------------
  private static final String MY_RESOURCE_NAME = "atg.md.mdql.Resources";
  private static ResourceBundle sResourceBundle =
    ResourceBundle.getBundle( MY_RESOURCE_NAME, LangLicense.getLicensedDefault() );

  //-------------------------------------
  // member variables
  //-------------------------------------
  
  /**
   * the value converted to the data type (set at initialization time)
   **/
  Object mConvertedValue;
  
  //---------------------------------------------------------------------------
  // method: initialize
  //---------------------------------------------------------------------------

  /**
   * Converts the value to the data type.
   *
   * @param pParamDescriptors the current list of ParamDescriptor objects
   * @param pSelections the current map of selections for each key, e.g. key->(Set: value1, value2)
   * @see ParamDescriptor
   */
  public void initialize(List pParamDescriptors, Map pSelections)
    throws MDException {
    try {
      // The raw string is stored first, so a null, "String" or "java.lang.String" data type keeps
      // it unchanged, and a failed conversion leaves it in place.
      mConvertedValue = getValue();
      String dataType = getDataType();
      // The short name String is accepted here because Class.forName would not resolve it; every
      // other type must be fully qualified.
      if (dataType != null && !"String".equals(dataType) && !"java.lang.String".equals(dataType)) {
        Class clazz = Class.forName(dataType);
        PropertyEditor editor = PropertyEditorManager.findEditor(clazz);
        // A registered PropertyEditor is preferred; only types without one fall back to a public
        // constructor taking a single String.
        if (editor != null) {
          editor.setAsText(getValue());
          mConvertedValue = editor.getValue();
        }
        else {
          // fall back to a constructor taking a single String
          Constructor[] constructors = clazz.getConstructors();
          for (int i = 0; i < constructors.length; i++) {
            Class[] paramTypes = constructors[i].getParameterTypes();
            if (paramTypes.length == 1 && paramTypes[0] == String.class) {
              mConvertedValue = constructors[i].newInstance(new Object[]{getValue()});
              // Returning skips the error below once a matching constructor has run.
              return;
            }
          }
          throw new MDException(ResourceUtils.getMsgResource("unableToConvertToValue", MY_RESOURCE_NAME, sResourceBundle, new Object[]{getValue(), getDataType()}));
        }
      }
    }
    catch (NumberFormatException nfe) {
      // This clause must stay ahead of the IllegalArgumentException one, which
      // NumberFormatException extends. Only the editor path raises it directly; the constructor
      // path wraps it in InvocationTargetException.
      throw new MDException(ResourceUtils.getMsgResource("invalidParamIndex", MY_RESOURCE_NAME, sResourceBundle, new Object[] {getValue()}), nfe);
    }
    catch (LinkageError le) {
      // Covers failures while loading or initializing the named class.
      throw new MDException(ResourceUtils.getMsgResource("invalidDataType", MY_RESOURCE_NAME, sResourceBundle, new Object[] {getDataType()}), le);
    }
    catch (ClassNotFoundException cnfe) {
      throw new MDException(ResourceUtils.getMsgResource("invalidDataType", MY_RESOURCE_NAME, sResourceBundle, new Object[] {getDataType()}), cnfe);
    }
    catch (IllegalArgumentException iae) {
      throw new MDException(ResourceUtils.getMsgResource("unableToConvertValue", MY_RESOURCE_NAME, sResourceBundle, new Object[] {getValue(), getDataType()}), iae);
    }
    catch (IllegalAccessException iae) {
      throw new MDException(ResourceUtils.getMsgResource("unableToConvertValue", MY_RESOURCE_NAME, sResourceBundle, new Object[] {getValue(), getDataType()}), iae);
    }
    catch (InstantiationException ie) {
      throw new MDException(ResourceUtils.getMsgResource("unableToConvertValue", MY_RESOURCE_NAME, sResourceBundle, new Object[] {getValue(), getDataType()}), ie);
    }
    catch (InvocationTargetException ite) {
      throw new MDException(ResourceUtils.getMsgResource("unableToConvertValue", MY_RESOURCE_NAME, sResourceBundle, new Object[] {getValue(), getDataType()}), ite);
    }
  }

  //---------------------------------------------------------------------------
  // method: createExpression
  //---------------------------------------------------------------------------

  /**
   * This is the action of the element
   *
   * @param pBuilder the builder to use to create the expression
   * @param pParams the map of values for each parameter
   * @param pSelections the map of values for each key of choose elements
   */
  public Expression createExpression(ExpressionBuilder pBuilder,
                                     Map pParams,
                                     Map pSelections)
    throws MDException {
    // initialize must run first; until then the converted value is null.
    return pBuilder.createConstantExpression(mConvertedValue);
  }
}
