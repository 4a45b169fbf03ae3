/*
 * Tests derived repository properties that pick one value out of a map or list property of the
 * same item: a title chosen by the request's locale, a keyword from a list, and an edition chosen
 * by another property. The second test drives MultiValuePickerPropertyDescriptor directly with
 * stub items, showing how its MULTIPROPERTY, multiKey and multiKeyProperty settings choose a
 * value.
 */
package atg.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import atg.nucleus.Nucleus;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import org.junit.Test;

public class PickerPropertyTest {
  /**
   * Stores an article with titles by language, editions by name and a keyword list, each in
   * insertion order.
   */
  private static MutableRepositoryItem article(MutableRepository pRepository) throws Exception {
    Map<String, String> titles = new LinkedHashMap<>();
    titles.put("en", "Hello");
    titles.put("fr", "Bonjour");
    Map<String, String> editions = new LinkedHashMap<>();
    editions.put("first", "1.0");
    editions.put("latest", "2.0");
    MutableRepositoryItem item = pRepository.createItem("article");
    item.setPropertyValue("titles", titles);
    item.setPropertyValue("editions", editions);
    item.setPropertyValue("keywords", Arrays.asList("news", "sport"));
    pRepository.addItem(item);
    return item;
  }

  @Test
  public void derivedPropertiesPickTheirValue() throws Exception {
    MutableRepository repository = (MutableRepository)
        new Nucleus(new File("src/main/config")).resolveName("/atg/repository/ContentRepository");
    String id = article(repository).getRepositoryId();
    RepositoryItem item = repository.getItem(id, "article");
    // A dynamic proxy answers getLocale with Canadian French and null for every other method; only
    // the fr key exists, so the title is found through the language of fr_CA.
    HttpServletRequest french = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[] {HttpServletRequest.class}, (p, m, a) -> m.getName().equals("getLocale") ? Locale.CANADA_FRENCH : null);
    // Cleared in finally so the current request does not leak into later tests.
    ServletUtil.setCurrentRequest(new DynamoHttpServletRequest(french));
    try {
      assertEquals("Bonjour", item.getPropertyValue("title"));
    }
    finally {
      ServletUtil.setCurrentRequest(null);
    }
    // keyword gives the first of news and sport, and currentEdition gives 2.0 while no edition is
    // set.
    assertEquals("news", item.getPropertyValue("keyword"));
    assertEquals("2.0", item.getPropertyValue("currentEdition"));
    MutableRepositoryItem update = repository.getItemForUpdate(id, "article");
    // With edition set to first, currentEdition reads editions.first, 1.0, even through the item
    // fetched earlier.
    update.setPropertyValue("edition", "first");
    repository.updateItem(update);
    assertEquals("1.0", item.getPropertyValue("currentEdition"));
  }

  @Test
  public void pickerRules() {
    MultiValuePickerPropertyDescriptor picker = new MultiValuePickerPropertyDescriptor("p");
    RepositoryItemImpl none = new RepositoryItemImpl(null, null, "1", null) {
      public Object getPropertyValue(String pName) { return null; }
    };
    // Without a MULTIPROPERTY setting the picker gives null.
    assertNull(picker.getPropertyValue(none, null));
    picker.setValue("MULTIPROPERTY", "values");
    Map<String, Object> values = new LinkedHashMap<>();
    values.put("a", "first");
    values.put("b", "second");
    RepositoryItemImpl item = new RepositoryItemImpl(null, null, "1", null) {
      public Object getPropertyValue(String pName) { return values.get(pName); }
    };
    // The copy of a and b is taken before it is stored under its own key, so it holds only those
    // two entries.
    values.put("values", new LinkedHashMap<>(values));
    // With no key set, the first entry in map order is picked.
    assertEquals("first", picker.getPropertyValue(item, null));
    picker.setValue("multiKey", "b");
    assertEquals("second", picker.getPropertyValue(item, null));
    // multiKeyProperty names the item property holding the key and wins over multiKey b; property
    // a holds first, which is not a key of the map, so null.
    picker.setValue("multiKeyProperty", "a");
    assertNull(picker.getPropertyValue(item, null));
    // A plain string value gives null.
    values.put("values", "text");
    assertNull(picker.getPropertyValue(item, null));
  }
}
