package atg.assetregistry.beans;

import atg.repository.RepositoryItem;

import java.io.Serializable;

//-------------------------------------------------------------
// Class _FileAssetHome_Impl
//-------------------------------------------------------------
abstract
class _FileAssetHome_Impl implements atg.assetregistry.beans.pv.FileAssetHome_PV, Serializable
{
  

  //-------------------------------------
  /**
   * This method takes a collection of atg.repository.RepositoryItem's and returns a collection of EJB instances of atg.assetregistry.beans.FileAsset.
   */
  public java.util.Collection wrapRepositoryItems(java.util.Collection repositoryItems) {
    // Always returns null, even for a non-empty collection; callers must check for null before
    // iterating.
    return null;
  }

  //-------------------------------------
  /**
   * This method takes an atg.repository.RepositoryItem and returns an EJB instance of atg.assetregistry.beans.FileAsset.
   */
  public atg.assetregistry.beans.FileAsset wrapRepositoryItem(RepositoryItem repositoryItem) {
    // Always returns null whatever item is passed, so the result must be null-checked.
    return null;
  }

} // end of class
