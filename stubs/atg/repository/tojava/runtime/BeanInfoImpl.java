// Stand-in for the platform's BeanInfoImpl: the bean and property descriptions given by a
// generated *BeanInfo class. Values too rich for literals come as hex text of Java
// serialization streams and are read back with deserialize.
package atg.repository.tojava.runtime;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

public class BeanInfoImpl extends SimpleBeanInfo {
  private final BeanDescriptor mBeanDescriptor;
  private final PropertyDescriptor[] mPropertyDescriptors;

  public BeanInfoImpl(BeanDescriptor pBeanDescriptor, PropertyDescriptor[] pPropertyDescriptors) {
    mBeanDescriptor = pBeanDescriptor;
    mPropertyDescriptors = pPropertyDescriptors;
  }

  public BeanDescriptor getBeanDescriptor() { return mBeanDescriptor; }

  public PropertyDescriptor[] getPropertyDescriptors() { return mPropertyDescriptors; }

  /** Reads the object written as a serialization stream whose bytes are given in hex. */
  public static Object deserialize(String pHex) {
    byte[] bytes = new byte[pHex.length() / 2];
    for (int i = 0; i < bytes.length; i++)
      bytes[i] = (byte) Integer.parseInt(pHex.substring(2 * i, 2 * i + 2), 16);
    try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
      return in.readObject();
    }
    catch (IOException | ClassNotFoundException e) {
      throw new IllegalArgumentException("unreadable serialized value", e);
    }
  }
}
