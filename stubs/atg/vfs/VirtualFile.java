// Stand-in for the platform's VirtualFile: a file or folder of a VirtualFileSystem, backed
// by a local file.
package atg.vfs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VirtualFile {
  private final VirtualFileSystem mFileSystem;
  private final VirtualPath mPath;
  private final File mFile;

  VirtualFile(VirtualFileSystem pFileSystem, VirtualPath pPath, File pFile) {
    mFileSystem = pFileSystem;
    mPath = pPath;
    mFile = pFile;
  }

  public VirtualPath getVirtualPath() { return mPath; }

  /** The last segment of the path (the root folder's own name for the root). */
  public String getName() { return mFile.getName(); }

  /** The path from the file system's root, starting with "/". */
  public String getAbsolutePath() { return mPath.toString(); }

  /** The containing folder, null for the file system's root. */
  public VirtualFile getParentFile() {
    List<String> segments = mPath.getSegments();
    if (segments.isEmpty())
      return null;
    return mFileSystem.getFile(new VirtualPath(String.join("/", segments.subList(0, segments.size() - 1)), "/"));
  }

  /** The names of the children, null if this is not a folder. */
  public String[] list() { return mFile.list(); }

  public VirtualFile getChild(String pName) {
    List<String> segments = new ArrayList<>(mPath.getSegments());
    segments.add(pName);
    return mFileSystem.getFile(new VirtualPath(String.join("/", segments), "/"));
  }

  public boolean exists() { return mFile.exists(); }

  public boolean isDirectory() { return mFile.isDirectory(); }
}
