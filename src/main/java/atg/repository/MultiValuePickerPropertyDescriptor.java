package atg.repository;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * 
 ***************************************************************************************
 *
 * This class is an extension of RepositoryPropertyDescriptor and it allows a property
 * that points to a collection to be "flattened" and one element chosen from the collecton
 * to be used in place of the collection. Intended to be used with properties that store unknown 
 * sized groups of values. The multi-valued property is
 * specified in the "multiProperty" attribute of the propertyDescriptor.
 *
 *
 *@see atg.repository.RepositoryPropertyDescriptor
 *
 ***************************************************************************************
 */
public class MultiValuePickerPropertyDescriptor extends RepositoryPropertyDescriptor
{
  // -------------------------------------
  /** Class version string */
  public static String CLASS_VERSION =
      "$Id: //application/CAF/version/10.0.3/src/classes/atg/repository/MultiValuePickerPropertyDescriptor.java#2 $$Change: 651448 $";

  /**
   *   Std. property debug name, used for logging.
   */
  static final String DEBUG_PARAM = "debug";
  
  /**
   * Declared property names
   */
  protected static final String MULTI_PROPERTY_PARAM  = "multiProperty";
  protected static final String MULTI_KEY_PROP_PARAM  = "multiKeyProperty";
  protected static final String MULTI_KEY_PARAM       = "multiKey";
  
  private static final String TYPE_NAME = "multi value picker";
    
    
  /**
    * Name of the multi-valued property. If this is not set, then no mapping is done.
   */
  protected String mMultiPropertyName = null;
    
   /**
    *    Flag indicating if debugging in enabled.
    */
   protected boolean mDebug = false;
    
   /**
    * Name of the item property that holds the map key.
    */
  String mMapKeyProperty;
  public void setMapKeyProperty(String pMapKeyProperty) { mMapKeyProperty = pMapKeyProperty; }
  public String getMapKeyProperty() { return mMapKeyProperty; }
    
    /**
     * The map key to use for this property.
     */
    String mMapKey;
    public void setMapKey(String pMapKey) { mMapKey = pMapKey; }
    public String getMapKey() { return mMapKey; }
  
  /**
   * Default ctor
   */
  public MultiValuePickerPropertyDescriptor() 
  {
    super();
    setPropertyType(Object.class);
  }

  /**
   * Constructor that takes name
   */
  public MultiValuePickerPropertyDescriptor(String name) 
  {
    super(name);
    setPropertyType(Object.class);
  }

  /**
   * Constructor that takes name, type, and description
   */
  public MultiValuePickerPropertyDescriptor(String name, Class propertyType, String description) 
  {
    super(name, propertyType, description);
    setPropertyType(Object.class);
  }
    
  /**
   * This method returns false, since we don't
   * support the query system for this property type.
   */
  public boolean isQueryable() 
  {
    return false;
  }


  /**
   * This method returns false, since we don't
   * support writing for this property type.
   */
  public boolean isWritable() 
  {
    return false;
  }
  
  /**
   * This method retrieves the value of a property or null.  The
   * RepositoryItem parameter must not be null (its propertyDescriptors
   * property must have already been set).
   *
   *   @param pItem the item whose property value is retrieved
   *   @param pValue  not used
   *
   *   @return Object the value of the property
   **/
    public Object getPropertyValue(RepositoryItemImpl pItem, Object pValue)
    {
        // Without a "multiProperty" attribute the value is always null.
        if (mMultiPropertyName == null)  return null;
        
        // pItem must not be null.
        Object obj = pItem.getPropertyValue(mMultiPropertyName);
        if (obj == null)  return null;
        // A collection yields its first element in iterator order, which is arbitrary for
        // unordered sets. An empty collection yields null.
        if (obj instanceof Collection) {
          // take the first element
          Iterator iter = ((Collection)obj).iterator();
          return iter.hasNext() ? iter.next() : null;
        }
        else {
            Object mapKey = null;
            if (obj instanceof Map) {
                Map mapobj = (Map) obj;
                
                // The key is resolved in order: the item's mapKeyProperty value, then getMapKey()
                // (which subclasses may override), then the first entry.
                if (getMapKeyProperty() != null) 
                    mapKey = pItem.getPropertyValue(getMapKeyProperty());
                
                if (mapKey == null)
                    mapKey = getMapKey();
                
                if (mapKey==null) {
                    // take the first element
                    for (Iterator iter = mapobj.keySet().iterator(); iter.hasNext();) {
                        // This returns on the first pass; an empty map falls through to null.
                        return mapobj.get(iter.next());
                    }
                }
                else {
                    // look for what we are mapped against
                    return mapobj.get(mapKey);
                }
            }
            
            // Values that are neither collections nor maps give null.
            return null;
        }
    }

    /**
     * setValue to use for some metadata for this MultiValuePicker property
     */
    @Override
    public void setValue(String pAttributeName, Object pValue)
    {
        // The base descriptor receives every attribute first, including null values, before they
        // are ignored here.
        super.setValue(pAttributeName, pValue);
        
        if ( isLoggingDebug() || mDebug ) {
            logDebug("pAttributeName=" + pAttributeName + "; pValue="+pValue);
        }
        
        if (pValue==null || pAttributeName == null)  return;
        
        // Attribute names are matched ignoring case.
        if ( pAttributeName.equalsIgnoreCase( MULTI_PROPERTY_PARAM ) ) {
            mMultiPropertyName = pValue.toString();
        }
        else if ( pAttributeName.equalsIgnoreCase( MULTI_KEY_PARAM ) ) {
            setMapKey(pValue.toString());
        }
        else if ( pAttributeName.equalsIgnoreCase(  MULTI_KEY_PROP_PARAM  ) ) {
            setMapKeyProperty(pValue.toString());
        }
        else if ( pAttributeName.equalsIgnoreCase(DEBUG_PARAM) ) {
            // Only "true" in any case sets the flag; any other text clears it.
            mDebug = Boolean.valueOf(pValue.toString()).booleanValue();
        }
    }

    /**
     * Convenience routine for logging debug information through the
     * owning repository.
     */
    protected void logDebug(String pMessage)
    {
        // This requires the item descriptor to be set and its repository to be a RepositoryImpl,
        // or the cast or call fails.
        RepositoryImpl ri = (RepositoryImpl)getItemDescriptor().getRepository();
        ri.logDebug("MultiValuePickerPropertyDescriptor:" + getName() + ": " + pMessage);
    }
  
  /** String that represents the type of this property */
  public String getTypeName() 
  {
    return TYPE_NAME;
  } 
  
  
} // MultiValuePickerPropertyDescriptor
