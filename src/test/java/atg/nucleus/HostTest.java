/*
 * Checks that Host.start(0) brings up an embedded Tomcat on a free port that answers HTTP, and
 * that the global Nucleus then resolves configured components with their property values.
 */
package atg.nucleus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import atg.host.Host;
import atg.web.UIConfiguration;
import java.net.HttpURLConnection;
import java.net.URL;
import org.apache.catalina.startup.Tomcat;
import org.junit.Test;

public class HostTest {
  @Test
  public void startServesHttpAndResolvesConfiguredComponents() throws Exception {
    Tomcat tomcat = Host.start(0);
    try {
      UIConfiguration ui = (UIConfiguration) Nucleus.getGlobalNucleus().resolveName("/atg/web/UIConfiguration");
      assertEquals("/media", ui.getMediaContextRoot());
      assertTrue(ui.isLoginRequired());
      assertEquals(250, ui.getRedirectDelayMS());
      // A trailing slash resolves to the same instance, so lookups share one component.
      assertSame(ui, Nucleus.getGlobalNucleus().resolveName("/atg/web/UIConfiguration/"));
      HttpURLConnection c = (HttpURLConnection)
          new URL("http://127.0.0.1:" + tomcat.getConnector().getLocalPort() + "/").openConnection();
      assertEquals(200, c.getResponseCode());
    }
    finally {
      // Stopped in finally so a failed assertion does not leave the server running for later
      // tests.
      tomcat.stop();
      tomcat.destroy();
    }
  }
}
