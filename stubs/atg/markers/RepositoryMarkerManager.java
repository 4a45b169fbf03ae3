// Stand-in for the platform's RepositoryMarkerManager: keeps markers as items of a repository
// (item type markerItemDescriptorName, see /atg/markers/markerRepository.xml). A marker names
// the item it marks (id, item type, marker property) and carries a key, a value, data and a
// map of extended properties; two markers are the same when all but the item type are equal.
package atg.markers;

import atg.nucleus.GenericService;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RepositoryMarkerManager extends GenericService {
  public static final String NO_DUPLICATES = "NO_DUPLICATES";
  public static final String ALLOW_DUPLICATES = "ALLOW_DUPLICATES";
  public static final String REPLACE_DUPLICATES = "REPLACE_DUPLICATES";

  private MutableRepository mRepository;
  private String mMarkerItemDescriptorName = "marker";

  public void setRepository(MutableRepository pRepository) { mRepository = pRepository; }

  public void setMarkerItemDescriptorName(String pName) { mMarkerItemDescriptorName = pName; }

  /** True if the item (given as pItem, or by its id) has such a marker. */
  public boolean hasMarker(String pItemId, RepositoryItem pItem, String pKey, String pValue, String pData,
                           String pMarkerPropertyName, Map pExtendedProperties) throws MarkerException {
    return !findMarkers(id(pItemId, pItem), pKey, pValue, pData, pMarkerPropertyName, pExtendedProperties).isEmpty();
  }

  /**
   * Adds a marker to the item. If the same marker exists, NO_DUPLICATES fails with a
   * MarkerException, ALLOW_DUPLICATES adds another one, REPLACE_DUPLICATES replaces it.
   */
  public synchronized RepositoryItem addMarkerToItem(String pItemId, RepositoryItem pItem, String pKey, String pValue,
                                                     String pData, String pMarkerItemType, String pMarkerPropertyName,
                                                     Map pExtendedProperties, String pDuplicationMode)
      throws MarkerException {
    String itemId = id(pItemId, pItem);
    List<RepositoryItem> existing = findMarkers(itemId, pKey, pValue, pData, pMarkerPropertyName, pExtendedProperties);
    try {
      if (!NO_DUPLICATES.equals(pDuplicationMode) && !ALLOW_DUPLICATES.equals(pDuplicationMode)
          && !REPLACE_DUPLICATES.equals(pDuplicationMode))
        throw new MarkerException("unknown duplication mode " + pDuplicationMode);
      if (NO_DUPLICATES.equals(pDuplicationMode) && !existing.isEmpty())
        throw new MarkerException("item " + itemId + " already has the marker " + existing.get(0));
      if (REPLACE_DUPLICATES.equals(pDuplicationMode)) {
        for (RepositoryItem marker : existing)
          mRepository.removeItem(marker.getRepositoryId(), mMarkerItemDescriptorName);
      }
      MutableRepositoryItem marker = mRepository.createItem(mMarkerItemDescriptorName);
      marker.setPropertyValue("itemId", itemId);
      marker.setPropertyValue("itemType", pMarkerItemType);
      marker.setPropertyValue("markerPropertyName", pMarkerPropertyName);
      marker.setPropertyValue("key", pKey);
      marker.setPropertyValue("value", pValue);
      marker.setPropertyValue("data", pData);
      marker.setPropertyValue("extendedProperties", pExtendedProperties);
      return mRepository.addItem(marker);
    }
    catch (RepositoryException e) {
      throw new MarkerException("could not add a marker to item " + itemId, e);
    }
  }

  private static String id(String pItemId, RepositoryItem pItem) {
    return pItem != null ? pItem.getRepositoryId() : pItemId;
  }

  private synchronized List<RepositoryItem> findMarkers(String pItemId, String pKey, String pValue, String pData,
                                                        String pMarkerPropertyName, Map pExtendedProperties)
      throws MarkerException {
    List<RepositoryItem> found = new ArrayList<>();
    try {
      RepositoryView view = mRepository.getView(mMarkerItemDescriptorName);
      for (RepositoryItem marker : view.executeQuery(view.getQueryBuilder().createUnconstrainedQuery())) {
        if (Objects.equals(pItemId, marker.getPropertyValue("itemId"))
            && Objects.equals(pMarkerPropertyName, marker.getPropertyValue("markerPropertyName"))
            && Objects.equals(pKey, marker.getPropertyValue("key"))
            && Objects.equals(pValue, marker.getPropertyValue("value"))
            && Objects.equals(pData, marker.getPropertyValue("data"))
            && Objects.equals(pExtendedProperties, marker.getPropertyValue("extendedProperties")))
          found.add(marker);
      }
    }
    catch (RepositoryException e) {
      throw new MarkerException("could not read the markers of item " + pItemId, e);
    }
    return found;
  }
}
