// Stand-in for the platform's MutableRepositoryItem: an item whose property values can be set.
package atg.repository;

public interface MutableRepositoryItem extends RepositoryItem {
  void setPropertyValue(String pName, Object pValue);
}
