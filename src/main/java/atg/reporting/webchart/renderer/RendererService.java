package atg.reporting.webchart.renderer;

import atg.nucleus.GenericService;
import atg.reporting.webchart.Param;
import atg.reporting.webchart.RendererDescriptor;
import atg.service.dynamo.LangLicense;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.servlet.ServletException;
import javax.servlet.jsp.PageContext;

/**
 *    This is the default implementation for a Renderer service. 
 *    It provides basic algorithms needed by most renderers, including
 *    getting declared Params or Selections which the Renderer uses, 
 *    and performing renderer-context scoping on Request Attributes.
 *
 *    @see Renderer
 **/
public class RendererService
  extends GenericService
  implements Renderer
{
  //---------------------------------------------------------------------------
  // class constants
  
  // The class version string.
  public static String CLASS_VERSION =
      "$Id: //application/CAF/version/10.0.3/src/classes/atg/reporting/webchart/renderer/RendererService.java#2 $$Change: 651448 $";

  /** Parameter name for Message map */
  public static final String MESSAGES_PARAM_NAME = "messages";
  
  /** Resource name for illegal value error messages */
  public static final String ILLEGAL_VALUE_RESOURCE = "illegalValue";
  
  /** Shared resources bundle for messages */
  private static final String MY_RESOURCE_NAME =
      "atg.reporting.webchart.renderer.Resources";
  /**
   * The bundle is loaded once per class with the licensed default locale, so messages never follow
   * the request's locale. A missing bundle makes class initialization fail.
   */
  private static ResourceBundle sResourceBundle =
      ResourceBundle.getBundle(MY_RESOURCE_NAME,
                               LangLicense.getLicensedDefault());

  /** Name of RendererDescriptor request attribute */
  public static final String RENDERER_DESCRIPTOR = "rendererDescriptor";

  //---------------------------------------------------------------------------
  // members
  
  /** Parameter names which the Renderer uses.  These are declared only
   *  to prevent the need to scan the rendering context for potential
   *  parameter names.
   */
  protected String[] mParameterNames = null;
  
  /**
   * Get the names of the expected Request parameters
   */
  public String[] getParameterNames()
  {
    return mParameterNames;
  }
  
  /**
   * Set the names of the expected Request parameters
   */
  public void setParameterNames( String[] pParameterNames )
  {
    mParameterNames = pParameterNames;
  }

  
  /** Name of Servlet for rendering this object */
  protected String mServletName = null;
  
  /**
   * Get the name of my Servlet
   */
  public String getServletName()
  {
    return mServletName;
  }
  
  /**
   * Set the name of my Servlet
   */
  public void setServletName( String pServletName )
  {
    mServletName = pServletName;
  }

  /** Name of attribute which contains any RendererDescriptor */
  protected String mRendererDescriptorAttributeName = RENDERER_DESCRIPTOR;

  /**
   * Get the name of the attribute which contains the RendererDescriptor
   */
  public String getRendererDescriptorAttributeName()
  {
    return mRendererDescriptorAttributeName;
  }

  /**
   * Set the name of the attribute which contains the RendererDescriptor
   */
  public void setRendererDescriptorAttributeName( String pRendererDescriptorAttributeName )
  {
    mRendererDescriptorAttributeName = pRendererDescriptorAttributeName;
  }

  //---------------------------------------------------------------------------
  /**
   * Render this renderer.  This must push/pop the scoped RendererDescriptor
   * attribute.
   */
  public void render(PageContext pPageContext,
                     RendererDescriptor pRendererDescriptor)
    throws IOException, ServletException, RendererException
  {
    // This stays null when no attribute name is configured, and the finally block checks the same
    // condition, so nothing is restored in that case.
    Object[] oldRendererValues = null;
    
    // scope the RendererDescriptor attribute
    if( getRendererDescriptorAttributeName() != null ) {
      // Replace old value with given descriptor.
      oldRendererValues = replaceAttribute(pPageContext, 
                                           getRendererDescriptorAttributeName(),
                                           pRendererDescriptor);
    }

    // The try/finally restores the previous descriptor attribute even when the include or a child
    // render throws, so later siblings never see this descriptor.
    try {
      String servletName = getServletName();
      if( servletName != null ) {
        pPageContext.include( servletName );
      }
  
      // also render any sub-renderers
      RendererDescriptor[] renderers = pRendererDescriptor.getRenderers();
      if( renderers != null ) {
        for( int i=0; i < renderers.length; i++ ) {
          // Each child renders with its own descriptor, so nested calls push and pop the attribute
          // in turn. During any include, the attribute holds that innermost descriptor.
          renderers[i].getRenderer().render( pPageContext, renderers[i] );
        }
      }
    } finally {
      // remove the RendererDescriptor attribute
      if( getRendererDescriptorAttributeName() != null ) {
        // restore the scoped value.
        restoreAttribute(pPageContext, 
                         getRendererDescriptorAttributeName(),
                         oldRendererValues);
      }
    }
  }
                    
  //---------------------------------------------------------------------------
  /**
   * Default implementation returns true.
   */
  public boolean isComplete(PageContext pPageContext,
                            RendererDescriptor pRendererDescriptor)
    throws IOException, ServletException, RendererException
  {
    return true;
  }

  //---------------------------------------------------------------------------
  /**
   * Convert the prescribed Params present in the PageContext into a Map 
   * suitable for passing to a property in a <code>Chart</code>.
   */
  public Map getParamsMap(PageContext pPageContext,
                          RendererDescriptor pRendererDescriptor)
    throws IOException, ServletException, RendererException
  {
    Map paramsMap = new HashMap();
    IllegalArgumentException illegalArgument = null;
    
    // Handle Params collection from descriptor
    List params = new ArrayList();
    pRendererDescriptor.addAllParams( params, true );
    
    Iterator paramsIterator = params.iterator();
    while( paramsIterator.hasNext() ) {
      Param param = (Param)paramsIterator.next();
      // Params that are null or have no name are skipped without error.
      if ((param != null) && (param.getName() != null)) {
        // Retrieve named request parameter
        String value = pPageContext.getRequest().getParameter( param.getName() );
        // A missing request parameter and an empty one are treated alike: neither adds a map
        // entry.
        if ((value != null) && (!"".equals(value))) {
          if (isLoggingDebug()) {
            logDebug("Adding parameter to map: " + param.getName() + "=" + value);
          }
          if (isLoggingDebug()) {
            logDebug("\tparameter dataType: " + param.getDataType());
          }
          try {
            if (isLoggingDebug()) {
              logDebug("\t in try to convertToDataType ");
            }
            Object convertedValue = convertToDataType(pPageContext,
                                                      param.getDataType(),
                                                      value);
            paramsMap.put( param.getName(), convertedValue );
          } catch( IllegalArgumentException iae ) {
            // A failed conversion does not stop the loop. Every bad parameter gets a message, and
            // only the last exception is kept, to be rethrown after the children are collected.
            illegalArgument = iae;
            DynamoHttpServletRequest dynRequest = 
              ServletUtil.getDynamoRequest( pPageContext.getRequest() );
            // The messages map lives in the request parameter "messages" and is created on first
            // error, so all renderers in one request share it. A later error for the same name
            // replaces the earlier message.
            Map messages = (Map)dynRequest.getObjectParameter(MESSAGES_PARAM_NAME);
            if( messages == null ) {
              messages = new HashMap();
              dynRequest.setParameter( MESSAGES_PARAM_NAME, messages );
            }
            // The pattern receives {0} as the rejected value and {1} as the parameter name, e.g.
            // "abc" and "year".
            messages.put( param.getName(), 
                          MessageFormat.format( sResourceBundle.getString(ILLEGAL_VALUE_RESOURCE),
                                                new String[] { value, param.getName() } ) );
          }
        }
      }
    }

    // also get parameters of any subrenderers
    RendererDescriptor[] renderers = pRendererDescriptor.getRenderers();
    if( renderers != null ) {
      for( int i=0; i < renderers.length; i++ ) {
        Map childParamsMap = renderers[i].getRenderer().getParamsMap( pPageContext, renderers[i] );
        // Child values overwrite parent values of the same name, and later children overwrite
        // earlier ones. A child's IllegalArgumentException propagates at once, before the parent's
        // own is thrown.
        paramsMap.putAll( childParamsMap );
      }
    }
    
    // error hookup
    if( illegalArgument != null ) {
      // This is thrown only after every param and child is processed, so all messages are
      // recorded. The caller gets no map in this case.
      throw illegalArgument;
    }
    
    return paramsMap;
  }
  
  //---------------------------------------------------------------------------
  /**
   * Default implementation of the getSelectionsMap
   */
  public Map getSelectionsMap(PageContext pPageContext,
                              RendererDescriptor pRendererDescriptor)
    throws IOException, ServletException, RendererException
  {
    // Collections.EMPTY_MAP is immutable; callers must not add selections to it.
    return Collections.EMPTY_MAP;
  }

  //---------------------------------------------------------------------------
  /**
   * Convert a String to the given data type
   */
  public Object convertToDataType(PageContext pPageContext, String pDataType, String pValue)
    throws RendererException
  {
    if (isLoggingDebug()) {
      logDebug(" In convertToDataType of RendererService ");
      logDebug(" pType == " + pDataType);
    }
    
    
    // Only these forms return the text unchanged. Any other short name such as "Integer" reaches
    // Class.forName and ends in a RendererException.
    if (  ( pDataType == null ) ||
          ( "".equals(pDataType) ) ||
          ( "java.lang.String".equals(pDataType) ) ||
          ( "String".equals(pDataType) ) ) {
      return pValue;
    }

    try {
      // A fully qualified name is required, e.g. "java.lang.Integer".
      Class type = Class.forName(pDataType);
      PropertyEditor editor = PropertyEditorManager.findEditor(type);
      // With no editor for the type, the raw String is returned, so callers may receive a String
      // despite the declared type.
      if (editor == null) {
        return pValue;
      }
  
      // An unparsable value throws IllegalArgumentException from setAsText, which getParamsMap
      // turns into a user message.
      editor.setAsText(pValue);
      return editor.getValue();
    } catch (ClassNotFoundException classNotFound) {
      throw new RendererException(classNotFound);
    }
  }

  //---------------------------------------------------------------------------

  public Object[] replaceAttribute(PageContext pPageContext,
                                   String pAttributeName, 
                                   Object pAttributeValue)
  {
    // Slot 0 holds the page-scope value and slot 1 the request-scope value. Only the request scope
    // is overwritten below.
    Object[] oldValues = new Object[2];
    
    oldValues[0] = pPageContext.getAttribute(pAttributeName, PageContext.PAGE_SCOPE);
    oldValues[1] = pPageContext.getAttribute(pAttributeName, PageContext.REQUEST_SCOPE);
    pPageContext.setAttribute( pAttributeName, pAttributeValue, PageContext.REQUEST_SCOPE );
      
    return oldValues;
  }

  //---------------------------------------------------------------------------

  public void restoreAttribute(PageContext pPageContext,
                               String pAttributeName, 
                               Object[] pAttributeValues)
  {
    // A page-scope slot that was null is not written back; page scope was not changed. A
    // request-scope slot that was null removes the attribute set by replaceAttribute.
    if ((pAttributeName != null) && (pAttributeValues != null)) {
      if (pAttributeValues[0] != null) {
        pPageContext.setAttribute( pAttributeName, pAttributeValues[0], PageContext.PAGE_SCOPE );
      }
        
      if (pAttributeValues[1] != null) {
        pPageContext.setAttribute( pAttributeName, pAttributeValues[1], PageContext.REQUEST_SCOPE );
      } else {
        pPageContext.removeAttribute( pAttributeName, PageContext.REQUEST_SCOPE );
      }
    }
  }

  //---------------------------------------------------------------------------

  protected int getExpectedNumberOfParams()
  {
    // An unset name list counts as zero expected params.
    if( getParameterNames() == null ) {
      return 0;
    }
    return getParameterNames().length;
  }
  
  //---------------------------------------------------------------------------

} // end of RendererService class
