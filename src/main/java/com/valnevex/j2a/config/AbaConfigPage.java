/*
 * Serves the admin configuration page as HTML rendered from a Velocity template. doGet first
 * checks that the caller is a system admin and otherwise redirects to the login page and stops. It
 * then fills a sorted context map with the Jira base URL and three stored settings, using a
 * placeholder when a setting is absent. renderView adds group and technical user data before
 * rendering. All values come from the global plugin settings store, which AbaConfigServlet writes
 * under the same keys.
 */
package com.valnevex.j2a.config;

import com.valnevex.j2a.common.JiraPluginKey;
import com.atlassian.crowd.embedded.api.Group;
import com.atlassian.jira.component.ComponentAccessor;
import com.atlassian.jira.security.groups.GroupManager;
import com.atlassian.sal.api.pluginsettings.PluginSettings;
import com.atlassian.sal.api.pluginsettings.PluginSettingsFactory;
import com.atlassian.sal.api.user.UserManager;
import com.atlassian.templaterenderer.TemplateRenderer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AbaConfigPage extends HttpServlet {

    private static final Logger log = LoggerFactory.getLogger(AbaConfigPage.class);

    private final UserManager userManager;

    private final TemplateRenderer templateRenderer;

    private final PluginSettings pluginSettings;
    private final GroupManager groupManager;

    public AbaConfigPage(UserManager userManager, TemplateRenderer templateRenderer, PluginSettingsFactory pluginSettingsFactory, GroupManager groupManager) {
        this.userManager = userManager;
        this.templateRenderer = templateRenderer;
        // Global settings are the same store AbaConfigServlet reads and writes, so saved values
        // show up here on the next load.
        this.pluginSettings = pluginSettingsFactory.createGlobalSettings();
        this.groupManager = groupManager;
    }

    public void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        // checkIsAdmin has already sent the redirect, so nothing more is written to this response.
        if (!checkIsAdmin(request, response)) {
            return;
        }

        Map<String, Object> context = new TreeMap<>();

        context.put("jiraBaseUrl", ComponentAccessor.getApplicationProperties().getString("jira.baseurl"));

        // The context names differ from the key names, e.g. SETTING_ABASERVER_URL reaches the
        // template as abaServerURL; the engine password is not put into the context.
        initProperty(JiraPluginKey.SETTING_ABASERVER_URL, "abaServerURL", context);
        initProperty(JiraPluginKey.SETTING_ABASERVER_MANDANT, "abaServerMandant", context);
        initProperty(JiraPluginKey.SETTING_ABAENGINEUSER_USERNAME, "abaEngineUser", context);

        renderView(response, context);
    }


    /**
     * Redirects to the login page unless the current user is a system admin.
     *
     * @return true if the user is a system admin, false if a redirect was sent
     */
    private boolean checkIsAdmin(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String username = userManager.getRemoteUsername(request);
        if (username == null || !userManager.isSystemAdmin(username)) {
            // The redirect is built on the configured Jira base URL with a query flag that marks a
            // permission violation.
            String redirectUrl = ComponentAccessor.getApplicationProperties().getString("jira.baseurl") + "/login.jsp?permissionViolation=true";

            log.debug("JIRA User not logged in or not System Admin. Redericting to Login Page:\n{}", redirectUrl);
            response.sendRedirect(redirectUrl);
            return false;
        }
        return true;
    }


    private void initProperty(JiraPluginKey keyToGet, String nameInContext, Map<String, Object> context) {
        // A missing setting shows as the literal UNDEFINED rather than null, so the template
        // always gets a value under these three names.
        if (pluginSettings.get(keyToGet.getValue()) == null) {
            context.put(nameInContext, "UNDEFINED");
        } else {
            context.put(nameInContext, pluginSettings.get(keyToGet.getValue()));
        }
    }


    private void renderView(HttpServletResponse response, Map<String, Object> context) throws IOException {
        Collection<Group> allGroups = groupManager.getAllGroups();
        // Both reads return null when nothing has been saved yet or after a full reset, and
        // enabledGroups then goes into the context as null.
        Collection<String> enabledGroups = (List<String>) pluginSettings.get(JiraPluginKey.SETTING_JIRAGROUPS.getValue());
        Map<String, String> activeTechUsers = (Map<String, String>) pluginSettings.get(JiraPluginKey.SETTING_TECHUSERS.getValue());

        Collection<Group> availableGroups = new ArrayList<>();
        // Only groups not yet enabled are offered for selection: with groups a, b and c and a
        // saved list of [b], jiraGroups holds a and c. With no saved list, every group is offered.
        if (enabledGroups != null) {
            for (Group group : allGroups) {
                if (!enabledGroups.contains(group.getName())) {
                    availableGroups.add(group);
                }
            }
        } else {
            availableGroups = allGroups;
        }

        context.put("technicalUser", activeTechUsers);
        context.put("enabledGroups", enabledGroups);
        context.put("jiraGroups", availableGroups);

        // The content type is set before the writer is fetched so the page is written as UTF-8.
        response.setContentType("text/html;charset=utf-8");
        templateRenderer.render("velocity/config-page.vm", context, response.getWriter());
    }
}
