package atg.web.assetregistry;

import atg.assetregistry.RegistryAsset;
import atg.assetregistry.nucleus.NucleusAsset;
import atg.nucleus.logging.ApplicationLoggingImpl;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An asset registry filter bean that filters by class.  Set the acceptedClasses 
 * with a List of String class names to pass.
 */
public class ClassAssetRegistryFilter extends ApplicationLoggingImpl
	implements AssetRegistryFilter {
    // -----------------------------------
	// static public members:
    public static String CLASS_VERSION =
            "$Id: //application/CAF/version/10.0.3/src/classes/atg/web/assetregistry/ClassAssetRegistryFilter.java#2 $$Change: 651448 $";

	//-----------------------------------
	// member variables:
    List mAcceptedClasses;

	//-----------------------------------
	/**
	 * The classes to accept.  Set this property to a List of String class names.
     * @param pAcceptedClasses List of String
	 */
	public void setAcceptedClasses (List pAcceptedClasses)
	{
        // A name that cannot be loaded is logged and skipped; the other names are still kept.
            if (pAcceptedClasses != null) {
				mAcceptedClasses = new ArrayList();
				Iterator iter = pAcceptedClasses.iterator();
				while(iter.hasNext()) {
					String className = (String)iter.next();
					try {
						mAcceptedClasses.add(Class.forName(className));
					}
					catch (ClassNotFoundException cnfe) {
						logError (cnfe);
					}
				} // while
			} else {
				mAcceptedClasses = null;
			} // if-else
	} // setAcceptedClasses

	//-----------------------------------
    public List getAcceptedClasses()
	{
		return mAcceptedClasses;
	} // getAcceptedClasses

	//-----------------------------------
	/**
	 * This accepts every asset that is an instance or subclass of 
	 * any of the classes in the acceptedClasses list.  If acceptedClasses
	 * is null, then every asset is accepted.
	 * @param pObj any object in the registry
	 * @return true if this is a nucleus asset with a path pointing to a
	 * component at runtime and the type of that component is the same or
	 * a subclass of one of the accepted types.
	 * This method also returns true if the object is not a NucleusAsset,
	 * or if the acceptedClasses property is null.
	 */
	public boolean acceptAsset(RegistryAsset pObj)
	{
		List acceptedClasses = getAcceptedClasses();

		// If acceptedClasses not set, accept everything
		if (acceptedClasses == null) return true;

		// If we have a NucleusAsset, check it's class
		if (pObj instanceof NucleusAsset) {
			String path = ((NucleusAsset)pObj).getPath();
			// The component is looked up through the current request, so this needs a request in
			// progress.
			DynamoHttpServletRequest request = ServletUtil.getCurrentRequest();
			Object obj = request.resolveName(path);

			// A path that resolves to nothing falls through to return false, so such assets are
			// rejected.
			if (obj != null) {
				Class assetClass = obj.getClass();

				// Walk the list of accepted classes and see if we match any of these
				Iterator iter = acceptedClasses.iterator();
				while (iter.hasNext()) {
					Class acceptedClass = (Class)iter.next();
					// isAssignableFrom also matches subclasses and implementers, so accepting
					// java.lang.Object passes every resolved component.
					if (acceptedClass.isAssignableFrom(assetClass))
						return true;
				} // while

			} // if

				// nothing matched so return false.
				return false;

		} // if

		// Assets that are not NucleusAssets always pass this filter.
		return true;

	} //	acceptAsset

} // ClassAssetRegistryFilter
