/*
 * Exposes one static entry point that hands data model setup to AssetRegistryHomes.
 */
package atg.assetregistry.beans;

import atg.datamodel.DataModelException;

/**
 * Initializes the asset registry data model.
 */

public class InitializeDataModel 
{
///////////////////////////////////////////////////////////
  //                                                       //
  //   Static methods                                      //
  //                                                       //
  ///////////////////////////////////////////////////////////
  public static void initialize () throws DataModelException
  {
    // A DataModelException thrown here propagates unchanged, and because nothing is recorded,
    // every call delegates again.
    AssetRegistryHomes.initialize();
  }
}
