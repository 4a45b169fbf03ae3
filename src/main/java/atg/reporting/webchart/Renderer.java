package atg.reporting.webchart;

import atg.reporting.webchart.renderer.RendererException;

import java.io.IOException;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.jsp.PageContext;

/**
 * Provides interface to render rendering descriptors.
 */

public interface Renderer {

  // -------------------------------------
  /** Class version string */
  public String CLASS_VERSION =
	  "$Id: //application/CAF/version/10.0.3/src/classes/atg/reporting/webchart/Renderer.java#2 $$Change: 651448 $";

  /**
   * Renders the renderer within the param pageContext. The rendering descriptor
   * passed to the renderer defines what is to be done by the render method.
   */
  void render(PageContext pPageContext, RendererDescriptor pRendererDescriptor)
	throws IOException, ServletException, RendererException;

  /**
   * Returns true if the rendering descriptor is complete within the param pageContext.
   */
  boolean isComplete(PageContext pPageContext, RendererDescriptor pRendererDescriptor)
	throws IOException, ServletException, RendererException;

  /**
   * Returns a Map of the params of the rendering descriptor.
   */
  Map getParamsMap(PageContext pPageContext, RendererDescriptor pRendererDescriptor)
	throws IOException, ServletException, RendererException;

  /**
   * Returns a Map of the selections of the rendering descriptor.
   */
  Map getSelectionsMap(PageContext pPageContext, RendererDescriptor pRendererDescriptor)
	throws IOException, ServletException, RendererException;

} // End interface Renderer
