<%@ page contentType="text/html; charset=UTF-8"
    import="atg.droplet.DropletException,atg.repository.RepositoryItem,atg.servlet.*,atg.web.formhandlers.ItemSearchFormHandler" %>
<%-- The document search: the form drives /atg/web/formhandlers/ItemSearchFormHandler the way
     the platform's form tags do (submitted values set after beforeSet, then the handler). --%>
<%
  DynamoHttpServletRequest dynamoRequest = ServletUtil.getDynamoRequest(request);
  ItemSearchFormHandler search = (ItemSearchFormHandler)
      dynamoRequest.resolveName("/atg/web/formhandlers/ItemSearchFormHandler");
  if (request.getParameter("search") != null) {
    DynamoHttpServletResponse dynamoResponse = ServletUtil.getDynamoResponse(request, response);
    if (search.beforeSet(dynamoRequest, dynamoResponse)) {
      search.setTextInput(request.getParameter("textInput"));
      search.setSearchOperation(Integer.parseInt(request.getParameter("searchOperation")));
      search.setUseFullTextSearch(request.getParameter("useFullTextSearch") != null);
      if (!search.handleSearch(dynamoRequest, dynamoResponse))
        return;
    }
  }
%>
<!DOCTYPE html>
<html><head><title>Document search</title></head><body>
<form method="post" action="search.jsp">
  <input name="textInput">
  <select name="searchOperation">
    <option value="0">starts with</option><option value="1">contains</option><option value="2">by id</option>
  </select>
  <label><input type="checkbox" name="useFullTextSearch" checked> full text</label>
  <input type="submit" name="search" value="Search">
</form>
<% for (Object error : search.getFormExceptions()) { %>
<p class="error"><%= ((DropletException) error).getMessage() %></p>
<% } %>
<p><%= search.getResultSetSize() %> found</p>
<ul>
<% for (Object found : search.getSearchResults()) { RepositoryItem item = (RepositoryItem) found; %>
  <li><%= item.getRepositoryId() %>: <%= item.getItemDisplayName() %></li>
<% } %>
</ul>
</body></html>
