package atg.web.tagsupport;

import atg.core.util.ResourceUtils;
import atg.nucleus.Nucleus;
import atg.service.dynamo.LangLicense;

import java.util.ResourceBundle;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Defines a partial tag extra info that only controls script variables created
 * on the var or id attribute.
 */
public abstract class VarIdTEI extends TagExtraInfo
{
  //-------------------------------------
  /** Class version string */
  public static final String CLASS_VERSION =
        "$Id: //application/CAF/version/10.0.3/src/classes/atg/web/tagsupport/VarIdTEI.java#2 $$Change: 651448 $";

  //-------------------------------------
  // Constants
  //-------------------------------------
  static final String MY_RESOURCE_NAME =
      "atg.web.tagsupport.TagResources";
  /**
   * Same bundle name as in PageVariableTagSupport, loaded separately when this class initializes.
   */
  protected static ResourceBundle sResourceBundle =
    ResourceBundle.getBundle( MY_RESOURCE_NAME, LangLicense.getLicensedDefault() );

  //---------------------------------------------
  // member methods
  //---------------------------------------------
  protected String getIdType( TagData pData ) {
          // This is the fallback type. getVariableInfo() also uses it when a subclass returns
          // null.
          return Object.class.getName();
  }

  protected boolean isRequired() { return false; }

  protected abstract String getTagName();

  /**
   * NESTED limits the variable to the tag body unless a subclass overrides this.
   */
  protected int getVarScope() { return VariableInfo.NESTED; }

  /**
   * Create a single variable using <i>var</i> or <i>id</i> tag data with the specified scope.
   * @see #getIdType(TagData)
   */
  public VariableInfo[] getVariableInfo( TagData pData )
  {
    // The variable is named by id, else by var (isValid accepts either). With neither, null is
    // returned and no variable is declared.
    String strId = pData.getId();
    if( strId == null )
      strId = pData.getAttributeString( "var" );

    // the absence of an id and a var means there are no VariableInfo objects to declare
    if( strId == null )
      return null;

    String idtype = getIdType( pData );
    if( idtype == null ) idtype = Object.class.getName();
    // Declares exactly one new variable, named by id, with the scope from getVarScope().
    return new VariableInfo[]{
      new VariableInfo( strId, idtype, true, getVarScope() )
    };
  }

  /**
   * Validates that properties are set correctly.
   * <p>
   * It ensures that at least one of the <i>id</i> or <i>var</i> attributes are defined in the tag data and
   * that <i>both</i> are not set at the same time.  If neither is set and the variable is required, the
   * tag is invalid; if it is not required, the tag is valid.
   */
  public boolean isValid( TagData pData )
  {
    // Outcomes: id or var alone is valid and both together are invalid. Neither is valid only when
    // isRequired() is false.
    boolean v = false;
    if( pData.getAttribute( "id" ) != null || pData.getAttribute( "var" ) != null )
      v =  true;
    else if( !isRequired() )
      v = true;

    if( v )
    {
      // there can only be one
      if( pData.getAttribute( "id" ) != null && pData.getAttribute( "var" ) != null )
      {
        String [] args = { getTagName() };
        // Errors go to the global Nucleus log with the tag name, and returning false rejects the
        // tag.
        Nucleus.getGlobalNucleus().logError( ResourceUtils.getMsgResource( "idOrVarExclusive", MY_RESOURCE_NAME, sResourceBundle, args ));
        return false;
      }
      return true;
    }

    String [] args = { getTagName() };
    Nucleus.getGlobalNucleus().logError( ResourceUtils.getMsgResource( "idOrVarRequired", MY_RESOURCE_NAME, sResourceBundle, args ));
    return false;
  }

}
