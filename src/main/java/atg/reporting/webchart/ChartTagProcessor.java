/*
 * Builds the table that maps chart definition XML elements onto beans, and holds one shared
 * processor built from it. Leaf elements such as title, key or value are read as non-empty
 * strings. Compound elements become beans, with each named child element assigned to a bean
 * property. One handler per element name serves every place that name appears, so editors, choices
 * and renderers can nest to any depth.
 */
package atg.reporting.webchart;

import atg.xml.beans.ElemHandler;
import atg.xml.beans.ElemHandlerTagProcessor;
import atg.xml.beans.ElemToBean;
import atg.xml.beans.ElemToProperty;
import atg.xml.beans.NonEmptyElemToAtom;

import java.beans.IntrospectionException;

//------------------------------------------------------
//
// The tag processor is used to process the chart 
// definition files. It maps their elements onto
// Chart, Query, EditorDescriptor, Choose, Selection,
// Param and RendererDescriptor beans.
//
//------------------------------------------------------

public class ChartTagProcessor
  extends ElemHandlerTagProcessor
{
  public static String CLASS_VERSION =
    "$Id: //application/CAF/version/10.0.3/src/classes/atg/reporting/webchart/ChartTagProcessor.java#2 $$Change: 651448 $";

  /**
   * Built once when the class loads; ChartStreamTranslator uses this instance for both parsing and
   * printing.
   */
  public static final ChartTagProcessor SINGLETON =
    new ChartTagProcessor();
  
  public ChartTagProcessor()
  {
    // The handler table is created afresh for each processor constructed.
    super(createElemHandlers());
  }

  /**
   * Leaf elements come first as string atoms. Then come the bean mappings, each pairing a child
   * element name with a property name. For example, a query element inside chart fills the queries
   * property, which ChartElem holds as a Query array. An editor element inside chart, editor or
   * selection is resolved by the same editor handler. That lets a selection carry its own editors,
   * params and nested choose elements, and a choose in turn carry more selections.
   */
  protected static ElemHandler[]
    createElemHandlers()
  {
    try
    {
      // Element names that are not listed here have no handler in this table.
      return new ElemHandler[]
      {
        // properties
        new NonEmptyElemToAtom("name", String.class),
        new NonEmptyElemToAtom("resource-bundle", String.class),
        new NonEmptyElemToAtom("data-type", String.class),
        new NonEmptyElemToAtom("type", String.class),
        new NonEmptyElemToAtom("query-template", String.class),
        new NonEmptyElemToAtom("dataset", String.class),
        new NonEmptyElemToAtom("title", String.class),
        new NonEmptyElemToAtom("display-name", String.class),
        new NonEmptyElemToAtom("description", String.class),
        new NonEmptyElemToAtom("value", String.class),
        new NonEmptyElemToAtom("key", String.class),
        new NonEmptyElemToAtom("component", String.class),
        
        // beans
        new ElemToBean("chart", Chart.class, new ElemToProperty[] {
          new ElemToProperty("resource-bundle", "resourceBundle"),
          new ElemToProperty("title", "title"),
          new ElemToProperty("display-name", "displayName"),
          new ElemToProperty("description", "description"),
          new ElemToProperty("type", "type"),
          new ElemToProperty("query", "queries"),
          new ElemToProperty("editor", "editors"),
          new ElemToProperty("renderer", "renderers") }
        ),
          
        new ElemToBean("query", Query.class, new ElemToProperty[] {
          new ElemToProperty("query-template", "queryTemplate"),
          new ElemToProperty("dataset", "dataset") }
        ),
          
        new ElemToBean("editor", EditorDescriptor.class, new ElemToProperty[] {
          new ElemToProperty("component", "component"),
          new ElemToProperty("choose", "choices"),
          new ElemToProperty("param", "params"),
          new ElemToProperty("editor", "editors") }
        ),
          
        new ElemToBean("choose", Choose.class, new ElemToProperty[] {
          new ElemToProperty("key", "key"),
          new ElemToProperty("selection", "selections") }
        ),
          
        new ElemToBean("selection", Selection.class, new ElemToProperty[] {
          new ElemToProperty("value", "value"),
          new ElemToProperty("editor", "editors"),
          new ElemToProperty("param", "params"),
          new ElemToProperty("choose", "choices") }
        ),

        new ElemToBean("param", Param.class, new ElemToProperty[] {
          new ElemToProperty("name", "name"),
          new ElemToProperty("data-type", "dataType") }
        ),
          
        new ElemToBean("renderer", RendererDescriptor.class, new ElemToProperty[] {
          new ElemToProperty("component", "component"),
          new ElemToProperty("choose", "choices"),
          new ElemToProperty("param", "params"),
          new ElemToProperty("renderer", "renderers") }
        ),

       
      };
    }
    catch (IntrospectionException exc)
    {
      // The trace is printed, and null is handed back to the constructor.
      exc.printStackTrace();
      return null;
    }
  }

}
