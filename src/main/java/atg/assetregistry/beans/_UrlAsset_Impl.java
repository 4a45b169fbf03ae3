/*
 * Supplies the behaviour shared by the UrlAsset beans: a fixed type name and three copyTo
 * overloads that copy description, name, parent folder, parent registry and, where the target has
 * one, path. Each broader overload checks the target's runtime type and hands off to the narrower
 * one. Neither id nor type is ever copied.
 */
package atg.assetregistry.beans;

import atg.assetregistry.MutableRegistryAsset;
import atg.assetregistry.beans.pv.UrlAsset_PV;

import javax.ejb.EJBException;

//--------------------------------------------------------------------------------
/**
 * This class is the default implementation of the UrlAsset interface.
 */

//--------------------------------------------------------------------------------
public abstract class _UrlAsset_Impl
  implements UrlAsset_PV, java.io.Serializable
{
  //-------------------------------------
  /**
   * returns the type of this bean
   */
  public String getType ()
  {
    return "urlAsset";
  }

  //-------------------------------------
  /**
   * copy property values into another UrlAsset
   */
  public void copyTo (UrlAsset target)
    throws EJBException
  {
    target.setDescription (getDescription ());
    target.setName (getName ());
    target.setParentFolder (getParentFolder ());
    target.setParentRegistry (getParentRegistry ());
    target.setPath (getPath ());
  }

  //-------------------------------------
  /**
   * copy property values into a PathBasedAsset
   */
  public void copyTo (PathBasedAsset target)
    throws EJBException
  {
    // Sends a UrlAsset target to the UrlAsset overload. The same five fields are copied either
    // way.
    if (target instanceof UrlAsset)
      {
        copyTo ((UrlAsset) target);
        return;
      }
    target.setDescription (getDescription ());
    target.setName (getName ());
    target.setParentFolder (getParentFolder ());
    target.setParentRegistry (getParentRegistry ());
    target.setPath (getPath ());
  }

  //-------------------------------------
  /**
   * copy property values into a MutableRegistryAsset
   */
  public void copyTo (MutableRegistryAsset target)
    throws EJBException
  {
    // A target that is also a PathBasedAsset, or a UrlAsset, goes through copyTo(PathBasedAsset),
    // so its path is copied too. For any other MutableRegistryAsset the path is left untouched.
    if (target instanceof PathBasedAsset)
      {
        copyTo ((PathBasedAsset) target);
        return;
      }
    target.setDescription (getDescription ());
    target.setName (getName ());
    target.setParentFolder (getParentFolder ());
    target.setParentRegistry (getParentRegistry ());
  }
}
