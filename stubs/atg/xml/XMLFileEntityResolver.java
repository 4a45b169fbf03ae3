// Stand-in for the platform's XMLFileEntityResolver: resolves a DTD's system id to a resource
// on the classpath at the id's path ("http://host/dtds/x.dtd" and "scheme:/dtds/x.dtd" look for
// /dtds/x.dtd, then /atg/dtds/x.dtd); other ids are left to the parser.
package atg.xml;

import java.io.InputStream;
import java.net.URI;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class XMLFileEntityResolver implements EntityResolver {
  public InputSource resolveEntity(String pPublicId, String pSystemId) {
    if (pSystemId == null || pSystemId.startsWith("file:"))
      return null;
    String path;
    try {
      path = URI.create(pSystemId).getPath();
    }
    catch (IllegalArgumentException e) {
      return null;
    }
    if (path == null)
      return null;
    InputStream in = XMLFileEntityResolver.class.getResourceAsStream(path);
    if (in == null)
      in = XMLFileEntityResolver.class.getResourceAsStream("/atg" + path);
    if (in == null)
      return null;
    InputSource source = new InputSource(in);
    source.setPublicId(pPublicId);
    source.setSystemId(pSystemId);
    return source;
  }
}
