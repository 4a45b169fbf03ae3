package atg.reporting.webchart.renderer;

/**
 *    This is a simple implementation for a Renderer service. 
 *    It is intended for quick and dirty rendering and provides
 *    default implementations for the renderer interface methods.
 *
 *    @see Renderer
 *    @see RendererService
 **/
public class SimpleRenderer extends RendererService
{
  //---------------------------------------------------------------------------
  // class constants
  
  // The class version string.
  public static String CLASS_VERSION =
      "$Id: //application/CAF/version/10.0.3/src/classes/atg/reporting/webchart/renderer/SimpleRenderer.java#2 $$Change: 651448 $";

}
