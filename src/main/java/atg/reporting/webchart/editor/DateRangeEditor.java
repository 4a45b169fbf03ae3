package atg.reporting.webchart.editor;

import atg.core.util.ResourceUtils;
import atg.reporting.webchart.Choose;
import atg.reporting.webchart.EditorDescriptor;
import atg.reporting.webchart.Selection;
import atg.service.dynamo.LangLicense;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;

import java.io.IOException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import javax.servlet.ServletException;
import javax.servlet.jsp.PageContext;

/**
 * This editor allows for a  range of dates to be specified.
 */
public class DateRangeEditor extends EditorService {
  //-------------------------------------
  public static String CLASS_VERSION =
      "$Id: //application/CAF/version/10.0.3/src/classes/atg/reporting/webchart/editor/DateRangeEditor.java#2 $$Change: 651448 $";

  //-------------------------------------
  private static final String MY_RESOURCE_NAME = 
      "atg.reporting.webchart.editor.Resources";

  /**
   * The bundle is loaded once when the class loads, in the licensed default locale rather than the
   * request's locale, so messages built from it follow that locale.
   */
  private static ResourceBundle sResourceBundle = ResourceBundle.getBundle(
      MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  //-------------------------------------
  public static final String CAMPAIGN_SEGMENT_ID_ATTRIBUTE_NAME =
      "campaignSegmentIdAttributeName";

  /**
   * 24 h × 60 min × 60 s × 1000 ms = 86,400,000, the length of a day without a daylight-saving
   * change.
   */
  public static final int MILLIS_PER_DAY = 86400000;

  //-------------------------------------
  // property StartDateOnlySelectionValue
  protected String mStartDateOnlySelectionValue = null;

  /**
   * This property is the <code>Selection</code> value indicating the user 
   * wants to select the date range by specifying the start date only and
   * allowing the end date shold be set to the current date.
   * 
   * @beaninfo
   * description: This property is the <code>Selection</code> value indicating
   * the user wants to select the date range by specifying the start date only
   * and allowing the end date shold be set to the current date.
   */
  public String getStartDateOnlySelectionValue() {
    return mStartDateOnlySelectionValue;
  }

  /**
   * This property is the <code>Selection</code> value indicating the user 
   * wants to select the date range by specifying the start date only and
   * allowing the end date shold be set to the current date.
   * 
   * @beaninfo
   * description: This property is the <code>Selection</code> value indicating
   * the user wants to select the date range by specifying the start date only
   * and allowing the end date shold be set to the current date.
   */
  public void setStartDateOnlySelectionValue(String pStartDateOnlySelectionValue) {
    mStartDateOnlySelectionValue = pStartDateOnlySelectionValue;
  }

  // end of property StartDateOnlySelectionValue
  //-------------------------------------

  //-------------------------------------
  // property EndDateOnlySelectionValue
  protected String mEndDateOnlySelectionValue = null;

  /**
   * This property is the <code>Selection</code> value indicating the user 
   * wants to select the date range by specifying the end date only and
   * allowing the start date to be the date on which mailings first started
   * for this query.
   * 
   * @beaninfo
   * description: This property is the <code>Selection</code> value indicating
   * the user wants to select the date range by specifying the end date only
   * and allowing the start date to be the date on which mailings first started
   * for this query.
   */
  public String getEndDateOnlySelectionValue() {
    return mEndDateOnlySelectionValue;
  }

  /**
   * This property is the <code>Selection</code> value indicating the user 
   * wants to select the date range by specifying the end date only and
   * allowing the start date to be the date on which mailings first started
   * for this query.
   * 
   * @beaninfo
   * description: This property is the <code>Selection</code> value indicating
   * the user wants to select the date range by specifying the end date only
   * and allowing the start date to be the date on which mailings first started
   * for this query.
   */
  public void setEndDateOnlySelectionValue(String pEndDateOnlySelectionValue) {
    mEndDateOnlySelectionValue = pEndDateOnlySelectionValue;
  }

  // end of property EndDateOnlySelectionValue
  //-------------------------------------

  //-------------------------------------
  // property StartAndEndDateSelectionValue
  protected String mStartAndEndDateSelectionValue = null;

  /**
   * This property is the <code>Selection</code> value indicating the user 
   * wants to select the date range by specifying both the start and end dates
   * for the query.
   * 
   * @beaninfo
   * description: This property is the <code>Selection</code> value indicating
   * the user wants to select the date range by specifying both the start and
   * end dates for the query.
   */
  public String getStartAndEndDateSelectionValue() {
    return mStartAndEndDateSelectionValue;
  }

  /**
   * This property is the <code>Selection</code> value indicating the user 
   * wants to select the date range by specifying both the start and end dates
   * for the query.
   * 
   * @beaninfo
   * description: This property is the <code>Selection</code> value indicating
   * the user wants to select the date range by specifying both the start and
   * end dates for the query.
   */
  public void setStartAndEndDateSelectionValue(String pStartAndEndDateSelectionValue) {
    mStartAndEndDateSelectionValue = pStartAndEndDateSelectionValue;
  }

  // end of property StartAndEndDateSelectionValue
  //-------------------------------------

  //-------------------------------------
  // property AllDatesSelectionValue
  protected String mAllDatesSelectionValue = null;

  /**
   * This property is the <code>Selection</code> value indicating the user 
   * wants to select the date range by specifying the start and end dates 
   * as "NULL".  This will indicate that no date restriction is to be put
   * onto the query.
   * 
   * @beaninfo
   * description: This property is the <code>Selection</code> value indicating
   * the user wants to select the date range by specifying the start and end 
   * dates as "NULL".  This will indicate that no date restriction is to be 
   * put onto the query.
   */
  public String getAllDatesSelectionValue() {
    return mAllDatesSelectionValue;
  }

  /**
   * This property is the <code>Selection</code> value indicating the user 
   * wants to select the date range by specifying the start and end dates 
   * as "NULL".  This will indicate that no date restriction is to be put
   * onto the query.
   * 
   * @beaninfo
   * description: This property is the <code>Selection</code> value indicating
   * the user wants to select the date range by specifying the start and end 
   * dates as "NULL".  This will indicate that no date restriction is to be 
   * put onto the query.
   */
  public void setAllDatesSelectionValue(String pAllDatesSelectionValue) {
    mAllDatesSelectionValue = pAllDatesSelectionValue;
  }

  // end of property AllDatesSelectionValue
  //-------------------------------------

  //-------------------------------------
  // property EndOfDayParamNames
  protected String[] mEndOfDayParamNames;

  /**
   * This property is a list of parameter names for which the time portion
   * of the parameter should be set to the end of the day (23:59:59).  This
   * so that we don't have to prompt for a time in the date entry.
   * 
   * @beaninfo
   * description: This property is a list of parameter names for which the time
   * portion of the parameter should be set to the end of the day (23:59:59).
   * This so that we don't have to prompt for a time in the date entry.
   */
  public String[] getEndOfDayParamNames() {
    return mEndOfDayParamNames;
  }

  /**
   * This property is a list of parameter names for which the time portion
   * of the parameter should be set to the end of the day (23:59:59).  This
   * so that we don't have to prompt for a time in the date entry.
   * 
   * @beaninfo
   * description: This property is a list of parameter names for which the time
   * portion of the parameter should be set to the end of the day (23:59:59).
   * This so that we don't have to prompt for a time in the date entry.
   */
  public void setEndOfDayParamNames(String[] pEndOfDayParamNames) {
    mEndOfDayParamNames = pEndOfDayParamNames;
  }

  // end of property EndOfDayParamNames
  //-------------------------------------

  //-------------------------------------
  // property StartDateParamName
  protected String mStartDateParamName = null;

  /**
   * This property is the name of the start date parameter in the 
   * parameter list.  This is used to validate that this date does not
   * come after the end date.
   * 
   * @beaninfo
   * description: This property is the name of the start date parameter in the
   * parameter list.  This is used to validate that this date does not come
   * after the end date.
   */
  public String getStartDateParamName() {
    return mStartDateParamName;
  }

  /**
   * This property is the name of the start date parameter in the 
   * parameter list.  This is used to validate that this date does not
   * come after the end date.
   * 
   * @beaninfo
   * description: This property is the name of the start date parameter in the
   * parameter list.  This is used to validate that this date does not come
   * after the end date.
   */
  public void setStartDateParamName(String pStartDateParamName) {
    mStartDateParamName = pStartDateParamName;
  }

  // end of property StartDateParamName
  //-------------------------------------

  //-------------------------------------
  // property EndDateParamName
  protected String mEndDateParamName = null;

  /**
   * This property is the name of the end date parameter in the 
   * parameter list.  This is used to validate that this date does not
   * come before the start date.
   * 
   * @beaninfo
   * description: This property is the name of the end date parameter in the 
   * parameter list.  This is used to validate that this date does not come 
   * before the start date.
   */
  public String getEndDateParamName() {
    return mEndDateParamName;
  }

  /**
   * This property is the name of the end date parameter in the 
   * parameter list.  This is used to validate that this date does not
   * come before the start date.
   * 
   * @beaninfo
   * description: This property is the name of the end date parameter in the 
   * parameter list.  This is used to validate that this date does not come 
   * before the start date.
   */
  public void setEndDateParamName(String pEndDateParamName) {
    mEndDateParamName = pEndDateParamName;
  }

  // end of property EndDateParamName
  //-------------------------------------

  //-------------------------------------
  public Map getSelectionsMap(PageContext pPageContext,
      EditorDescriptor pEditorDescriptor)
      throws IOException, ServletException, EditorException {
    // Picks which of the four date-range selections matches the request and returns it under the
    // single choice's key. getParamsMap runs first, so date conversion and start/end validation
    // happen before any selection is chosen, and their EditorException stops it.
    Map selectionsMap = new HashMap();
    Map paramsMap = getParamsMap(pPageContext, pEditorDescriptor);
    Choose[] choices = pEditorDescriptor.getChoices();
    // Exactly one choice is required; null or any other count is a configuration error, reported
    // with the component and the expected count "1".
    if((choices == null) || (choices.length != 1)) {
      throw new EditorException(ResourceUtils.getMsgResource("wrongNumberOfChoices",
            MY_RESOURCE_NAME, sResourceBundle,
            new Object[] { pEditorDescriptor.getComponent(), "1" }));
    }
    Selection[] selections = choices[0].getSelections();
    // The choice must hold exactly four selections: all dates, start only, end only, and start and
    // end. Each configured selection value must also match one of them, or getSelectionByValue
    // throws.
    if((selections == null) || (selections.length != 4)) {
      throw new EditorException(ResourceUtils.getMsgResource("wrongNumberOfSelections",
            MY_RESOURCE_NAME, sResourceBundle,
            new Object[] { choices[0].getKey(), "4" }));
    }
    
    
    // Set the selection based on which parameters are populated
    // By default, we'll default to the all dates selection
    String selectionValue = getAllDatesSelectionValue();

    // See if the user has elected to use just the start date
    Selection selection = getSelectionByValue(selections, 
        getStartDateOnlySelectionValue());
    // A selection whose parameter list is empty always matches here, so it would override the
    // all-dates default.
    if(containsRequiredParameters(selection, paramsMap)) {
      selectionValue = getStartDateOnlySelectionValue();
    }

    // See if the user has elected to use just the end date
    selection = getSelectionByValue(selections, 
        getEndDateOnlySelectionValue());
    // Checked after start-only, so if both match, end-only wins.
    if(containsRequiredParameters(selection, paramsMap)) {
      selectionValue = getEndDateOnlySelectionValue();
    }

    // Finally, see if the user elected to use both the start
    // and end dates.
    // Doing this last because if the userAll option 
    // is selected, there are actually no parameters 
    // populated.  By default, we'll default to the userAll 
    // option, and then by checking parameters for both
    // the ones that don't do anything and the useDateRange
    // until the last one, we'll be sure to get the correct
    // data.
    selection = getSelectionByValue(selections, 
        getStartAndEndDateSelectionValue());
    // The last check wins. A request carrying both dates normally also satisfies the start-only
    // and end-only tests, so this must stay last for the range selection to be chosen.
    if(containsRequiredParameters(selection, paramsMap)) {
      selectionValue = getStartAndEndDateSelectionValue();
    }
    
    // If nothing matched, the all-dates value stays; it is null when that property is not
    // configured.
    selectionsMap.put(choices[0].getKey(), selectionValue);

    return selectionsMap;
  }

  //-------------------------------------
  public Map getParamsMap(PageContext pPageContext,
      EditorDescriptor pEditorDescriptor)
      throws IOException, ServletException, EditorException {
    
    // Extends the base map: configured dates are shifted to end of day, then a start after the end
    // is rejected. The shift comes first, so when the end parameter is in EndOfDayParamNames, a
    // start and end on the same day compare as start before end and pass.
    Map params = super.getParamsMap(pPageContext, pEditorDescriptor);
    
    // Some parameters should contain an end of day date if a date only is passed in.  Iterate
    // through the list and do the appropriate conversion.
    String[] names = getEndOfDayParamNames();
    if(names != null) {
      for(int i=0; i<names.length; i++) {
        // Values under these names must already be Timestamps, which convertToDataType produces;
        // any other type fails this cast. Names with no value are skipped.
        Timestamp timestamp = (Timestamp)params.get(names[i]);
        if(timestamp != null) {
          if(isLoggingDebug()) {
            logDebug("param " + names[i] + "(" +
                params.get(names[i]).getClass().getName() + ")");
          }

          // set this up in such a way that the resulting sql will have
          // the date printed as inclusive
          long millis = timestamp.getTime();
          // Captured before the shift so the debug log can show both values.
          String oldValue = null;
          if(isLoggingDebug()) {
            oldValue = timestamp.toString();
          }
          // Moves to 1 ms before the same time on the next calendar day, so a value parsed as
          // midnight becomes 23:59:59.999 the same day, also on a daylight-saving change, and an
          // inclusive comparison on it covers the whole day.
          Calendar nextDay = Calendar.getInstance();
          nextDay.setTimeInMillis(millis);
          nextDay.add(Calendar.DATE, 1);
          millis = nextDay.getTimeInMillis() - 1;
          // The Timestamp is changed in place inside the map. Each call to the base getParamsMap
          // converts fresh objects, so the shift is applied once per call.
          timestamp.setTime(millis);
          if(isLoggingDebug()) {
            logDebug("Old timstamp value: " + oldValue + ".  New value: " + timestamp);
          }
        }
      }
    }

    // Validate that the start preceeds the end date if both dates are specified in the parameters
    if((getStartDateParamName() != null) && (getEndDateParamName() != null) &&
        (params.get(getStartDateParamName()) != null) && (params.get(getEndDateParamName()) != null)) {
      // Both names must be configured and both values present; if either is missing no ordering
      // check is made. Equal timestamps pass, since after() is strict.
      Timestamp start = (Timestamp)params.get(getStartDateParamName());
      Timestamp end = (Timestamp)params.get(getEndDateParamName());
      if(start.after(end)) {
        // Set up an error message
        String message = ResourceUtils.getMsgResource("startAfterEnd", MY_RESOURCE_NAME, sResourceBundle, start, end);

        // Get the request object so we can add the parameter
        DynamoHttpServletRequest request = ServletUtil.getDynamoRequest(pPageContext.getRequest());
        // The messages map is shared through the request with the per-parameter conversion
        // messages of the base class; it is created on first use.
        Map messages = (Map)request.getObjectParameter(MESSAGES_PARAM_NAME);
        if(messages == null) {
          messages = new HashMap();
          request.setParameter(MESSAGES_PARAM_NAME, messages);
        }
        // Stored before throwing so the page can still show the message after the exception aborts
        // the map.
        messages.put("startAfterEnd", message);
        
        // Generate the exception for throwing
        throw new EditorException(message);
      }
    }

    return params;
  }

  //-------------------------------------
  /** Keep a cache of the date format objects around so that we don't have to
   * create them over and over again.  
   **/
  private Map mDateFormatCache = new HashMap();

  /**
   * Timestamp parameters are parsed with the user's locale in SHORT date style; every other type
   * goes to the base conversion. Synchronized, since the cache and its formats are shared by
   * every request using this component and are not thread-safe.
   */
  public synchronized Object convertToDataType(PageContext pContext, String pType,
      String pValue)
      throws EditorException {
    if (isLoggingDebug()) {
        logDebug (" In convertToDataType ");
        logDebug (" pType == " + pType);
      } // end if
    // Always dealing with dates here, so this short circuit should be valid.
    if(Timestamp.class.getName().equals(pType)) {
      // Be sure we're getting the format specific to the approviate locale
      DynamoHttpServletRequest dynRequest = ServletUtil.getDynamoRequest(pContext.getRequest());
      Locale locale = ServletUtil.getUserLocale(dynRequest);
      // Formats are cached per Locale for the life of this component, one entry per locale seen.
      DateFormat df = (DateFormat)mDateFormatCache.get(locale);
      if(df == null) {
        df = DateFormat.getDateInstance(DateFormat.SHORT, locale);
        // Strict parsing rejects out-of-range fields, such as a thirteenth month, instead of
        // rolling them into the next year.
        df.setLenient(false);
        mDateFormatCache.put(locale, df);
        
        if(isLoggingDebug()) {
          // The cast to SimpleDateFormat is made only to log the pattern.
          logDebug("created date format " + ((SimpleDateFormat)df).toPattern() + " for locale " + locale);
        }
      }
      try {
        if(isLoggingDebug()) {
          logDebug("locale: " + locale + ", date format: " + 
                  ((SimpleDateFormat)df).toPattern());
        }
        // A parse failure surfaces as EditorException, not IllegalArgumentException, so the base
        // getParamsMap does not record it as a per-parameter message; it propagates out of the
        // whole map build.
        return new Timestamp(df.parse(pValue).getTime());
      } catch(ParseException pe) {
        throw new EditorException(pe);
      }
    } else {
      return super.convertToDataType(pContext, pType, pValue);
    }
  }

  //-------------------------------------
  public Selection getSelectionByValue(Selection[] pSelections, String pValue)
      throws EditorException {
    // Returns the first selection whose value equals pValue; a null pValue matches only a
    // selection whose value is also null. No match throws selectionNotFound rather than returning
    // null. pSelections must be non-null.
    for(int i=0; i<pSelections.length; i++) {
      if((pValue == null) && (pSelections[i].getValue() == null)) {
        return pSelections[i];
      }
      if((pValue != null) && pValue.equals(pSelections[i].getValue())) {
        return pSelections[i];
      }
    }
    throw new EditorException(ResourceUtils.getMsgResource("selectionNotFound", 
        MY_RESOURCE_NAME, sResourceBundle, new Object[] {pValue}));
  }

  //-------------------------------------
  /**
   * This method returns true if the parameter map contains "True"
   * values for all parameters in the given Selection.  It logically
   * ANDs them together.
   * 
   * @param pSelection - the Selection object to check against
   * @param pParameters - the parameter map which contains the values passed
   * into the editor
   * @return true if all params are non-null non-empty strings in pParameters
   */
  public boolean containsRequiredParameters(Selection pSelection, Map pParameters) {
    // Get all of the parameters names from the Selection
    List parameterNames = new ArrayList();
    // Selection.addAllParamNames fills the list; a selection that contributes no names makes this
    // method return true.
    pSelection.addAllParamNames(parameterNames);

    // Iterate through the list and be sure that the map
    // contains a value for all of the parameters
    Iterator iter = parameterNames.iterator();
    while(iter.hasNext()) {
      Object value = pParameters.get(iter.next());
      // A missing value or an empty string makes the selection fail. Converted objects such as
      // Timestamps count as present whenever they are non-null.
      if((value == null) || "".equals(value)) {
        return false;
      }
    }

    // If we make it this far, we're set
    return true;
  }

  //-------------------------------------
  //-------------------------------------
} // end of class
