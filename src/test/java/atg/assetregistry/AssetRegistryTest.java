/*
 * Exercises asset registries through components of a Nucleus that is started lazily from
 * src/main/config and shared by every test. The repository and bean registry factories create
 * registries, folders and assets, and the tests check them through lookups by name and key, the
 * RegistryManager and the AssetRegistryHomes homes. The registry and asset helpers create and
 * write an object in one step, which later lookups rely on. Other tests cover bean introspection,
 * the generic setter, the page and file-system registries, and concurrent lookups of one key.
 */
package atg.assetregistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import atg.assetregistry.beans.AssetRegistryHomes;
import atg.assetregistry.page.PageRegistry;
import atg.assetregistry.page.PageRegistryFactory;
import atg.assetregistry.vfs.VirtualFileSystemRegistry;
import atg.datamodel.Homes;
import atg.nucleus.Nucleus;
import atg.ui.document.model.DocumentManagerContext;
import atg.ui.j2edit.model.J2eeContainerApplicationDirectoryAgent;
import atg.ui.j2edit.model.J2eeModuleInfo;
import atg.vfs.VirtualFileSystem;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import javax.ejb.ObjectNotFoundException;
import org.junit.Test;

public class AssetRegistryTest {
  /**
   * A Nucleus is started on the first call only, with src/main/config resolved against the working
   * directory. The code relies on that construction making it the global Nucleus, since the lookup
   * below goes through getGlobalNucleus.
   */
  private static Object resolve(String pPath) {
    if (Nucleus.getGlobalNucleus() == null)
      new Nucleus(new File("src/main/config").getAbsoluteFile());
    return Nucleus.getGlobalNucleus().resolveName(pPath);
  }

  /**
   * Factories live under /atg/assetregistry/, so factory("BeanRegistryFactory") resolves
   * /atg/assetregistry/BeanRegistryFactory.
   */
  private static RegistryFactory factory(String pName) {
    return (RegistryFactory) resolve("/atg/assetregistry/" + pName);
  }

  /**
   * For the repository factory, the writeInstance here is what makes the new registry findable by
   * name or key later.
   */
  private static MutableRegistry registry(RegistryFactory pFactory, String pName, String pAssetType)
      throws Exception {
    MutableRegistry registry = (MutableRegistry) pFactory.createRegistry();
    registry.setName(pName);
    registry.setAssetType(pAssetType);
    registry.writeInstance();
    return registry;
  }

  /**
   * The asset is created against a registry but gets no folder or path here; callers set those and
   * write again.
   */
  private static MutableRegistryAsset asset(RegistryFactory pFactory, Registry pRegistry, String pName)
      throws Exception {
    MutableRegistryAsset asset = (MutableRegistryAsset) pFactory.createRegistryAsset(pRegistry);
    asset.setName(pName);
    asset.writeInstance();
    return asset;
  }

  /** A logical name through the manager and a factory to a registry; unknown gives null. */
  @Test
  public void findsRegistriesByLogicalName() throws Exception {
    RegistryFactory factory = factory("RepositoryRegistryFactory");
    String id = registry(factory, "Assets", "fileAsset").getId();
    RegistryManager manager = (RegistryManager) resolve("/atg/assetregistry/RegistryManager");
    // The lower-case name assets still finds the registry named Assets, and the repository: prefix
    // picks the factory explicitly.
    assertEquals(id, manager.getRegistry("assets").getId());
    assertEquals(id, manager.getRegistry("repository:Assets").getId());
    assertEquals(id, factory.getRegistry("assets").getId());
    assertEquals(id, factory.getRegistryById(id).getId());
    assertNull(manager.getRegistry("unknown"));
    assertNull(manager.getRegistry("repository:Unknown"));
    // A prefix naming no factory yields null, just as an unknown name does.
    assertNull(manager.getRegistry("nofactory:Assets"));
  }

  /** Repository-backed: create, edit, save, find by key and name, copy, remove. */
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
    // Links are set on both sides and each object is written again. The page knows its folder, the
    // folder its page, and the registry its folder.
    folder.setAssets(Collections.singleton(page));
    folder.writeInstance();
    registry.setFolders(Collections.singleton(folder));
    registry.writeInstance();
    // A second copy is fetched through the home by key and edited. The later find by name sees the
    // new description, so both paths reach the same stored registry.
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
    // The asset takes its type, urlAsset, from the registry it was created in.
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
    // The registry loses the removed folder but keeps its description.
    assertEquals(Collections.emptySet(), factory.getRegistryByName("Pages").getFolders());
    assertEquals("site pages", factory.getRegistryByName("Pages").getDescription());
    ((javax.ejb.EJBLocalHome) homes.getRegistryHome()).remove(copy.getId());
    // The first home to throw ObjectNotFoundException ends the check for that key; fail is reached
    // only if both finds succeed.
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

  /** In memory: the bean homes create registries, folders and assets of each type. */
  @Test
  public void holdsRegistriesInMemory() throws Exception {
    RegistryFactory factory = factory("BeanRegistryFactory");
    // Each of the six asset types gets a fresh registry named Memory, with a folder and one asset
    // linked both ways but never written.
    for (String type : new String[] {"registryAsset", "repositoryAsset", "pathBasedAsset", "urlAsset",
                                     "fileAsset", "slotAsset"}) {
      MutableRegistry registry = registry(factory, "Memory", type);
      MutableFolder folder = (MutableFolder) factory.createFolder(registry);
      MutableRegistryAsset asset = asset(factory, registry, "a " + type);
      asset.setParentFolder(folder);
      folder.setAssets(Collections.singleton(asset));
      registry.setFolders(Collections.singleton(folder));
      // The asset's type follows the type its registry was created with.
      assertEquals(type, asset.getType());
      assertEquals(registry, asset.getParentRegistry());
      MutableRegistryAsset copy = asset(factory, registry, "copy");
      // copyTo carries the name and the parent folder over, replacing the name "copy".
      asset.copyTo(copy);
      assertEquals("a " + type, copy.getName());
      assertEquals(folder, copy.getParentFolder());
    }
    // A bean-factory registry written as Memory is still not found by name, unlike a repository
    // registry.
    assertNull(factory.getRegistryByName("Memory"));
  }

  /** The assets of one registry whose property has the value asked for. */
  @Test
  public void findsMatchingAssetsOfOneRegistry() throws Exception {
    RegistryFactory factory = factory("RepositoryRegistryFactory");
    Registry one = registry(factory, "One", "fileAsset"), two = registry(factory, "Two", "fileAsset");
    // Registry one holds two assets named logo. The third logo lives in registry two and must not
    // match.
    String a = asset(factory, one, "logo").getId(), b = asset(factory, one, "logo").getId();
    asset(factory, one, "banner");
    asset(factory, two, "logo");
    Set<String> ids = new HashSet<>();
    for (Object asset : one.findMatchingAssets("name", "logo"))
      ids.add(((RegistryAsset) asset).getId());
    assertEquals(new HashSet<>(Arrays.asList(a, b)), ids);
    // Matching by type returns all three assets of one, since each takes the registry's fileAsset
    // type.
    assertEquals(3, one.findMatchingAssets("type", "fileAsset").size());
    assertTrue(two.findMatchingAssets("name", "banner").isEmpty());
  }

  /** Each bean's description, found by the Introspector, names its properties. */
  @Test
  public void describesBeansToTheIntrospector() throws Exception {
    // These property names are shared by every asset bean, and the subtypes append their own.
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
        // class is dropped because Introspector reports it through getClass on classes, which lets
        // interfaces and classes compare alike.
        names.remove("class");
        assertEquals(name, new TreeSet<>(Arrays.asList(bean[1].split(","))), names);
      }
  }

  /** Finds the bean of pId through pHome, renames it through the generic setter alone, and reads it back. */
  private static void renameThroughGenericSetter(Object pHome, String pId) throws Exception {
    // Reflection lets one helper serve every home, each of which must offer
    // findByPrimaryKey(String).
    Method find = pHome.getClass().getMethod("findByPrimaryKey", String.class);
    Object bean = find.invoke(pHome, pId);
    // Only setPropertyValue changes the name. The second find reads the bean back through the
    // home, so the change counts only if writeInstance stored it.
    bean.getClass().getMethod("setPropertyValue", String.class, Object.class).invoke(bean, "name", "renamed " + pId);
    bean.getClass().getMethod("writeInstance").invoke(bean);
    Object stored = find.invoke(pHome, pId);
    assertEquals("renamed " + pId, stored.getClass().getMethod("getName").invoke(stored));
  }

  /** The generic setter of a bean over a stored item gets a writable item first, as the typed setters do. */
  @Test
  public void genericSetterWritesStoredItems() throws Exception {
    RegistryFactory factory = factory("RepositoryRegistryFactory");
    AssetRegistryHomes homes = (AssetRegistryHomes) Homes.getHomes("AssetRegistry/repository");
    Registry registry = registry(factory, "Generic", "registryAsset");
    MutableFolder folder = (MutableFolder) factory.createFolder(registry);
    folder.writeInstance();
    renameThroughGenericSetter(homes.getRegistryHome(), registry.getId());
    renameThroughGenericSetter(homes.getFolderHome(), folder.getId());
    for (String type : new String[] {"registryAsset", "repositoryAsset", "pathBasedAsset", "urlAsset",
                                     "fileAsset", "slotAsset"}) {
      String asset = asset(factory, registry(factory, "Generic " + type, type), "a " + type).getId();
      // The getter name is built from the type; fileAsset gives getFileAssetHome, which must exist
      // on AssetRegistryHomes.
      String home = "get" + Character.toUpperCase(type.charAt(0)) + type.substring(1) + "Home";
      renameThroughGenericSetter(AssetRegistryHomes.class.getMethod(home).invoke(homes), asset);
    }
  }

  /**
   * With no directory agent, or one that reports no modules, the page registry keeps the
   * document root and finds its pages by path, whether searched first or after getFolders.
   */
  @Test
  public void pagesWithoutDeployedModules() throws Exception {
    // This stub agent reports null modules. It is the second case, alongside having no agent at
    // all.
    J2eeContainerApplicationDirectoryAgent noModules = new J2eeContainerApplicationDirectoryAgent() {
      public J2eeModuleInfo[] getInstalledJ2eeModules() { return null; }
    };
    for (J2eeContainerApplicationDirectoryAgent agent : Arrays.asList(null, noModules)) {
      PageRegistryFactory factory = new PageRegistryFactory();
      factory.setDocumentManagerContext((DocumentManagerContext) resolve("/atg/host/DocumentManagerContext"));
      factory.setDirectoryAgent(agent);
      // A fresh registry searched before getFolders must find exactly one page at /index.html.
      assertEquals(1, new PageRegistry("Pages", factory).findMatchingAssets("path", "/index.html").size());
      PageRegistry pages = new PageRegistry("Pages", factory);
      Folder root = (Folder) pages.getFolders().iterator().next();
      // The first child of the root folder carries the id /DYNAMO_ROOT.
      assertEquals("/DYNAMO_ROOT", ((Folder) root.getChildFolders().iterator().next()).getId());
      assertEquals(1, pages.findMatchingAssets("path", "/index.html").size());
    }
  }

  /** A file-system registry built without a root path is rooted at the file system's root. */
  @Test
  public void fileSystemRegistryDefaultsToTheRoot() throws Exception {
    VirtualFileSystem vfs = (VirtualFileSystem) resolve("/atg/host/FileSystem");
    // Both constructors that take no root path must give the same layout.
    for (VirtualFileSystemRegistry files : Arrays.asList(new VirtualFileSystemRegistry(vfs),
                                                         new VirtualFileSystemRegistry("files", vfs, null))) {
      Folder root = (Folder) files.getFolders().iterator().next();
      assertEquals("", root.getId());
      assertNull(root.getParentFolder());
      assertEquals("docs/readme.txt", files.findFileWithPath("/docs/readme.txt").getId());
    }
    VirtualFileSystemRegistry files = new VirtualFileSystemRegistry();
    // The no-argument constructor also leaves rootPath empty.
    assertEquals("", files.getRootPath());
  }

  /** Threads that look up one new key at once on a shared home all get the same registry. */
  @Test
  public void homesMakeOneRegistryPerKey() throws Exception {
    // Eight threads match the eight lookups per key, so a whole batch can run at once.
    ExecutorService threads = Executors.newFixedThreadPool(8);
    try {
      for (String name : new String[] {"ContentRegistryFactory", "VirtualFileSystemRegistryFactory",
                                       "NucleusRegistryFactory", "PageRegistryFactory"}) {
        RegistryFactory factory = factory(name);
        for (int key = 0; key < 200; key++) {
          String id = "k" + key;
          // Each key is new to the factory, so all eight lookups race to create its registry.
          List<Callable<Registry>> lookups = Collections.nCopies(8, () -> factory.getRegistryById(id));
          // This is an identity set, so equal but distinct registries would count as two; the
          // assertion demands one shared object.
          Set<Registry> found = Collections.newSetFromMap(new java.util.IdentityHashMap<>());
          for (Future<Registry> registry : threads.invokeAll(lookups))
            found.add(registry.get());
          assertEquals(name + " " + id, 1, found.size());
        }
      }
    }
    finally {
      // shutdownNow runs in finally, so the pool stops even when an assertion fails partway
      // through.
      threads.shutdownNow();
    }
  }
}
