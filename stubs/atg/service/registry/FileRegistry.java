// Stand-in for the platform's file-backed registry component: the files under rootPath are the
// items (path "/a/b.xml" is the file a/b.xml). An item is the file's bytes, or what the
// streamTranslator reads from them; a descriptor is what the metaStreamTranslator reads, else
// just the path.
package atg.service.registry;

import atg.core.util.EmptyIterator;
import atg.nucleus.GenericService;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Maps each registry path onto a file under the root path, reading and writing items through the
 * stream translator or as raw bytes, and lists a folder's sub-folders and files in sorted name
 * order.
 */
public class FileRegistry extends GenericService implements Registry {
  private File mRootPath;
  private StreamTranslator mStreamTranslator;
  private MetaStreamTranslator mMetaStreamTranslator;

  public void setRootPath(File pRootPath) { mRootPath = pRootPath; }

  public void setStreamTranslator(StreamTranslator pTranslator) { mStreamTranslator = pTranslator; }

  public void setMetaStreamTranslator(MetaStreamTranslator pTranslator) { mMetaStreamTranslator = pTranslator; }

  private File file(String pPath) { return new File(mRootPath, pPath == null ? "" : pPath); }

  public Object getItem(String pPath) throws RegistryException {
    File file = file(pPath);
    if (!file.isFile())
      return null;
    try (InputStream in = new FileInputStream(file)) {
      return mStreamTranslator == null ? in.readAllBytes() : mStreamTranslator.fromStream(in, pPath);
    }
    catch (IOException | TranslationException e) {
      throw new RegistryException("cannot read item " + pPath, e);
    }
  }

  public boolean itemExists(String pPath) { return file(pPath).isFile(); }

  public boolean putItem(String pPath, Object pItem) throws RegistryException {
    File file = file(pPath);
    file.getParentFile().mkdirs();
    try (OutputStream out = new FileOutputStream(file)) {
      // A byte[] item is written as is, even when a translator is set; without a translator, other
      // items are written as the UTF-8 text of String.valueOf.
      if (pItem instanceof byte[])
        out.write((byte[]) pItem);
      else if (mStreamTranslator != null)
        mStreamTranslator.toStream(pItem, out, pPath);
      else
        out.write(String.valueOf(pItem).getBytes("UTF-8"));
      return true;
    }
    catch (IOException | TranslationException e) {
      throw new RegistryException("cannot write item " + pPath, e);
    }
  }

  public boolean removeItem(String pPath) { return file(pPath).isFile() && file(pPath).delete(); }

  public String[] getDirectoryList(String pPath) {
    return names(pPath, true);
  }

  public Descriptor[] getDescriptors(String pPath) throws RegistryException {
    String folder = pPath == null ? "/" : pPath.endsWith("/") ? pPath : pPath + "/";
    List<Descriptor> result = new ArrayList<>();
    for (String name : names(pPath, false)) {
      String path = folder + name;
      if (mMetaStreamTranslator == null) {
        result.add(new PathDescriptor(path));
        continue;
      }
      try (InputStream in = new FileInputStream(file(path))) {
        result.add(mMetaStreamTranslator.fromStream(in, path));
      }
      catch (IOException | TranslationException e) {
        throw new RegistryException("cannot describe item " + path, e);
      }
    }
    return result.toArray(new Descriptor[result.size()]);
  }

  private String[] names(String pPath, boolean pFolders) {
    File[] files = file(pPath).listFiles();
    if (files == null)
      return new String[0];
    List<String> names = new ArrayList<>();
    for (File f : files)
      if (pFolders ? f.isDirectory() : f.isFile())
        names.add(f.getName());
    String[] result = names.toArray(new String[names.size()]);
    Arrays.sort(result);
    return result;
  }

  /** The descriptor of an item when no meta translator is configured: its path only. */
  private class PathDescriptor implements Descriptor {
    private final String mPath;

    PathDescriptor(String pPath) { mPath = pPath; }

    public Iterator getKeys() { return EmptyIterator.EMPTY_ITERATOR; }
    public String getValue(String pKey) { return null; }
    public String getID() { return mPath; }
    public Registry getRegistry() { return FileRegistry.this; }
  }
}
