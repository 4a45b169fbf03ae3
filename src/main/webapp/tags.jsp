<%@ page contentType="text/html; charset=UTF-8" isELIgnored="true" trimDirectiveWhitespaces="true"
    import="java.text.DateFormat,java.util.*,atg.core.i18n.SimpleI18NDateService,atg.droplet.DropletException,atg.repository.RepositoryItem,atg.search.iphrase.IPhraseSearchContext,atg.servlet.*,atg.web.formhandlers.SaveFormHandler" %>
<%@ taglib uri="/WEB-INF/example.tld" prefix="ex" %>
<%-- The tag bases and the form-handler base at work, through the examples in example/: a search
     context from typed dates (the browser's locale), the variable tags, and a form posted to
     /atg/web/formhandlers/SaveFormHandler. EL is left to the tags: the color tag evaluates its
     primaryKey itself. --%><%!
  static String esc(Object pValue) {
    return pValue == null ? "" : String.valueOf(pValue).replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
  }

  /** A message when a date was typed but the tag could not parse it. */
  static String dateMessage(String pTyped, Date pParsed, String pPattern) {
    return pTyped == null || pTyped.isBlank() || pParsed != null ? ""
        : "<p class=\"message\">\"" + esc(pTyped) + "\" is not a date of the form " + esc(pPattern) + ".</p>\n";
  }
%><%
  DynamoHttpServletRequest dynamoRequest = ServletUtil.getDynamoRequest(request);
  SaveFormHandler save = (SaveFormHandler) dynamoRequest.resolveName("/atg/web/formhandlers/SaveFormHandler");
  if (request.getParameter("save") != null) {
    DynamoHttpServletResponse dynamoResponse = ServletUtil.getDynamoResponse(request, response);
    if (save.beforeSet(dynamoRequest, dynamoResponse)) {
      save.setName(Objects.toString(request.getParameter("name"), ""));
      if (!save.handleSave(dynamoRequest, dynamoResponse))
        return;
    }
  }
  Locale locale = ServletUtil.getUserLocale(dynamoRequest);
  DateFormat dates = DateFormat.getDateInstance(DateFormat.LONG, locale);
  String pattern = SimpleI18NDateService.getInstance(locale).getDatePattern();
  String text = request.getParameter("text"), from = request.getParameter("from"), to = request.getParameter("to");
  String index = request.getParameter("index"), count = request.getParameter("count"), color = request.getParameter("color");
%>
<!DOCTYPE html>
<html><head><title>Tag bases</title></head><body>
<h1>Tag bases</h1>
<form method="get" action="tags.jsp">
  <p>Search <input name="text" value="<%= esc(text) %>">
  created from <input name="from" value="<%= esc(from) %>" placeholder="<%= esc(pattern) %>">
  to <input name="to" value="<%= esc(to) %>"></p>
  <p>Document <input name="key" value="<%= esc(request.getParameter("key")) %>" placeholder="d1">
  colors from <input name="index" value="<%= esc(index) %>" size="2"> at most <input name="count" value="<%= esc(count) %>" size="2">
  is a color: <input name="color" value="<%= esc(color) %>"></p>
  <input type="submit" value="Show">
</form>

<h2>Search context</h2>
<ex:search var="search" text="<%= text %>" createdDateMin="<%= from %>" createdDateMax="<%= to %>"/>
<% IPhraseSearchContext search = (IPhraseSearchContext) pageContext.getAttribute("search"); %>
<ul>
  <li>text: <%= esc(search.getText()) %>, title mode: <%= esc(search.getTitleMode()) %></li>
  <li>created from: <%= search.getCreatedDateMin() == null ? "" : dates.format(search.getCreatedDateMin()) %></li>
  <li>created before: <%= search.getCreatedDateMax() == null ? "" : dates.format(search.getCreatedDateMax()) %></li>
</ul>
<%= dateMessage(from, search.getCreatedDateMin(), pattern) %><%= dateMessage(to, search.getCreatedDateMax(), pattern) %>

<h2>Variable tags</h2>
<ex:color var="item" primaryKey="${param.key}" repository="/atg/web/formhandlers/DocumentRepository" itemType="document"/>
<ex:colors var="colors" index="<%= index %>" count="<%= count %>"/>
<ex:hasColor var="known" color="<%= color %>"/>
<ul>
  <li>document by key: <%= item == null ? "none" : esc(((RepositoryItem) item).getRepositoryId() + ": " + ((RepositoryItem) item).getItemDisplayName()) %></li>
  <li>range of the colors: <%= esc(pageContext.getAttribute("colors")) %></li>
  <li>"<%= esc(color) %>" is a color: <%= pageContext.getAttribute("known") %></li>
</ul>

<h2>Form handler</h2>
<form method="post" action="tags.jsp">
  <input name="name"> <input type="submit" name="save" value="Save">
</form>
<% if (request.getParameter("saved") != null) { %>
<p>Saved; the form went to its success URL <%= esc(save.getSuccessURL()) %>.</p>
<% }
   for (DropletException error : save.getFormExceptions()) { %>
<p class="error"><%= esc(error.getMessage()) %></p>
<% } %>
</body></html>
