// Stand-in for the platform's RJSupport: what generated repository-backed beans and their
// homes call to find their repository, create, read, write, find and remove items.
package atg.repository.tojava.runtime;

import atg.adapter.util.RepositoryUtils;
import atg.datamodel.DataModelException;
import atg.nucleus.Nucleus;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.RepositoryView;
import atg.repository.rql.RqlStatement;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

public class RJSupport {
  public static Repository findRepository(String pPath) throws DataModelException {
    Object found = Nucleus.getGlobalNucleus() == null ? null : Nucleus.getGlobalNucleus().resolveName(pPath);
    if (!(found instanceof Repository))
      throw new DataModelException("no repository at " + pPath);
    return (Repository) found;
  }

  public static RepositoryItemDescriptor findItemDescriptor(String pPath, Repository pRepository,
                                                            String pName) throws DataModelException {
    try {
      RepositoryItemDescriptor desc = pRepository.getItemDescriptor(pName);
      if (desc != null)
        return desc;
    }
    catch (RepositoryException e) {
      throw new DataModelException("no item type " + pName + " in " + pPath, e);
    }
    throw new DataModelException("no item type " + pName + " in " + pPath);
  }

  public static RqlStatement parseRqlStatement(String pRql, String pQueryName, String pItemType,
                                               String pPath) throws DataModelException {
    try {
      return RqlStatement.parseRqlStatement(pRql);
    }
    catch (RepositoryException e) {
      throw new DataModelException("query " + pQueryName + " of " + pItemType + " in " + pPath, e);
    }
  }

  public static Collection executeRqlStatement(RqlStatement pStatement, Object[] pArgs,
                                               RepositoryItemDescriptor pDescriptor,
                                               RepositoryItemObjectFactory pFactory) throws FinderException {
    try {
      RepositoryItem[] items = pStatement.executeQuery(
          pDescriptor.getRepository().getView(pDescriptor.getItemDescriptorName()), pArgs);
      Collection result = new ArrayList();
      for (int i = 0; items != null && i < items.length; i++)
        result.add(pFactory.wrap(items[i], false));
      return result;
    }
    catch (RepositoryException e) {
      throw new EJBException(e);
    }
  }

  /** A new item of the type, not yet added to the repository, in its bean. */
  public static Object createNewRepository(Repository pRepository, String pPath, String pItemType,
                                           RepositoryItemObjectFactory pFactory) throws CreateException {
    try {
      return pFactory.wrap(((MutableRepository) pRepository).createItem(pItemType), true);
    }
    catch (RepositoryException e) {
      throw new CreateException(e.getMessage());
    }
  }

  public static Object findByRepositoryId(String pId, Repository pRepository, String pItemType,
                                          RepositoryItemObjectFactory pFactory) throws FinderException {
    RepositoryItem item;
    try {
      item = pRepository.getItem(pId, pItemType);
    }
    catch (RepositoryException e) {
      throw new EJBException(e);
    }
    if (item == null)
      throw new ObjectNotFoundException("no " + pItemType + " with id " + pId);
    return pFactory.wrap(item, false);
  }

  public static Object getPropertyValue(RepositoryItem pItem, String pName) {
    return pItem.getPropertyValue(pName);
  }

  public static void setPropertyValue(MutableRepositoryItem pItem, Object pValue, String pName,
                                      String pBeanClassName) {
    if (pItem == null)
      throw new EJBException("property " + pName + " set on a bean not prepared for writing");
    pItem.setPropertyValue(pName, pValue);
  }

  public static Object toObject(String pValue) { return pValue; }

  public static Set getRepositoryItemSetPropertyValue(RepositoryItem pItem, String pName,
                                                      RepositoryItemObjectFactory pFactory,
                                                      Class pElementType) {
    Set result = new HashSet();
    Collection items = (Collection) pItem.getPropertyValue(pName);
    if (items != null)
      for (Object item : items)
        result.add(pFactory.wrap((RepositoryItem) item, false));
    return result;
  }

  public static void setRepositoryItemSetPropertyValue(MutableRepositoryItem pItem, Set pValue,
                                                       String pName, String pBeanClassName,
                                                       Class pElementType) {
    Set items = new HashSet();
    if (pValue != null)
      for (Object element : pValue)
        items.add(toItem(element, pName));
    setPropertyValue(pItem, items, pName, pBeanClassName);
  }

  public static Object getRepositoryItemPropertyValue(RepositoryItem pItem, String pName,
                                                      RepositoryItemObjectFactory pFactory) {
    return pFactory.wrap((RepositoryItem) pItem.getPropertyValue(pName), false);
  }

  public static void setRepositoryItemPropertyValue(MutableRepositoryItem pItem, Object pValue,
                                                    String pName, String pBeanClassName) {
    setPropertyValue(pItem, toItem(pValue, pName), pName, pBeanClassName);
  }

  private static RepositoryItem toItem(Object pValue, String pName) {
    if (pValue == null || pValue instanceof RepositoryItem)
      return (RepositoryItem) pValue;
    if (pValue instanceof RepositoryItemWrapper)
      return ((RepositoryItemWrapper) pValue)._getRepositoryItem();
    throw new EJBException(pValue.getClass().getName() + " is not kept in a repository, so it cannot be "
                           + pName);
  }

  /** Adds a newly created item to the repository, or stores the changes of an existing one. */
  public static void writeInstance(Repository pRepository, MutableRepositoryItem pItem,
                                   boolean pNewlyCreated, String pBeanClassName) {
    try {
      if (pNewlyCreated)
        ((MutableRepository) pRepository).addItem(pItem);
      else
        ((MutableRepository) pRepository).updateItem(pItem);
    }
    catch (RepositoryException e) {
      throw new EJBException(e);
    }
  }

  public static MutableRepositoryItem prepareInstanceForWrite(Repository pRepository, RepositoryItem pItem,
                                                              MutableRepositoryItem pCurrent,
                                                              String pBeanClassName) {
    if (pCurrent != null)
      return pCurrent;
    try {
      return ((MutableRepository) pRepository).getItemForUpdate(
          pItem.getRepositoryId(), pItem.getItemDescriptor().getItemDescriptorName());
    }
    catch (RepositoryException e) {
      throw new EJBException(e);
    }
  }

  /**
   * Removes the item given, or the item of that type whose id is given, after taking it out of
   * the properties that point at it: the "references" of the bean's description, and of the
   * descriptions of the beans it extends.
   */
  public static void removeInstance(Repository pRepository, Object pItemOrId, String pItemType,
                                    String pBeanClassName) {
    String id = pItemOrId instanceof RepositoryItem ? ((RepositoryItem) pItemOrId).getRepositoryId()
        : String.valueOf(pItemOrId);
    try {
      RepositoryItem removed = pRepository.getItem(id, pItemType);
      if (removed != null)
        for (RepositoryUtils.Reference reference : references(Class.forName(pBeanClassName)))
          unlink(reference.getRepositoryName() == null ? pRepository : findRepository(reference.getRepositoryName()),
                 reference.getItemDescriptorName(), reference.getPropertyName(), removed);
      ((MutableRepository) pRepository).removeItem(id, pItemType);
    }
    catch (RepositoryException | ReflectiveOperationException | IntrospectionException | DataModelException e) {
      throw new EJBException(e);
    }
  }

  private static List<RepositoryUtils.Reference> references(Class pBeanClass) throws IntrospectionException {
    List<RepositoryUtils.Reference> references = new ArrayList<>();
    Collection found = (Collection) Introspector.getBeanInfo(pBeanClass).getBeanDescriptor().getValue("references");
    if (found != null)
      references.addAll(found);
    for (Class type : pBeanClass.getInterfaces())
      references.addAll(references(type));
    return references;
  }

  /** Takes pRemoved out of the property of each item of the type that holds it. */
  private static void unlink(Repository pRepository, String pItemType, String pProperty, RepositoryItem pRemoved)
      throws RepositoryException {
    RepositoryView view = pRepository.getView(pItemType);
    for (RepositoryItem item : view.executeQuery(view.getQueryBuilder().createUnconstrainedQuery())) {
      Object value = item.getPropertyValue(pProperty);
      if (value instanceof Collection ? !((Collection) value).contains(pRemoved) : !pRemoved.equals(value))
        continue;
      MutableRepositoryItem update = ((MutableRepository) pRepository).getItemForUpdate(item.getRepositoryId(), pItemType);
      if (value instanceof Collection)
        ((Collection) update.getPropertyValue(pProperty)).remove(pRemoved);
      else
        update.setPropertyValue(pProperty, null);
      ((MutableRepository) pRepository).updateItem(update);
    }
  }

  public static Object cantCallGetPrimaryKeyOnBean() {
    throw new EJBException("a bean that is not kept in a repository has no primary key");
  }

  public static boolean isSameInstance(RepositoryItem pA, RepositoryItem pB) {
    try {
      return pA.getRepository() == pB.getRepository() && pA.getRepositoryId().equals(pB.getRepositoryId())
          && pA.getItemDescriptor().getItemDescriptorName().equals(pB.getItemDescriptor().getItemDescriptorName());
    }
    catch (RepositoryException e) {
      return false;
    }
  }

  public static Collection getEmptyCollection() { return Collections.EMPTY_LIST; }

  /** The component named "dynamo:/path", checked to be of the type the method needs. */
  public static Object resolveImplicitInput(String pName, Class pType, boolean pAllowNull,
                                            String pParameter, String pMethod, String pBeanClassName) {
    String path = pName.startsWith("dynamo:") ? pName.substring("dynamo:".length()) : pName;
    Object value = Nucleus.getGlobalNucleus() == null ? null : Nucleus.getGlobalNucleus().resolveName(path);
    if (value == null ? !pAllowNull : !pType.isInstance(value))
      throw new EJBException(pName + " is not a " + pType.getName() + " for " + pParameter + " of "
                             + pBeanClassName + "." + pMethod);
    return value;
  }
}
