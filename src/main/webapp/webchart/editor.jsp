<%-- The view of the chart editors: a field for each param name of the editor (the request
     attribute editorDescriptor), named like the param, with the value the form sent. --%>
<%@ page import="java.util.*,java.text.*,atg.reporting.webchart.*,atg.reporting.webchart.editor.RequiredEditor,atg.servlet.ServletUtil" %><%
  EditorDescriptor descriptor = (EditorDescriptor) request.getAttribute("editorDescriptor");
  List params = new ArrayList();
  descriptor.addAllParams(params, true);
  Set names = new HashSet();
  for (Iterator i = params.iterator(); i.hasNext(); ) {
    Param param = (Param) i.next();
    if (!names.add(param.getName()))
      continue;
    String value = request.getParameter(param.getName());
    String hint = descriptor.getEditor() instanceof RequiredEditor ? " (required)" : "";
    if (java.sql.Timestamp.class.getName().equals(param.getDataType()))
      hint = " (" + ((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT,
          ServletUtil.getUserLocale(ServletUtil.getDynamoRequest(request)))).toPattern() + ")";
%>
<label><%= param.getName() %><%= hint %>
  <input name="<%= param.getName() %>" value="<%= value == null ? "" : value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;") %>"></label>
<% } %>
