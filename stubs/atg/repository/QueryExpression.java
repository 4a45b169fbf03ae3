// Stand-in for the platform's QueryExpression: a property of the queried item, or a constant.
package atg.repository;

public class QueryExpression {
  private final String mPropertyName;
  private final Object mConstant;

  QueryExpression(String pPropertyName, Object pConstant) {
    mPropertyName = pPropertyName;
    mConstant = pConstant;
  }

  public Object getValue(RepositoryItem pItem) {
    return mPropertyName != null ? pItem.getPropertyValue(mPropertyName) : mConstant;
  }
}
