/*
 * Serves JSP chart tags: it lists the charts in a registry, gets a chart's editor and renderer
 * descriptors, checks whether they are complete for the current page, and has them render. The
 * parameter and selection maps gathered from the editors feed two outputs: getChartParams turns
 * them into a query string, and getCubes passes them to ChartUtils to get data cubes. The
 * registry, ChartUtils, parameter names and display order are injected as component properties.
 * instance() finds one shared component through the global Nucleus path and caches it in a static
 * field.
 */
package atg.reporting.webchart;

import atg.core.util.ResourceUtils;
import atg.md.Cube;
import atg.md.CubeUtils;
import atg.nucleus.GenericService;
import atg.nucleus.Nucleus;
import atg.reporting.webchart.editor.Editor;
import atg.reporting.webchart.editor.EditorException;
import atg.reporting.webchart.renderer.RendererException;
import atg.service.dynamo.LangLicense;
import atg.service.registry.Descriptor;
import atg.service.registry.Registry;
import atg.service.registry.RegistryException;
import atg.service.registry.RegistryTreeObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.servlet.ServletException;
import javax.servlet.jsp.PageContext;

public class ChartTagSupport
  extends GenericService
{
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/reporting/webchart/ChartTagSupport.java#2 $$Change: 651448 $";

  private static final String MY_RESOURCE_NAME = "atg.reporting.webchart.Resources";
  /**
   * Loaded once, when the class loads, for the licensed default locale; every ChartException
   * message below is looked up in it by key.
   */
  private static ResourceBundle sResourceBundle =
    ResourceBundle.getBundle (MY_RESOURCE_NAME, LangLicense.getLicensedDefault ());
  public static final String CHART_TAG_SUPPORT_COMPONENT_NAME = "/atg/reporting/webchart/ChartTagSupport";

  /**
   * Starts null and is filled lazily by instance(); the static methods have no other way to reach
   * the component.
   */
  protected static ChartTagSupport mChartTagSupport = null;

  protected Registry mChartRegistry = null;
  public Registry getChartRegistry() { return mChartRegistry; }
  public void setChartRegistry (Registry pChartRegistry) { mChartRegistry = pChartRegistry; }

  protected ChartUtils mChartUtils = null;
  public ChartUtils getChartUtils() { return mChartUtils; }
  public void setChartUtils (ChartUtils pChartUtils) { mChartUtils = pChartUtils; }

  protected String mChartParamName = "chart";
  public String getChartParamName() { return mChartParamName; }
  public void setChartParamName (String pChartParamName) { mChartParamName = pChartParamName; }

  protected String mWidthParamName = "width";
  public String getWidthParamName() { return mWidthParamName; }
  public void setWidthParamName (String pWidthParamName)
  { mWidthParamName = pWidthParamName; }

  protected String mHeightParamName = "height";
  public String getHeightParamName() { return mHeightParamName; }
  public void setHeightParamName (String pHeightParamName)
  { mHeightParamName = pHeightParamName; }

  /**
   * Put in front of each key from the params map in getChartParams, so the key "top" goes into the
   * query string as "p_top".
   */
  protected String mParamPrefix = "p_";
  public String getParamPrefix() { return mParamPrefix; }
  public void setParamPrefix (String pParamPrefix) { mParamPrefix = pParamPrefix; }

  /**
   * Put in front of each key from the selections map, so a selection key can share a name with a
   * param key and both stay apart in the query string ("s_top" against "p_top").
   */
  protected String mSelectionPrefix = "s_";
  public String getSelectionPrefix() { return mSelectionPrefix; }
  public void setSelectionPrefix (String pSelectionPrefix) { mSelectionPrefix = pSelectionPrefix; }

  protected String mChartServletMapping;
  public String getChartServletMapping() {return mChartServletMapping; }
  public void setChartServletMapping (String pChartServletMapping) {mChartServletMapping = pChartServletMapping;}

  /**
   * Chart registry IDs in the order getAllDescriptors should return them; when it is null or
   * empty, the descriptors keep the order the registry listed them in.
   */
  protected String[] mChartDisplayOrder = null;
  public String[] getChartDisplayOrder() { return mChartDisplayOrder; }
  public void setChartDisplayOrder (String[] pChartDisplayOrder) { mChartDisplayOrder = pChartDisplayOrder; }

  protected CubeUtils mCubeUtils;
  public CubeUtils getCubeUtils() { return mCubeUtils; }
  public void setCubeUtils (CubeUtils pCubeUtils) { mCubeUtils = pCubeUtils; }

  public ChartTagSupport ()
  {
  }

  public Collection getAllDescriptors() throws ChartException
  {
    try {
      // Only the items directly under the registry root "/" are read; a null result gives an
      // immutable empty list rather than an exception.
      RegistryTreeObject[] treeObjects = getChartRegistry() .listItems ("/");
      if (treeObjects == null)
        return Collections.EMPTY_LIST;
      else {
        List descriptors = new ArrayList (treeObjects.length);
        for (int i = 0; i < treeObjects .length; i++)
          descriptors.add (treeObjects [i] .getDescriptor());

        // Sort by position in the configured display order; unlisted charts go last
        Collections.sort
          (descriptors,
           new Comparator() {
               public static final String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/reporting/webchart/ChartTagSupport.java#2 $$Change: 651448 $";

               // The display order is read again on every comparison, so a change to it takes
               // effect on the next call. Null entries sort after non-null ones. Because
               // Collections.sort is stable, entries that compare equal keep their registry order.
               public int compare (Object o1, Object o2) {
                 String[] chartDisplayOrder = getChartDisplayOrder();
                 if ((chartDisplayOrder == null) || (chartDisplayOrder.length == 0) || ((o1 == null) && (o2 == null))) {
                   return 0;
                 }
                 else if (o1 == null) {
                   return 1;
                 }
                 else if (o2 == null) {
                   return -1;
                 }
                 else {
                   // Integer.MAX_VALUE is the rank for an ID that is not in the display order,
                   // which puts unlisted charts after all listed ones. The loop does not break, so
                   // an ID that appears twice takes its last index.
                   int o1idx = Integer.MAX_VALUE;
                   int o2idx = Integer.MAX_VALUE;
                   for (int i=0; i<chartDisplayOrder.length; i++) {
                     if (((Descriptor)o1).getID().equals(chartDisplayOrder[i])) {
                       o1idx = i;
                     }
                     if (((Descriptor)o2).getID().equals(chartDisplayOrder[i])) {
                       o2idx = i;
                     }
                   }
                   // Both ranks lie between 0 and Integer.MAX_VALUE, so the difference cannot
                   // overflow. Example with order {"sales","traffic"}: sales against traffic gives
                   // 0 - 1 = -1, and sales goes first; sales against an unlisted ID gives 0 -
                   // MAX_VALUE, which is negative, and sales goes first again.
                   return (o1idx - o2idx);
                 }
               }
               // Identity equality, so this comparator is equal only to itself.
               public boolean equals (Object obj) {
                 return obj == this;
               }
             });
        return descriptors;
      }
    } catch (RegistryException re) {
      // Registry failures come back to tag callers as ChartException, the one checked type this
      // method declares.
      throw new ChartException (re);
    }
  }

  public Chart getChart (String pPath) throws ChartException
  {
    // Only delegates, so chartUtils must be set before this is called.
    return getChartUtils().getChart (pPath);
  }

  public List getEditorDescriptors (Chart pChart) throws ChartException
  {
    if (pChart == null)
      throw new ChartException
        (ResourceUtils.getMsgResource ("noChart", MY_RESOURCE_NAME, sResourceBundle));
    else {
      // A null or empty array becomes the immutable EMPTY_LIST. Otherwise Arrays.asList gives a
      // fixed-size list that reads through to the chart's own array.
      EditorDescriptor[] editors = pChart.getEditors();
      if ((editors == null) || (editors.length == 0))
        return Collections.EMPTY_LIST;
      else
        return Arrays.asList (editors);
    }
  }

  public List getRendererDescriptors (Chart pChart) throws ChartException
  {
    if (pChart == null)
      throw new ChartException
        (ResourceUtils.getMsgResource ("noChart", MY_RESOURCE_NAME, sResourceBundle));
    else {
      // Same contract as getEditorDescriptors: null or empty becomes the immutable EMPTY_LIST,
      // otherwise a fixed-size view of the chart's array.
      RendererDescriptor[] renderers = pChart.getRenderers();
      if ((renderers == null) || (renderers.length == 0))
        return Collections.EMPTY_LIST;
      else
        return Arrays.asList (renderers);
    }
  }

  /**
   * Stops at the first editor that is not complete and returns false, without checking the rest.
   * An empty collection returns true. A descriptor with no editor throws instead of counting as
   * incomplete.
   */
  public boolean areEditorsComplete (PageContext pPageContext, Collection pEditorDescriptors)
    throws ServletException, IOException, EditorException, ChartException
  {
    if (pPageContext == null)
      throw new ChartException
        (ResourceUtils.getMsgResource ("noPageContext", MY_RESOURCE_NAME, sResourceBundle));
    else if (pEditorDescriptors == null)
      throw new ChartException
        (ResourceUtils.getMsgResource ("noEditorDescriptors", MY_RESOURCE_NAME, sResourceBundle));
    else {
      for (Iterator descriptors = pEditorDescriptors.iterator();
           descriptors.hasNext(); ) {
        // Each element must be an EditorDescriptor; any other type fails the cast with
        // ClassCastException.
        EditorDescriptor descriptor = (EditorDescriptor) descriptors.next();
        Editor editor = descriptor.getEditor();

        if (editor == null)
          throw new ChartException
            (ResourceUtils.getMsgResource ("noEditor", MY_RESOURCE_NAME, sResourceBundle,
                                           new Object[] {descriptor.getComponent()}));
        else if (! editor.isComplete (pPageContext, descriptor)) {
          if (isLoggingDebug())
            logDebug ("EditorDescriptor is not complete: " + descriptor);
          return false;
        }
      }
      if (isLoggingDebug())
        logDebug ("All EditorDescriptors are complete");
      return true;
    }
  }

  /**
   * Works like areEditorsComplete, but asks each descriptor's renderer: it returns false at the
   * first incomplete one, returns true for an empty collection, and throws when a renderer is
   * missing.
   */
  public boolean areRenderersComplete (PageContext pPageContext, Collection pRendererDescriptors)
    throws ServletException, IOException, EditorException, ChartException
  {
    if (pPageContext == null)
      throw new ChartException
        (ResourceUtils.getMsgResource ("noPageContext", MY_RESOURCE_NAME, sResourceBundle));
    else if (pRendererDescriptors == null)
      throw new ChartException
        (ResourceUtils.getMsgResource ("noEditorDescriptors", MY_RESOURCE_NAME, sResourceBundle));
    else {
      for (Iterator descriptors = pRendererDescriptors.iterator();
           descriptors.hasNext(); ) {
        RendererDescriptor descriptor = (RendererDescriptor) descriptors.next();
        atg.reporting.webchart.renderer.Renderer renderer = descriptor.getRenderer();

        if (renderer == null)
          throw new ChartException
            (ResourceUtils.getMsgResource ("noEditor", MY_RESOURCE_NAME, sResourceBundle,
                                           new Object[] {descriptor.getComponent()}));
        else if (! renderer.isComplete (pPageContext, descriptor)) {
          if (isLoggingDebug())
            logDebug ("RendererDescriptor is not complete: " + descriptor);
          return false;
        }
      }
      if (isLoggingDebug())
        logDebug ("All RendererDescriptors are complete");
      return true;
    }
  }

  /**
   * Checks the page context and the descriptor, then hands all output to the descriptor's editor.
   */
  public void renderEditor (PageContext pPageContext, EditorDescriptor pEditorDescriptor)
    throws ServletException, IOException, EditorException, ChartException
  {
    if (pPageContext == null)
      throw new ChartException
        (ResourceUtils.getMsgResource ("noPageContext", MY_RESOURCE_NAME, sResourceBundle));
    else if (pEditorDescriptor == null)
      throw new ChartException
        (ResourceUtils.getMsgResource ("noEditorDescriptor", MY_RESOURCE_NAME, sResourceBundle));
    else {
      Editor editor = pEditorDescriptor.getEditor();

      if (editor == null)
        throw new ChartException
          (ResourceUtils.getMsgResource ("noEditor", MY_RESOURCE_NAME, sResourceBundle,
                                         new Object[] {pEditorDescriptor.getComponent()}));
      else
        editor.render (pPageContext, pEditorDescriptor);
    }
  }

  /**
   * Works like renderEditor, but uses the descriptor's renderer and may also throw
   * RendererException from it.
   */
  public void renderRenderer (PageContext pPageContext, RendererDescriptor pRendererDescriptor)
    throws ServletException, IOException, RendererException, ChartException
  {
    if (pPageContext == null)
      throw new ChartException
        (ResourceUtils.getMsgResource ("noPageContext", MY_RESOURCE_NAME, sResourceBundle));
    else if (pRendererDescriptor == null)
      throw new ChartException
        (ResourceUtils.getMsgResource ("noRendererDescriptor", MY_RESOURCE_NAME, sResourceBundle));
    else {
      atg.reporting.webchart.renderer.Renderer renderer = pRendererDescriptor.getRenderer();

      if (renderer == null)
        throw new ChartException
          (ResourceUtils.getMsgResource ("noRenderer", MY_RESOURCE_NAME, sResourceBundle,
                                         new Object[] {pRendererDescriptor.getComponent()}));
      else
        renderer.render (pPageContext, pRendererDescriptor);
    }
  }

  /**
   * Builds a new map for each call, so the caller owns the result and the editors' maps are left
   * unchanged.
   */
  public Map getParamsMap (PageContext pPageContext, Collection pEditorDescriptors)
    throws IOException, ServletException, EditorException, ChartException
  {
    if (pPageContext == null)
      throw new ChartException
        (ResourceUtils.getMsgResource ("noPageContext", MY_RESOURCE_NAME, sResourceBundle));
    else if (pEditorDescriptors == null)
      throw new ChartException
        (ResourceUtils.getMsgResource ("noEditorDescriptors", MY_RESOURCE_NAME, sResourceBundle));
    else {
      // Merges the maps in the order the collection iterates. When two editors return the same
      // key, the later editor's value wins. An editor that returns null adds nothing, and an empty
      // collection gives an empty map.
      Map params = new HashMap();
      for (Iterator descriptors = pEditorDescriptors.iterator();
           descriptors.hasNext(); ) {
        EditorDescriptor descriptor = (EditorDescriptor) descriptors.next();
        Editor editor = descriptor.getEditor();

        if (editor == null)
          throw new ChartException
            (ResourceUtils.getMsgResource ("noEditor", MY_RESOURCE_NAME, sResourceBundle,
                                           new Object[] {descriptor.getComponent()}));
        else {
          Map newParams = editor.getParamsMap (pPageContext, descriptor);
          if (newParams != null)
            params.putAll (newParams);
        }
      }
      return params;
    }
  }

  public Map getSelectionsMap (PageContext pPageContext, Collection pEditorDescriptors)
    throws IOException, ServletException, EditorException, ChartException
  {
    if (pPageContext == null)
      throw new ChartException
        (ResourceUtils.getMsgResource ("noPageContext", MY_RESOURCE_NAME, sResourceBundle));
    else if (pEditorDescriptors == null)
      throw new ChartException
        (ResourceUtils.getMsgResource ("noEditorDescriptors", MY_RESOURCE_NAME, sResourceBundle));
    else {
      // Merges the selection maps the same way: in iteration order, with later duplicate keys
      // overwriting earlier ones and null maps skipped.
      Map selections = new HashMap();
      for (Iterator descriptors = pEditorDescriptors.iterator();
           descriptors.hasNext(); ) {
        EditorDescriptor descriptor = (EditorDescriptor) descriptors.next();
        Editor editor = descriptor.getEditor();

        if (editor == null)
          throw new ChartException
            (ResourceUtils.getMsgResource ("noEditor", MY_RESOURCE_NAME, sResourceBundle,
                                           new Object[] {descriptor.getComponent()}));
        else {
          Map newSelections = editor.getSelectionsMap (pPageContext, descriptor);
          if (newSelections != null)
            selections.putAll (newSelections);
        }
      }
      return selections;
    }
  }

  // Appends each map entry to the buffer as "&<prefix><key>=<value>"
  private void addPrefixedMap (StringBuffer pBuffer, String pPrefix, Map pMap)
  {
    // A null map adds nothing. Keys and values go in as their string form, with no encoding. Entry
    // order follows the map's iterator, which for a HashMap has no set order.
    if (pMap != null) {
      for (Iterator i = pMap.entrySet().iterator();
           i.hasNext(); ) {
        Map.Entry entry = (Map.Entry) i.next();
        pBuffer.append ("&").append (pPrefix).append (entry.getKey());
        pBuffer.append ("=").append (entry.getValue());
      }
    }
  }

  public String getChartParams (String pChart, Map pParamsMap, Map pSelectionsMap)
    throws ChartException
  {
    // The chart name always comes first, with no leading "&", and then the prefixed pairs. Example
    // with the default names, chart "c1", params {top=10} and selections {region=west}: the result
    // is "chart=c1&p_top=10&s_region=west".
    StringBuffer paramString = new StringBuffer (getChartParamName());
    paramString.append ("=").append (pChart);
    addPrefixedMap (paramString, getParamPrefix(), pParamsMap);
    addPrefixedMap (paramString, getSelectionPrefix(), pSelectionsMap);
    return paramString.toString();
  }

  public Collection getCubes (Chart pChart, Map pParamsMap, Map pSelectionsMap)
    throws ChartException
  {
    // The maps pass straight to ChartUtils. A null or empty cube array comes back as the immutable
    // EMPTY_LIST; otherwise the result is a fixed-size list over that array.
    Cube[] cubes = getChartUtils().getCubes (pChart, pParamsMap, pSelectionsMap);

    if ((cubes == null) || (cubes.length == 0))
      return Collections.EMPTY_LIST;
    else
      return Arrays.asList (cubes);
  }

  public static ChartTagSupport instance()
  {
    // Resolves the component only while the cached field is null. Once a non-null component is
    // cached, later calls return it without a lookup.
    if (mChartTagSupport == null)
      mChartTagSupport = (ChartTagSupport)
        Nucleus.getGlobalNucleus().resolveName (CHART_TAG_SUPPORT_COMPONENT_NAME);
    return mChartTagSupport;
  }

}
