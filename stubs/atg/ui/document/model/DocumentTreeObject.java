// Stand-in for the platform's DocumentTreeObject: one file or folder of a document root.
package atg.ui.document.model;

import java.io.File;
import java.net.URLConnection;

public class DocumentTreeObject {
  private final File mFile;
  private final String mPathname;

  DocumentTreeObject(File pFile, String pPathname) {
    mFile = pFile;
    mPathname = pPathname;
  }

  public boolean isDirectory() { return mFile.isDirectory(); }

  /** The MIME type guessed from the name (JSPs are text/html), null if unknown. */
  public String getMimeType() {
    String name = getName();
    if (name.endsWith(".jsp") || name.endsWith(".jspf"))
      return "text/html";
    return URLConnection.getFileNameMap().getContentTypeFor(name);
  }

  public String getName() { return mFile.getName(); }

  /** The path from the document root, starting with "/". */
  public String getPathname() { return mPathname; }
}
