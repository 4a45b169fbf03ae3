/*
 * Holds three independent string settings as plain get/set properties, with no checks, defaults or
 * links between them.
 */
package atg.web.assetregistry;

public class Configuration {
    public static String CLASS_VERSION =
            "$Id: //application/CAF/version/10.0.3/src/classes/atg/web/assetregistry/Configuration.java#2 $$Change: 651448 $";

    /**
     * Each field starts null and keeps exactly what its setter last received, null or empty
     * included, so any caller reading these must handle a missing value itself.
     */
    private String mRegistryManagerPath;
    private String mStyleSheet;
    private String mImageRoot;

    public void setRegistryManagerPath(String pRegistryManagerPath) {
        mRegistryManagerPath = pRegistryManagerPath;
    }

    public String getRegistryManagerPath() {
        return mRegistryManagerPath;
    }

    public void setStyleSheet(String pStyleSheet) {
        mStyleSheet = pStyleSheet;
    }

    public String getStyleSheet() {
        return mStyleSheet;
    }

    public void setImageRoot(String pImageRoot) {
        mImageRoot = pImageRoot;
    }

    public String getImageRoot() {
        return mImageRoot;
    }
}
