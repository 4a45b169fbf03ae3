package atg.md;

import java.util.Hashtable;
import java.util.Map;

/**
 * base class for beans created by CubeUtils.generateBeans
 */
public abstract class DimensionBean {
    //-------------------------------------
    /**
     * Class Version string.
     **/
    public static String CLASS_VERSION =
            "$Id: //application/CAF/version/10.0.3/src/classes/atg/md/DimensionBean.java#2 $$Change: 651448 $";

    //-------------------------------------
    /**
     * Member Variables
     **/
    private Map mPropertyValueMap = new Hashtable();

    //-------------------------------------
    /**
     * Accessor methods
     **/

    public Map getPropertyValueMap() {
        // Returns the live map, so changes made through it are seen by getPropertyValue.
        return mPropertyValueMap;
    }

    public Object getPropertyValue(Object pKey) {
        return mPropertyValueMap.get(pKey);
    }

    /**
     * The map is a Hashtable, so a null key or value throws NullPointerException; a later value
     * for the same key replaces the earlier one.
     */
    public void setPropertyValue(Object pKey, Object pValue) {
        mPropertyValueMap.put(pKey, pValue);
    }

    //-------------------------------------
    /**
     * ABSTRACT METHODS: implemented by subclasses
     **/

    /**
     * this methods should contain the assertion logic for the bean.  All the stuff that must be true.
     */
    public abstract boolean validBean();

    /**
     * this methods should return a key that can be used to sort the bean content.
     */
    public abstract String getSortKey();
}
