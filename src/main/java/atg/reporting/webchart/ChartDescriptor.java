package atg.reporting.webchart;

import atg.core.util.EmptyIterator;
import atg.service.registry.Descriptor;
import atg.service.registry.Registry;
import atg.service.registry.RegistryException;

import java.util.Iterator;

//--------------------------------------------------------
//
// A ChartDescriptor identifies a Chart that can by 
// located in the enclosing Registry. So it must have
// an id. Plus, it returns the chart directly.
//
//--------------------------------------------------------

public class ChartDescriptor implements Descriptor
{
  public static String CLASS_VERSION =
    "$Id: //application/CAF/version/10.0.3/src/classes/atg/reporting/webchart/ChartDescriptor.java#2 $$Change: 651448 $";

  private String mId;
  private Registry mRegistry;

  public ChartDescriptor(String id, Registry registry)
  {
    mId = id;
    mRegistry = registry;
  }

  public Iterator getKeys()
  {
    return EmptyIterator.EMPTY_ITERATOR;
  }

  public String getValue(String key)
  {
    return null;
  }

  public String getID()
  {
    return mId;
  }

  public Registry getRegistry()
  {
    return mRegistry;
  }

  //-------------------------------------
  // Convenience
  //-------------------------------------
  
  public Chart getChart()
    throws RegistryException
  {
    return (Chart) getRegistry().getItem(getID());
  }
  
}
