// Stand-in for the platform's service Registry: items (by path) in folders.
package atg.service.registry;

public interface Registry {
  /** The item at a path, or null when there is none. */
  Object getItem(String pPath) throws RegistryException;

  boolean itemExists(String pPath);

  boolean putItem(String pPath, Object pItem) throws RegistryException;

  boolean removeItem(String pPath);

  /** The items directly in a folder: one for each of its descriptors. */
  default RegistryTreeObject[] listItems(String pPath) throws RegistryException {
    Descriptor[] descriptors = getDescriptors(pPath);
    RegistryTreeObject[] items = new RegistryTreeObject[descriptors.length];
    for (int i = 0; i < items.length; i++)
      items[i] = new RegistryTreeObject(descriptors[i]);
    return items;
  }

  /** The names of the folders directly in a folder. */
  String[] getDirectoryList(String pPath);

  /** The descriptors of the items directly in a folder. */
  Descriptor[] getDescriptors(String pPath) throws RegistryException;
}
