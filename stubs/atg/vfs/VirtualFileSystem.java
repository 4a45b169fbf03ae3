// Stand-in for the platform's VirtualFileSystem: a virtual file system over a local folder
// (property "root"); its descriptor names it after that folder.
package atg.vfs;

import java.beans.FeatureDescriptor;
import java.io.File;

public class VirtualFileSystem {
  private File mRoot;

  public void setRoot(File pRoot) { mRoot = pRoot; }

  /** The file at pPath; it need not exist. */
  public VirtualFile getFile(VirtualPath pPath) {
    return new VirtualFile(this, pPath, new File(mRoot, pPath.getPath(File.separator)));
  }

  public FeatureDescriptor getDescriptor() {
    FeatureDescriptor descriptor = new FeatureDescriptor();
    descriptor.setName(mRoot.getName());
    descriptor.setDisplayName(mRoot.toPath().normalize().toString());
    return descriptor;
  }
}
