package atg.web.tagsupport;

import atg.core.util.ResourceUtils;
import atg.service.dynamo.LangLicense;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;

import java.util.ResourceBundle;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * This class is intended to be a base support class for tags that need to set a script variable.
 * It supports two attributes "id" and "var", one or the other is required but not both.
 * <p>
 * In addition, most need to support a "scope" attribute that allows the script variable to be scoped.
 * This class delivers this common functionality as well to reduce code duplication across the different
 * tag helper implementations.  It supports the following scope values:
 * <ul>
 * <li>page - only valid for the duration of the current JSP page
 * <li>request - only valid for the duration of the current request
 * <li>session - only valid in the user's session (Http)
 * <li>application - global to Html application (Web App), can be in session but belong to the application
 * </ul>
 */
public class PageVariableTagSupport extends TagSupport
{
  //-------------------------------------
  /** Class version string */
  public static String CLASS_VERSION =
        "$Id: //application/CAF/version/10.0.3/src/classes/atg/web/tagsupport/PageVariableTagSupport.java#2 $$Change: 651448 $";

  /** Serial version UID */
  private static final long serialVersionUID = -1064981523584047458L;

  //-------------------------------------
  // Constants
  //-------------------------------------
  static final String MY_RESOURCE_NAME = "atg.web.tagsupport.TagResources";
  /**
   * The bundle is loaded once, when the class initializes. A missing bundle makes class
   * initialization fail.
   */
  protected static ResourceBundle sResourceBundle = ResourceBundle.getBundle( MY_RESOURCE_NAME, LangLicense.getLicensedDefault() );

  /**
   * Scope names are matched ignoring case, so "Request" selects request scope.
   */
  private static final String PAGE = "page";
  private static final String REQUEST = "request";
  private static final String SESSION = "session";
  private static final String APPLICATION = "application";
  
  //---------------------------------------------
  // member variables
  //---------------------------------------------
  private String mVar;
  /**
   * Holds a PageContext scope constant, never a scope name. It stays page scope unless setScope()
   * is given another name.
   */
  private int mScope = PageContext.PAGE_SCOPE; // defaults to page scope

  //---------------------------------------------
  // property: var
  //---------------------------------------------

  /**
   * The <i>var</i> attribute is used to create the page variable in the page script.
   */
  public final void setVar( String pVar ) { mVar = pVar; }
  /**
   * Get the name of the script variable set in the corresponding <i>var</i> attribute of the JSP
   * tag.
   */
  public final String getVar() { return mVar; }

  //---------------------------------------------
  /**
   * The <i>id</i> attribute is an alias of <i>var</i> and sets the same script variable name.
   */
  public void setId( String pId ) { setVar( pId ); }
  /**
   * id and var share one field, so whichever setter runs last wins.
   */
  public String getId() { return getVar(); }

  //---------------------------------------------
  /**
   * Defines the valid scope name to use when creating the page variable script variable.
   */
  public void setScope( String pScope )
  {
    // An unknown name throws IllegalArgumentException from getScope() and leaves the current scope
    // unchanged.
    mScope = getScope( pScope );
  }

  //---------------------------------------------
  /**
   * Release the tag handler by clearing the var attribute.
   */
  @Override
  public void release()
  {
    // Restores var and scope to their initial values: no name and page scope.
    super.release();
    setVar( null );
    mScope = PageContext.PAGE_SCOPE;
  }

  //---------------------------------------------
  /**
   * Helper method for subclasses to easily set the page variable in scope.
   * @param pObj the bean to store in the PageContext's attributes using the
   * page variable's name.
   */
  protected void setPageVariable( Object pObj )
  {
    String var = getVar();
    if( var != null ) {
        // With no var, nothing is stored. A null value removes the attribute from the chosen
        // scope, so an older value under that name does not remain.
        if( pObj != null )
            pageContext.setAttribute( var, pObj, mScope );
        else pageContext.removeAttribute( var, mScope );
    }
  }
  //---------------------------------------------
  /**
   * Returns true if the string parameter is null or only contains whitespace characters.
   */
  protected boolean isBlank( String pParam )
  {
    // Trimming first makes "  " or a lone tab count as blank. Comparing against "" ignoring case
    // is a plain emptiness check.
    return ( pParam == null || pParam.trim().equalsIgnoreCase( "" ) );
  }

  /**
   * Helper method for validating the scope string.
   * @return the defined constant scope value from the PageContext class.
   * @param pScope the string that defines the scope attribute to use.
   */
  private int getScope( String pScope ) throws IllegalArgumentException
  {
    if( isBlank( pScope ) )
    {
      // A null, empty or whitespace-only scope means page scope.
      return PageContext.PAGE_SCOPE;
    }
    else if( PAGE.equalsIgnoreCase( pScope ))
    {
      return PageContext.PAGE_SCOPE;
    }
    else if( REQUEST.equalsIgnoreCase( pScope ))
    {
      return PageContext.REQUEST_SCOPE;
    }
    else if( SESSION.equalsIgnoreCase( pScope ))
    {
      return PageContext.SESSION_SCOPE;
    }
    else if( APPLICATION.equalsIgnoreCase( pScope ))
    {
      return PageContext.APPLICATION_SCOPE;
    }
    // no match
    else
    {
      // The message receives the rejected value followed by the four accepted names.
      Object [] args = { pScope, PAGE, REQUEST, SESSION, APPLICATION };
      throw new IllegalArgumentException( ResourceUtils.getMsgResource( "invalidScopeSpecified", MY_RESOURCE_NAME, sResourceBundle, args ));
    }
  }

  //-------------------------------------
  /**
   * Get the current Dynamo request object associated with this
   * page context.
   * @return The Dynamo request object associated with the current
   * page context.
   */
  protected DynamoHttpServletRequest getDynamoRequest()
  {
    // This reads pageContext, so it only works after the container has set the page context on the
    // tag.
    return ServletUtil.getDynamoRequest( this.pageContext.getRequest() );
  }

  //-------------------------------------
  /**
   * Base class for tag extra info for page variable base class. The variable is
   * required and available from the start of the tag.  Subclasses override
   * <code>getIdType()</code> to provide a more specific class.
   */
  public abstract static class TEI extends VarIdTEI
  {
      /**
       * The variable is required, so isValid() rejects a tag that has neither id nor var.
       */
      @Override
      protected boolean isRequired() { return true; }
      /**
       * AT_BEGIN makes the variable visible from the start tag to the end of the page.
       */
      @Override
      protected int getVarScope() { return VariableInfo.AT_BEGIN; }
  }
}
