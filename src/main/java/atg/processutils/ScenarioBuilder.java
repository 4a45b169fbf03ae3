package atg.processutils;

import atg.nucleus.GenericService;
import atg.service.registry.Registry;
import atg.service.registry.RegistryException;
import atg.xml.tools.DefaultErrorHandler;
import atg.xml.tools.DefaultXMLToolsFactory;
import atg.xml.tools.DocumentFormatter;
import atg.xml.tools.XMLToDOMParser;
import atg.xml.tools.XMLToolsFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * ScenarioBuilder is an utility class that is used to update scenarios using the DOM interface. 
 * It provides methods for adding elements, attributes, and data to the DOM object.
 * It also provides methods for import and exporting of XML documents.
 */

public class ScenarioBuilder extends GenericService {

  public static String CLASS_VERSION =
    "$Id: //application/CAF/version/10.0.3/src/classes/atg/processutils/ScenarioBuilder.java#2 $$Change: 651448 $";

  // The XMLToolsFactory singleton instance.
  private static XMLToolsFactory sToolsFactory = DefaultXMLToolsFactory.getInstance();

  /**
   * This is the name of an action that adds a marker to a user profile.
   */
  public static final String ACTION_NAME_ADD_PROFILE_MARKER = "addMarkerToProfile";

  public static final String ACTION_NAME_CONSTRUCT_MODIFY = "modify-action";

  public static final String ACTION_NAME_DISABLE_SCENARIO = "disableScenario";
  public static final String ACTION_NAME_MODIFY     = "modify";

  /**
   * The name of the attribute that enables caching of a filter's result.
   */
  public static final String ATTRIBUTE_NAME_CACHE_FILTER = "atg.process.cacheFilter";

  /**
   * This is the "weight-type" attribute of a branch used in when a branch is set
   * to allocate a fixed percentage of the number of arrivals matching the branch. */
  public static final String ATTR_WEIGHT_TYPE = "weight-type";

  /**
   * This element designates a condition as using a "people-element" condition from the Builder UI.
   * All profile based conditions have this type.
   */
  public static final String CONDITION_CONSTRUCT_USER = "people-element";

  public static final String CONSTRUCT_ANYVALUE_CHOICE   = "anyValue-choice";
  public static final String CONSTRUCT_EVENT_SLOT        = "event-slot-property";
  public static final String CONSTRUCT_REPOSITORY_ITEM   = "repository-item-expr";
  public static final String CONSTRUCT_SLOT_STRINGS      = "slot-string-values";

  public static final String EVENT_CONDITION             = "event-condition";
  public static final String EVENT_PROPERTY              = "event-property";
  public static final String EVENT_PROPERTY_SLOT         = "slot";
  public static final String EVENT_PROPERTY_SLOT_NAME    = "slotName";
  public static final String FILTER_CONSTRUCT_CONTENT_PROPERTY = "content-property-filter";
  public static final String FILTER_CONSTRUCT_PAGE_PATH  = "page-path-name-filter";

    /**
   * This property is used by filters based on a user profile's property.
   */
  public static final String FILTER_CONSTRUCT_USER_PROPERTY = "profile-property-filter";

    /**
   * This property is used by filters based on a user profile's group membership.
   */
  public static final String FILTER_CONSTRUCT_USER_GROUP = "profile-group-filter";

  /**
   * This is a placeholder value for IDs of scenario elements.
   */
  public static final String ID_PLACEHOLDER = "0";

  /**
   * This character separates the elements of a repository item ID.
   */
  public static final String REPOSITORY_ITEM_QUALIFIER_SEPARATOR = ":";

  public static final String SUBJECT_TYPE_PROPERTY       = "subject-type-property";
  public static final String SITE_ID = "siteId";
  
  /**
   * This is the type for a boolean value.
   */
  public static final String VARIABLE_TYPE_BOOLEAN = "boolean";

  /**
   * This is the type for a repository item value.
   */
  public static final String VARIABLE_TYPE_REPOSITORY_ITEM = "atg.repository.RepositoryItem";

  /**
   * This string is used to specify a branch consumes a fixed amount of the tokens.
   */
  public static final String WEIGHT_FIXED = "fixed";

  /**
   * This is the proportional consumption of tokens on a branch relative to the tokens entering it.
   */
  public static final String WEIGHT_FLOAT = "floating";

  public static final String WILDCARD_MATCH_ALL   = "*";

  public static final String TAG_DATE_TIME_MIN = "date-time-min";

  /**
   * This string designates the value of zero.
   */
  protected static final String ZERO_STRING = "0";


  /**
   * This property stores the name of the locator nucleus component that
   * finds the Browser Attributes bean.
   */
  private String mBrowserAttributesProvider = "dynamo:/atg/dynamo/servlet/pipeline/BrowserAttributes";

  /**
   * The output encoding for the XML document stream.
   */
  private String mEncoding;

  /**
   * The registry for storing scenario documents.
   */
  private Registry mScenarioRegistry;


  /**
   * Returns the name of the locator nucleus component that
   * finds the Browser Attributes bean.
   *
   * @return The locator nucleus component that finds the Browser Attributes bean.
   */
  public String getBrowserAttributesProvider() {
    return mBrowserAttributesProvider;
  }

  /**
   * Sets the name of the locator nucleus component that finds the Browser Attributes bean.
   *
   * @param pBrowserAttributesProvider the name of the locator nucleus component that finds the Browser Attributes bean.
   */
  public void setBrowserAttributesProvider(String pBrowserAttributesProvider) {
    mBrowserAttributesProvider = pBrowserAttributesProvider;
  }

  /**
   * Returns the output encoding.
   *
   * @return The output encoding.
   */
  public String getEncoding() {
    return mEncoding;
  }

  /**
   * Sets the output encoding.
   *
   * @param pEncoding the output encoding.
   */
  public void setEncoding(String pEncoding) {
    mEncoding = pEncoding;
  }

  /**
   * Gets the registry for storing scenario documents.
   *
   * @return The registry for storing scenario documents.
   */
  public Registry getScenarioRegistry() {
    return mScenarioRegistry;
  }

  /**
   * Sets the registry for storing scenario documents.
   *
   * @param pScenarioRegistry the registry for storing scenario documents.
   */
  public void setScenarioRegistry(Registry pScenarioRegistry) {
    mScenarioRegistry = pScenarioRegistry;
  }

  /**
   * This method adds a "action" element to the specified parent.
   *
   * @param pParent The parent of the "action" element to add.
   *
   * @return The added "action" element.
   */
  public Element addAction(Node pParent) {
    return addElementWithId(pParent, "action");
  }

  /**
   * This method adds an "action-name" element to the specified parent.
   *
   * @param pParent The parent of the "action-name" element to add.
   * @param pName   The value for the added element.
   *
   * @return The added "action-name" element.
   */
  public Element addActionName(Node pParent, String pName) {
    Element element = addElement(pParent, "action-name");
    addBody(element, pName);

    return element;
  }

  /**
   * This method adds an "action-name" element to the specified parent.
   *
   * @param pParent    The parent of the "action-name" element to add.
   * @param pName      The value for the added element.
   * @param pConstruct The "construct" attribute of the element to add.
   *
   * @return The added "action-name" element.
   */
  public Element addActionName(Node pParent, String pName, String pConstruct) {
    Element element = addActionName(pParent, pName);
    element.setAttribute("construct", pConstruct);

    return element;
  }

  /**
   * This method adds an "action-param" element to the specified parent.
   *
   * @param pParent The parent of the "action-param" element to add.
   * @param pName   The name of the action parameter to be set.
   *
   * @return The added "action-param" element.
   */
  public Element addActionParam(Node pParent, String pName) {
    return addActionParam(pParent, pName, null);
  }

  /**
   * This method adds an "action-param" element to the specified parent.
   *
   * @param pParent    The parent of the "action-param" element to add.
   * @param pName      The name of the action parameter to be set.
   * @param pConstruct The "construct" attribute of the action parameter.
   *
   * @return The added "action-param" element.
   */
  public Element addActionParam(Node pParent, String pName, String pConstruct) {
    Element element = addElement(pParent, "action-param");
    element.setAttribute("name", pName);

    if (pConstruct != null) {
      element.setAttribute("construct", pConstruct);
    } // end of if ()

    return element;
  }

  /**
   * This method adds an action that applies a profile marker to a user profile.
   *
   * @param pParent           The parent of the added element.
   * @param pMarkerKey        The key of the marker to add.
   * @param pMarkerValue      The value of the marker to add.
   * @param pMarkerData       The data to attach to the marker to add.
   * @param pDuplicationMode  A description of how to handle the event that one or more markers with same key/value already exists.
   *
   * @return The added "action" element.
   */
  public Element addAddMarkerToProfileAction(Node pParent,
                                             String pMarkerKey,
                                             String pMarkerValue,
                                             String pMarkerData,
                                             String pDuplicationMode)
  {
    Element action = addAction(pParent);
    addActionName(action, ACTION_NAME_ADD_PROFILE_MARKER);

    Element actionKey = addActionParam(action, "key");
    addConstantString(actionKey, pMarkerKey);

    Element actionValue = addActionParam(action, "value");
    addConstantString(actionValue, pMarkerValue);

    Element actionData = addActionParam(action, "data");
    addConstantString(actionData, pMarkerData);

    Element actionDupMode = addActionParam(action, "duplicationMode");
    addConstantString(actionDupMode, pDuplicationMode);

    return action;
  }

  /**
   * This method adds an "array" element to the specified parent.
   *
   * @param pParent    The parent of the "array" element to add.
   * @param pType      The value of the "type" attribute for the added element.
   * @param pConstruct The value of the "construct" attribute for the added element.
   *
   * @return The added "array" element.
   */
  public Element addArray(Node pParent, String pType, String pConstruct) {
    Element array = addElement(pParent, "array");
    array.setAttribute("type", pType);
    array.setAttribute("construct", pConstruct);

    return array;
  }

  /**
   * This method adds an "attribute" element to the specified parent.
   *
   * @param pParent    The parent of the "attribute" element to add.
   * @param pName      The name of the attribute.
   * @param pConstruct The "construct" attribute of the filter.
   *
   * @return The added "attribute" element.
   */
  public Element addAttribute(Node pParent, String pName, String pConstruct) {
    Element attributeElement = addElement(pParent, "attribute");
    attributeElement.setAttribute("name", pName);

    if (pConstruct != null) {
      attributeElement.setAttribute("construct", pConstruct);
    }

    return attributeElement;
  }

  public Element addAttributes(Node pParent) {
    return addElement(pParent, "attributes");
  }

  /**
   * This method adds a "branch" element to the specified parent.
   *
   * @param pParent The parent of the "branch" element to add.
   *
   * @return The added "branch" element.
   */
  public Element addBranch(Node pParent) {
    return addElementWithId(pParent, "branch");
  }

  /**
   * This method adds a "branch" element whose "weight" attribute
   * is a percentage.
   *
   * @param pParent     The parent of the "branch" element to add.
   * @param pPercentage The string value used to set the percentage, of the "weight" attribute.
   * @param pFixed      Specifies whether the branch to consume a fixed number of the tokens entering it or a proportion.
   *
   * @return The added "branch" element.
   */
  public Element addBranchByPercentage(Node pParent, String pPercentage, boolean pFixed) {
    Element element = addBranch(pParent);
    element.setAttribute("weight", pPercentage);
    element.setAttribute(ATTR_WEIGHT_TYPE, (pFixed ? WEIGHT_FIXED : WEIGHT_FLOAT));

    return element;
  }

  /**
   * This method adds a "condition" element to the specified parent.
   *
   * @param pParent    The parent of the "condition" element to add.
   * @param pConstruct Value to be set as the "construct" attribute of the added element.
   *
   * @return The added "condition" element.
   */
  public Element addCondition(Node pParent, String pConstruct) {
    Element element = addElementWithId(pParent, "condition");

    if (pConstruct != null) {
      element.setAttribute("construct", pConstruct);
    } // end of if ()

    return element;
  }

  /**
   * This method adds a condition testing if a user has a specified marker.
   *
   * @param pParent                The parent of the added element.
   * @param pOperator              The operator performing the test.
   * @param pKey                   The key of the marker to add.
   * @param pValue                 The value of the marker to add.
   * @param pData                  The data to add.
   *
   * @return The added "condition" element.
   */
  public Element addConditionHasProfileMarker(Node pParent,
                                              String  pOperator, String pKey, String pValue, String pData)
  {
    Element condition = addCondition(pParent, null);

    Node filter = addFilter(condition, pOperator, null);

    String val1 = pKey;
    String val2 = pValue;
    String val3 = pData;

    // A null value or data becomes the "!_anyvalue_!" sentinel, so the filter always gets three
    // constants in the fixed order key, value, data. A null key is not replaced.
    if (null == val2) {
      val2 = "!_anyvalue_!";
    }

    if (null == val3) {
      val3 = "!_anyvalue_!";
    }

    // These are plain string constants. addRemoveMarkersFromProfileAction instead turns the
    // sentinel into an anyValue-choice construct.
    addConstantString(filter, val1);
    addConstantString(filter, val2);
    addConstantString(filter, val3);

    return condition;
  }

  /**
   * This method adds a condition that checks whether a property of a user profile has a specified value.
   *
   * @param pParent                The parent of the "condition" element to add.
   * @param pOperator              The operator performing the test.
   * @param pProperty              The name of the property in the filter.
   * @param pValue                 The value to compare the property to.
   *
   * @return The added "condition" element.
   */
  public Element addConditionIfUser(Node pParent, String pOperator, String pProperty, String pValue) {
    // The filter's children are the subject property followed by the compared value. The operator
    // comes from the caller, and the wrappers below pass "eq", "includes" or "notIncludes".
    Element condition = addCondition(pParent, CONDITION_CONSTRUCT_USER);

    Node filter = addFilter(condition, pOperator, FILTER_CONSTRUCT_USER_PROPERTY);

    addSubjectProperty(filter, pProperty);
    addConstantString(filter, pValue);
    return condition;
  }

  /**
   * This method adds a condition that checks whether a property of a user profile has a specified value.
   *
   * @param pParent                The parent of the "condition" element to add.
   * @param pProperty              The name of the property in the filter.
   * @param pValue                 The value to compare the property to.
   *
   * @return The added "condition" element.
   */
  public Element addConditionIfUserEquals(Node pParent, String pProperty, String pValue) {
    return addConditionIfUser(pParent, "eq", pProperty, pValue);
  }

  /**
   * This method adds a condition that checks whether a property of a user profile includes a specified value.
   *
   * @param pParent        The parent of the "condition" element to add.
   * @param pProperty      The name of the property in the filter.
   * @param pValue         The value to compare the property to.
   *
   * @return The added "condition" element.
   */
  public Element addConditionIfUserIncludes(Node pParent, String pProperty, String pValue) {
    return addConditionIfUser(pParent, "includes", pProperty, pValue);
  }

  /**
   * This method adds a condition that checks whether a user is a member of a specified group.
   *
   * @param pParent        The parent of the "condition" element to add.
   * @param pGroup         The name of the group to be tested in the filter.
   *
   * @return The added "condition" element.
   */
  public Element addConditionIfUserInGroup(Node pParent, String pGroup) {
    Element condition = addCondition(pParent, CONDITION_CONSTRUCT_USER);

    Node filter = addFilter(condition, "eq", FILTER_CONSTRUCT_USER_GROUP);

    addSubjectProperty(filter, pGroup);
    // Group membership is tested as the profile property named pGroup being equal to the boolean
    // true.
    addConstantBoolean(filter, "true");

    return condition;
  }

  /**
   * This method adds a condition that checks whether a property of a user profile does not include a specified value.
   *
   * @param pParent        The parent of the "condition" element to add.
   * @param pProperty      The name of the property in the filter.
   * @param pValue         The value to compare the property to.
   *
   * @return The added "condition" element.
   */
  public Element addConditionIfUserNotIncludes(Node pParent, String pProperty, String pValue) {
    return addConditionIfUser(pParent, "notIncludes", pProperty, pValue);
  }

  /**
   * This method adds a "generic-condition" element to the specified parent.
   *
   * @param pParent                The parent of the "condition" element to add.
   * @param pExcludedBrowserType   The name of the browser type to be checked in the filter.
   */
  public void addConditionIsBrowserTypeSupported(Node pParent, String pExcludedBrowserType) {
    Element condition = addCondition(pParent, null);
    Node filter = addFilter(condition, "eq", "generic-condition");

    // add jndi property
    Element element = addElement(filter, "jndi-property");

    Element jndiUrlElem = addElement(element, "jndi-url");
    // The JNDI URL text is taken from browserAttributesProvider when the condition is built and
    // stored in the document as it is at that moment.
    addBody(jndiUrlElem, getBrowserAttributesProvider());

    addPropertyName(element, pExcludedBrowserType);

    // The condition holds when the browser attribute named pExcludedBrowserType is false.
    addConstantBoolean(filter, "false");
  }

  /**
   * This method adds a "constant" element to the specified parent.
   *
   * @param pParent    The parent of the "constant" element to add.
   * @param pType      The value to assign to the added element's "type" attribute.
   * @param pConstruct The value to assign to the added element's "construct" attribute.
   * @param pValue     The value/body for the added element.
   *
   * @return The added "constant" element.
   */
  public Element addConstant(Node pParent, String pType, String pConstruct, String pValue) {
    Element constant = addElement(pParent, "constant");

    if (pType != null) {
      constant.setAttribute("type", pType);
    }

    if (pConstruct != null) {
      constant.setAttribute("construct", pConstruct);
    }

    if (pValue != null) {
      addBody(constant, pValue);
    }
    return constant;
  }

  /**
   * This method adds an "array" element containing "constant" elements
   * (of the "java.lang.String[]" type).
   *
   * @param pParent    The parent of the added array.
   * @param pConstants Array containing the objects to add.
   *
   * @return The added "array" element.
   */
  public Element addConstantArray(Node pParent, Object [] pConstants) {
    Element array = addElement(pParent, "array");
    array.setAttribute("type", "java.lang.String[]");

    for (int index = 0; index < pConstants.length; index++) {
      Element constant = addElement(array, "constant");
      // Each entry is written through toString(), so a null entry throws NullPointerException. The
      // array is always typed "java.lang.String[]", and the inner constants carry no type
      // attribute.
      addBody(constant, pConstants[index].toString()); // java.lang.String only
    } // end of for ()

    return array;
  }

  /**
   * This method adds an element representing the "Any Value"
   * as value for a constant.
   *
   * @param pParent        The parent of the "constant" element to add.
   *
   * @return The added "constant" element.
   */
  public Element addConstantAnyvalueConstruct(Node pParent) {
    Element constant = addElement(pParent, "constant");
    constant.setAttribute("construct", "anyValue-choice");

    addBody(constant, "!_anyvalue_!");

    return constant;
  }

  /**
   * This method adds a "constant" element containing a boolean value.
   *
   * @param pParent   The parent of the "constant" element to add.
   * @param pConstant The boolean value for the added "constant" element.
   *
   * @return The added "constant" element.
   */
  public Element addConstantBoolean(Node pParent, String pConstant) {
    Element constant = addElement(pParent, "constant");
    constant.setAttribute("type", VARIABLE_TYPE_BOOLEAN);
    addBody(constant, pConstant);

    return constant;
  }

  /**
   * This method adds a "constant" element representing the result of a
   * repository item evaluation.
   *
   * @param pParent         The parent of the "constant" element to add.
   * @param pRepositoryName The repository name.
   * @param pItemType       The type of repository item that is returned.
   * @param pItemId         The repository item ID.
   *
   * @return The added "constant" element.
   */
  public Element addConstantRepositoryItem(Node pParent,
                                           String pRepositoryName,
                                           String pItemType,
                                           String pItemId)
  {
    StringBuffer buffer = new StringBuffer();
    // For example, repository "repo", type "user" and id "42" give "repo:user:42". A null part is
    // appended as the text "null".
    buffer.append(pRepositoryName);
    buffer.append(REPOSITORY_ITEM_QUALIFIER_SEPARATOR);
    buffer.append(pItemType);
    buffer.append(REPOSITORY_ITEM_QUALIFIER_SEPARATOR);
    buffer.append(pItemId);

    Element constant = addElement(pParent, "constant");
    constant.setAttribute("type", VARIABLE_TYPE_REPOSITORY_ITEM);
    constant.setAttribute("construct", CONSTRUCT_REPOSITORY_ITEM);
    addBody(constant, buffer.toString());

    return constant;
  }

  /**
   * This method adds a "constant" element containing a String.
   *
   * @param pParent   The parent of the "constant" element to add.
   * @param pConstant The String to add.
   *
   * @return The added "constant" element.
   */
  public Element addConstantString(Node pParent, String pConstant) {
    Element constant = addElement(pParent, "constant");
    constant.setAttribute("type", "java.lang.String");
    addBody(constant, pConstant);

    return constant;
  }

  /**
   * This method creates a "date-time-min" element.
   *
   * @param pParent The parent of the "date-time-min" element to add.
   * @param pTime   Used to create a date-time value.
   *
   * @return The added "date-time-min" element.
   */
  public Element addDateTimeMin(Node pParent, Date pTime) {
    Element dateTimeTag = addElement(pParent, TAG_DATE_TIME_MIN);
    addDateTimeNodes(dateTimeTag, pTime);

    return dateTimeTag;
  } // end of addDateTimeMin()

  /**
   * This method adds the XML elements for month, day and year, as well as, hours, minutes and meridian to a date-time tag.
   *
   * @param pParent The parent of the date elements to add.
   * @param pTime   Used to set the value of the XML elements.
   *
   * @return The parent node.
   */
  public Node addDateTimeNodes(Node pParent, Date pTime) {
    // Calendar.getInstance() uses the JVM's default time zone. The same Date can therefore produce
    // different day and hour values on servers in different zones.
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(pTime);

    if (isLoggingDebug()) {
      StringBuffer buffer = new StringBuffer();
      buffer.append("addDateTimePattern time=").append(pTime);
      buffer.append(", calendar: ").append(calendar);

      logDebug(buffer.toString());
    }

    // date
    Element date = addElement(pParent, "date");
    Element piece = addElement(date, "month");
    // Calendar.MONTH is zero-based: March is 2 and is written as 3.
    addBody(piece, calendar.get(Calendar.MONTH) + 1);

    piece = addElement(date, "day");
    addBody(piece, calendar.get(Calendar.DAY_OF_MONTH));

    piece = addElement(date, "year");
    addBody(piece, calendar.get(Calendar.YEAR));

    // time-of-day tag
    Element tod = addElement(pParent, "time-of-day");

    piece = addElement(tod, "hours");
    // Calendar.HOUR runs 0..11, so midnight and noon both read 0 and are written as 12, with AM or
    // PM taken from AM_PM. For example, 00:30 gives 12 AM, 12:15 gives 12 PM and 13:05 gives 1 PM.
    int hour = calendar.get(Calendar.HOUR);
    addBody(piece, (hour == 0 ? 12 : hour));

    piece = addElement(tod, "minutes");
    // Minutes are written without padding here, so 9:05 gives "5", while addTimeOfDay writes "05".
    addBody(piece, calendar.get(Calendar.MINUTE));

    piece = addElement(tod, "meridian");
    int meridian = calendar.get(Calendar.AM_PM);
    addBody(piece, (meridian == Calendar.AM ? "AM" : "PM"));

    return pParent;
  }

  /**
   * This method adds a "date-time-pattern" tag, which is used by
   * timer-based events or in defining match conditions.
   *
   * @param pParent The parent of the "date-time-pattern" element to add.
   * @param pTime   Used to create a date-time value.
   *
   * @return The added "date-time-pattern" element.
   */
  public Element addDateTimePattern(Node pParent, Date pTime) {
	Element dateTimeTag = addElement(pParent, "date-time-pattern");
    addDateTimeNodes(dateTimeTag, pTime);

    return dateTimeTag;
  }

  /**
   * This method adds a "time" wrapper element containing a
   * "date-time-range" element.
   *
   * @param pParent    The parent of the "time" element to add.
   * @param pStartTime The starting time value of the range of time defined by the "date-time-range"tag to add.
   * @param pStopTime  The ending time value of the range of time defined by the "date-time-range"tag to add.
   *
   * @return The added "time" element.
   */
  public Element addDateTimeRange(Node pParent, Date pStartTime, Date pStopTime) {
    Element element = addElementWithId(pParent, "time");
    Element dateTimeRangeTag = addElement(element, "date-time-range");

    // start time first, then stop time
    addDateTimeNodes(dateTimeRangeTag, pStartTime);
    addDateTimeNodes(dateTimeRangeTag, pStopTime);

    return element;
  }

  /**
   * This method adds a "time" wrapper element containing a
   * date-time-pattern of type day-of-month.
   *
   * @param pParent The parent of the "time" element to add.
   * @param pDayOfMonth The day of month.
   * @param pHours The hours, in 24 hour time.
   * @param pMinutes The minute.
   * @return The added "time" element.
   */
  public Element addDayOfMonthDateTimePattern(Node pParent, int pDayOfMonth, int pHours, int pMinutes) {
    Element element = addElementWithId(pParent, "time");

    Element dateTime = addElement(element, "date-time-pattern");

    Element dayOfMonthTag = addElement(dateTime, "day-of-month");
    // day-of-month is written before its sibling time-of-day inside the date-time-pattern.
    addBody(dayOfMonthTag, pDayOfMonth);
    addTimeOfDay(dateTime, pHours, pMinutes);

    return element;
  }

  /**
   * Add action for disabling the scenario.
   *
   * @param pParent The parent of the disableScenario "action" element to add.
   *
   * @return The added "action" element.
   */
  public Element addDisableScenario(Node pParent) {
    Element action = addAction(pParent);
    addActionName(action, ACTION_NAME_DISABLE_SCENARIO);
    return action;
  }

  /**
   * This method adds an "event" element to the specified parent.
   *
   * @param pParent The parent of the added element.
   *
   * @return The added "event" element.
   */
  public Element addEvent(Node pParent) {
    return addElementWithId(pParent, "event");
  }

  /**
   * This method adds an "event-name" element to the specified parent.
   *
   * @param pParent The parent of the "event-name" element to add.
   * @param pName   The name of the event.
   *
   * @return The added "event-name" element.
   */
  public Element addEventName(Node pParent, String pName) {
    Element element = addElement(pParent, "event-name");
    addBody(element, pName);

    return element;
  }

  /**
   * This method adds an "event-property" element to the specified parent.
   *
   * @param pParent   The parent of the "event-property" element to add.
   * @param pProperty The value of the "property-name" element to be added.
   *
   * @return The added "event-property" element.
   */
  public Element addEventProperty(Node pParent, String pProperty) {
    return addEventProperty(pParent, pProperty, null);
  }

  /**
   * This method adds an "event-property" element to the specified parent.
   *
   * @param pParent    The parent of the "event-property" element to add.
   * @param pProperty  The value of the "property-name" element to be added.
   * @param pConstruct The value of the "construct" attribute for the added element.
   *
   * @return The added "event-property" element.
   */
  public Element addEventProperty(Node pParent, String pProperty, String pConstruct) {
    Element element = addElement(pParent, "event-property");

    addPropertyName(element, pProperty);

    if (pConstruct != null) {
      element.setAttribute("construct", pConstruct);
    }

    return element;
  }

  /**
   * This method adds an "event-property" element to the specified parent.
   *
   * @param pParent     The parent of the "event-property" element to add.
   * @param pProperties Array of property values.
   * @param pConstruct  The value of the "construct" attribute for the added element.
   *
   * @return The added "event-property" element.
   */
  public Element addEventProperty(Node pParent, String [] pProperties, String pConstruct) {
    Element element = addElement(pParent, "event-property");

    // pProperties must not be null here, unlike in addJndiProperty and the array form of
    // addSubjectProperty, which skip a null array. Names are added in array order.
    for (int i = 0; i < pProperties.length; i++) {
      addPropertyName(element, pProperties[i]);
    }

    if (pConstruct != null) {
      element.setAttribute("construct", pConstruct);
    }

    return element;
  }

  /**
   * This method adds a "fork" element to the specified parent.
   * This "fork" element has its "exclusive" attribute set to "true".
   *
   * @param pParent     The parent of the "fork" element to add.
   * @param pRandomized Specifies whether the added element is randomized.
   *
   * @return The added "fork" element.
   */
  public Element addExclusiveFork(Node pParent, boolean pRandomized) {
    Element element = addElementWithId(pParent, "fork");
    if (pRandomized) {
      // The attribute is written only when pRandomized is true; false leaves it absent.
      element.setAttribute("randomized", (pRandomized ? "true" : "false"));
    }
    element.setAttribute("exclusive", "true");

    return element;
  }

  /**
   * This method adds a "filter" element to the specified parent.
   *
   * @param pParent    The parent of the "filter" element to add.
   * @param pOperator  The operator performing the test by the added filter.
   * @param pConstruct The "construct" attribute of the filter.
   *
   * @return The added "filter" element.
   */
  public Element addFilter(Node pParent, String pOperator, String pConstruct) {
    Element element = addElement(pParent, "filter");
    element.setAttribute("operator", pOperator);
    if (null != pConstruct) {
      element.setAttribute("construct", pConstruct);
    }

    return element;
  }

    /**
   * This method adds a site filter condition which checks for a single site.
   *
   * @param pParent    The parent of the "filter" element to add.
   * @param pOperator  The operator performing the test by the added filter.
   * @param pSiteId    The site id to test for.
   *
   * @return The added "filter" element.
   */
  public Element addSiteFilter(Node pParent, String pOperator, String pSiteId) {
	  Element siteFilter = addFilter(pParent, pOperator,EVENT_CONDITION);
	  // A single site is matched against the event's "siteId" property.
	  addEventProperty(siteFilter, SITE_ID, EVENT_PROPERTY);
	  addConstantString(siteFilter, pSiteId);
	  
	  return siteFilter;
  }
  
  /**
   * This method adds a site filter condition which checks for a array of sites.
   *
   * @param pParent    The parent of the "filter" element to add.
   * @param pOperator  The operator performing the test by the added filter.
   * @param pSiteId    Comma deliminated String of sites to test for.
   *
   * @return The added "filter" element.
   */
  public Element addSitesFilter(Node pParent, String pOperator, String pSiteId) {
	  Element siteFilter = addFilter(pParent, pOperator,EVENT_CONDITION);
	  // The whole comma-separated string becomes one constant; it is not split into separate
	  // sites.
	  addEventProperty(siteFilter, "siteIds", EVENT_PROPERTY);
	  addConstantString(siteFilter, pSiteId);

	  return siteFilter;
  }

  /**
   * This method adds an attribute that enables caching of the filter evaluation result.
   *
   * @param pParent The parent of the added element.
   *
   * @return The added "attributes" element.
   */
  public Element addFilterCache(Node pParent) {
    Element element = addAttributes(pParent);

    // This builds attributes / attribute named atg.process.cacheFilter / boolean constant "true".
    Element attribute = addAttribute(element, ATTRIBUTE_NAME_CACHE_FILTER, null);

    addConstantBoolean(attribute, "true");

    return element;
  }

  /**
   * This method adds a "fork" element to the specified parent.
   *
   * @param pParent     The parent of the "fork" element to add.
   * @param pRandomized Specifies whether the added element is randomized.
   *
   * @return The added "fork" element.
   */
  public Element addFork(Node pParent, boolean pRandomized) {
    Element element = addElementWithId(pParent, "fork");
    if (pRandomized) {
    	// The attribute is written only when pRandomized is true; false leaves it absent.
    	element.setAttribute("randomized", (pRandomized ? "true" : "false"));
    }

    return element;
  }

  /**
   * This method adds a "jndi-property" element to the specified parent.
   *
   * @param pParent     The parent of the "jndi-property" element to add.
   * @param pProperties Array of property values.
   * @param pJndiUrl    The URL of the JNDI property
   *
   * @return The added "jndi-property" element.
   */
  public Element addJndiProperty(Node pParent, String [] pProperties, String pJndiUrl) {
    Element element = addElement(pParent, "jndi-property");

    // A null URL or a null property array omits those children. When present, the URL comes before
    // the property names.
    if (pJndiUrl != null) {
      Element jndiUrlElem = addElement(element, "jndi-url");
      addBody(jndiUrlElem, pJndiUrl);
    } // end of if ()

    if (pProperties != null) {
      for (int index = 0; index < pProperties.length; index++) {
        addPropertyName(element, pProperties[index]);
      } // end of for ()
    } // end of if ()

    return element;
  }

  /**
   * This method adds a segment element that uses retain-after-stop.
   *
   * @param pParent   The parent of the "segment" element to add.
   * @param pName     The name of the added segment.
   * @param pPriority The priority of the added segment.
   *
   * @return The added "segment" element.
   */
  public Element addNonRepeatingSegment(Node pParent, String pName, String pPriority) {
    Element segment = addSegment(pParent, pName, pPriority);
    segment.setAttribute("retain-after-stop", "true"); 
	
	return segment;
  } // end of addNonRepeatingSegment()

  /**
   * This method adds a "nucleus-property" element representing the value of a property of a nucleus component.
   *
   * @param pParent The parent of the "nucleus-property" element to add.
   * @param pPath   A nucleus path to a component.
   *
   * @return The added "nucleus-property" element.
   */
  public Element addNucleusProperty(Node pParent, String pPath) {
    Element property = addElement(pParent, "nucleus-property");
    Element path = addElement(property, "nucleus-path");
    addBody(path, pPath);

    return property;
  }

  /**
   * This method adds a "nucleus-property" element representing the value of a property of a nucleus component.
   *
   * @param pParent     The parent of the "nucleus-property" element to add.
   * @param pPath       A nucleus path to a component.
   * @param pProperties Array of property values.
   *
   * @return The added "nucleus-property" element.
   */
  public Element addNucleusProperty(Node pParent, String pPath, String [] pProperties) {
    Element property = addElement(pParent, "nucleus-property");
    Element path = addElement(property, "nucleus-path");
    addBody(path, pPath);

    if (pProperties != null) {
      for (int index = 0; index < pProperties.length; index++) {
        addPropertyName(property, pProperties[index]);
      } // end of for ()
    } // end of if ()

    return property;
  }

  /**
   * This method adds an "otherwise-branch" element to the specified parent.
   *
   * @param pParent The parent of the "otherwise-branch" element to add.
   *
   * @return The added "otherwise-branch" element.
   */
  public Element addOtherwiseBranch(Node pParent) {
    return addElementWithId(pParent, "otherwise-branch");
  }

  /**
   * This method adds the "process" element, which is used as the root (container) element of a definition of a scenario.
   *
   * @param pDocument         The document containing the "process" element to add.
   * @param pAuthor           The value of the "author" attribute for the scenario.
   * @param pModifier         The value of the "last-modified-by" attribute for the scenario.
   * @param pEnabled          The value of the "enabled" attribute for the scenario.
   * @param pReadOnly         The value of the "readonly" attribute for the scenario
   * @param pCreationTime     The value of the "creation-time" attribute for the scenario.
   * @param pModificationTime The value of the "modification-time" attribute for the scenario.
   *
   * @return The added "process" element.
   */
  public Element addProcess(Document pDocument,
                            String  pAuthor,
                            String  pModifier,
                            boolean pEnabled,
                            boolean pReadOnly,
                            Date    pCreationTime,
                            Date    pModificationTime)
  {
    // This adds the document's root element. Calling it on a Document that already has a root
    // element fails.
    Element element = addElement(pDocument, "process");
    element.setAttribute("enabled", (pEnabled ? "true" : "false"));
    element.setAttribute("readonly", (pReadOnly ? "true" : "false"));
    element.setAttribute("author", pAuthor);
    element.setAttribute("last-modified-by", pModifier);
    // Times are stored as epoch milliseconds; for example, a Date one second after the epoch
    // becomes "1000". Both dates must be non-null.
    element.setAttribute("creation-time", Long.toString(pCreationTime.getTime()));
    element.setAttribute("modification-time", Long.toString(pModificationTime.getTime()));

    return element;
  }

  /**
   * This method adds a "property-name" element to the specified parent.
   *
   * @param pParent   The parent of the "property-name" element to add.
   * @param pProperty The name of the property to add.
   *
   * @return The added "property-name" element.
   */
  public Element addPropertyName(Node pParent, String pProperty) {
    Element name = addElement(pParent, "property-name");
    addBody(name, pProperty);

    return name;
  }

  /**
   * This method adds an action that records an audit trail entry.
   *
   * @param pParent  The parent of the added element.
   * @param pLabel   The label for the dataset.
   * @param pDataset The dataset.
   *
   * @return The added "action" element.
   */
  public Element addRecordAuditTrail(Node pParent, String pLabel, String pDataset) {
    Element action = addAction(pParent);
    addActionName(action, "recordAuditTrail");

    Element labelParam = addActionParam(action, "label");
    addConstantString(labelParam, pLabel);

    Element datasetParam = addActionParam(action, "dataset");
    addConstantString(datasetParam, pDataset);

    return action;
  }

  /**
   * This method adds an action that removes markers that have the specified key, value, and data.
   *
   * @param pParent           The parent of the added element.
   * @param pMarkerKey        The key of the marker to remove.
   * @param pMarkerValue      The value of the marker to remove.
   * @param pMarkerData       The data to remove.
   * @param pDuplicationMode  Not used.
   *
   * @return The added "action" element.
   */
  public Element addRemoveMarkersFromProfileAction(Node pParent,
                                                   String pMarkerKey,
                                                   String pMarkerValue,
                                                   String pMarkerData,
                                                   String pDuplicationMode)
  {
    Element action = addAction(pParent);
    addActionName(action, "removeMarkersFromProfile");

    Element actionKey = addActionParam(action, "key");
    // The sentinel "!_anyvalue_!" becomes an anyValue-choice constant instead of a literal string.
    // equals is called on each argument, so key, value and data must not be null.
    if (pMarkerKey.equals("!_anyvalue_!")) {
      addConstantAnyvalueConstruct(actionKey);
    } else {
      addConstantString(actionKey, pMarkerKey);
    }

    Element actionValue = addActionParam(action, "value");
    if (pMarkerValue.equals("!_anyvalue_!")) {
      addConstantAnyvalueConstruct(actionValue);
    } else {
      addConstantString(actionValue, pMarkerValue);
    }

    Element actionData = addActionParam(action, "data");
    if (pMarkerData.equals("!_anyvalue_!")) {
      addConstantAnyvalueConstruct(actionData);
    } else {
      addConstantString(actionData, pMarkerData);
    }

    return action;
  }

  /**
   * This method adds a "segment" element to the specified parent.
   *
   * @param pParent   The parent of the added element.
   * @param pName     The name of the added segment.
   * @param pPriority The priority of the added segment.
   *
   * @return The added "segment" element.
   */
  public Element addSegment(Node pParent, String pName, String pPriority) {
    Element segment = addElement(pParent, "segment");

    // A null priority leaves out the attribute, and a null name leaves out the "segment-name"
    // child.
    if (pPriority != null) {
      segment.setAttribute("priority", pPriority);
    } // end of if ()

    if (pName != null) {
      Element name = addElement(segment, "segment-name");
      addBody(name, pName);
    }

    return segment;
  }

  /**
   * This method sets the "migrate-from" attribute on the specified segment element.
   *
   * @param pSegment The segment element to update.
   * @param pFrom    The segment to migrate from, or <code>null</code> for a wildcard matching any segment.
   */
  public void addSegmentMigration(Element pSegment, String pFrom) {
    String from = pFrom;
    if (from == null) {
      // A null source becomes the wildcard "*", which matches migration from any segment.
      from = WILDCARD_MATCH_ALL;
    }
    pSegment.setAttribute("migrate-from", from);
  }

  /**
   * This method adds a "stop" element to the specified parent
   * (normally a "segment" element).
   *
   * @param pParent The  parent of the added element.
   *
   * @return The added "stop" element
   */
  public Element addStop(Node pParent) {
    return addElementWithId(pParent, "stop");
  }

  /**
   * This method adds a "subject-property" element to the specified parent.
   *
   * @param pParent   The parent of the added element.
   * @param pProperty The value of the "property-name" element for the added "subject-property" element.
   *
   * @return The added "subject-property" element.
   */
  public Element addSubjectProperty(Node pParent, String pProperty) {
    Element element = addElement(pParent, "subject-property");

    addPropertyName(element, pProperty);

    return element;
  }

  /**
   * This method adds a "subject-property" element to the specified parent.
   *
   * @param pParent        The parent of the added element.
   * @param pPropertyType  The value of the "property-type" attribute for the added element.
   * @param pPropertyNames Array of values of the "property-name" elements for the added element.
   *
   * @return The added "subject-property" element.
   */
  public Element addSubjectProperty(Node pParent, String pPropertyType, String [] pPropertyNames) {
    Element element = addElement(pParent, "subject-property");

    if (pPropertyType != null) {
      element.setAttribute("property-type", pPropertyType);
    } // end of if ()

    if (pPropertyNames != null) {
      for (int i = 0; i < pPropertyNames.length; i++) {
        addPropertyName(element, pPropertyNames[i]);
      } // end of for ()
    } // end of if ()

    return element;
  }

  /**
   * This method constructs a tag for "subject-type-property=XYZ".
   *
   * @param pParent            Used to construct the parent tag of the subject-type property.
   * @param pSubjectTypeName   The name of the subject type.
   *
   * @return Element that represents the subject-type-property tag.
   */
  public Element addSubjectTypeProperty(Node pParent, String pSubjectTypeName) {
    Element subjectTypeNameElem = addElement(pParent, SUBJECT_TYPE_PROPERTY);

    addBody(subjectTypeNameElem, pSubjectTypeName);

    return subjectTypeNameElem;
  }

  /**
   * This method adds a "time" element to the specified parent.
   *
   * @param pParent The parent of the "time" element to add.
   * @param pTime   The value to be used to create a date-time pattern in the "time" element.
   *
   * @return The added "time" element.
   */
  public Element addTime(Node pParent, Date pTime) {
    Element element = addElementWithId(pParent, "time");

    addDateTimePattern(element, pTime);

    return element;
  }

  /**
   * This method adds a "time" wrapper element containing a "time-delay" element.
   *
   * @param pParent The  parent of the "time" element to add.
   * @param pDelay  The delay value of the "time-delay" element.
   * @param pUnits  The time units, such as "milliseconds", of the "time-delay" element to add.
   *
   * @return The added "time" element.
   */
  public Element addTimeDelay(Node pParent, String pDelay, String pUnits) {
    Element element = addElementWithId(pParent, "time");

    Element delayElement = addElement(element, "time-delay");
    delayElement.setAttribute("units", pUnits);
    addBody(delayElement, pDelay);

    return element;
  }

  /**
   * This method adds a "time" wrapper tag containing a "date-time-min" tag. 
   *
   * @param pParent The parent of the "time" element to add.
   * @param pTime   Used to set the date and time values in the date-time-min tag.
   *
   * @return The added "time" element.
   */
  public Element addTimeMin(Node pParent, Date pTime) {
    Element element = addElementWithId(pParent, "time");
    addDateTimeMin(element, pTime);

    return element;
  }

  /**
   * This method adds a "time-of-day" tag with hours, minutes and meridian to the parent.
   *
   * @param pParent The parent of the "time-of-day" element to add.
   * @param pHours  The hours, in 24 hour time.
   * @param pMinutes The minute.
   *
   * @return The added "time-of-day" element.
   */
  protected Element addTimeOfDay(Node pParent, int pHours, int pMinutes) {
    Element element = addElement(pParent, "time-of-day");
    String meridian = "AM";
    int realHours = pHours;
    // pHours is 24-hour time: 0 becomes 12 AM, 9 gives 9 AM, 12 stays 12 PM, 13 becomes 1 PM and 23
    // becomes 11 PM.
    if (realHours >= 12) {
      meridian = "PM";
    }
    if (realHours > 12) {
      realHours -= 12;
    }
    String minutesString = Integer.toString(pMinutes);
    // Minutes below 10 get a leading zero, so 5 is written "05"; 10 through 59 are written as they
    // are.
    if (pMinutes < 10) {
      minutesString = ZERO_STRING.concat(minutesString);
    }
    Element hoursTag = addElement(element, "hours");
    addBody(hoursTag, (realHours == 0 ? 12 : realHours));

    Element minutesTag = addElement(element, "minutes");
    addBody(minutesTag, minutesString);

    Element meridianTag = addElement(element, "meridian");
    addBody(meridianTag, meridian);

    return element;
  }

  /**
   * This method adds a "time" wrapper containing a "time-pattern" containing a "time-of-day" element.
   *
   * @param pParent The parent of the "time" element to add.
   * @param pHours  Used to set the time-of-day attribute.
   * @param pMinutes Used to set the time-of-day attribute.
   *
   * @return The added "time" element.
   */
  public Element addTimeOfDayTimePattern(Node pParent, int pHours, int pMinutes) {
    Element element = addElementWithId(pParent, "time");
    Element timePattern = addElement(element, "time-pattern");
    addTimeOfDay(timePattern, pHours, pMinutes);

    return element;
  }

  /**
   * This method adds a "variable" element to the specified parent.
   *
   * @param pParent The parent of the "variable" element to add.
   * @param pType   A value to be set as the "type" attribute of the added "variable" element.
   * @param pValue  A value to be set as the text of the added "variable" element.
   *
   * @return The added "variable" element.
   */
  public Element addVariable(Node pParent, String pType, String pValue) {
    Element variable = addElement(pParent, "variable");
    if (pType != null) {
      variable.setAttribute("type", pType);
    } // end of if ()

    if (pValue != null) {
      addBody(variable, pValue);
    } // end of if ()

    return variable;
  }

  /**
   * This method adds a "time" element containing a "date-time-pattern"
   * element containing a "weekday" element.
   *
   * @param pParent The parent of the "time" element to add.
   * @param pWeekday The calendar weekday.
   * @param pHours The hours, in 24 hour time.
   * @param pMinutes The minute.
   * @return The added "time" element.
   */
  public Element addWeekdayDateTimePattern(Node pParent, int pWeekday, int pHours, int pMinutes) {
    Element element = addElementWithId(pParent, "time");

    Element dateTime = addElement(element, "date-time-pattern");

    Element weekdayTag = addElement(dateTime, "weekday");
    addBody(weekdayTag, pWeekday);
    // The weekday and the time-of-day become sibling children of date-time-pattern, weekday first.
    addTimeOfDay(dateTime, pHours, pMinutes);

    return element;
  }

  /**
   * This method adds a "time" element containing a "date-time-pattern"
   * element containing a "weekday-of-month" element. for example, the first Monday of the month.
   *
   * @param pParent The parent of the "time" element to add.
   * @param pOccurance Specifies the weekday occurrence within a month.  For example, the 2nd Wednesday.
   * @param pWeekday The calendar weekday.
   * @param pHours The hours, in 24 hour time.
   * @param pMinutes The minute.
   * @return The added "time" element.
   */
  public Element addWeekdayOfMonthDateTimePattern(Node pParent, int pOccurance, int pWeekday, int pHours, int pMinutes) {
    Element element = addElementWithId(pParent, "time");

    Element dateTime = addElement(element, "date-time-pattern");

    Element weekdayOfMonthTag = addElement(dateTime, "weekday-of-month");

    // The outer "weekday-of-month" element holds the occurrence first, then an inner element with
    // the same name that holds the weekday. For the 2nd Wednesday, occurrence 2 comes before the
    // weekday value.
    Element occuranceTag = addElement(weekdayOfMonthTag, "occurrence-in-month");
    addBody(occuranceTag, pOccurance);

    Element weekdayTag = addElement(weekdayOfMonthTag, "weekday-of-month");
    addBody(weekdayTag, pWeekday);
    addTimeOfDay(dateTime, pHours, pMinutes);

    return element;
  }

  /**
   * This method adds an XML chunk as a new child under the provided parent element.
   *
   * @param pParent The tag that will serve as the parent of the added XML chunk.
   * @param pXML The XML chunk to add as a child of the parent node.
   *
   * @return The top-level element of the subtree.
   */
  public Element addXMLChunk(Node pParent, String pXML) {
    // parse the PDL text into a document
    XMLToDOMParser parser = sToolsFactory.createXMLToDOMParser();

    // the parser reads a chunk without an XML declaration as UTF-8
    ByteArrayInputStream	inputStream = new ByteArrayInputStream(pXML.getBytes(StandardCharsets.UTF_8));

    Element element = null;

    // add XML chunk
    try {
      Document doc = parser.parse(inputStream,
                                  false,
                                  new DefaultErrorHandler(this, true, true));

      element = doc.getDocumentElement();

      Document owner = pParent.getOwnerDocument();

      // Nodes of the freshly parsed document belong to a different Document. DOM refuses to append
      // them until importNode deep-copies them into pParent's owner.
      Node importedElem = owner.importNode(element, true);
      element = (Element) pParent.appendChild(importedElem);
    }
    catch (Exception e) {
      // Any failure, including malformed XML, is logged, and the caller gets null, no exception.
      if (isLoggingError()) {
        logError(e);
      }
      element = null;
    }

    // The returned element is the imported copy that now sits under pParent, or null when
    // parsing, the import or the append fails.
    return element;
  }

  /**
   * This method creates a new, empty Document object.
   *
   * @return A new, empty Document object.
   */
  public Document createDocument() {
    return sToolsFactory.createDocument();
  }

  /**
   * This method generates a string representing the
   * specified Document object.
   *
   * @param pDocument    The document to export.
   *
   * @return The XML text of the document.
   *
   * @exception Exception on error
   */
  public String exportDocument(Document pDocument) throws Exception {
    ByteArrayOutputStream stream = new ByteArrayOutputStream();

    // generate XML document output stream
    DocumentFormatter formatter = sToolsFactory.createDocumentFormatter();
    String scenario = null;

    try {
      formatter.formatToXML(pDocument,
                            stream,
                            getEncoding(),
                            false,
                            true,
                            2,
                            null,
                            "dynamosystemresource:/atg/dtds/pdl/pdl_1.0.dtd");
      scenario = stream.toString(getCharset());

      if (isLoggingDebug()) {
        logDebug("XML stream: " + scenario);
      }
    }
    finally {
      try {
        stream.close();
      }
      catch (IOException exc) {
        if (isLoggingError()) {
          logError(exc);
        }
      }
    }

    return scenario;
  }

  /**
   * This method calls {@link #generateIds(org.w3c.dom.Node, java.lang.String)} for each
   * of the DOM nodes in the specified list.
   */
  public void generateIds(List pSegments) {
    Iterator iter = pSegments.iterator();
    while (iter.hasNext()) {
      Node segment = (Node)iter.next();
      // Each list entry is numbered on its own with no prefix, so the first id-bearing child of
      // every segment is "1". Every entry must be a Node, or the cast fails.
      generateIds(segment, null);
    } // end of while ()
  } // end of generateIds(List)

  /**
   * This method generates scenario IDs, starting with ID "1", for the specified node's descendent nodes.
   * This method recursively goes through the children of the specified node.
   *
   * @param pNode The node whose descendent nodes will be assigned IDs.
   * @param pPrefix The ID of the specified node.
   */
  public void generateIds(Node pNode, String pPrefix) {
    // A null prefix numbers the top level as "1", "2", and so on. Any other prefix is joined with
    // a dot, so "3" yields "3.1", "3.2". Numbering restarts at 1 under every parent.
    String prefix = (pPrefix == null ? "" : pPrefix + ".");
    int nextId = 1;

    if (null != pNode) {
      NodeList children = pNode.getChildNodes();

      // Setting an attribute adds or removes no children, so the indexes into the child list stay
      // valid while ids are rewritten.
      for (int i = 0; i < children.getLength(); i++) {
        Node node = children.item(i);

        if (node instanceof Element) {
          Element element = (Element)node;
          if (element.hasAttribute("id")) {
            // Only elements that already carry an "id" attribute take a number, so text nodes and
            // id-less elements do not use up a value. With pPrefix "2", the first two such
            // children become "2.1" and "2.2", and a child of "2.1" becomes "2.1.1".
            String childId = prefix + Integer.toString(nextId++);

            element.setAttribute("id", childId);

            // process child
            generateIds(element, childId);
          }
        }
      }
    }
  }

  /**
   * This method gets the contents of the specified document
   * contained in the registry.
   *
   * @param pPath The name of the document to fetch from the registry.
   *
   * @exception RegistryException if the registry access fails.
   *
   * @return Contents of the specified document contained in the registry, or null if it holds none.
   */
  public String getDocument(String pPath) throws RegistryException {
    byte [] bytes = null;

    if (getScenarioRegistry().itemExists(pPath)) {
      bytes = (byte [])getScenarioRegistry().getItem(pPath);
    }

    return bytes == null ? null : new String(bytes, getCharset());
  }

  /**
   * This method removes the specified document from the
   * scenario registry.
   *
   * @param pPath The path of the document in the registry.
   *
   * @return <code>true</code> if the removal succeeds, <code>false</code> otherwise.
   */
  public boolean removeDocument(String pPath) {
    // A path that is not in the registry counts as a successful removal.
    boolean success = true;

    if (getScenarioRegistry().itemExists(pPath)) {
      success = getScenarioRegistry().removeItem(pPath);
    }

    return success;
  }

  /**
   * This method removes an empty node, which can occur 
   * when removing a child element of the node. A node having only attribute or comment children is deemed empty.
   *
   * @param pNode The node to check.
   *
   * @return true if the element is empty and is therefore removed.
   */
  public boolean removeEmptyNode(Node pNode) {
    boolean empty = true;

    NodeList children = pNode.getChildNodes();
    // The loop stops at the first child that counts as content.
    for (int i = 0; i < children.getLength(); i++) {
      Node node = children.item(i);

      short type = node.getNodeType();
      // Only attribute and comment children are ignored. Any text node, including whitespace
      // between elements, makes the node non-empty.
      if ((type == Node.ATTRIBUTE_NODE) ||
          (type == Node.COMMENT_NODE))
      {
        continue;
      }

      empty = false;
      break;
    }

    if (empty) {
      if (isLoggingDebug()) {
        logDebug("Removing empty node: " + pNode);
      } // end of if ()

      // pNode must be attached to a parent when it is empty, since getParentNode() is used without
      // a check.
      pNode.getParentNode().removeChild(pNode);
    } // end of if ()
    return empty;
  } // end of removeEmptyNode(Node)

  /**
   * This method writes the specified XML document to a registry node as text.
   *
   * @param pDocument The XML DOM document to write to the registry.
   * @param pPath The absolute path to the registry document.  Must not be <code>null</code>.
   *
   * @exception Exception on error
   *
   * @return <code>true</code> if document is successfully saved.
   */
  public boolean saveDocument(Document pDocument, String pPath) throws Exception {
    ByteArrayOutputStream stream = new ByteArrayOutputStream();

    // generate XML document output stream
    DocumentFormatter formatter = sToolsFactory.createDocumentFormatter();
    boolean success = false;

    try {
      formatter.formatToXML(pDocument,
                            stream,
                            getEncoding(),
                            false,
                            true,
                            2,
                            null,
                            "dynamosystemresource:/atg/dtds/pdl/pdl_1.0.dtd");
      byte [] text = stream.toByteArray();
      if (isLoggingDebug()) {
        logDebug("XML stream: " + stream.toString(getCharset()));
      }

      // The return value reflects only the registry's putItem. Formatting failures propagate as
      // exceptions instead of yielding false. The stored bytes are in the output encoding.
      success = getScenarioRegistry().putItem(pPath, text);
    }
    finally {
      try {
        stream.close();
      }
      catch (IOException exc) {
        if (isLoggingError()) {
          logError(exc);
        }
      }
    }

    return success;
  }

  /**
   * The charset the formatter writes documents in: the output encoding, UTF-8 if none is set.
   */
  private Charset getCharset() {
    return Charset.forName(getEncoding() == null ? "UTF-8" : getEncoding());
  }

  /**
   * This method adds the specified text data to the specified
   * parent.
   * It adds a child, of the "text" type, to the specified parent.
   *
   * @param pParent The parent of the body text being added.
   * @param pValue  A String representing the value to add.
   *
   * @return The added text, as a "text" node.
   */
  protected Node addBody(Node pParent, String pValue) {
    // Unlike addElement, this does not accept a Document as pParent, because its
    // getOwnerDocument() is null. Markup characters in pValue stay text and are escaped when
    // serialized; they are not parsed as elements.
    Node node = pParent.getOwnerDocument().createTextNode(pValue);
    pParent.appendChild(node);

    return node;
  }

  /**
   * This method adds the specified integer value to the
   * specified parent.
   * It adds a child, of the "text" type, to the specified parent.
   *
   * @param pParent The parent of the body text being added.
   * @param pValue  An integer representing the value to add.
   *
   * @return The added text, as a "text" node.
   */
  protected Node addBody(Node pParent, int pValue) {
    return addBody(pParent, Integer.toString(pValue));
  }

  /**
   * This method adds an "element" node of the specified name as a child
   * to the specified parent node.
   *
   * @param pParent The parent of the "element" node to add.
   * @param pName   The name for the "element" node to be added.
   *
   * @return The added "element" node.
   */
  protected Element addElement(Node pParent, String pName) {
    if (isLoggingDebug()) {
      logDebug("Adding element: " + pName);
    } // end of if ()

    Document document;
    // A Document's getOwnerDocument() returns null, so a Document parent has to act as the factory
    // itself. A Document accepts only one element child, so adding a second root this way fails.
    if (pParent instanceof Document) {
      document = (Document)pParent;
    }
    else {
      document = pParent.getOwnerDocument();
    }

    Element element = document.createElement(pName);
    pParent.appendChild(element);

    return element;
  }

  /**
   * This method adds an "element" node of the specified name as
   * a child to the specified parent node, and then assigns an ID attribute of "0" to the added node.
   *
   * @param pParent The parent of the "element" node to add.
   * @param pName   The name for the "element" node to be added.
   *
   * @return The added "element" node.
   */
  protected Element addElementWithId(Node pParent, String pName) {
    Element element = addElement(pParent, pName);
    // The placeholder "0" marks an element for renumbering, because generateIds rewrites only
    // elements that have an "id" attribute. Elements added through addElement get no id and are
    // skipped.
    element.setAttribute("id", ID_PLACEHOLDER);
    return element;
  }

}  // end of ScenarioBuilder

// end of ScenarioBuilder.java
