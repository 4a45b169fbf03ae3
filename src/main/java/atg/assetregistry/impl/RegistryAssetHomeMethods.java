/*
 * Finds registry assets in a repository by one property value, limited to the assets that belong
 * to a given registry. It queries the "registryAsset" item view with an AND of two equality tests,
 * one on the parentRegistry property and one on the caller's property. The matching items are then
 * handed to the given RegistryAssetHome to be wrapped. The class keeps no state; the repository
 * and the home come in on every call.
 */
package atg.assetregistry.impl;

import atg.assetregistry.Registry;
import atg.assetregistry.beans.RegistryAssetHome;
import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.QueryExpression;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;

import java.util.Arrays;
import java.util.Collection;

import javax.ejb.EJBException;

/**
 * @version $Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/impl/RegistryAssetHomeMethods.java#2 $
 */

public class RegistryAssetHomeMethods
{
  //-------------------------------------
  // constants:
  //-------------------------------------
  /** Class version string */
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/assetregistry/impl/RegistryAssetHomeMethods.java#2 $$Change: 651448 $";
  
  protected static final String ASSET_ITEM_TYPE = "registryAsset";
  protected static final String PARENT_REGISTRY_PROPERTY = "parentRegistry";

  //-------------------------------------
  // methods:
  //-------------------------------------
  //-------------------------------------
  /**
   * @param registry
   * @param propertyName
   * @param propertyValue
   * @param home
   * @param repository
   * @return Collection
   *
   */
  public Collection findMatchingAssets( Registry registry,
                                        String propertyName,
                                        Object propertyValue,
                                        RegistryAssetHome home,
                                        Repository repository) throws EJBException {
    try {
      RepositoryItem[] result = null;
      RepositoryView view; 
      view = repository.getView( ASSET_ITEM_TYPE );

      // Get a QueryBuilder for this view                                 
      QueryBuilder builder = view.getQueryBuilder();
      
      // Query for asset items
      QueryExpression registryProp = builder.createPropertyQueryExpression( PARENT_REGISTRY_PROPERTY );
      // The registry's id is matched against parentRegistry, so for a registry with id "r1"
      // searching for name equal to "intro", the final query is parentRegistry = "r1" AND name =
      // "intro".
      QueryExpression registryValue = builder.createConstantQueryExpression( registry.getId() );
      Query registryCheck = builder.createComparisonQuery( registryProp, registryValue,
                                                           QueryBuilder.EQUALS );

      QueryExpression propertyQE = builder.createPropertyQueryExpression( propertyName );
      QueryExpression valueQE = builder.createConstantQueryExpression( propertyValue );
      Query propertyCheck = builder.createComparisonQuery( propertyQE, valueQE,
                                                        QueryBuilder.EQUALS );
       
      Query qs[] = { registryCheck, propertyCheck };
      // Both conditions must hold; without the registry check, matching assets from every registry
      // in the repository would be returned.
      Query query = builder.createAndQuery( qs );
      result = view.executeQuery( query );
      
      // A null result from executeQuery is passed straight back as null instead of being wrapped.
      if( result == null )
        return null;

      return home.wrapRepositoryItems( Arrays.asList( result ) );
    }
    catch( RepositoryException e ) {
      // Repository failures are rethrown as the unchecked EJBException, which is the only
      // exception this method declares.
      throw new EJBException( e );
    }
    
  } // end findMatchingAssets
        
} // end RegistryAssetHomeMethods class
