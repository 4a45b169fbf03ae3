// Stand-in for the platform's ServiceMap: a name -> component map, filled by the container
// from "name=/component/path,..." in a .properties file.
package atg.nucleus;

import java.util.Hashtable;

public class ServiceMap extends Hashtable<Object, Object> {
}
