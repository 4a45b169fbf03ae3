package atg.repository;

import atg.servlet.ServletUtil;

import java.util.Locale;

/**
 * 
 ***************************************************************************************
 *
 * This class is an extension of MultiValuePickerPropertyDescriptor and get the value
 * using the current locale's language string as a map key. 
 * Intended to be used with properties that store content by locale. The locale
 * is taken from the current user's locale.
 *
 *
 *@see MultiValuePickerPropertyDescriptor
 *
 ***************************************************************************************
 */
public class LocaleMapValuePicker extends MultiValuePickerPropertyDescriptor
{
  // -------------------------------------
  /** Class version string */
  public static String CLASS_VERSION =
      "$Id: //application/CAF/version/10.0.3/src/classes/atg/repository/LocaleMapValuePicker.java#2 $$Change: 651448 $";

  private static final String TYPE_NAME = "locale map value picker";
    
  /**
   * Default ctor
   */
  public LocaleMapValuePicker() 
  {
    super();
    setPropertyType(Object.class);
  }

  /**
   * Constructor that takes name
   */
  public LocaleMapValuePicker(String name) 
  {
    super(name);
    setPropertyType(Object.class);
  }

  /**
   * Constructor that takes name, type, and description
   */
  public LocaleMapValuePicker(String name, Class propertyType, String description) 
  {
    super(name, propertyType, description);
    // The property type is always forced to Object, replacing any type passed in.
    setPropertyType(Object.class);
  }
  
  /**
   * Get the map key for this property. This implementation retrieves the key
   * from the current locale language string.
   */
  @Override
  public String getMapKey()
  {
    // Only the language code is used as the key, e.g. "fr" for Locale.CANADA_FRENCH, so map keys
    // such as "fr_CA" never match. This override ignores any "multiKey" attribute. A null locale
    // yields null, which makes the parent fall back to the first map entry.
    Locale locale = ServletUtil.getUserLocale();
    if (locale!=null)
      return locale.getLanguage();
    
    return null;
  }

  
} // LocaleMapValuePicker
