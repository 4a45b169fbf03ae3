/*
 * Requests the asset registry tree page from an embedded Tomcat host and checks which rows it
 * renders. The first request lists every component row. The second names a filter component by its
 * Nucleus path and drops the rows that are not groups.
 */
package atg.web.assetregistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import atg.host.Host;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.apache.catalina.startup.Tomcat;
import org.junit.Test;

public class RegistryTreePageTest {
  private static String get(Tomcat pTomcat, String pQuery) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + pTomcat.getConnector().getLocalPort()
        + "/assetregistry/tree.jsp?" + pQuery).openConnection();
    // A status other than 200 fails the test before the body is read.
    assertEquals(200, c.getResponseCode());
    try (InputStream in = c.getInputStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  /** The page finds the manager through the configuration; the class filter drops non-groups. */
  @Test
  public void pageListsRowsThroughTheClassFilter() throws Exception {
    Tomcat tomcat = Host.start(0);
    try {
      String all = get(tomcat, "registry=components");
      assertTrue(all, all.contains("ProfileGroups (/ProfileGroups)") && all.contains("RepositoryGroups"));
      String groups = get(tomcat, "registry=components&filter=/atg/web/assetregistry/ClassAssetRegistryFilter");
      assertFalse(groups, groups.contains("ProfileGroups"));
      // The surviving entry must be rendered as a folder row, not only mentioned in the page.
      assertTrue(groups, groups.contains("<li class=\"folder\">RepositoryGroups"));
    }
    finally {
      tomcat.stop();
      tomcat.destroy();
    }
  }
}
