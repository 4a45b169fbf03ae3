package atg.reporting.webchart.editor;

import atg.reporting.webchart.EditorDescriptor;

import java.io.IOException;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.jsp.PageContext;

/**
 * An Editor is an object which is responsible for rendering an editor tag
 */
public interface Editor
{
  //-------------------------------------
  public static String CLASS_VERSION =
    "$Id: //application/CAF/version/10.0.3/src/classes/atg/reporting/webchart/editor/Editor.java#2 $$Change: 651448 $";

  //-------------------------------------
  public void render (PageContext pPageContext, 
                      EditorDescriptor pEditorDescriptor)
    throws IOException, ServletException, EditorException;

  //-------------------------------------
  public boolean isComplete(PageContext pPageContext,
                            EditorDescriptor pEditorDescriptor)  
    throws IOException, ServletException, EditorException;

  //-------------------------------------
  public Map getParamsMap(PageContext pPageContext,
                          EditorDescriptor pEditorDescriptor)
    throws IOException, ServletException, EditorException;

  //-------------------------------------
  public Map getSelectionsMap(PageContext pPageContext,
                              EditorDescriptor pEditorDescriptor)
    throws IOException, ServletException, EditorException;

  //-------------------------------------
} // end of interface
