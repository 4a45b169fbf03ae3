// Stand-in for the platform's GenericService: a component with logging and a start hook,
// created and configured by the Nucleus stand-in.
package atg.nucleus;

import atg.nucleus.logging.ApplicationLoggingImpl;

public class GenericService extends ApplicationLoggingImpl {
  private String mAbsoluteName;
  private Nucleus mNucleus;

  public String getAbsoluteName() { return mAbsoluteName; }

  public Nucleus getNucleus() { return mNucleus != null ? mNucleus : Nucleus.getGlobalNucleus(); }

  /** Called by the container once the component's properties are set. */
  void setServiceInfo(Nucleus pNucleus, String pAbsoluteName) {
    mNucleus = pNucleus;
    mAbsoluteName = pAbsoluteName;
    setLoggingIdentifier(pAbsoluteName);
  }

  /** Resolves a component path; relative paths are taken from this component's folder. */
  public Object resolveName(String pName) {
    if (pName != null && !pName.startsWith("/") && mAbsoluteName != null)
      pName = mAbsoluteName.substring(0, mAbsoluteName.lastIndexOf('/') + 1) + pName;
    return getNucleus() == null ? null : getNucleus().resolveName(pName);
  }

  public void doStartService() throws ServiceException {}
}
