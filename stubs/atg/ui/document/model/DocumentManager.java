// Stand-in for the platform's DocumentManager: lists the documents of a local document root.
package atg.ui.document.model;

import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class DocumentManager {
  private final File mRoot;

  public DocumentManager(File pRoot) { mRoot = pRoot; }

  /**
   * The documents in the folder pDirectory (a path from the document root, "/" for the root),
   * those pFilter accepts if it is given; hidden files ("." names) only if pIncludeHidden.
   */
  public DocumentTreeObject[] listDocuments(String pDirectory, FileFilter pFilter, boolean pIncludeHidden)
      throws FileNotFoundException {
    File dir = new File(mRoot, pDirectory);
    File[] files = dir.listFiles(pFilter);
    if (files == null)
      throw new FileNotFoundException(dir.getPath());
    String prefix = pDirectory.endsWith("/") ? pDirectory : pDirectory + "/";
    List<DocumentTreeObject> result = new ArrayList<>();
    for (File file : files)
      if (pIncludeHidden || !file.getName().startsWith("."))
        result.add(new DocumentTreeObject(file, prefix + file.getName()));
    return result.toArray(new DocumentTreeObject[0]);
  }
}
