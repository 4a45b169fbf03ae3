<%-- The chart page: lists the charts; for the chosen one, renders its editors and renderers
     in a form and, once they are complete, shows the chart image for the values sent. --%>
<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,atg.reporting.webchart.*,atg.reporting.webchart.editor.EditorException,atg.servlet.ServletUtil" %><%!
  static String esc(Object pValue) {
    return String.valueOf(pValue).replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
  }
%><%
  ChartTagSupport charts = ChartTagSupport.instance();
  String chartId = request.getParameter(charts.getChartParamName());
%><!DOCTYPE html>
<html><head><title>Charts</title></head>
<body>
<h1>Charts</h1>
<ul>
<% for (Iterator i = charts.getAllDescriptors().iterator(); i.hasNext(); ) {
     ChartDescriptor descriptor = (ChartDescriptor) i.next(); %>
  <li><a href="?<%= charts.getChartParamName() %>=<%= esc(descriptor.getID()) %>"><%= esc(descriptor.getChart().getDisplayName()) %></a></li>
<% } %>
</ul>
<% Chart chart = chartId == null ? null : charts.getChart(chartId);
   if (chart != null) {
     List editors = charts.getEditorDescriptors(chart);
     List renderers = charts.getRendererDescriptors(chart); %>
<h2><%= esc(chart.getTitle()) %></h2>
<p><%= esc(chart.getDescription()) %></p>
<form method="get">
<input type="hidden" name="<%= charts.getChartParamName() %>" value="<%= esc(chartId) %>">
<% for (Iterator i = editors.iterator(); i.hasNext(); )
     charts.renderEditor(pageContext, (EditorDescriptor) i.next());
   for (Iterator i = renderers.iterator(); i.hasNext(); )
     charts.renderRenderer(pageContext, (RendererDescriptor) i.next()); %>
<input type="submit" name="show" value="Show">
</form>
<% if (request.getParameter("show") != null) {
     if (!charts.areEditorsComplete(pageContext, editors) || !charts.areRenderersComplete(pageContext, renderers)) {
       for (Iterator i = editors.iterator(); i.hasNext(); ) {
         EditorDescriptor descriptor = (EditorDescriptor) i.next();
         if (!descriptor.getEditor().isComplete(pageContext, descriptor)) {
           List names = new ArrayList();
           descriptor.addAllParamNames(names, true); %>
<p class="message">Please fill in <%= esc(String.join(", ", names)) %>.</p>
<%       }
       }
     }
     else {
       String image = null;
       try {
         image = charts.getChartParams(chartId, charts.getParamsMap(pageContext, editors),
                                       charts.getSelectionsMap(pageContext, editors));
         for (Iterator i = renderers.iterator(); i.hasNext(); ) {
           RendererDescriptor descriptor = (RendererDescriptor) i.next();
           Map size = descriptor.getRenderer().getParamsMap(pageContext, descriptor);
           for (Iterator j = size.entrySet().iterator(); j.hasNext(); ) {
             Map.Entry entry = (Map.Entry) j.next();
             image += "&" + entry.getKey() + "=" + entry.getValue();
           }
         }
       }
       catch (IllegalArgumentException | EditorException e) {
         image = null;
         Map messages = (Map) ServletUtil.getDynamoRequest(request).getObjectParameter("messages"); %>
<p class="message"><%= esc(messages != null ? String.join(" ", messages.values()) : e.getMessage()) %></p>
<%     }
       if (image != null) { %>
<p><img src="<%= esc(request.getContextPath() + charts.getChartServletMapping() + "?" + image) %>" alt="<%= esc(chart.getTitle()) %>"></p>
<%     }
     }
   }
 }
 else if (chartId != null) { %>
<p class="message">No chart <%= esc(chartId) %>.</p>
<% } %>
</body></html>
