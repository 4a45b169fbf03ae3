<%@ page contentType="text/html; charset=UTF-8" import="atg.assetregistry.*,atg.servlet.*,atg.web.assetregistry.*,java.util.*" %><%--
  The rows of one folder of a registry. Parameters: registry (a name the RegistryManager knows),
  folder (path of the folder, default the root), open (path of the open folder), filter (component
  path of an AssetRegistryFilter).
--%><%
  DynamoHttpServletRequest dreq = ServletUtil.getDynamoRequest(request);
  Configuration conf = (Configuration) dreq.resolveName("/atg/web/assetregistry/Configuration");
  RegistryManager manager = (RegistryManager) dreq.resolveName(conf.getRegistryManagerPath());
  Registry registry = manager.getRegistry(request.getParameter("registry"));
  if (registry == null) {
    response.sendError(404, "no registry " + request.getParameter("registry"));
    return;
  }
  String filter = request.getParameter("filter");
  String folder = request.getParameter("folder");
  Collection items = RegistryTreeUtils.getChildItems(registry, folder == null ? "/" : folder,
      request.getParameter("open"), filter == null ? null : (AssetRegistryFilter) dreq.resolveName(filter),
      true, false);
%><html><body><h1><%= registry.getName() %></h1><ul>
<% if (items != null) for (Object o : items) { RegistryItem item = (RegistryItem) o; %><li class="<%= item.isFolder() ? (item.isOpen() ? "open folder" : "folder") : "asset" %>"><%= item.getDisplayName() %> (<%= item.getId() %>)</li>
<% } %></ul></body></html>
