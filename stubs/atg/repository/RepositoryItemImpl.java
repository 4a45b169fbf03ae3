// Stand-in for the platform's RepositoryItemImpl: an item of the in-memory repository. Items
// are equal when they are of the same repository and have the same id.
package atg.repository;

import java.util.Map;

public class RepositoryItemImpl implements MutableRepositoryItem {
  private final RepositoryImpl mRepository;
  private final RepositoryImpl.ItemDescriptor mDescriptor;
  private final String mId;
  final Map<String, Object> mValues;

  RepositoryItemImpl(RepositoryImpl pRepository, RepositoryImpl.ItemDescriptor pDescriptor, String pId,
                     Map<String, Object> pValues) {
    mRepository = pRepository;
    mDescriptor = pDescriptor;
    mId = pId;
    mValues = pValues;
  }

  public String getRepositoryId() { return mId; }

  public Repository getRepository() { return mRepository; }

  public RepositoryImpl.ItemDescriptor getItemDescriptor() { return mDescriptor; }

  public String getItemDisplayName() {
    Object name = mDescriptor.getDisplayProperty() == null ? null : getPropertyValue(mDescriptor.getDisplayProperty());
    return name != null ? name.toString() : mId;
  }

  public Object getPropertyValue(String pName) {
    if (pName.equals(mDescriptor.getIdProperty()))
      return mId;
    if (pName.equals(mDescriptor.getSubTypeProperty()))
      return mDescriptor.getItemDescriptorName();
    Object value;
    synchronized (mRepository) {
      value = mValues.get(pName);
    }
    return property(pName).getPropertyValue(this, value);
  }

  public void setPropertyValue(String pName, Object pValue) {
    if (!property(pName).isWritable() || pName.equals(mDescriptor.getIdProperty()))
      throw new IllegalArgumentException("property " + pName + " of " + this + " is not writable");
    synchronized (mRepository) {
      mValues.put(pName, pValue);
    }
  }

  private RepositoryPropertyDescriptor property(String pName) {
    RepositoryPropertyDescriptor pd = mDescriptor.getPropertyDescriptor(pName);
    if (pd == null)
      throw new IllegalArgumentException("no property " + pName + " in " + mDescriptor.getItemDescriptorName());
    return pd;
  }

  @Override
  public boolean equals(Object pOther) {
    return pOther instanceof RepositoryItemImpl && ((RepositoryItemImpl) pOther).mRepository == mRepository
        && ((RepositoryItemImpl) pOther).mId.equals(mId);
  }

  @Override
  public int hashCode() { return mId.hashCode(); }

  @Override
  public String toString() { return mDescriptor.getItemDescriptorName() + ":" + mId; }
}
