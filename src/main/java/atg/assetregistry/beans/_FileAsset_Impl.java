/*
 * Supplies the fixed type value and the copy logic shared by file-asset implementations, reading
 * every value through the subclass's getters. The three copyTo overloads narrow step by step: a
 * generic asset destination that is path-based goes to the path-based overload, which sends a
 * FileAsset on to the most specific one. All three copy description, name, parent folder and
 * parent registry, and the two narrower ones add path.
 */
package atg.assetregistry.beans;

import atg.assetregistry.MutableRegistryAsset;
import atg.assetregistry.beans.pv.FileAsset_PV;

import java.io.Serializable;

import javax.ejb.EJBException;

public abstract class _FileAsset_Impl
  implements FileAsset_PV, Serializable
{

  public String getType()
  {
    return "fileAsset";

  } // getType

  public void copyTo( FileAsset destination )
    throws EJBException
  {
    // Id and type are left out, so the destination keeps its own identity.
    destination.setDescription( getDescription() );
    destination.setName( getName() );
    destination.setParentFolder( getParentFolder() );
    destination.setParentRegistry( getParentRegistry() );
    destination.setPath( getPath() );

  } // copyTo

  public void copyTo( PathBasedAsset destination )
    throws EJBException
  {
    if ( destination instanceof FileAsset )
    {
      copyTo( (FileAsset) destination );
      return;
    }

    destination.setDescription( getDescription() );
    destination.setName( getName() );
    destination.setParentFolder( getParentFolder() );
    destination.setParentRegistry( getParentRegistry() );
    destination.setPath( getPath() );

  } // copyTo

  public void copyTo( MutableRegistryAsset destination )
    throws EJBException
  {
    if ( destination instanceof PathBasedAsset )
    {
      copyTo( (PathBasedAsset) destination );
      return;
    }

    destination.setDescription( getDescription() );
    destination.setName( getName() );
    destination.setParentFolder( getParentFolder() );
    destination.setParentRegistry( getParentRegistry() );

  } // copyTo

} // _FileAsset_Impl
