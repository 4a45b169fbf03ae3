package atg.reporting.webchart;

import atg.core.util.ResourceUtils;
import atg.service.dynamo.LangLicense;
import atg.servlet.GenericServletService;

import java.awt.Color;
import java.io.IOException;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;

//--------------------------------------------------------
//
// Generates the requested Chart and streams it to the
// client as a PNG image.
//
//--------------------------------------------------------

public class ChartServlet
  extends GenericServletService
{
  public static String CLASS_VERSION =
    "$Id: //application/CAF/version/10.0.3/src/classes/atg/reporting/webchart/ChartServlet.java#2 $$Change: 651448 $";

  
  //-------------------------------------
  // Resource bundle.
  //-------------------------------------
  
  private static final String MY_RESOURCE_NAME = "atg.reporting.webchart.Resources";

  private static ResourceBundle sResourceBundle =
    ResourceBundle.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  // The largest width or height, in pixels, a request may ask for.
  private static final int MAX_SIZE = 2048;

  //--------------------------------------------------------
  //--------------------------------------------------------
  //
  // Property: ChartUtils
  //
  //--------------------------------------------------------
  //--------------------------------------------------------
  
  private ChartUtils mChartUtils;
  
  // ------------------------------------
  /**
   * Sets the ChartUtils to be used for looking up charts.
   * 
   * @param pChartUtils
   *            the ChartUtils to be used for looking up charts.
   */
  // ------------------------------------
  public void setChartUtils(ChartUtils pChartUtils)
  {
    mChartUtils = pChartUtils;
  }

  // ------------------------------------
  /**
   * Returns the ChartUtils being used.
   * 
   * @return The ChartUtils.
   */
  // ------------------------------------
  public ChartUtils getChartUtils()
  {
    return mChartUtils;
  }
  
  //--------------------------------------------------------
  //--------------------------------------------------------
  //
  // Property: ChartTagSupport
  //
  // Used to find the param names in the request.
  //
  //--------------------------------------------------------
  //--------------------------------------------------------
  
  private ChartTagSupport mChartTagSupport;

  // ------------------------------------
  /**
   * Returns the ChartTagSupport being used.
   * 
   * @return The ChartTagSupport.
   */
  // ------------------------------------
  public ChartTagSupport getChartTagSupport()
  {
    return mChartTagSupport;
  }
  
  // ------------------------------------
  /**
   * Sets the ChartTagSupport to be used to find the correct param names in the request.
   * 
   * @param pChartTagSupport
   *            the ChartTagSupport to be used.
   */
  // ------------------------------------
  public void setChartTagSupport(ChartTagSupport pChartTagSupport)
  {
    mChartTagSupport = pChartTagSupport;
  }

  //--------------------------------------------------------
  //--------------------------------------------------------
  //
  // Property: Compression
  //
  // Compression to use on the png file. The value must be
  // between 0 and 9. A value of 0 takes the least amount
  // of processing and the largest files sizes. A value of
  // 9 takes the greatest amount of processing and the 
  // smallest file sizes.
  //
  //--------------------------------------------------------
  //--------------------------------------------------------
  
  private int mCompression;

  // ------------------------------------
  /**
   * Gets the compression factor to use when generating the png file.
   * 
   * @return The compression factor.
   */
  // ------------------------------------
  public int getCompression()
  {
    return mCompression;
  }
  
  // ------------------------------------
  /**
   * Sets the compression factor to use when generating the png file.
   * 
   * @param pCompression
   *            The compression factor.
   */
  // ------------------------------------
  public void setCompression(int pCompression)
  {
    if (pCompression < 0)
        mCompression = 0;
    else if (pCompression > 9)
        mCompression = 9;
    else
        mCompression = pCompression;
  }

  //--------------------------------------------------------
  //--------------------------------------------------------
  //
  // Property: DefaultWidth
  //
  // If the width of the chart is not specifed on the
  // request, then it defaults to what is contained in
  // this property.
  //
  //--------------------------------------------------------
  //--------------------------------------------------------
  
  private int mDefaultWidth = 640;

  // ------------------------------------
  /**
   * Gets the default width of the chart.
   * 
   * @return The default width.
   */
  // ------------------------------------
  public int getDefaultWidth()
  {
    return mDefaultWidth;
  }
  
  // ------------------------------------
  /**
   * Sets the default width of the chart.
   * 
   * @param pDefaultWidth
   *            The default width.
   */
  // ------------------------------------
  public void setDefaultWidth(int pDefaultWidth)
  {
    if (pDefaultWidth < 1)
        mDefaultWidth = 1;
    else
        mDefaultWidth = pDefaultWidth;
  }

  //--------------------------------------------------------
  //--------------------------------------------------------
  //
  // Property: DefaultHeight
  //
  // If the height of the chart is not specifed on the
  // request, then it defaults to what is contained in
  // this property.
  //
  //--------------------------------------------------------
  //--------------------------------------------------------
  
  private int mDefaultHeight = 480;

  // ------------------------------------
  /**
   * Gets the default height of the chart.
   * 
   * @return The default height.
   */
  // ------------------------------------
  public int getDefaultHeight()
  {
    return mDefaultHeight;
  }
  
  // ------------------------------------
  /**
   * Sets the default height of the chart.
   * 
   * @param pDefaultHeight
   *            The default height.
   */
  // ------------------------------------
  public void setDefaultHeight(int pDefaultHeight)
  {
    if (pDefaultHeight < 1)
        mDefaultHeight = 1;
    else
        mDefaultHeight = pDefaultHeight;
  }

  //--------------------------------------------------------
  //--------------------------------------------------------
  //
  // Service API
  //
  //--------------------------------------------------------
  //--------------------------------------------------------

  public void startService(ServletConfig pConfig)
    throws ServletException
  {
    //-------------------------------------
    // Make sure AWT runs headless before
    // charts are generated, and warn if it
    // is not configured that way.
    //-------------------------------------
    
    String headless = System.getProperty("java.awt.headless");

    if (headless == null) {
      
      logWarning(ResourceUtils.getMsgResource("headlessNull", MY_RESOURCE_NAME, sResourceBundle));
      
      //---------------------------------------
      // If this was not set, we can set it now
      // and it might work.
      //---------------------------------------
      
      System.setProperty("java.awt.headless", "true");
    } else if ("false".equals(headless)) {
      
      logWarning(ResourceUtils.getMsgResource("headlessFalse", MY_RESOURCE_NAME, sResourceBundle));
    }

    
  }
  
  //--------------------------------------------------------
  //
  // Extracts parameters and selections from the params in the
  // request.
  //
  //--------------------------------------------------------
  
  public void parseParamsAndSelections(ServletRequest pReq, Map pParamMap, Map pSelectionMap)
  {
    String paramPrefix = getChartTagSupport().getParamPrefix();
    int paramPrefixLength = paramPrefix.length();

    String selectionPrefix = getChartTagSupport().getSelectionPrefix();
    int selectionPrefixLength = selectionPrefix.length();
    
    //-------------------------------------
    // We iterate over the request params
    // looking for those that start with
    // our params prefix. The ones that do
    // have _their_ prefix removed and are
    // added to the params map.
    //-------------------------------------
   
    Iterator i = pReq.getParameterMap().entrySet().iterator();

    while (i.hasNext())
    {
      Map.Entry entry = (Map.Entry) i.next();
      
      String key = (String) entry.getKey();
      String[] value = (String[]) entry.getValue();
      
      if (key.startsWith(paramPrefix))
      {
        Object valueObject = value[0];
        
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");

        if (key.equals("p_endDate")) {
          try {
            
            Date endDate = df.parse(value[0]);
            valueObject = new Timestamp(endDate.getTime());
            
          } catch (ParseException e) {
            // deliberate no-op
          }
        } else if (key.equals("p_startDate")) {
          try {
          
            Date startDate = df.parse(value[0]);
            valueObject = new Timestamp(startDate.getTime());
          
          } catch (ParseException e) {
            // deliberate no-op
          }
        }
        
        pParamMap.put(key.substring(paramPrefixLength), valueObject);
      
      } else if (key.startsWith(selectionPrefix)) {
       
        pSelectionMap.put(key.substring(selectionPrefixLength), value[0]);
        
      }
    }
  }
  
  //--------------------------------------------------------
  //
  // The big kahuna. Invokes the chart generation method,
  // and streams the chart images on to the client.
  //
  //--------------------------------------------------------

  public void handleService(ServletRequest pReq, ServletResponse pRes)
    throws ServletException, IOException
  {
    try {
      //------------------------------------------
      // Gather up the params and selections used
      // to generate the chart.
      //------------------------------------------
      
      String chartId = pReq.getParameter(getChartTagSupport().getChartParamName());
      
      if (chartId == null) {
        throw new ServletException(MessageFormat.format(ResourceUtils.getMsgResource("missingChartParam", MY_RESOURCE_NAME, sResourceBundle), 
            getChartTagSupport().getChartParamName()));
      }
      
      Chart chart = getChartUtils().getChart(chartId);

      if (chart == null) {
        throw new ChartException(MessageFormat.format(ResourceUtils.getMsgResource("chartNotFound", MY_RESOURCE_NAME, sResourceBundle), 
            chartId));
      }
      
      Map paramMap = new HashMap();
      Map selectionMap = new HashMap();
      
      parseParamsAndSelections(pReq, paramMap, selectionMap);
      
      //--------------------------------------------
      // Generate the chart using the chart utilities.
      //--------------------------------------------
      
      JFreeChart jfc = getChartUtils().generateChart(chart, paramMap, selectionMap);
      jfc.setBackgroundPaint(Color.WHITE);

      //-------------------------------------------
      // Pull the width and height from the params,
      // and make sure both are > 0 and <= MAX_SIZE.
      //-------------------------------------------
      
      int width;
      String widthParam = pReq.getParameter(getChartTagSupport().getWidthParamName());
      try { width = Integer.parseInt(widthParam); }
      catch (NumberFormatException nfe) { width = 0; }

      if (width < 1 || width > MAX_SIZE) width = getDefaultWidth();

      int height;
      String heightParam = pReq.getParameter(getChartTagSupport().getHeightParamName());
      try { height = Integer.parseInt(heightParam); }
      catch (NumberFormatException nfe) { height = 0; }

      if (height < 1 || height > MAX_SIZE) height = getDefaultHeight();

      //------------------------------------
      // Get a ChartRenderingInfo to use. We
      // don't use it to generate an image map.
      //------------------------------------
      
      ChartRenderingInfo info = new ChartRenderingInfo();

      //------------------------------------
      // Set the outgoing response type to be
      // png before we generate the png and
      // stream it out.
      //------------------------------------
      
      pRes.setContentType("image/png");
      ChartUtilities.writeChartAsPNG(pRes.getOutputStream(), jfc, width, height, info, true, getCompression());
      
    } catch (ChartException ce) {
      throw new ServletException(ce);
    }
  }
}
