package atg.assetregistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import atg.assetregistry.beans.AssetRegistryHomes;
import atg.datamodel.Homes;
import atg.nucleus.Nucleus;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;
import javax.ejb.ObjectNotFoundException;
import org.junit.Test;

public class AssetRegistryTest {
  private static Object resolve(String pPath) {
    if (Nucleus.getGlobalNucleus() == null)
      new Nucleus(new File("src/main/config").getAbsoluteFile());
    return Nucleus.getGlobalNucleus().resolveName(pPath);
  }

  private static RegistryFactory factory(String pName) {
    return (RegistryFactory) resolve("/atg/assetregistry/" + pName);
  }

  private static MutableRegistry registry(RegistryFactory pFactory, String pName, String pAssetType)
      throws Exception {
    MutableRegistry registry = (MutableRegistry) pFactory.createRegistry();
    registry.setName(pName);
    registry.setAssetType(pAssetType);
    registry.writeInstance();
    return registry;
  }

  private static MutableRegistryAsset asset(RegistryFactory pFactory, Registry pRegistry, String pName)
      throws Exception {
    MutableRegistryAsset asset = (MutableRegistryAsset) pFactory.createRegistryAsset(pRegistry);
    asset.setName(pName);
    asset.writeInstance();
    return asset;
  }

  /** AR1: a logical name through the manager and a factory to a registry; unknown gives null. */
  @Test
  public void findsRegistriesByLogicalName() throws Exception {
    RegistryFactory factory = factory("RepositoryRegistryFactory");
    String id = registry(factory, "Assets", "fileAsset").getId();
    RegistryManager manager = (RegistryManager) resolve("/atg/assetregistry/RegistryManager");
    assertEquals(id, manager.getRegistry("assets").getId());
    assertEquals(id, manager.getRegistry("repository:Assets").getId());
    assertEquals(id, factory.getRegistry("assets").getId());
    assertEquals(id, factory.getRegistryById(id).getId());
    assertNull(manager.getRegistry("unknown"));
    assertNull(manager.getRegistry("repository:Unknown"));
    assertNull(manager.getRegistry("nofactory:Assets"));
  }

  /** AR2, repository-backed: create, edit, save, find by key and name, copy, remove. */
  @Test
  public void keepsRegistriesInTheRepository() throws Exception {
    RegistryFactory factory = factory("RepositoryRegistryFactory");
    AssetRegistryHomes homes = (AssetRegistryHomes) Homes.getHomes("AssetRegistry/repository");
    MutableRegistry registry = registry(factory, "Pages", "urlAsset");
    MutableFolder folder = (MutableFolder) factory.createFolder(registry);
    folder.setName("top");
    folder.writeInstance();
    MutablePathBasedAsset page = (MutablePathBasedAsset) asset(factory, registry, "home");
    page.setPath("/index.jsp");
    page.setParentFolder(folder);
    page.writeInstance();
    folder.setAssets(Collections.singleton(page));
    folder.writeInstance();
    registry.setFolders(Collections.singleton(folder));
    registry.writeInstance();
    MutableRegistry edited = (MutableRegistry) homes.getRegistryHome().findByPrimaryKey(registry.getId());
    edited.setDescription("site pages");
    edited.writeInstance();

    Registry found = factory.getRegistryByName("Pages");
    assertEquals(registry.getId(), found.getId());
    assertEquals("site pages", found.getDescription());
    Folder top = (Folder) found.getFolders().iterator().next();
    assertEquals("top", top.getName());
    PathBasedAsset stored = (PathBasedAsset) top.getAssets().iterator().next();
    assertEquals("/index.jsp", stored.getPath());
    assertEquals("urlAsset", stored.getType());
    assertEquals(registry.getId(), stored.getParentRegistry().getId());
    assertEquals(page.getId(), homes.getUrlAssetHome().findByPrimaryKey(page.getId()).getId());

    MutableRegistry copy = registry(factory, "Pages copy", "fileAsset");
    ((MutableRegistry) found).copyTo(copy);
    copy.writeInstance();
    assertEquals("Pages", homes.getRegistryHome().findByPrimaryKey(copy.getId()).getName());
    assertEquals(Collections.singleton(top), copy.getFolders());

    // removing an asset, then a folder, takes them out of what links to them
    ((atg.assetregistry.beans.UrlAsset) stored).remove();
    assertEquals(Collections.emptySet(), homes.getFolderHome().findByPrimaryKey(top.getId()).getAssets());
    ((javax.ejb.EJBLocalHome) homes.getFolderHome()).remove(top.getId());
    assertEquals(Collections.emptySet(), factory.getRegistryByName("Pages").getFolders());
    assertEquals("site pages", factory.getRegistryByName("Pages").getDescription());
    ((javax.ejb.EJBLocalHome) homes.getRegistryHome()).remove(copy.getId());
    for (String id : new String[] {page.getId(), copy.getId()})
      try {
        homes.getRegistryAssetHome().findByPrimaryKey(id);
        homes.getRegistryHome().findByPrimaryKey(id);
        fail("found removed " + id);
      }
      catch (ObjectNotFoundException e) {
        // removed
      }
  }

  /** AR2, in memory: the bean homes create registries, folders and assets of each type. */
  @Test
  public void holdsRegistriesInMemory() throws Exception {
    RegistryFactory factory = factory("BeanRegistryFactory");
    for (String type : new String[] {"registryAsset", "repositoryAsset", "pathBasedAsset", "urlAsset",
                                     "fileAsset", "slotAsset"}) {
      MutableRegistry registry = registry(factory, "Memory", type);
      MutableFolder folder = (MutableFolder) factory.createFolder(registry);
      MutableRegistryAsset asset = asset(factory, registry, "a " + type);
      asset.setParentFolder(folder);
      folder.setAssets(Collections.singleton(asset));
      registry.setFolders(Collections.singleton(folder));
      assertEquals(type, asset.getType());
      assertEquals(registry, asset.getParentRegistry());
      MutableRegistryAsset copy = asset(factory, registry, "copy");
      asset.copyTo(copy);
      assertEquals("a " + type, copy.getName());
      assertEquals(folder, copy.getParentFolder());
    }
    assertNull(factory.getRegistryByName("Memory"));
  }

  /** AR3: the assets of one registry whose property has the value asked for. */
  @Test
  public void findsMatchingAssetsOfOneRegistry() throws Exception {
    RegistryFactory factory = factory("RepositoryRegistryFactory");
    Registry one = registry(factory, "One", "fileAsset"), two = registry(factory, "Two", "fileAsset");
    String a = asset(factory, one, "logo").getId(), b = asset(factory, one, "logo").getId();
    asset(factory, one, "banner");
    asset(factory, two, "logo");
    Set<String> ids = new HashSet<>();
    for (Object asset : one.findMatchingAssets("name", "logo"))
      ids.add(((RegistryAsset) asset).getId());
    assertEquals(new HashSet<>(Arrays.asList(a, b)), ids);
    assertEquals(3, one.findMatchingAssets("type", "fileAsset").size());
    assertTrue(two.findMatchingAssets("name", "banner").isEmpty());
  }

  /** AR10: each bean's description, found by the Introspector, names its properties. */
  @Test
  public void describesBeansToTheIntrospector() throws Exception {
    String asset = "description,id,name,parentFolder,parentRegistry,type";
    String[][] beans = {
        {"Registry", "assetType,description,folders,id,name"},
        {"Folder", "assets,childFolders,id,name,parentFolder"},
        {"RegistryAsset", asset},
        {"RepositoryAsset", asset + ",itemType,repository,repositoryId"},
        {"PathBasedAsset", asset + ",path"}, {"UrlAsset", asset + ",path"},
        {"FileAsset", asset + ",path"}, {"SlotAsset", asset + ",path"}};
    for (String[] bean : beans)
      for (String name : new String[] {bean[0], "_" + bean[0] + "_Impl"}) {
        Set<String> names = new TreeSet<>();
        for (PropertyDescriptor pd : Introspector.getBeanInfo(Class.forName("atg.assetregistry.beans." + name))
                                                 .getPropertyDescriptors())
          names.add(pd.getName());
        names.remove("class");
        assertEquals(name, new TreeSet<>(Arrays.asList(bean[1].split(","))), names);
      }
  }
}
