package atg.reporting.webchart;

import atg.nucleus.Nucleus;

import java.util.List;

/**
 * JavaBean representing the value of a renderer attribute tag within a report
 * definition (loaded from an XML document list).
 * <p>
 * This one provides some convenience methods for operations that often need
 * to be done on Descriptors and their children, collectively (e.g., to
 * retrieve a list of all param names).
 */

public class RendererDescriptor extends RendererElem {

  //-------------------------------------
  /** Class version string */
  public static String CLASS_VERSION =
	  "$Id: //application/CAF/version/10.0.3/src/classes/atg/reporting/webchart/RendererDescriptor.java#2 $$Change: 651448 $";

  //-------------------------------------
  // Working attributes

  protected atg.reporting.webchart.renderer.Renderer mRenderer = null;

  //-------------------------------------
  // Working accessor

  /** Resolves the renderer component once and caches it */
  public atg.reporting.webchart.renderer.Renderer getRenderer() {
		  // The cast targets the renderer package's Renderer type, not the Renderer interface in
		  // this package. A null component name returns null and caches nothing. A resolved
		  // renderer stays cached even if the component changes later.
		  if (getComponent() == null) return null;

		  // The check and the store both sit under this object's monitor, so all callers share one
		  // resolved instance. A null lookup result is retried on the next call.
		  synchronized (this) {
			  if (mRenderer == null) {
				  mRenderer =
					  (atg.reporting.webchart.renderer.Renderer)
							  Nucleus.getGlobalNucleus().resolveName(getComponent());
			  }
			  return mRenderer;
		  }
  } // End getRenderer method

  // -------------------------------------
  // Convenience methods

  public void addAllParamNames(List pParamNames) {
    addAllParamNames(pParamNames, false);
  }

  /**
   * Params, choices and, unless excluded, renderers must be non-null, or this throws
   * NullPointerException. Names come as own params, then chooses, then child renderers
   * depth-first.
   */
  public void addAllParamNames(List pParamNames, boolean pExcludeChildRenderers) {
	Param [] params = getParams();
	for (int i = 0; i < params.length; i++) {
      pParamNames.add(params[i].getName());
	}

	Choose [] choices = getChoices();
	for (int i = 0; i < choices.length; i++) {
	  choices[i].addAllParamNames(pParamNames, pExcludeChildRenderers);
	}

	// The flag is passed down unchanged, so it suppresses child renderers at every depth.
	if (!pExcludeChildRenderers) {
      RendererDescriptor [] renderers = getRenderers();
      for (int i = 0; i < renderers.length; i++) {
	    renderers[i].addAllParamNames(pParamNames, pExcludeChildRenderers);
      }
	}
  }

  public void addAllParams(List pParams) {
    addAllParams(pParams, false);
  }

  public void addAllParams(List pParams, boolean pExcludeChildRenderers) {
	Param [] params = getParams();
	for (int i = 0; i < params.length; i++) {
      pParams.add(params[i]);
	}

	Choose [] choices = getChoices();
	for (int i = 0; i < choices.length; i++) {
	  choices[i].addAllParams(pParams, pExcludeChildRenderers);
	}

	if (!pExcludeChildRenderers) {
      RendererDescriptor [] renderers = getRenderers();
      for (int i = 0; i < renderers.length; i++) {
	    renderers[i].addAllParams(pParams, pExcludeChildRenderers);
      }
	}
  }

  public void addAllSelectionKeys(List pSelectionKeys) {
    addAllSelectionKeys(pSelectionKeys, false);
  }

  /**
   * Only chooses contribute keys. The renderer itself adds none.
   */
  public void addAllSelectionKeys(List pSelectionKeys, boolean pExcludeChildRenderers) {
	Choose [] choices = getChoices();
	for (int i = 0; i < choices.length; i++) {
	  choices[i].addAllSelectionKeys(pSelectionKeys, pExcludeChildRenderers);
	}

	if (!pExcludeChildRenderers) {
      RendererDescriptor [] renderers = getRenderers();
      for (int i = 0; i < renderers.length; i++) {
		renderers[i].addAllSelectionKeys(pSelectionKeys, pExcludeChildRenderers);
      }
	}
  }

} // End class RendererDescriptor
