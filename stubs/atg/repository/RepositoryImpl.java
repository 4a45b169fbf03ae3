// Stand-in for the platform's repository base: an in-memory repository component. Its item
// types come from the definition files it names (classpath resources), in this form:
//   <repository>
//     <item-descriptor name="T" [super-type="S"] [display-property="p"] [id-property="id"]
//                      [sub-type-property="t"]>
//       <property name="p"/>
//       <property name="d" property-type="a.PropertyDescriptorClass">
//         <attribute name="a" value="v"/>
//       </property>
//     </item-descriptor>
//     <add-item item-descriptor="T" [id="i"]>
//       <set-property name="p" value="text"/>   (or item="id of a stored item",
//                                                list="a,b" or map="k=v,k2=v2")
//     </add-item>
//   </repository>
// add-item elements are the repository's initial items. A sub-type has its super-type's
// properties and shows in the super-type's view. Reading the id property (default "id") gives
// the item's repository id, reading the sub-type property the name of the item's type.
package atg.repository;

import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Keeps every item in memory and reads its own XML definition files. The platform's RepositoryImpl
 * is a base class, and subclasses such as the SQL repository keep their items in a data store.
 */
public class RepositoryImpl extends GenericService implements MutableRepository {
  private String mRepositoryName;
  private String[] mDefinitionFiles = {};
  private final Map<String, ItemDescriptor> mDescriptors = new LinkedHashMap<>();
  private final Map<String, RepositoryItemImpl> mItems = new LinkedHashMap<>();
  private long mLastId;

  public String getRepositoryName() { return mRepositoryName != null ? mRepositoryName : getAbsoluteName(); }
  public void setRepositoryName(String pRepositoryName) { mRepositoryName = pRepositoryName; }

  public String[] getDefinitionFiles() { return mDefinitionFiles; }
  public void setDefinitionFiles(String[] pDefinitionFiles) { mDefinitionFiles = pDefinitionFiles; }

  @Override
  public void doStartService() throws ServiceException {
    for (String file : mDefinitionFiles) {
      // Each definition file is read as a single classpath resource, and same-named files are not
      // combined. The platform finds definition files along its configuration path and combines
      // the layers it finds there.
      try (InputStream in = RepositoryImpl.class.getResourceAsStream(file)) {
        if (in == null)
          throw new ServiceException("no definition file " + file);
        loadDefinition(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement());
      }
      catch (ServiceException e) {
        throw e;
      }
      catch (Exception e) {
        throw new ServiceException(e);
      }
    }
  }

  private synchronized void loadDefinition(Element pRoot) throws Exception {
    NodeList types = pRoot.getElementsByTagName("item-descriptor");
    for (int i = 0; i < types.getLength(); i++) {
      Element type = (Element) types.item(i);
      String superType = type.getAttribute("super-type");
      ItemDescriptor descriptor = new ItemDescriptor(type.getAttribute("name"),
          superType.isEmpty() ? null : (ItemDescriptor) getItemDescriptor(superType),
          type.getAttribute("display-property"), type.getAttribute("id-property"),
          type.getAttribute("sub-type-property"));
      NodeList properties = type.getElementsByTagName("property");
      for (int j = 0; j < properties.getLength(); j++) {
        Element property = (Element) properties.item(j);
        String className = property.getAttribute("property-type");
        RepositoryPropertyDescriptor pd = className.isEmpty() ? new RepositoryPropertyDescriptor()
            : (RepositoryPropertyDescriptor) Class.forName(className).getDeclaredConstructor().newInstance();
        pd.setName(property.getAttribute("name"));
        pd.setItemDescriptor(descriptor);
        NodeList attributes = property.getElementsByTagName("attribute");
        for (int k = 0; k < attributes.getLength(); k++) {
          Element attribute = (Element) attributes.item(k);
          pd.setValue(attribute.getAttribute("name"), attribute.getAttribute("value"));
        }
        descriptor.mProperties.put(pd.getName(), pd);
      }
      mDescriptors.put(descriptor.getItemDescriptorName(), descriptor);
    }
    NodeList items = pRoot.getElementsByTagName("add-item");
    for (int i = 0; i < items.getLength(); i++) {
      Element add = (Element) items.item(i);
      String id = add.getAttribute("id");
      MutableRepositoryItem item = createItem(id.isEmpty() ? null : id, add.getAttribute("item-descriptor"));
      NodeList values = add.getElementsByTagName("set-property");
      for (int j = 0; j < values.getLength(); j++) {
        Element value = (Element) values.item(j);
        Object v = value.getAttribute("value");
        if (value.hasAttribute("item")) {
          v = mItems.get(value.getAttribute("item"));
          if (v == null)
            throw new RepositoryException("no item " + value.getAttribute("item") + " for " + item);
        }
        if (value.hasAttribute("list"))
          v = new ArrayList<>(Arrays.asList(value.getAttribute("list").split(",")));
        if (value.hasAttribute("map")) {
          Map<String, String> map = new LinkedHashMap<>();
          for (String entry : value.getAttribute("map").split(","))
            map.put(entry.substring(0, entry.indexOf('=')), entry.substring(entry.indexOf('=') + 1));
          v = map;
        }
        item.setPropertyValue(value.getAttribute("name"), v);
      }
      addItem(item);
    }
  }

  public synchronized RepositoryItemDescriptor getItemDescriptor(String pName) throws RepositoryException {
    ItemDescriptor descriptor = mDescriptors.get(pName);
    if (descriptor == null)
      throw new RepositoryException("no item descriptor " + pName + " in " + getRepositoryName());
    return descriptor;
  }

  public RepositoryView getView(String pItemDescriptorName) throws RepositoryException {
    return new RepositoryView(this, (ItemDescriptor) getItemDescriptor(pItemDescriptorName));
  }

  public synchronized RepositoryItem getItem(String pId, String pItemDescriptorName) throws RepositoryException {
    ItemDescriptor descriptor = (ItemDescriptor) getItemDescriptor(pItemDescriptorName);
    RepositoryItemImpl item = mItems.get(pId);
    return item != null && item.getItemDescriptor().isA(descriptor) ? item : null;
  }

  public MutableRepositoryItem createItem(String pItemDescriptorName) throws RepositoryException {
    return createItem(null, pItemDescriptorName);
  }

  public synchronized MutableRepositoryItem createItem(String pId, String pItemDescriptorName)
      throws RepositoryException {
    ItemDescriptor descriptor = (ItemDescriptor) getItemDescriptor(pItemDescriptorName);
    while (pId == null || mItems.containsKey(pId))
      pId = String.valueOf(++mLastId);
    return new RepositoryItemImpl(this, descriptor, pId, new LinkedHashMap<>());
  }

  public synchronized RepositoryItem addItem(MutableRepositoryItem pItem) throws RepositoryException {
    RepositoryItemImpl item = own(pItem);
    if (mItems.containsKey(item.getRepositoryId()))
      throw new RepositoryException("an item with id " + item.getRepositoryId() + " exists");
    item.mValues.replaceAll((name, value) -> copy(value));
    mItems.put(item.getRepositoryId(), item);
    return item;
  }

  public synchronized MutableRepositoryItem getItemForUpdate(String pId, String pItemDescriptorName)
      throws RepositoryException {
    RepositoryItemImpl item = (RepositoryItemImpl) getItem(pId, pItemDescriptorName);
    return item == null ? null : new RepositoryItemImpl(this, item.getItemDescriptor(), pId, copyValues(item));
  }

  public synchronized void updateItem(MutableRepositoryItem pItem) throws RepositoryException {
    RepositoryItemImpl item = own(pItem);
    RepositoryItemImpl stored = mItems.get(item.getRepositoryId());
    if (stored == null || stored.getItemDescriptor() != item.getItemDescriptor())
      throw new RepositoryException("no stored item " + item);
    if (stored != item) {
      Map<String, Object> values = copyValues(item);
      stored.mValues.clear();
      stored.mValues.putAll(values);
    }
  }

  public synchronized void removeItem(String pId, String pItemDescriptorName) throws RepositoryException {
    if (getItem(pId, pItemDescriptorName) != null)
      mItems.remove(pId);
  }

  synchronized RepositoryItem[] findItems(ItemDescriptor pDescriptor, Query pQuery) {
    List<RepositoryItem> found = new ArrayList<>();
    for (RepositoryItemImpl item : mItems.values())
      if (item.getItemDescriptor().isA(pDescriptor) && pQuery.matches(item))
        found.add(item);
    return found.toArray(new RepositoryItem[0]);
  }

  private RepositoryItemImpl own(MutableRepositoryItem pItem) throws RepositoryException {
    if (!(pItem instanceof RepositoryItemImpl) || pItem.getRepository() != this)
      throw new RepositoryException("not an item of " + getRepositoryName() + ": " + pItem);
    return (RepositoryItemImpl) pItem;
  }

  private Map<String, Object> copyValues(RepositoryItemImpl pItem) {
    return (Map<String, Object>) copy(pItem.mValues);
  }

  /** Copies collections and maps, and puts the stored item in place of a copy of it. */
  private Object copy(Object pValue) {
    if (pValue instanceof RepositoryItemImpl && ((RepositoryItemImpl) pValue).getRepository() == this) {
      RepositoryItemImpl stored = mItems.get(((RepositoryItemImpl) pValue).getRepositoryId());
      return stored != null ? stored : pValue;
    }
    if (pValue instanceof Map) {
      Map<Object, Object> map = new LinkedHashMap<>();
      ((Map<?, ?>) pValue).forEach((key, value) -> map.put(key, copy(value)));
      return map;
    }
    if (pValue instanceof Collection) {
      Collection<Object> collection = pValue instanceof Set ? new LinkedHashSet<>() : new ArrayList<>();
      for (Object element : (Collection<?>) pValue)
        collection.add(copy(element));
      return collection;
    }
    return pValue;
  }

  /** An item type read from a definition file. */
  public class ItemDescriptor implements RepositoryItemDescriptor {
    private final String mName;
    private final ItemDescriptor mSuperType;
    private final String mDisplayProperty;
    private final String mIdProperty;
    private final String mSubTypeProperty;
    private final Map<String, RepositoryPropertyDescriptor> mProperties = new LinkedHashMap<>();

    ItemDescriptor(String pName, ItemDescriptor pSuperType, String pDisplayProperty, String pIdProperty,
                   String pSubTypeProperty) {
      mName = pName;
      mSuperType = pSuperType;
      mDisplayProperty = !pDisplayProperty.isEmpty() ? pDisplayProperty
          : pSuperType != null ? pSuperType.mDisplayProperty : null;
      mIdProperty = !pIdProperty.isEmpty() ? pIdProperty : pSuperType != null ? pSuperType.mIdProperty : "id";
      mSubTypeProperty = !pSubTypeProperty.isEmpty() ? pSubTypeProperty
          : pSuperType != null ? pSuperType.mSubTypeProperty : null;
    }

    public String getItemDescriptorName() { return mName; }

    public Repository getRepository() { return RepositoryImpl.this; }

    String getDisplayProperty() { return mDisplayProperty; }

    String getIdProperty() { return mIdProperty; }

    /** The property whose value is the name of the item's type, or null. */
    String getSubTypeProperty() { return mSubTypeProperty; }

    /** The property's descriptor, or null if this type has no such property. */
    public RepositoryPropertyDescriptor getPropertyDescriptor(String pName) {
      RepositoryPropertyDescriptor pd = mProperties.get(pName);
      return pd != null || mSuperType == null ? pd : mSuperType.getPropertyDescriptor(pName);
    }

    /** True if this is pType or one of its sub-types. */
    boolean isA(ItemDescriptor pType) {
      return this == pType || (mSuperType != null && mSuperType.isA(pType));
    }
  }
}
