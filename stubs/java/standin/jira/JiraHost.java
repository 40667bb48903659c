/*
 * Runs the plug-in described by atlassian-plugin.xml inside one Jetty servlet. It routes each
 * request by path to the plug-in's servlets, its webwork actions or simple generated issue and
 * front pages, with the user taken from HTTP basic auth.
 */
package standin.jira;

import com.atlassian.jira.component.ComponentAccessor;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.plugin.web.Condition;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import standin.abacus.AbacusServer;

/**
 * Stand-in for the Jira host, which can't be had here: one process on localhost that loads the
 * plug-in from atlassian-plugin.xml on the class path as Jira does, creates its servlets, webwork
 * actions and web-item conditions by handing their constructors the stand-in services, and serves
 * them under the base URL: servlets at plugins/servlet/<url-pattern>, actions at
 * secure/<alias>!<command>.jspa and secure/<alias>.jspa, issue pages at browse/<key> and the front
 * page, both showing the web-items whose conditions pass. A request's user is the one it
 * authenticates with HTTP basic auth, else nobody; login.jsp asks the browser for it.
 *
 * Settings (system properties): jira.port (default 2990), jira.baseurl (default
 * http://localhost:<port>/jira), jira.data (default stubs/jira-data.properties). Its main starts
 * the stand-in Abacus server beside it.
 */
public class JiraHost extends HttpServlet {
    private final String baseUrl;
    private final JiraData data;
    private final MemoryPluginSettings settings = new MemoryPluginSettings();
    private final VelocityTemplateRenderer renderer = new VelocityTemplateRenderer();
    private final Map<String, HttpServlet> servlets = new HashMap<>();
    private final Map<String, Map<String, String>> actionViews = new HashMap<>();
    private final Map<String, String> actionClasses = new HashMap<>();
    private final Map<String, List<Condition>> webItemConditions = new LinkedHashMap<>();
    private final Map<String, String[]> webItems = new LinkedHashMap<>();

    public JiraHost(String baseUrl, Path dataFile) throws Exception {
        this.baseUrl = baseUrl;
        this.data = new JiraData(dataFile);
        ComponentAccessor.setApplicationProperties(key -> key.equals("jira.baseurl") ? baseUrl : null);
        Element plugin;
        try (InputStream descriptor = getClass().getResourceAsStream("/atlassian-plugin.xml")) {
            plugin = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(descriptor).getDocumentElement();
        }
        for (Element servlet : elements(plugin, "servlet")) {
            // Servlets are keyed by their exact url-pattern and never have init called, whereas
            // Jira initialises each servlet and matches wildcard patterns.
            servlets.put(text(servlet, "url-pattern"), (HttpServlet) create(servlet.getAttribute("class")));
        }
        for (Element action : elements(plugin, "action")) {
            Map<String, String> views = new HashMap<>();
            for (Element view : elements(action, "view")) {
                views.put(view.getAttribute("name"), view.getTextContent().trim());
            }
            actionClasses.put(action.getAttribute("alias"), action.getAttribute("name"));
            actionViews.put(action.getAttribute("alias"), views);
        }
        for (Element item : elements(plugin, "web-item")) {
            List<Condition> conditions = new ArrayList<>();
            for (Element conditionElement : elements(item, "condition")) {
                Condition condition = (Condition) create(conditionElement.getAttribute("class"));
                // Conditions get an empty map, so any param elements in the descriptor are not
                // passed in, unlike Jira.
                condition.init(new HashMap<>());
                conditions.add(condition);
            }
            webItems.put(item.getAttribute("key"), new String[] {text(item, "label"), text(item, "link")});
            webItemConditions.put(item.getAttribute("key"), conditions);
        }
    }

    public static void main(String[] args) throws Exception {
        AbacusServer abacus = AbacusServer.fromSettings().start();
        JiraHost jira = fromSettings();
        jira.start(Integer.getInteger("jira.port", 2990));
        System.out.println("Jira-Stand-in:   " + jira.baseUrl + "/  (Anmeldung: " + jira.baseUrl + "/login.jsp)");
        System.out.println("Konfiguration:   " + jira.baseUrl + "/plugins/servlet/j2a/config");
        System.out.println("Abacus-Stand-in: " + abacus.getUrl() + "  (Server-URL in der Konfiguration, Mandant 7777)");
    }

    /** A host with the settings jira.port, jira.baseurl and jira.data. */
    public static JiraHost fromSettings() throws Exception {
        String port = System.getProperty("jira.port", "2990");
        return new JiraHost(System.getProperty("jira.baseurl", "http://localhost:" + port + "/jira"),
                            Paths.get(System.getProperty("jira.data", "stubs/jira-data.properties")));
    }

    /** Serves the plug-in on localhost at the port, under the path of the base URL. */
    public Server start(int port) throws Exception {
        Server server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("localhost");
        connector.setPort(port);
        server.addConnector(connector);
        ServletContextHandler context = new ServletContextHandler();
        String contextPath = URI.create(baseUrl).getPath();
        context.setContextPath(contextPath.isEmpty() ? "/" : contextPath);
        context.addServlet(new ServletHolder(this), "/*");
        server.setHandler(context);
        server.start();
        return server;
    }

    public MemoryPluginSettings getSettings() {
        return settings;
    }

    /** Creates a plug-in class through its constructor, handing it the stand-in services by type. */
    private Object create(String className) throws Exception {
        // Only the first public constructor is used. A parameter whose type matches none of the
        // three services gets null, where Jira would inject another component or fail to create
        // the class.
        Constructor<?> constructor = Class.forName(className).getConstructors()[0];
        Object[] services = {data, settings, renderer};
        Object[] args = new Object[constructor.getParameterCount()];
        for (int i = 0; i < args.length; i++) {
            for (Object service : services) {
                if (constructor.getParameterTypes()[i].isInstance(service)) {
                    args[i] = service;
                }
            }
        }
        return constructor.newInstance(args);
    }

    @Override
    protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
        request.setCharacterEncoding("UTF-8");
        RequestContext.set(request, response, authenticate(request.getHeader("Authorization")));
        try {
            String path = request.getPathInfo() == null ? "/" : request.getPathInfo();
            HttpServlet servlet = path.startsWith("/plugins/servlet") ? servlets.get(path.substring("/plugins/servlet".length())) : null;
            JiraData.JiraIssue issue = path.startsWith("/browse/") ? data.getIssueByKey(path.substring("/browse/".length())) : null;
            if (servlet != null) {
                servlet.service(request, response);
            } else if (path.startsWith("/secure/") && path.endsWith(".jspa")) {
                runAction(path.substring("/secure/".length(), path.length() - ".jspa".length()), response);
            } else if (path.equals("/") || issue != null) {
                page(response, issue);
            } else if (path.equals("/login.jsp") && RequestContext.getUser() == null) {
                response.setHeader("WWW-Authenticate", "Basic realm=\"Jira\"");
                response.sendError(401, "Anmeldung erforderlich");
            } else if (path.equals("/login.jsp")) {
                response.sendRedirect(baseUrl + "/");
            } else {
                response.sendError(404);
            }
        } catch (Exception e) {
            throw new IOException(e);
        } finally {
            RequestContext.clear();
        }
    }

    private ApplicationUser authenticate(String authorization) {
        if (authorization == null || !authorization.startsWith("Basic ")) {
            return null;
        }
        String[] credentials = new String(Base64.getDecoder().decode(authorization.substring(6)), StandardCharsets.UTF_8).split(":", 2);
        return credentials.length == 2 ? data.authenticate(credentials[0], credentials[1]) : null;
    }

    /** Runs do<Command> (doExecute without a command) of a new action and renders the view of its result. */
    private void runAction(String name, HttpServletResponse response) throws Exception {
        String alias = name.contains("!") ? name.substring(0, name.indexOf('!')) : name;
        String command = name.contains("!") ? name.substring(name.indexOf('!') + 1) : "execute";
        if (!actionClasses.containsKey(alias)) {
            response.sendError(404);
            return;
        }
        // A fresh action is built for each request, but no request parameters are set on it, which
        // webwork would do through its setters before the command runs.
        Object action = create(actionClasses.get(alias));
        Method method = null;
        for (Class<?> type = action.getClass(); method == null && type != null; type = type.getSuperclass()) {
            for (Method candidate : type.getDeclaredMethods()) {
                if (candidate.getName().equalsIgnoreCase("do" + command) && candidate.getParameterCount() == 0) {
                    method = candidate;
                }
            }
        }
        if (method == null) {
            response.sendError(404);
            return;
        }
        method.setAccessible(true);
        String result;
        try {
            result = (String) method.invoke(action);
        } catch (InvocationTargetException e) {
            throw (Exception) e.getCause();
        }
        if (response.isCommitted()) {
            return;
        }
        String view = actionViews.get(alias).get(result);
        if (view == null) {
            response.sendError(500, "Keine View für das Ergebnis " + result);
            return;
        }
        Map<String, Object> context = new HashMap<>();
        context.put("action", action);
        context.put("baseurl", baseUrl);
        response.setContentType("text/html;charset=UTF-8");
        renderer.render(view, context, response.getWriter());
    }

    /** An issue page (or the front page without an issue) with the web-items shown to the user. */
    private void page(HttpServletResponse response, JiraData.JiraIssue issue) throws IOException {
        response.setContentType("text/html;charset=UTF-8");
        PrintWriter out = response.getWriter();
        ApplicationUser user = RequestContext.getUser();
        out.println("<html><head><title>" + (issue == null ? "Jira" : issue.getKey()) + "</title></head><body>");
        out.println("<p>" + (user == null ? "Nicht angemeldet. <a href=\"" + baseUrl + "/login.jsp\">Anmelden</a>" : "Angemeldet: " + user.getDisplayName()) + "</p>");
        if (issue == null) {
            out.println("<h1>Jira</h1><ul>");
            for (JiraData.JiraIssue each : data.getIssues()) {
                out.println("<li><a href=\"" + baseUrl + "/browse/" + each.getKey() + "\">" + each.getKey() + "</a></li>");
            }
            out.println("</ul>");
        } else {
            out.println("<h1>" + issue.getKey() + " (" + issue.getIssueType().getName() + ")</h1><dl>");
            issue.getCustomFieldValues().forEach((field, value) -> out.println("<dt>" + field + "</dt><dd>" + value + "</dd>"));
            out.println("</dl>");
        }
        Map<String, Object> context = new HashMap<>();
        context.put("issue", issue);
        out.println("<ul class=\"web-items\">");
        for (Map.Entry<String, String[]> item : webItems.entrySet()) {
            if (webItemConditions.get(item.getKey()).stream().allMatch(condition -> condition.shouldDisplay(context))) {
                // Only ${issue.id} is replaced in the link, whereas Jira renders the whole link as
                // a Velocity template against the context.
                String link = issue == null ? item.getValue()[1] : item.getValue()[1].replace("${issue.id}", String.valueOf(issue.getId()));
                out.println("<li><a id=\"" + item.getKey() + "\" href=\"" + baseUrl + link + "\">" + item.getValue()[0] + "</a></li>");
            }
        }
        out.println("</ul></body></html>");
    }

    private static List<Element> elements(Element parent, String name) {
        List<Element> elements = new ArrayList<>();
        NodeList nodes = parent.getElementsByTagName(name);
        for (int i = 0; i < nodes.getLength(); i++) {
            elements.add((Element) nodes.item(i));
        }
        return elements;
    }

    private static String text(Element parent, String name) {
        return elements(parent, name).get(0).getTextContent().trim();
    }
}
