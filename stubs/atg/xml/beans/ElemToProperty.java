// Stand-in for the platform's ElemToProperty: child elements of one name set one bean property.
package atg.xml.beans;

public class ElemToProperty {
  private final String mElemName;
  private final String mPropertyName;

  public ElemToProperty(String pElemName, String pPropertyName) {
    mElemName = pElemName;
    mPropertyName = pPropertyName;
  }

  public String getElemName() { return mElemName; }

  public String getPropertyName() { return mPropertyName; }
}
