package atg.reporting.webchart.renderer;

import atg.reporting.webchart.RendererDescriptor;

import java.io.IOException;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.jsp.PageContext;

/**
 *   The interface for <code>RendererService</code> and all derived class instances.
 **/
public interface Renderer {
  /**
   * The class version string.
   */
  public static final String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/reporting/webchart/renderer/Renderer.java#2 $$Change: 651448 $";

  //----------------------------------------
  /**
   * Render the renderer.
   *
   * @param pPageContext    The page context during rendering.
   * @param pDescriptor     The <code>RendererDescriptor</code> for this renderer.
   */
  public void render(PageContext pPageContext,
                     RendererDescriptor pDescriptor)
    throws IOException, ServletException, RendererException;
                    
  //----------------------------------------
  /**
   * Determine if this renderer is "complete", meaning it has all the 
   * information it needs to continue the main rendering process.
   *
   * @param pPageContext    The page context during rendering.
   * @param pDescriptor     The <code>RendererDescriptor</code> for this renderer.
   */
  public boolean isComplete(PageContext pPageContext,
                            RendererDescriptor pDescriptor)
    throws IOException, ServletException, RendererException;

  //----------------------------------------
  /**
   * Get a <code>Map</code> of parameters which this renderer uses or requires.
   * This <code>Map</code> can be given to parent renderers to enable them to
   * pass on the correct parameters to <em>this</em> renderer.
   *
   * @param pPageContext    The page context during rendering.
   * @param pDescriptor     The <code>RendererDescriptor</code> for this renderer.
   */
  public Map getParamsMap(PageContext pPageContext,
                          RendererDescriptor pDescriptor)
    throws IOException, ServletException, RendererException;

  //----------------------------------------
  /**
   * Get a <code>Map</code> of selections made by the user for this renderer to use.
   * This <code>Map</code> can be given to parent renderers to enable them to
   * consider this renderer's selection within its scope of rendering.
   *
   * @param pPageContext    The page context during rendering.
   * @param pDescriptor     The <code>RendererDescriptor</code> for this renderer.
   */
  public Map getSelectionsMap(PageContext pPageContext,
                              RendererDescriptor pDescriptor)
    throws IOException, ServletException, RendererException;

}   // end of Renderer Interface
