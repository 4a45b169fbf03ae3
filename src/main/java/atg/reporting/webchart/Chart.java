package atg.reporting.webchart;

import atg.core.util.ResourceUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

//--------------------------------------------------------
//
// A Chart describes a report.  It contains one or more
// Queries for data, and one or more Editors to transform
// data.
//
//--------------------------------------------------------

public class Chart extends ChartElem
{
  public static String CLASS_VERSION =
    "$Id: //application/CAF/version/10.0.3/src/classes/atg/reporting/webchart/Chart.java#2 $$Change: 651448 $";

  //--------------------------------------------------------
  //
  // Get the Set of all param names used by this Chart.
  // A param name does not have a prefix. So "value", not "p_value".
  //
  //--------------------------------------------------------

  public Set getAllParamNames()
  {
    return new HashSet(getAllParamNamesList());
  }

  public List getAllParamNamesList()
  {
    List paramNames = new ArrayList();

    EditorDescriptor[] editors = getEditors();

    for (int i = 0; i < editors.length; i++)
      editors[i].addAllParamNames(paramNames);

    return paramNames;
  }
  
  //--------------------------------------------------------
  //
  // Get the Set of all params (not selections) used by this Chart.
  // A param expression does not have a prefix. 
  // So "value", not "p_value".
  //
  //--------------------------------------------------------

  public Set getAllParams()
  {
    return new HashSet(getAllParamsList());
  }
  
  public List getAllParamsList()
  {
    List params = new ArrayList();

    EditorDescriptor[] editors = getEditors();

    for (int i = 0; i < editors.length; i++)
      editors[i].addAllParams(params);

    return params;
  }
  
  //--------------------------------------------------------
  //
  // Get the Set of all selection keys used by an editor for this Chart.
  // A selection key does not have a prefix. So "value", not "s_value".
  //
  //--------------------------------------------------------

  public Set getAllSelectionKeys()
  {
    return new HashSet(getAllSelectionKeysList());
  }

  public List getAllSelectionKeysList()
  {
    List selectionKeys = new ArrayList();

    EditorDescriptor[] editors = getEditors();

    for (int i = 0; i < editors.length; i++)
      editors[i].addAllSelectionKeys(selectionKeys);

    return selectionKeys;
  }
  
  //-------------------------------------
  // Localizable overrides.
  //-------------------------------------

  @Override
  public String getDisplayName() {
    if (getResourceBundle() == null)
      return super.getDisplayName();
    
    return ResourceUtils.getUserMsgResource(super.getDisplayName(), getResourceBundle(), null);
  }
  
  @Override
  public String getTitle() {
    if (getResourceBundle() == null)
      return super.getTitle();
    
    return ResourceUtils.getUserMsgResource(super.getTitle(), getResourceBundle(), null);
  }
  
  @Override
  public String getDescription() {
    if (getResourceBundle() == null)
      return super.getDescription();
    
    return ResourceUtils.getUserMsgResource(super.getDescription(), getResourceBundle(), null);
  }
  
  
}
