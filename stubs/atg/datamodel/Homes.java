// Stand-in for the platform's Homes: a set of bean homes registered under a name. Single homes
// are only registered: nothing here looks one up, so none is kept.
package atg.datamodel;

import java.util.HashMap;
import java.util.Map;

public class Homes {
  private static final Map<String, Homes> sHomes = new HashMap<>();

  /** The set of homes registered under pName, or null. */
  public static synchronized Homes getHomes(String pName) { return sHomes.get(pName); }

  public void registerHome(String pName, Object pHome) throws DataModelException {}

  /** Registers this set, so that getHomes(pName) returns it. */
  public void register(String pName) throws DataModelException {
    synchronized (Homes.class) {
      sHomes.put(pName, this);
    }
  }
}
