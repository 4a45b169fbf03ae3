// Stand-in for the platform's DocumentManagerContext: hands out document managers for the
// document root (property "documentRoot") and for any other folder.
package atg.ui.document.model;

import java.io.File;

public class DocumentManagerContext {
  private File mDocumentRoot;

  public void setDocumentRoot(File pDocumentRoot) { mDocumentRoot = pDocumentRoot; }

  public DocumentManager getDynamoDocRootDocumentManager() { return getDocumentManagerFor(mDocumentRoot.getPath()); }

  /** A manager over the folder pDocRoot, null if there is no such folder. */
  public DocumentManager getDocumentManagerFor(String pDocRoot) {
    File root = pDocRoot == null ? null : new File(pDocRoot);
    return root != null && root.isDirectory() ? new DocumentManager(root) : null;
  }
}
