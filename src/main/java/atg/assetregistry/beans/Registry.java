/*
 * Declares the local EJB view of a registry: accessors for asset type, description, folders, id
 * and name, a copy into any MutableRegistry, write hooks, and a property-based asset lookup.
 */
package atg.assetregistry.beans;

import atg.assetregistry.MutableRegistry;

import java.util.Collection;

import javax.ejb.EJBException;
import javax.ejb.FinderException;

/**
 * The local interface for the Registry bean
 *
 */
public interface Registry
  extends javax.ejb.EJBLocalObject,MutableRegistry
{
       /**
     * @return Returns the assetType.
     */
    public String getAssetType() throws javax.ejb.EJBException;

	public void setAssetType( java.lang.String assetType) throws javax.ejb.EJBException;
  public java.lang.String getDescription() throws javax.ejb.EJBException;
  public void setDescription( java.lang.String description) throws javax.ejb.EJBException;
  /**
   * Folders are exchanged as a raw java.util.Set, so the compiler does not check element types.
   */
  public java.util.Set getFolders() throws javax.ejb.EJBException;
  public void setFolders( java.util.Set folders) throws javax.ejb.EJBException;
  public java.lang.String getId() throws javax.ejb.EJBException;
  public void setId( java.lang.String id) throws javax.ejb.EJBException;
  public java.lang.String getName() throws javax.ejb.EJBException;
  public void setName( java.lang.String name) throws javax.ejb.EJBException;
  /**
   * The target is the wider MutableRegistry type, not this local interface.
   */
  public void copyTo(MutableRegistry item) throws javax.ejb.EJBException;
  
  public void writeInstance()throws javax.ejb.EJBException;
  
  public void prepareInstanceForWrite()throws javax.ejb.EJBException;
       /**
        * Matches assets by a property name and value, and it is the only method here that also
        * declares FinderException.
        */
       public Collection findMatchingAssets(String propertyName, Object value) throws FinderException, EJBException;

}
