<%-- The view of the chart renderers: a field for each of the renderer's params (the request
     attribute rendererDescriptor), named like the param, with the value the form sent. --%>
<%@ page import="java.util.*,atg.reporting.webchart.*" %><%
  RendererDescriptor descriptor = (RendererDescriptor) request.getAttribute("rendererDescriptor");
  List params = new ArrayList();
  descriptor.addAllParams(params, true);
  for (Iterator i = params.iterator(); i.hasNext(); ) {
    Param param = (Param) i.next();
    String value = request.getParameter(param.getName());
%>
<label><%= param.getName() %>
  <input name="<%= param.getName() %>" value="<%= value == null ? "" : value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;") %>"></label>
<% } %>
