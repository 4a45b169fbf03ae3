/*
 * Queries the configured registries through the RegistryManager component: components, content
 * items, service registry items, pages and files. For each one it walks folders from the first
 * root, compares asset names or paths as sorted sets and tries searches by property. It also
 * checks the display rows that RegistryTreeUtils builds for a folder. Every lookup goes through
 * one global Nucleus, which is built lazily on first use from src/main/config.
 */
package atg.web.assetregistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import atg.assetregistry.Folder;
import atg.assetregistry.PathBasedAsset;
import atg.assetregistry.Registry;
import atg.assetregistry.RegistryAsset;
import atg.assetregistry.RegistryManager;
import atg.nucleus.Nucleus;
import java.io.File;
import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;
import org.junit.Test;

public class RegistryViewsTest {
  /**
   * Builds a Nucleus only when none exists yet; the next line reads it back as the global one, so
   * the tests share one Nucleus in any run order.
   */
  private static Object resolve(String pPath) {
    if (Nucleus.getGlobalNucleus() == null)
      new Nucleus(new File("src/main/config").getAbsoluteFile());
    return Nucleus.getGlobalNucleus().resolveName(pPath);
  }

  private static Registry registry(String pName) {
    return ((RegistryManager) resolve("/atg/assetregistry/RegistryManager")).getRegistry(pName);
  }

  /**
   * Takes the first folder the registry returns, on the assumption that each registry used here
   * has a single root.
   */
  private static Folder root(Registry pRegistry) { return (Folder) pRegistry.getFolders().iterator().next(); }

  /**
   * Matches a child by display name or by id, because some folders, such as the document root, are
   * named by id; the first match wins and null means no such child.
   */
  private static Folder child(Folder pFolder, String pName) {
    for (Object folder : pFolder.getChildFolders())
      if (((Folder) folder).getName().equals(pName) || ((Folder) folder).getId().equals(pName))
        return (Folder) folder;
    return null;
  }

  /** Names (or, with pPaths, paths) of the assets in a set. */
  private static Set<String> names(Collection pAssets, boolean pPaths) {
    Set<String> names = new TreeSet<>();
    for (Object asset : pAssets)
      names.add(pPaths ? ((PathBasedAsset) asset).getPath() : ((RegistryAsset) asset).getName());
    return names;
  }

  /** The components under /atg/registry, by folder; search by a property. */
  @Test
  public void showsComponents() throws Exception {
    Registry components = registry("components");
    Folder groups = child(root(components), "RepositoryGroups");
    // A folder's assets are its direct ones only; the nested Shoppers belongs to UserProfiles.
    assertEquals(Set.of("Holiday", "Visitors"), names(groups.getAssets(), false));
    assertEquals(Set.of("/atg/registry/RepositoryGroups/UserProfiles/Shoppers"),
                 names(child(groups, "UserProfiles").getAssets(), true));
    Collection found = components.findMatchingAssets("description", "Visitors during the holidays");
    assertEquals(Set.of("/atg/registry/RepositoryGroups/Holiday"), names(found, true));
    // This registry answers a search with no hits with null, unlike the groups registry, which
    // gives an empty collection.
    assertNull(components.findMatchingAssets("name", "Nobody"));
  }

  /** The items of a content item type, in their folders; search by id. */
  @Test
  public void showsContentItems() throws Exception {
    Registry articles = registry("articles");
    Folder top = child(root(articles), "Articles");
    assertEquals(Set.of("Welcome"), names(top.getAssets(), false));
    assertEquals(Set.of("Release notes"), names(child(top, "News").getAssets(), false));
    // The first hit for id "release" is "Release notes"; its parents lead back up to Articles.
    RegistryAsset found = (RegistryAsset) articles.findMatchingAssets("id", "release").iterator().next();
    assertEquals("News", found.getParentFolder().getName());
    assertEquals("Articles", found.getParentFolder().getParentFolder().getName());
    assertNull(articles.findMatchingAssets("id", "nothing"));
  }

  /** A service registry's items (the components under its root) and folders; search by name. */
  @Test
  public void showsServiceRegistryItems() throws Exception {
    Registry groups = registry("groups");
    Folder root = root(groups);
    assertEquals(Set.of("Holiday", "Visitors"), names(root.getAssets(), false));
    assertEquals(Set.of("/atg/registry/RepositoryGroups/UserProfiles/Shoppers"),
                 names(child(root, "UserProfiles").getAssets(), true));
    assertEquals(Set.of("/atg/registry/RepositoryGroups/Visitors"),
                 names(groups.findMatchingAssets("name", "Visitors"), true));
    assertTrue(groups.findMatchingAssets("name", "Nobody").isEmpty());
  }

  /** The document root and the web application's pages; search by path. */
  @Test
  public void showsPages() throws Exception {
    Registry pages = registry("pages");
    Folder docRoot = child(root(pages), "/DYNAMO_ROOT");
    assertTrue(names(docRoot.getAssets(), true).contains("/index.html"));
    // WEB-INF is not offered as a folder of the document root.
    assertNull(child(docRoot, "WEB-INF"));
    // Web application page paths carry the application name as a prefix.
    Collection found = pages.findMatchingAssets("path", "Platform:/assetregistry/tree.jsp");
    assertEquals(Set.of("Platform:/assetregistry/tree.jsp"), names(found, true));
    assertNull(pages.findMatchingAssets("path", "/missing.jsp"));
  }

  /** The files under a folder of the file system, of the file type, less the hidden ones. */
  @Test
  public void showsFiles() throws Exception {
    Registry files = registry("files");
    Folder docs = root(files);
    assertEquals(Set.of("readme.txt"), names(docs.getAssets(), false));
    // Hidden folders such as private are left out of the tree.
    assertNull(child(docs, "private"));
    assertEquals(Set.of("intro.txt", "setup.txt"), names(child(docs, "guide").getAssets(), false));
    assertEquals(Set.of("/docs/guide/intro.txt"),
                 names(files.findMatchingAssets("path", "/docs/guide/intro.txt"), true));
    // The folder path is relative to the registry root: /docs/guide/intro.txt lies in docs/guide,
    // so the result is "/guide/", with a trailing slash.
    assertEquals("/guide/", RegistryTreeUtils.folderPathOfFirstMatchingAsset(files, "path", "/docs/guide/intro.txt"));
  }

  /** Display rows of a folder, folders first and sorted, the open one marked, filtered. */
  @Test
  public void listsRowsOfAFolder() throws Exception {
    AssetRegistryFilter groups = (AssetRegistryFilter) resolve("/atg/web/assetregistry/ProfileGroupAssetRegistryFilter");
    // The arguments are the folder to list, the open folder and the filter. Expected: folders come
    // first ("UserProfiles/"), the open folder is marked "+", and the profile group filter drops
    // Visitors, leaving "Holiday".
    Collection rows = RegistryTreeUtils.getChildItems(registry("components"), "/RepositoryGroups/",
                                                      "/RepositoryGroups/UserProfiles/", groups, true, false);
    StringBuilder text = new StringBuilder();
    for (Object row : rows) {
      RegistryItem item = (RegistryItem) row;
      text.append(item.getDisplayName()).append(item.isFolder() ? "/" : "").append(item.isOpen() ? "+ " : " ");
    }
    assertEquals("UserProfiles/+ Holiday ", text.toString());
    // With no open folder, the only row listed under UserProfiles is Shoppers.
    rows = RegistryTreeUtils.getChildItems(registry("components"), "/RepositoryGroups/UserProfiles/", null, groups, true, false);
    assertEquals("Shoppers", ((RegistryItem) rows.iterator().next()).getDisplayName());
  }
}
