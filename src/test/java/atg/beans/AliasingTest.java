/*
 * Maps the alias title onto displayName through AliasingPropertyMapper, then has AliasingBeanTyper
 * add the alias to the bean info that DynamicBeans builds for Item.
 */
package atg.beans;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.beans.Introspector;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import org.junit.Test;

/** Aliases read and write the real property; the typer's bean info lists the aliases. */
public class AliasingTest {
  public static class Item {
    private String mDisplayName;
    public String getDisplayName() { return mDisplayName; }
    public void setDisplayName(String p) { mDisplayName = p; }
  }

  @Test
  public void aliasesReachTheRealProperty() throws Exception {
    Map<String, String> aliases = Collections.singletonMap("title", "displayName");
    AliasingPropertyMapper mapper = new AliasingPropertyMapper(Item.class, aliases);
    Item item = new Item();
    // Setting title writes the real field, and reads through either the alias or the real name
    // give back the same value.
    mapper.setPropertyValue(item, "title", "Hello");
    assertEquals("Hello", item.getDisplayName());
    assertEquals("Hello", mapper.getPropertyValue(item, "title"));
    assertEquals("Hello", mapper.getPropertyValue(item, "displayName"));

    DynamicBeanInfo original = DynamicBeans.getBeanInfoFromType(Item.class);
    DynamicBeanInfo merged = new AliasingBeanTyper(aliases, original, false).getBeanInfoFromType(item);
    String[] names = Arrays.stream(merged.getPropertyDescriptors()).map(d -> d.getName()).toArray(String[]::new);
    // The merged info lists the real property and then the alias, in the order displayName, title,
    // and the alias takes the real property's type, String.
    assertArrayEquals(new String[] {"displayName", "title"}, names);
    assertEquals(String.class, merged.getPropertyDescriptor("title").getPropertyType());
  }
}
