package atg.reporting.webchart;

import atg.core.util.ResourceUtils;
import atg.md.Cube;
import atg.md.Dimension;
import atg.md.Domain;
import atg.md.MDException;
import atg.md.MemberIndex;
import atg.md.Space;
import atg.md.VariableMetaData;
import atg.md.mdql.MdqlStatement;
import atg.nucleus.GenericService;
import atg.service.dynamo.LangLicense;
import atg.service.registry.Registry;
import atg.service.registry.RegistryException;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.Legend;
import org.jfree.chart.StandardLegend;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.StandardXYItemRenderer;
import org.jfree.chart.renderer.XYItemRenderer;
import org.jfree.data.CategoryDataset;
import org.jfree.data.DefaultCategoryDataset;
import org.jfree.data.XYDataset;
import org.jfree.data.time.Hour;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

/**
 *  convenience utilities for generating charts
 *  The projects a number of cubes returned from the registered MDQL
 *  from the registered domain using parameters and choices, and converts
 *  each cube to generate a JFreeChart.  It doesn't do HTML image generation.
 */
public class ChartUtils extends GenericService {
  public static String CLASS_VERSION = "$Id: //application/CAF/version/10.0.3/src/classes/atg/reporting/webchart/ChartUtils.java#2 $$Change: 651448 $";
  private final static String MY_RESOURCE_NAME="atg.reporting.webchart.Resources";
  /**
   * Loaded once per class with the licensed default locale and shared by all instances. Labels
   * therefore do not follow the locale of each request.
   */
  private static ResourceBundle sResourceBundle = ResourceBundle.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  private final static String UI_RESOURCE_NAME="atg.reporting.webchart.ChartUIResources";
  private static ResourceBundle sUIResourceBundle = ResourceBundle.getBundle(UI_RESOURCE_NAME, LangLicense.getLicensedDefault());

  private Registry mChartRegistry;
  public Registry getChartRegistry() { return mChartRegistry; }
  public void setChartRegistry(Registry pChartRegistry) { mChartRegistry = pChartRegistry; }

  private Registry mMDQLRegistry;
  public Registry getMDQLRegistry() { return mMDQLRegistry; }
  public void setMDQLRegistry(Registry pMDQLRegistry) { mMDQLRegistry = pMDQLRegistry; }

  private Domain mDomain;
  public Domain getDomain() { return mDomain; }
  public void setDomain(Domain pDomain) { mDomain = pDomain; }

  /**
   *  Creates a category dataset (e.g. bar charts)  using a 1D cube.
   *  <p>
   *  For a 1D cube the data set is generated using the members in the first
   *  (and only) dimension of the cube as the column keys, and the variables in the
   *  cube as the rows in the data set.
   *  <p>
   *  For each member of the dimension, every variable's
   *  value is added to the data set.
   *
   *  @param pCube one dimension cube
   *
   *  @return CategoryDataset
   *  @throws IllegalArgumentException
   *  @throws MDException
   */
  public CategoryDataset getCategoryDatasetFrom1DCube(Cube pCube) throws IllegalArgumentException, MDException {

    if (pCube.getCubeMetaData().getNumDimensions() ==  1) {

      DefaultCategoryDataset dataset = new DefaultCategoryDataset();
      Dimension dimension = pCube.getDimension(0);
      VariableMetaData[] variables = pCube.getCubeMetaData().getCellMetaData().getVariableMetaData();
      MemberIndex[] member1Indexes = createMemberIndexes(dimension);
      MemberIndex[] memberIndexes = new MemberIndex[1];

      for (int i=0; i<member1Indexes.length; i++) {

        memberIndexes[0] = member1Indexes[i];
        for (int j=0; j<variables.length; j++) {

          Object value = pCube.getVariable(memberIndexes, j);

          if (isLoggingDebug()) {
	    logDebug(" Adding value to dataset " + variables[j].getVariableName() + "\n\tUI_RESOURCE_NAME = " + UI_RESOURCE_NAME);
          }

          // Rows are the variable labels and columns are the dimension members. A missing label is
          // not caught here, unlike the member lookups in the 2D to 4D methods.
          dataset.addValue(
          (Number) value,
          ResourceUtils.getMsgResource(variables[j].getVariableName(), UI_RESOURCE_NAME, sUIResourceBundle),
          dimension.getMember(memberIndexes[0]).toString());
        }
      }

      return dataset;

    } else {
      throw new IllegalArgumentException(
      ResourceUtils.getMsgResource("expect1DCube",MY_RESOURCE_NAME,sResourceBundle));
    }
  }

  /**
   *  Creates a category dataset from multiple 1D cubes.
   *  Concatenates each dimension member with the label of the variable
   *  to form the row key. Looks up the variable labels in the
   *  UI resource bundle.
   */
  public CategoryDataset getCategoryDatasetFrom1DCubes(Cube[] pCubes) throws IllegalArgumentException, MDException {
    DefaultCategoryDataset dataset = new DefaultCategoryDataset();

    if (isLoggingDebug())
      logDebug("Generating data set from " + pCubes.length + " cubes.");

    for (int cubeNum=0; cubeNum<pCubes.length; cubeNum++) {
      Cube cube = pCubes[cubeNum];
      if (cube.getCubeMetaData().getNumDimensions() ==  1) {
        Dimension dimension = cube.getDimension(0);
        VariableMetaData[] variables = cube.getCubeMetaData().getCellMetaData().getVariableMetaData();
        MemberIndex[] member1Indexes = createMemberIndexes(dimension);
        MemberIndex[] memberIndexes = new MemberIndex[1];

        for (int i=0; i<member1Indexes.length; i++) {
          memberIndexes[0] = member1Indexes[i];
          for (int j=0; j<variables.length; j++) {

            Object value = cube.getVariable(memberIndexes, j);

            if (isLoggingDebug())
              logDebug("Adding value " + value + " to " + dimension.getMember(memberIndexes[0]).toString() + " " + variables[j].getVariableName());

            // Every value from every cube goes into the single column "". The row key is the
            // member text plus the variable label. Two cubes with the same member and label share
            // a key, and the later value replaces the earlier one.
            dataset.addValue(
              (Number) value, dimension.getMember(memberIndexes[0]).toString() + " " +
              ResourceUtils.getMsgResource(variables[j].getVariableName(), UI_RESOURCE_NAME, sUIResourceBundle),  "");
          }
        }

      } else {
        throw new IllegalArgumentException(
          ResourceUtils.getMsgResource("expect1DCube",MY_RESOURCE_NAME,sResourceBundle));
      }
    }

    return dataset;
  }

  /**
   *  Creates a category data set from a 2D Cube.  The first dimension supplies
   *  the row keys
   *  and the second supplies the column keys.  A value displayed
   *  is specified by the variableIndex.
   *  Looks up the dimension member labels in the
   *  UI resource bundle - if a label is found, it substitutes that value.
   *  Otherwise, it uses the dimension value.
   */
  public CategoryDataset getCategoryDatasetFrom2DCube(Cube pCube, int pVariableIndex) throws IllegalArgumentException, MDException {

    if (pCube.getCubeMetaData().getNumDimensions() == 2 ) {

      DefaultCategoryDataset dataset = new DefaultCategoryDataset();

      Dimension dimension1 = pCube.getDimension(0);
      Dimension dimension2 = pCube.getDimension(1);
      MemberIndex[] member1Indexes = createMemberIndexes(dimension1);
      MemberIndex[] member2Indexes = createMemberIndexes(dimension2);
      MemberIndex[] memberIndexes = new MemberIndex[2];

      for (int i=0; i<member1Indexes.length; i++) {
        memberIndexes[0] = member1Indexes[i];
        for (int j=0; j<member2Indexes.length; j++) {

          memberIndexes[1] = member2Indexes[j];
          Object value = pCube.getVariable(memberIndexes, pVariableIndex);
	  String memberLabel = null;
          try {
	    // A member with no UI label falls back to its raw text instead of failing the chart.
	    memberLabel = ResourceUtils.getMsgResource(dimension2.getMember(memberIndexes[1]).toString(), UI_RESOURCE_NAME, sUIResourceBundle);
	  } catch (MissingResourceException mre) {
            memberLabel = dimension2.getMember(memberIndexes[1]).toString();
	  }
          dataset.addValue(
          (Number) value,
          dimension1.getMember(memberIndexes[0]).toString(), memberLabel);
        }
      }

      return dataset;

    } else {
      throw new IllegalArgumentException(
      ResourceUtils.getMsgResource("expect2DCube",MY_RESOURCE_NAME,sResourceBundle));
    }
  }


  /**
   *  Creates a category data set from a 3D Cube.  The first two dimensions are
   *  joined to form the row keys
   *  and the third supplies the column keys.  A value displayed
   *  is specified by the variableIndex.
   *  Looks up the dimension member labels in the
   *  UI resource bundle - if a label is found, it substitutes that value.
   *  Otherwise, it uses the dimension value.
   */
  public CategoryDataset getCategoryDatasetFrom3DCube(Cube pCube, int pVariableIndex) throws IllegalArgumentException, MDException {

    if (pCube.getCubeMetaData().getNumDimensions() == 3 ) {

      DefaultCategoryDataset dataset = new DefaultCategoryDataset();

      Dimension dimension1 = pCube.getDimension(0);
      Dimension dimension2 = pCube.getDimension(1);
      Dimension dimension3 = pCube.getDimension(2);
      MemberIndex[] member1Indexes = createMemberIndexes(dimension1);
      MemberIndex[] member2Indexes = createMemberIndexes(dimension2);
      MemberIndex[] member3Indexes = createMemberIndexes(dimension3);
      MemberIndex[] memberIndexes = new MemberIndex[3];

      for (int i=0; i<member1Indexes.length; i++) {
        memberIndexes[0] = member1Indexes[i];
        for (int j=0; j<member2Indexes.length; j++) {
	  memberIndexes[1] = member2Indexes[j];
          for (int k=0; k<member3Indexes.length; k++) {
	    memberIndexes[2] = member3Indexes[k];
            Object value = pCube.getVariable(memberIndexes, pVariableIndex);
            // Row keys join member texts with "-", for example "East-2004". Keys that join to the
            // same text merge, and the last value wins.
            String rowKey = dimension1.getMember(memberIndexes[0]).toString() + "-" + dimension2.getMember(memberIndexes[1]).toString();
	    String memberLabel = null;
            try {
	      memberLabel = ResourceUtils.getMsgResource(dimension3.getMember(memberIndexes[2]).toString(), UI_RESOURCE_NAME, sUIResourceBundle);
	    } catch (MissingResourceException mre) {
              memberLabel = dimension3.getMember(memberIndexes[2]).toString();
	    }
            dataset.addValue(
	    (Number) value,
	    rowKey,
	    memberLabel);
          }
        }
      }

      return dataset;

    } else {
      throw new IllegalArgumentException(
      ResourceUtils.getMsgResource("expect2DCube",MY_RESOURCE_NAME,sResourceBundle));
    }
  }

  /**
   *  Creates a category data set from a 4D Cube.  The first three dimensions are
   *  joined to form the row keys
   *  and the fourth supplies the column keys.  A value displayed
   *  is specified by the variableIndex.
   *  Looks up the dimension member labels in the
   *  UI resource bundle - if a label is found, it substitutes that value.
   *  Otherwise, it uses the dimension value.
   */
  public CategoryDataset getCategoryDatasetFrom4DCube(Cube pCube, int pVariableIndex) throws IllegalArgumentException, MDException {

    if (pCube.getCubeMetaData().getNumDimensions() == 4 ) {

      DefaultCategoryDataset dataset = new DefaultCategoryDataset();

      Dimension dimension1 = pCube.getDimension(0);
      Dimension dimension2 = pCube.getDimension(1);
      Dimension dimension3 = pCube.getDimension(2);
      Dimension dimension4 = pCube.getDimension(3);
      MemberIndex[] member1Indexes = createMemberIndexes(dimension1);
      MemberIndex[] member2Indexes = createMemberIndexes(dimension2);
      MemberIndex[] member3Indexes = createMemberIndexes(dimension3);
      MemberIndex[] member4Indexes = createMemberIndexes(dimension4);
      MemberIndex[] memberIndexes = new MemberIndex[4];

      for (int i=0; i<member1Indexes.length; i++) {
        memberIndexes[0] = member1Indexes[i];
        for (int j=0; j<member2Indexes.length; j++) {
	  memberIndexes[1] = member2Indexes[j];
          for (int k=0; k<member3Indexes.length; k++) {
	    memberIndexes[2] = member3Indexes[k];
            for (int l=0; l<member4Indexes.length; l++) {
	      memberIndexes[3] = member4Indexes[l];
              Object value = pCube.getVariable(memberIndexes, pVariableIndex);
              String rowKey = dimension1.getMember(memberIndexes[0]).toString() + "-" + dimension2.getMember(memberIndexes[1]).toString() + 
	        "-" + dimension3.getMember(memberIndexes[2]).toString();
	      String memberLabel = null;
              try {
	        memberLabel = ResourceUtils.getMsgResource(dimension4.getMember(memberIndexes[3]).toString(), UI_RESOURCE_NAME, sUIResourceBundle);
	      } catch (MissingResourceException mre) {
                memberLabel = dimension4.getMember(memberIndexes[3]).toString();
	      }
              dataset.addValue(
	      (Number) value,
	      rowKey,
	      memberLabel);
            }
          }
        }
      }

      return dataset;

    } else {
      throw new IllegalArgumentException(
      ResourceUtils.getMsgResource("expect2DCube",MY_RESOURCE_NAME,sResourceBundle));
    }
  }


  public XYDataset getTimeSeriesDatasetFrom1or2DCube(Cube pCube, boolean pCumulative) throws IllegalArgumentException, MDException, ChartException {

    // Wraps the single cube, so it follows the same rules as the multi-cube form.
    return getTimeSeriesDatasetFrom1or2DCubes(new Cube[]{pCube}, pCumulative);

  }


  /**
   *  Return a TimeSeriesCollection for a cube of multiple 1 or 2 D cubes
   */
  public XYDataset getTimeSeriesDatasetFrom1or2DCubes(Cube[] pCubes, boolean pCumulative) throws IllegalArgumentException, MDException, ChartException {
    TimeSeriesCollection dataset = new TimeSeriesCollection();

    for (int cubeNum=0; cubeNum<pCubes.length; cubeNum++) {
      Cube cube = pCubes[cubeNum];
      TimeSeries[] series = null;
      // Each cube is dispatched on its own dimension count, so 1D and 2D cubes may be mixed. Their
      // series are appended in cube order.
      int numDims = cube.getCubeMetaData().getNumDimensions();

      if (numDims == 1) {

        series = getTimeSeriesFrom1DCube(cube, pCumulative);
      } else if (numDims== 2 ) {
        series = getTimeSeriesFrom2DCube(cube, pCumulative);
      } else {
        throw new IllegalArgumentException(
        ResourceUtils.getMsgResource("expect1or2DCube",MY_RESOURCE_NAME,sResourceBundle));
      }

      for (int i=0; i<series.length; i++)
        dataset.addSeries(series[i]);

    }

    // Each hour is treated as a single point in time rather than as an interval.
    dataset.setDomainIsPointsInTime(true);

    return dataset;
  }

  /**
   *  Creates a time series table from a 1D cube.
   *  <p>
   *  The first dimension of the cube is used as the X axis.  Each
   *  variable in the cube is used as a separate series on the data
   *  set.
   *   
   *  @param pCube one dimension cube, with time members in the first dimension.
   *  
   *  @return TimeSeries (series for each variable in cube)
   *  
   *  @throws IllegalArgumentException
   *  @throws MDException
   *  @throws ChartException
   *
   */
  public TimeSeries[] getTimeSeriesFrom1DCube(Cube pCube, boolean pCumulative) throws IllegalArgumentException, MDException, ChartException {
    
    int numDims = pCube.getCubeMetaData().getNumDimensions();

    if (numDims == 1) {

      Dimension timeDimension = pCube.getDimension(0);
      VariableMetaData[] variables = pCube.getCubeMetaData().getCellMetaData().getVariableMetaData();
      
      TimeSeries[] series = new TimeSeries[variables.length];
      for (int i=0; i<series.length; i++) {
        series[i] = new TimeSeries(
          ResourceUtils.getMsgResource(variables[i].getVariableName(), UI_RESOURCE_NAME, sUIResourceBundle),Hour.class);
      }
      
      MemberIndex[] member1Indexes = createMemberIndexes(timeDimension);
      MemberIndex[] memberIndexes = new MemberIndex[1];
      int[] lastValues = new int[variables.length];
      
      for (int i=0; i<member1Indexes.length; i++) {
        
        memberIndexes[0] = member1Indexes[i];
        for (int j=0; j<variables.length; j++) {
          
          Number value = (Number) pCube.getVariable(memberIndexes, j);
          // In cumulative mode each point is the running total of its variable so far. For
          // example, values 3, 5, 2 plot as 3, 8, 10. Totals are kept as int, so fractional parts
          // are dropped: 1.5 then 2.5 plot as 1 then 3.
          value = pCumulative ? new Integer(value.intValue() + lastValues[j]): value;
          // Updated in both modes, but only read when pCumulative is true. Each slot belongs to
          // one variable and starts at 0.
          lastValues[j] = value.intValue();
          // The time member's value must be a Date. It is bucketed to its hour, and a TimeSeries
          // holds one value per period, so two members in the same hour cannot both be added.
          series[j].add(new Hour((Date) timeDimension.getMember(memberIndexes[0]).getValue()), value);
        }
      }
      
      return series;
      
    } else {
      throw new IllegalArgumentException(
      ResourceUtils.getMsgResource("expect1DCube",MY_RESOURCE_NAME,sResourceBundle));
    }
  }
  
  
  /**
   *  Creates a time series table from a 2D cube.
   *  <p>The first dimension is the X axis points, and the
   *  second dimension is used to label (and create) the series.
   */
  
  public TimeSeries[] getTimeSeriesFrom2DCube(Cube pCube, boolean pCumulative) throws IllegalArgumentException, MDException, ChartException {
    
    int numDims = pCube.getCubeMetaData().getNumDimensions();
    
    if (numDims == 2) {
      
      Dimension timeDimension = pCube.getDimension(0);
      Dimension otherDimension = pCube.getDimension(1);
      
      MemberIndex[] otherMemberIndexes = createMemberIndexes(otherDimension);
      
      VariableMetaData[] variables = pCube.getCubeMetaData().getCellMetaData().getVariableMetaData();
      
      // Series are ordered by other-dimension member, then by variable. With 2 members and 3
      // variables there are 6 series, and member k's variable i sits at index k*3+i.
      List series = new ArrayList(otherMemberIndexes.length * variables.length);
      
      for (int k=0; k<otherMemberIndexes.length; k++) {
        TimeSeries[] otherDimSeries = new TimeSeries[variables.length];
        
        for (int i=0; i<variables.length; i++) {

          // The name joins the member text and the variable label with a space, for example "East
          // Sales". Two pairs that yield the same name become separate series with equal names.
          otherDimSeries[i] = new TimeSeries(
          otherDimension.getMember(otherMemberIndexes[k]).toString() + " " +
          ResourceUtils.getMsgResource(variables[i].getVariableName(), UI_RESOURCE_NAME, sUIResourceBundle),Hour.class);
          series.add(otherDimSeries[i]);
        }
        
        MemberIndex[] timeMemberIndexes = createMemberIndexes(timeDimension);
        MemberIndex[] memberIndexes = new MemberIndex[2];
        memberIndexes[1] = otherMemberIndexes[k];
        // Reset for each member of the other dimension, so every series accumulates only its own
        // values.
        int[] lastValues = new int[variables.length];
        
        for (int i=0; i<timeMemberIndexes.length; i++) {
          
          memberIndexes[0] = timeMemberIndexes[i];
          for (int j=0; j<variables.length; j++) {
            
            Number value = (Number) pCube.getVariable(memberIndexes, j);
            value = pCumulative ? new Integer(value.intValue() + lastValues[j]): value;
            lastValues[j] = value.intValue();
            otherDimSeries[j].add(new Hour((Date) timeDimension.getMember(memberIndexes[0]).getValue()), value);
          }
        }
      }
      
      // The list holds exactly one series per (member, variable) pair, so the array is filled with
      // no trailing nulls.
      return (TimeSeries[]) series.toArray(new TimeSeries[otherMemberIndexes.length * variables.length]);
      
    } else {
      throw new IllegalArgumentException(
      ResourceUtils.getMsgResource("expect2DCube",MY_RESOURCE_NAME,sResourceBundle));
    }
  }
  
  protected MemberIndex[] createMemberIndexes(Dimension pDimension) throws MDException {
    MemberIndex[] indexes = new MemberIndex[pDimension.getNumMembers()];
    for (int i=0; i<indexes.length; i++) {
      // One index per member, in member order. A dimension with no members gives an empty array,
      // so callers add nothing for it.
      indexes[i] = pDimension.createMemberIndex(0,0,i);
    }
    return indexes;
  }

  /**
   *  Get the chart with the specified id from the registered chart registry.
   */
  public Chart getChart(String pChartId) throws ChartException {
    try {
      // Registry failures are rethrown as ChartException. The entry stored under the id must be a
      // Chart.
      return (Chart) getChartRegistry().getItem(pChartId);
    } catch (RegistryException re) {
      throw new ChartException(re);
    }
  }

  /**
   *  Uses the queries and domain from the chart to generate a cube using the parameters
   *  and choices.
   */
  public Cube[] getCubes(Chart pChart, Map pParams, Map pChoices) throws ChartException {

    Query[] queries = pChart.getQueries();
    if (isLoggingDebug())
      logDebug("Queries chart for " + pChart + "  queries " + pChart.getQueries());
    Cube[] cubes = new Cube[queries.length];
    try {
      for (int i=0; i<cubes.length; i++) {
        // Each query's template names an MdqlStatement in the MDQL registry, and its dataset names
        // a space in the domain. Cubes keep query order. Any failure aborts the whole call as a
        // ChartException.
        MdqlStatement mdql = (MdqlStatement) getMDQLRegistry().getItem(queries[i].getQueryTemplate());
        Space space = getDomain().getSpace(queries[i].getDataset(), null);
        cubes[i] = mdql.project(space, pParams, pChoices);
      }
    } catch (MDException mde) {
      throw new ChartException(mde);
    } catch (RegistryException re) {
      throw new ChartException(re);
    }

    return cubes;
  }

  /**
   *  Generate a chart using the parameters and choices.  Generates the cubes, converts
   *  the cubes into the correct dataset, and formats the appropriate chart.
   */
  public JFreeChart generateChart(Chart pChart, Map pParams, Map pChoices) throws ChartException {
    JFreeChart jfc = null;
    if (isLoggingDebug()) {
      logDebug("Generating chart for " + pChart.getDisplayName() + " params: " + pParams + 
        " choices: " + pChoices);
    }
    Cube[] cubes = getCubes(pChart, pParams, pChoices);
    if (isLoggingDebug()) {
      logDebug("Got " + cubes.length + " cubes.");
    }

    // Guards the later use of cubes[0], which would fail on an empty array.
    if (cubes.length == 0)
      throw new ChartException(
        ResourceUtils.getMsgResource("noQueriesFound", MY_RESOURCE_NAME, sResourceBundle));

    try {

      if (isLoggingDebug()) {
	logDebug(" Get Cube Meta Data Demnisions " + cubes[0].getCubeMetaData() + "\n\n");
	logDebug(" Get Cube Meta Data Number of Demnisions " + cubes[0].getCubeMetaData().getNumDimensions() + "\n\n");
      }

      // Chart type names are matched ignoring case. Any category type other than StackedArea or
      // line becomes a 3D bar chart.
      if ("bar3d".equalsIgnoreCase(pChart.getType()) || 
          "line".equalsIgnoreCase(pChart.getType()) ||
	  "StackedArea".equalsIgnoreCase(pChart.getType())) {
        CategoryDataset dataset;
        // With several cubes only the 1D merge is tried, and every cube must be 1D. The
        // IllegalArgumentException it throws is not wrapped, because only MDException is caught
        // below.
        if (cubes.length > 1)
          dataset = getCategoryDatasetFrom1DCubes(cubes);
        else {
          if (cubes[0].getCubeMetaData().getNumDimensions() == 1) {

            dataset = getCategoryDatasetFrom1DCube(cubes[0]);

          } else if (cubes[0].getCubeMetaData().getNumDimensions() == 2) {

            // For 2D to 4D cubes only the first variable (index 0) is plotted.
            dataset = getCategoryDatasetFrom2DCube(cubes[0], 0);
	  } else if (cubes[0].getCubeMetaData().getNumDimensions() == 3) {

            dataset = getCategoryDatasetFrom3DCube(cubes[0], 0);

          } else if (cubes[0].getCubeMetaData().getNumDimensions() == 4) {

            dataset = getCategoryDatasetFrom4DCube(cubes[0], 0);
          } else {
	    if (isLoggingDebug()) {
	      logDebug("ChartException _____ "+MY_RESOURCE_NAME+"_____"+sResourceBundle);
	    }
            throw new ChartException(
            ResourceUtils.getMsgResource("expect1or2DCube",MY_RESOURCE_NAME,sResourceBundle));
          }
        }
        // The axis label comes from the first dimension of the first cube, translated through the
        // UI bundle. The time series branch below uses the raw dimension name instead.
        String categoryLabel = 
	  ResourceUtils.getMsgResource(cubes[0].getDimension(0).getDimensionMetaData().getDimensionName(), 
	                               UI_RESOURCE_NAME, sUIResourceBundle);
	if ("StackedArea".equalsIgnoreCase(pChart.getType())) {
          jfc = ChartFactory.createStackedAreaChart(pChart.getTitle(), categoryLabel, "", dataset, PlotOrientation.VERTICAL, true, true, false);
        } else if ("line".equalsIgnoreCase(pChart.getType())) {
          jfc = ChartFactory.createLineChart(pChart.getTitle(), categoryLabel, "", dataset, PlotOrientation.VERTICAL, true, true, false);
        } else {
          jfc = ChartFactory.createBarChart3D(pChart.getTitle(),categoryLabel,"",dataset,PlotOrientation.VERTICAL,true,true,false);
        }
        
      } else if ("TimeSeries".equalsIgnoreCase(pChart.getType()) ||
                 "CumulativeTimeSeries".equalsIgnoreCase(pChart.getType())) {
        // The cumulative flag follows the chart type, and the type match ignores case.
        XYDataset dataset = getTimeSeriesDatasetFrom1or2DCubes(cubes, "CumulativeTimeSeries".equalsIgnoreCase(pChart.getType()));
        String categoryLabel = 
	  cubes[0].getDimension(0).getDimensionMetaData().getDimensionName();

        jfc = ChartFactory.createTimeSeriesChart(
            pChart.getTitle(),
            categoryLabel,
            "",
            dataset,
            true,
            true,
            false);

        // render tweaks
        StandardLegend legend = (StandardLegend) jfc.getLegend();
        legend.setDisplaySeriesShapes(true);

        XYItemRenderer renderer = jfc.getXYPlot().getRenderer();
        // The checked cast applies the shape and label settings only when the factory's renderer
        // supports them, and leaves any other renderer unchanged.
        if (renderer instanceof StandardXYItemRenderer) {
          StandardXYItemRenderer rr = (StandardXYItemRenderer) renderer;
          rr.setPlotShapes(true);
          rr.setShapesFilled(true);
          rr.setItemLabelsVisible(true);
        }

        // Format the date according to the UI format
        DateAxis axis = (DateAxis) jfc.getXYPlot().getDomainAxis();
        // The pattern comes from the UI bundle, so the date text follows the localized format.
        axis.setDateFormatOverride(
          new SimpleDateFormat(ResourceUtils.getMsgResource("dateFormat", UI_RESOURCE_NAME, sUIResourceBundle)));
      } else
        throw new ChartException(
          MessageFormat.format(ResourceUtils.getMsgResource("unknownChartType",MY_RESOURCE_NAME,sResourceBundle), pChart.getType()));
    } catch (MDException mde) {
      throw new ChartException(mde);
    }

    // Every branch above either assigns jfc or throws, so it is non-null here. The legend exists
    // because each chart was created with its legend flag set to true.
    jfc.getLegend().setAnchor(Legend.EAST);

    return jfc;
  }

}
