// Stand-in for the platform's registry Descriptor: an item's id and its described values.
package atg.service.registry;

import java.util.Iterator;

public interface Descriptor {
  Iterator getKeys();

  String getValue(String pKey);

  String getID();

  Registry getRegistry();
}
