// Stand-in for the platform's deployed Application: whether it is staged (present on disk).
package atg.ui.j2edit.model;

public class Application {
  private final boolean mStaged;

  Application(boolean pStaged) { mStaged = pStaged; }

  public boolean isStaged() { return mStaged; }
}
