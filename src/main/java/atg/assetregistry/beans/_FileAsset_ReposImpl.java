/*
 * Wraps one stored or newly created repository item as a file asset, so the bean properties are
 * read from and written to that item through RJSupport. Getters always read the original item;
 * each setter first calls prepareInstanceForWrite, which obtains a mutable item once and caches
 * it, and then writes to that mutable item. writeInstance saves the mutable item to the home's
 * shared repository and then clears the newly-created flag, so later saves pass false. Identity,
 * equality and hash code all come from the wrapped item.
 */
package atg.assetregistry.beans;

import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryItem;
import atg.repository.tojava.runtime.RJSupport;
import atg.repository.tojava.runtime.RepositoryItemWrapper;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;

public class _FileAsset_ReposImpl extends _FileAsset_Impl
  implements RepositoryItemWrapper
{
  /**
   * The item as handed in; getters, the primary key, equality and hashing all use it, even after
   * setters have written to a separate mutable copy.
   */
  RepositoryItem mItem;
  /**
   * Target of every write; null until prepareInstanceForWrite fills it, except when a newly
   * created item is already mutable and is used directly.
   */
  MutableRepositoryItem mMutableItem;
  /**
   * True until the first successful writeInstance, and passed to RJSupport on each save.
   */
  boolean mNewlyCreated;

  _FileAsset_ReposImpl( RepositoryItem pItem,
                        boolean pNewlyCreated )
  {
    mItem = pItem;
    mNewlyCreated = pNewlyCreated;

    // Example: wrapRepositoryItem on the home passes false, so even a mutable item is not reused
    // here and the first setter goes through RJSupport.prepareInstanceForWrite.
    if ( mNewlyCreated &&
         ( mItem instanceof MutableRepositoryItem ) )
    {
      mMutableItem = (MutableRepositoryItem) mItem;
    }

  } // _FileAsset_ReposImpl

  /**
   * Leaves mNewlyCreated false and mMutableItem null, so the first setter fetches a writable copy.
   */
  _FileAsset_ReposImpl( RepositoryItem pItem )
  {
    mItem = pItem;

  } // _FileAsset_ReposImpl

  public RepositoryItem _getRepositoryItem()
  {
    return mItem;
   
  } // _getRepositoryItem

  public Object getPropertyValue( String propertyName )
  {
    // Unlike the typed getters, this returns the raw value with no cast.
    return RJSupport.getPropertyValue( mItem, propertyName );

  } // getPropertyValue

  /**
   * Like the typed setters, this prepares first, so a wrapper of a stored item gets a writable copy.
   */
  public void setPropertyValue( String propertyName, Object value )
    throws EJBException
  {
    prepareInstanceForWrite();
    // Unlike the typed setters, the value skips RJSupport.toObject and null is passed where they
    // pass the bean class name.
    RJSupport.setPropertyValue( mMutableItem,
                                value,
                                propertyName,
                                null );

  } // setPropertyValue
    
  public String getDescription()
    throws EJBException
  {
    return (String)
      RJSupport.getPropertyValue( mItem, "description" );

  } // getDescription

  public void setDescription( String value )
    throws EJBException
  {
    prepareInstanceForWrite();
    // Plain values go through RJSupport.toObject before being set, and the bean class name travels
    // with the property name.
    RJSupport.setPropertyValue( mMutableItem,
                                RJSupport.toObject( value ),
                                "description",
                                "atg.assetregistry.beans.FileAsset" );

  } // setDescription

  public String getId()
    throws EJBException
  {
    return (String)
      RJSupport.getPropertyValue( mItem, "id" );

  } // getId

  public void setId( String value )
    throws EJBException
  {
    prepareInstanceForWrite();
    RJSupport.setPropertyValue( mMutableItem,
                                RJSupport.toObject( value ),
                                "id",
                                "atg.assetregistry.beans.FileAsset" );

  } // setId

  public String getName()
    throws EJBException
  {
    return (String)
      RJSupport.getPropertyValue( mItem, "name" );

  } // getName

  public void setName( String value )
    throws EJBException
  {
    prepareInstanceForWrite();
    RJSupport.setPropertyValue( mMutableItem,
                                RJSupport.toObject( value ),
                                "name",
                                "atg.assetregistry.beans.FileAsset" );

  } // setName

  public atg.assetregistry.Folder getParentFolder()
    throws EJBException
  {
    // The folder home's factory is handed over so that RJSupport can turn the referenced item into
    // the Folder returned here.
    return (atg.assetregistry.Folder)
      RJSupport.getRepositoryItemPropertyValue( mItem,
                                 "parentFolder",
                                 ( (_FolderHome_ReposImpl.sFactory) ) );

  } // getParentFolder

  public void setParentFolder( atg.assetregistry.Folder value )
    throws EJBException
  {
    prepareInstanceForWrite();
    // Reference properties take the wrapper object as is, with no toObject step, and use a
    // separate RJSupport setter from the plain-value properties.
    RJSupport.setRepositoryItemPropertyValue( mMutableItem,
                                              value,
                                              "parentFolder",
                                              "atg.assetregistry.beans.FileAsset" );

  } // setParentFolder

  public atg.assetregistry.Registry getParentRegistry()
    throws EJBException
  {
    return (atg.assetregistry.Registry)
      RJSupport.getRepositoryItemPropertyValue( mItem,
                                 "parentRegistry",
                                 ( (_RegistryHome_ReposImpl.sFactory) ) );

  } // getParentRegistry

  public void setParentRegistry( atg.assetregistry.Registry value )
    throws EJBException
  {
    prepareInstanceForWrite();
    RJSupport.setRepositoryItemPropertyValue( mMutableItem,
                                              value,
                                              "parentRegistry",
                                              "atg.assetregistry.beans.FileAsset" );

  } // setParentRegistry

  public String getPath()
    throws EJBException
  {
    return (String)
      RJSupport.getPropertyValue( mItem, "path" );

  } // getPath

  public void setPath( String value )
    throws EJBException
  {
    prepareInstanceForWrite();
    RJSupport.setPropertyValue( mMutableItem,
                                RJSupport.toObject( value ),
                                "path",
                                "atg.assetregistry.beans.FileAsset" );

  } // setPath

  public String getType()
    throws EJBException
  {
    // Reads the stored type value rather than the fixed "fileAsset" that _FileAsset_Impl returns.
    return (String)
      RJSupport.getPropertyValue( mItem, "type" );

  } // getType

  public void writeInstance()
    throws EJBException
  {
    // Ensures mMutableItem is set even if no setter ran, so an unmodified wrapper can still be
    // saved.
    prepareInstanceForWrite();

    RJSupport.writeInstance( 
      _FileAssetHome_ReposImpl.sRepository,
      mMutableItem,
      mNewlyCreated,
      "atg.assetregistry.beans.FileAsset" );

    // Cleared only after the save returns; if the save throws, the flag stays true and a retry
    // still passes true.
    mNewlyCreated = false;

  } // writeInstance
 
  public void prepareInstanceForWrite()
    throws EJBException
  {
    // Fetches at most once; later calls keep the cached mutable item, so all writes land in the
    // same copy.
    if ( mMutableItem == null )
    {
      mMutableItem = RJSupport.prepareInstanceForWrite(
         _FileAssetHome_ReposImpl.sRepository, mItem, mMutableItem,
         "atg.assetregistry.beans.FileAsset" );
    }

  } // prepareInstanceForWrite

  public EJBLocalHome getEJBLocalHome()
  {
    return AssetRegistryHomes.
        reposImpl.mFileAssetHome;

  } // getEJBLocalHome
 
  public Object getPrimaryKey()
  {
    // The key is the item's repository id, the same kind of value the home's findByPrimaryKey
    // passes to findByRepositoryId.
    return mItem.getRepositoryId();

  } // getPrimaryKey

  public boolean isIdentical( EJBLocalObject obj )
  {
    // Only another repository wrapper can match; the item comparison is left to
    // RJSupport.isSameInstance, whereas equals uses the items' own equals.
    if ( obj instanceof _FileAsset_ReposImpl )
    {
      return RJSupport.isSameInstance( mItem,
        ( (_FileAsset_ReposImpl) obj ).mItem );
    }

    return false;

  } // isIdentical

  public boolean equals( Object obj )
  {
    if ( obj instanceof _FileAsset_ReposImpl )
    {
      return mItem.equals( ( (_FileAsset_ReposImpl) obj ).mItem );
    }

    return false;

  } // equals

  /**
   * Consistent with equals because both defer to the wrapped item.
   */
  public int hashCode()
  {
    return mItem.hashCode();

  } // hashCode

  public void remove()
    throws EJBException
  {
    // Removal goes through the mutable item, so a stored item is first fetched for write.
    prepareInstanceForWrite();
    RJSupport.removeInstance( _FileAssetHome_ReposImpl.sRepository,
                              mMutableItem, "fileAsset",
                              "atg.assetregistry.beans.FileAsset" );             
  } // remove

} // _FileAsset_ReposImpl
