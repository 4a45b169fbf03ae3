package atg.reporting.webchart;

//----------------------------------------------------------------
//
// A base class holding the common chart properties.
//
//----------------------------------------------------------------

public class ChartElem
{
  public static String CLASS_VERSION =
    "$Id: //application/CAF/version/10.0.3/src/classes/atg/reporting/webchart/ChartElem.java#2 $$Change: 651448 $";

  String mResourceBundle;
  String mTitle;
  String mDisplayName;
  String mDescription;
  String mType;
  Query[] mQueries;
  EditorDescriptor[] mEditors;
  RendererDescriptor[] mRenderers;
  
  //---------------------------------------------
  // Properties
  //---------------------------------------------

  /**
   * @return value of property 'resourceBundle'.
   */
  public String getResourceBundle()
  {
    return mResourceBundle;
  }

  /**
   * Set value for property 'resourceBundle'.
   * 
   * @param pResourceBundle New value for property 'resourceBundle'.
   */
  public void setResourceBundle(String pResourceBundle)
  {
    if (mResourceBundle != pResourceBundle)
      mResourceBundle = pResourceBundle;
  }

  /**
   * @return value of property 'title'.
   */
  public String getTitle()
  {
    return mTitle;
  }

  /**
   * Set value for property 'title'.
   * 
   * @param pTitle New value for property 'title'.
   */
  public void setTitle(String pTitle)
  {
    if (mTitle != pTitle)
      mTitle = pTitle;
  }

  /**
   * @return value of property 'displayName'.
   */
  public String getDisplayName()
  {
    return mDisplayName;
  }

  /**
   * Set value for property 'displayName'.
   * 
   * @param pDisplayName New value for property 'displayName'.
   */
  public void setDisplayName(String pDisplayName)
  {
    if (mDisplayName != pDisplayName)
      mDisplayName = pDisplayName;
  }

  /**
   * @return value of property 'description'.
   */
  public String getDescription()
  {
    return mDescription;
  }

  /**
   * Set value for property 'description'.
   * 
   * @param pDescription New value for property 'description'.
   */
  public void setDescription(String pDescription)
  {
    if (mDescription != pDescription)
      mDescription = pDescription;
  }

  /**
   * @return value of property 'type'.
   */
  public String getType()
  {
    return mType;
  }

  /**
   * Set value for property 'type'.
   * 
   * @param pType New value for property 'type'.
   */
  public void setType(String pType)
  {
    if (mType != pType)
      mType = pType;
  }

  /**
   * @return value of property 'queries'.
   */
  public Query[] getQueries()
  {
    return mQueries;
  }

  /**
   * Set value for property 'queries'.
   * 
   * @param pQueries New value for property 'queries'.
   */
  public void setQueries(Query[] pQueries)
  {
    if (mQueries != pQueries)
      mQueries = pQueries;
  }

  /**
   * @return value of property 'editors'.
   */
  public EditorDescriptor[] getEditors()
  {
    return mEditors;
  }

  /**
   * Set value for property 'editors'.
   * 
   * @param pEditors New value for property 'editors'.
   */
  public void setEditors(EditorDescriptor[] pEditors)
  {
    if (mEditors != pEditors)
      mEditors = pEditors;
  }

  /**
   * @return value of property 'renderers'.
   */
  public RendererDescriptor[] getRenderers()
  {
    return mRenderers;
  }

  /**
   * Set value for property 'renderers'.
   * 
   * @param pRenderers New value for property 'renderers'.
   */
  public void setRenderers(RendererDescriptor[] pRenderers)
  {
    if (mRenderers != pRenderers)
      mRenderers = pRenderers;
  }

  //------------------------------------
  //
  // Constructor.
  //
  //------------------------------------

  public ChartElem()
  {
  }
  
  public ChartElem(String resourceBundle, String title, String displayName, String description, String type, Query[] queries, EditorDescriptor[] editors)
  {
    mResourceBundle = resourceBundle;
    mTitle = title;
    mDisplayName = displayName;
    mDescription = description;
    mType = type;
    mQueries = queries;
    mEditors = editors;
  }

  //------------------------------------
  //
  // A shallow copy. This means that the children are not cloned.
  //
  //------------------------------------

  public void copyPropertiesTo(ChartElem target)
  {
    target.setResourceBundle(getResourceBundle());
    target.setTitle(getTitle());
    target.setDisplayName(getDisplayName());
    target.setDescription(getDescription());
    target.setType(getType());
    target.setQueries(getQueries());
    target.setEditors(getEditors());
  }
  
  //------------------------------------
  //
  // For debugging.
  //
  //------------------------------------
  
  @Override
  public String toString()
  {
    StringBuffer buf = new StringBuffer();
    
    buf.append(getClass().getName());
    
    buf.append("(");
    
    buf.append("resourceBundle: " + getResourceBundle() + "  ");
    
    buf.append("title: " + getTitle() + "  ");
    
    buf.append("displayName: " + getDisplayName() + "  ");
    
    buf.append("description: " + getDescription() + "  ");
    
    buf.append("type: " + getType() + "  ");
    
    buf.append("queries: ");
    Query[] queries = getQueries();
    if (queries == null) buf.append("null  ");
    else
    {
      buf.append("[");
      for (int i = 0; i < queries.length; i++)
      {
        if (i > 0) buf.append(",");
        buf.append(queries[i]);
      }
      buf.append("]");
    }
 
    buf.append("editors: ");
    EditorDescriptor[] editors = getEditors();
    if (editors == null) buf.append("null  ");
    else
    {
      buf.append("[");
      for (int i = 0; i < editors.length; i++)
      {
        if (i > 0) buf.append(",");
        buf.append(editors[i]);
      }
      buf.append("]");
    }
    
    buf.append(")");

    return buf.toString();
    
  }
  
  // -------------------------------------
  /**
   * Returns true if this object is equal to the specified obj.<br>
   * true if this object is equal to o; false otherwise.
   *
   * @param        pObj  Reference to object to compare this one against.
   * @returns      true if <code>pObj</code> is a member of the class ChartElem
   * and has the same attribute values as this object, else false.
   *
   * <P><B>Note:</B> The attributes which are in this equals comparison include:
   *
   * <br> resourceBundle
   * <br> title
   * <br> displayName
   * <br> description
   * <br> type
   * <br> queries
   * <br> editors
   */
  // -------------------------------------
  @Override
  public boolean equals(Object pObj)
  {
    if (!(pObj instanceof ChartElem)) return false;
    ChartElem obj = (ChartElem)pObj;

    if (getResourceBundle() != obj.getResourceBundle() &&
        (getResourceBundle() == null ||
         obj.getResourceBundle() == null ||
         !getResourceBundle().equals(obj.getResourceBundle())))
      return false;
    
    if (getTitle() != obj.getTitle() &&
        (getTitle() == null ||
         obj.getTitle() == null ||
         !getTitle().equals(obj.getTitle())))
      return false;
    
    if (getDisplayName() != obj.getDisplayName() &&
        (getDisplayName() == null ||
         obj.getDisplayName() == null ||
         !getDisplayName().equals(obj.getDisplayName())))
      return false;
    
    if (getDescription() != obj.getDescription() &&
        (getDescription() == null ||
         obj.getDescription() == null ||
         !getDescription().equals(obj.getDescription())))
      return false;
    
    if (getType() != obj.getType() &&
        (getType() == null ||
         obj.getType() == null ||
         !getType().equals(obj.getType())))
      return false;
    
    Query[] thisQueries = getQueries();
    Query[] otherQueries = obj.getQueries();
    
    if (thisQueries != otherQueries)
    {
      if (thisQueries == null || otherQueries == null)
        return false;
      
      if (thisQueries.length != otherQueries.length)
        return false;
      
      for (int i = 0; i < thisQueries.length; i++)
      {
        if (thisQueries[i] != otherQueries[i])
        {
          if (thisQueries[i] == null || otherQueries[i] == null)
            return false;

          if (!thisQueries[i].equals(otherQueries[i]))
            return false;
        }
      }
    }
    
    EditorDescriptor[] thisEditors = getEditors();
    EditorDescriptor[] otherEditors = obj.getEditors();
    if (thisEditors != otherEditors)
    {
      if (thisEditors == null || otherEditors == null)
        return false;
      
      if (thisEditors.length != otherEditors.length)
        return false;
      
      for (int i = 0; i < thisEditors.length; i++)
      {
        if (thisEditors[i] != otherEditors[i])
        {
          if (thisEditors[i] == null || otherEditors[i] == null)
            return false;

          if (!thisEditors[i].equals(otherEditors[i]))
            return false;
        }
      }
    }
    
    return true;
  }

  // -------------------------------------
  /**
   * Provides functionality needed for HashSet and Hashtable.  If equals() returns true for
   * any two objects, then hashCode() on those two objects should return the same value.
   */
  // -------------------------------------
  @Override
  public int hashCode()
  {
    int ret = 0;

    ret *= 29;
    if (getResourceBundle() != null)
      ret += getResourceBundle().hashCode();
    
    ret *= 29;
    if (getTitle() != null)
      ret += getTitle().hashCode();

    ret *= 29;
    if (getDisplayName() != null)
      ret += getDisplayName().hashCode();
    
    ret *= 29;
    if (getDescription() != null)
      ret += getDescription().hashCode();
    
    ret *= 29;
    if (getType() != null)
      ret += getType().hashCode();
    
    Query[] queries = getQueries();
    if (queries != null)
    {
      for (int i = 0; i < queries.length; i++)
      {
        ret *= 29;
        if (queries[i] != null)
          ret += queries[i].hashCode();
      }
    }
    
    EditorDescriptor[] editors = getEditors();
    if (editors != null)
    {
      for (int i = 0; i < editors.length; i++)
      {
        ret *= 29;
        if (editors[i] != null)
          ret += editors[i].hashCode();
      }
    }
    
    return ret;
  }

}
