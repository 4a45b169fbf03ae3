package atg.web.assetregistry;

import atg.assetregistry.RegistryAsset;
import atg.assetregistry.nucleus.NucleusAsset;
import atg.nucleus.Nucleus;
import atg.targeting.DynamicProfileGroup;
import atg.targeting.RuleBasedRepositoryItemGroup;

public class ProfileGroupAssetRegistryFilter
    implements AssetRegistryFilter
{
    //-------------------------------------
    // constants
    //-------------------------------------
    /** Class version string */
    public static String CLASS_VERSION =
        "$Id: //application/CAF/version/10.0.3/src/classes/atg/web/assetregistry/ProfileGroupAssetRegistryFilter.java#2 $$Change: 651448 $";

    /**
     * Compared with equals against the component path of the asset's folder, written with no
     * leading slash and with the trailing one.
     */
    public static final String PARENT_USER_PROFILES_PATH = "atg/registry/RepositoryGroups/UserProfiles/";

    /**
     * ClassName useed to identify ACC Profile Groups.
     * <code>atg.targeting.DynamicProfileGroup</code>.
     */
    public static final Class ACC_PROFILE_GROUP_CLASS = DynamicProfileGroup.class;

    /**
     * ClassName used to identify All other Profile Groups.
     * <code>atg.targeting.RuleBasedRepositoryItemGroup</code>
     */
    public static final Class GROUP_CLASS = RuleBasedRepositoryItemGroup.class;   

    //-------------------------------------
    // Group methods 
    //-------------------------------------

    /** 
     * This method is used for the following : 
        Local Profile Groups should show up as user defined only.  Everything outside the scope of

        UserProfiles folder under /atg/registry/RepositoryGroups is factory defined and the only things
        that should show up there are ACC created Profile Groups (for example Date Driven Profile Groups, etc)
     *  @param pObj any object in the registry
     *  @return true if the object is not a NucleusAsset,for accepting Profile Group 
     */    
    public boolean acceptAsset(RegistryAsset pObj)
    {
      String path = null;
      String parentPath = null;
      boolean accept = false;
   
      if(pObj instanceof NucleusAsset) {
        path = ((NucleusAsset)pObj).getPath();
        // The component path of the asset's folder, in the form of PARENT_USER_PROFILES_PATH.
        parentPath = path.substring(1, path.lastIndexOf('/') + 1);
        // Resolves through the global Nucleus rather than a request, so this filter works outside
        // a request.
        Nucleus nuke = Nucleus.getGlobalNucleus();
        Object obj = nuke.resolveName(path);

        
        // A path that resolves to nothing is accepted, not rejected.
        if (obj != null) {
          Class assetClass = obj.getClass();
          // DynamicProfileGroup and its subclasses pass wherever they sit in the registry.
          if (ACC_PROFILE_GROUP_CLASS.isAssignableFrom(assetClass)) {
            // Check if its ACC Profile Group
            // DynamicProfileGroup class which is a sub-class.
            accept = true;
            
          } else if (GROUP_CLASS.isAssignableFrom(assetClass) && PARENT_USER_PROFILES_PATH.equals(parentPath) ){
            // Check if its a Local ProfileGroup defined under UserProfiles folder
            // parent Path will look like atg/registry/RepositoryGroups/UserProfiles/
            accept = true;
          }           
          
        } // if - Profile Groups
        else
         return true;

      }
      else
        return true;   
      
        
      return accept;      
    
    } // acceptAsset()
    
    //-------------------------------------
    
} // ProfileGroupAssetRegistryFilter
