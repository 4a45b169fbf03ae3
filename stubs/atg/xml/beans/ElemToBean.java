// Stand-in for the platform's ElemToBean: an element becomes a bean of the given class; each
// listed child element sets a property (several element names may feed one property). An array
// property collects its children in document order and is an empty array when none are present.
// A child bean with a "parentBean" property is told its parent.
package atg.xml.beans;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.PrintStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.xml.sax.SAXException;

public class ElemToBean extends ElemHandler {
  private final Class mBeanClass;
  private final ElemToProperty[] mProperties;
  private final Map<String, PropertyDescriptor> mDescriptors = new HashMap<>();

  public ElemToBean(String pElemName, Class pBeanClass, ElemToProperty[] pProperties)
      throws IntrospectionException {
    super(pElemName);
    mBeanClass = pBeanClass;
    mProperties = pProperties;
    for (PropertyDescriptor pd : Introspector.getBeanInfo(pBeanClass).getPropertyDescriptors())
      mDescriptors.put(pd.getName(), pd);
    for (ElemToProperty p : pProperties) {
      PropertyDescriptor pd = mDescriptors.get(p.getPropertyName());
      if (pd == null || pd.getWriteMethod() == null)
        throw new IntrospectionException("no writable property " + p.getPropertyName() + " in " + pBeanClass.getName());
    }
  }

  Object toValue(ElemHandlerTagProcessor.Node pNode, Map<String, ElemHandler> pHandlers)
      throws SAXException {
    Object bean;
    try {
      bean = mBeanClass.getDeclaredConstructor().newInstance();
    }
    catch (Exception e) {
      throw new SAXException("cannot create " + mBeanClass.getName(), e);
    }
    Map<String, List<Object>> values = new LinkedHashMap<>();
    for (ElemToProperty p : mProperties)
      values.putIfAbsent(p.getPropertyName(), new ArrayList<>());
    for (ElemHandlerTagProcessor.Node child : pNode.children) {
      ElemToProperty p = find(child.name);
      ElemHandler handler = pHandlers.get(child.name);
      if (p == null || handler == null)
        throw new SAXException("unexpected element <" + child.name + "> in <" + getElemName() + ">");
      Object value = handler.toValue(child, pHandlers);
      setParent(value, bean);
      values.get(p.getPropertyName()).add(value);
    }
    for (Map.Entry<String, List<Object>> entry : values.entrySet()) {
      PropertyDescriptor pd = mDescriptors.get(entry.getKey());
      Class type = pd.getPropertyType();
      List<Object> list = entry.getValue();
      Object value;
      if (type.isArray()) {
        value = Array.newInstance(type.getComponentType(), list.size());
        for (int i = 0; i < list.size(); i++)
          Array.set(value, i, list.get(i));
      }
      else if (list.isEmpty())
        continue;
      else if (list.size() > 1)
        throw new SAXException("more than one value for " + entry.getKey() + " in <" + getElemName() + ">");
      else
        value = list.get(0);
      try {
        pd.getWriteMethod().invoke(bean, value);
      }
      catch (Exception e) {
        throw new SAXException("cannot set " + entry.getKey() + " of <" + getElemName() + ">", e);
      }
    }
    return bean;
  }

  private ElemToProperty find(String pElemName) {
    for (ElemToProperty p : mProperties)
      if (p.getElemName().equals(pElemName))
        return p;
    return null;
  }

  private static void setParent(Object pChild, Object pParent) throws SAXException {
    try {
      Method setter = pChild.getClass().getMethod("setParentBean", Object.class);
      setter.invoke(pChild, pParent);
    }
    catch (NoSuchMethodException e) {
      // not a tree node
    }
    catch (Exception e) {
      throw new SAXException(e);
    }
  }

  boolean handles(Object pValue) { return pValue != null && pValue.getClass() == mBeanClass; }

  void print(Object pBean, Map<String, ElemHandler> pHandlers, PrintStream pOut, String pIndent)
      throws SAXException {
    pOut.println(pIndent + "<" + getElemName() + ">");
    List<String> done = new ArrayList<>();
    for (ElemToProperty p : mProperties) {
      if (done.contains(p.getPropertyName()))
        continue;
      done.add(p.getPropertyName());
      Object value;
      try {
        value = mDescriptors.get(p.getPropertyName()).getReadMethod().invoke(pBean);
      }
      catch (Exception e) {
        throw new SAXException("cannot read " + p.getPropertyName(), e);
      }
      int n = value == null ? 0 : value.getClass().isArray() ? Array.getLength(value) : 1;
      for (int i = 0; i < n; i++) {
        Object element = value.getClass().isArray() ? Array.get(value, i) : value;
        ElemHandler handler = handlerFor(p.getPropertyName(), element, pHandlers);
        if (handler == null)
          throw new SAXException("no element for " + element + " in " + p.getPropertyName());
        handler.print(element, pHandlers, pOut, pIndent + "  ");
      }
    }
    pOut.println(pIndent + "</" + getElemName() + ">");
  }

  private ElemHandler handlerFor(String pPropertyName, Object pValue, Map<String, ElemHandler> pHandlers) {
    for (ElemToProperty p : mProperties) {
      ElemHandler handler = pHandlers.get(p.getElemName());
      if (p.getPropertyName().equals(pPropertyName) && handler != null && handler.handles(pValue))
        return handler;
    }
    return null;
  }
}
