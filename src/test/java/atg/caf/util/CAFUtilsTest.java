/*
 * Checks two helpers: copying a stored repository item into a mutable one that can be edited and
 * saved without changing the item it came from, and turning maps, collections and arrays into
 * text. The first test builds its own Nucleus from src/main/config and adds a real folder to the
 * content repository.
 */
package atg.caf.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import atg.nucleus.Nucleus;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryItem;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;

public class CAFUtilsTest {
  @Test
  public void mutableCopyOfAnItem() throws Exception {
    MutableRepository repository = (MutableRepository)
        new Nucleus(new File("src/main/config")).resolveName("/atg/repository/ContentRepository");
    MutableRepositoryItem created = repository.createItem("folder");
    created.setPropertyValue("name", "News");
    RepositoryItem item = repository.addItem(created);
    // The copy is separate from item: setting its name leaves item reading News until updateItem
    // stores the copy.
    MutableRepositoryItem copy = CAFUtils.getMutableRepositoryItem(item);
    copy.setPropertyValue("name", "Sport");
    assertEquals("News", item.getPropertyValue("name"));
    repository.updateItem(copy);
    assertEquals("Sport", repository.getItem(item.getRepositoryId(), "folder").getItemDisplayName());
    // An unknown id and a null item both give null rather than an exception.
    assertNull(CAFUtils.getMutableRepositoryItem(repository, "no such id", "folder"));
    assertNull(CAFUtils.getMutableRepositoryItem(null));
  }

  @Test
  public void valuesAsText() {
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("a", 1);
    map.put("b", null);
    // Map entries are joined by a space in LinkedHashMap insertion order, and a null value prints
    // as null.
    assertEquals("entry: a, entryValue: 1 entry: b, entryValue: null", CAFUtils.stringIt(map));
    assertEquals("x, y", CAFUtils.stringIt(Arrays.asList("x", "y")));
    // An array puts a space after every element, trailing one included, while a list is comma
    // separated with nothing at the end.
    assertEquals("x y ", CAFUtils.stringIt(new Object[] {"x", "y"}));
    assertEquals("", CAFUtils.stringIt(Collections.emptyList()));
    assertEquals(" Map is null ", CAFUtils.stringIt((Map) null));
  }
}
