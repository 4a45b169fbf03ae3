/*
 * Resolves a registry name to a Registry held by one of the configured RegistryFactory components.
 * A name is either an alias looked up in the registries map or a raw "factory:realName" string.
 * The raw form is split at its first colon: the prefix picks a factory from the service map, and
 * the remainder goes to that factory's getRegistryByName. Each lookup failure is logged at debug
 * level and returned as null rather than thrown.
 */
package atg.assetregistry;

import atg.nucleus.GenericService;
import atg.nucleus.ServiceMap;

import java.util.Map;

import javax.ejb.FinderException;

/**
 *
 * The RegistryManager is a componenet that is used to find registries that are
 * defined in the Nucleus configuration.
 *
 * RegistryManager maintains a map of registry names to registry folder names
 * and a Map of registry names to RegistryFactory components.
 *
 */
public class RegistryManager extends GenericService 
{

  public static String CLASS_VERSION = 
    "$Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/RegistryManager.java#2 $$Change: 651448 $";

  //-------------------------------------
  private Map mRegistries;
  
  /**
   * Maps alias names to raw "factoryName:realName" strings; getRawRegistryName consults it only
   * for names without a colon after the first character.
   */
  public void setRegistries(Map pRegistries) {
    mRegistries = pRegistries;
  }
  public Map getRegistries() {
    return mRegistries;
  }    

  //-------------------------------------
  private ServiceMap mRegistryFactories;
  
  /**
   * Keyed by the part of a raw name before its first colon.
   */
  public void setRegistryFactories(ServiceMap pRegistryFactories) {
    mRegistryFactories = pRegistryFactories;
  }
  public ServiceMap getRegistryFactories() {
    return mRegistryFactories;
  }    
  
  

  //-------------------------------------
  public Registry getRegistry(String pRegistryName) {
    if (pRegistryName == null) {
      if (isLoggingDebug()) {
        logDebug("getRegistry called with null registry name");
      }
      
      return null;
    }    
    
    RegistryFactory factory = getFactoryForRegistry(pRegistryName);
    if (factory == null) {
      if (isLoggingDebug()) {
        logDebug("Registry named " + pRegistryName + " has invalid factory mapping");
      } 
 
      return null;
    }
    

    // The alias is resolved again here, separately from the factory lookup above; a
    // FinderException becomes null like the other failures.
    try {
      return factory.getRegistryByName(getRealNameOfRegistry(pRegistryName));
    } catch (FinderException e) {
      if (isLoggingDebug()) {
        logDebug("Registry named " + pRegistryName + " has invalid name mapping");
      } 
       
      return null;
    }
  }  

  //-------------------------------------
  public RegistryFactory getFactoryForRegistry(String pRegistryName) {
    if (pRegistryName == null) {
      if (isLoggingDebug()) {
        logDebug("getFactoryForRegistry called with null registry name");
      }
      
      return null;
    }
    
    String name = getRawRegistryName(pRegistryName);

    if (name == null) {
      return null;
    } else {            
      // getRawRegistryName only returns names with a colon past index zero, so "content:Docs"
      // yields factory key "content"; an unknown key gives null.
      String factoryName = name.substring(0,name.indexOf(':'));
    
      return (RegistryFactory)getRegistryFactories().get(factoryName);
    }
  }

  //-------------------------------------
  public String getRealNameOfRegistry(String pRegistryName) {
    if (pRegistryName == null) {
      if (isLoggingDebug()) {
        logDebug("getRealNameOfRegistry called with null registry name");
      }

      return null;
    }

    String name = getRawRegistryName(pRegistryName);

    if (name == null) {
      return null;
    } else {
      // Everything after the first colon, so "a:b:c" gives real name "b:c".
      return name.substring(name.indexOf(':') + 1);
    }
  }

  //-------------------------------------
  public String getRawRegistryName(String pRegistryName) {
    if (pRegistryName == null) {
      if (isLoggingDebug()) {
        logDebug("getRawRegistryName called with null registry name");
      }

      return null;
    }
    
    int index = pRegistryName.indexOf(':');
    String name;
    
    // No colon, or one at index zero such as ":x", means the input is treated as an alias.
    if (index > 0) {
      // gave the raw name, just return it
      name = pRegistryName;
    } else {
      // gave the mapped name, map to the raw name
      name = (String)getRegistries().get(pRegistryName);
      
      if (name == null) {
        if (isLoggingDebug()) {
          logDebug("No registry named " + pRegistryName);
        }

        return null;
      } 
      
      // Re-read from the mapped value so the check below validates it rather than the alias.
      index = name.indexOf(':');
    }

    // Check validity of raw name
    if (index < 1 || index == (name.length() - 1)) {
      if (isLoggingDebug()) {
        logDebug("Registry " + pRegistryName + " has invalid mapping: " + name);
      } 
      
      return null;
    }

    return name;
  }
}
