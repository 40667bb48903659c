/*
 * Handles the configuration page's save and test requests, and only for system admins. GET wipes
 * every stored setting when deleteAllSettings is 1 or true; if that parameter is missing, it pings
 * the URL given in pingURL and returns the reply. POST chooses one action by trying parameters in
 * a fixed order: engine credentials, adding a technical user, deleting a technical user, adding
 * groups, deleting a group, and finally the server URL with its Mandant. Each missing parameter
 * throws NoSuchParameter, and its catch block moves on to the next action. Only when the last
 * action's parameters are also missing does POST answer 400.
 */
package com.valnevex.j2a.config;

import com.valnevex.j2a.abacusconnector.AbacusProjectBookingConnector;
import com.valnevex.j2a.common.HttpParam;
import com.valnevex.j2a.common.JiraPluginKey;
import com.valnevex.j2a.common.NoSuchParameter;
import com.atlassian.sal.api.pluginsettings.PluginSettings;
import com.atlassian.sal.api.pluginsettings.PluginSettingsFactory;
import com.atlassian.sal.api.user.UserManager;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Servlet zum Abspeichern der Settings. Kommunikation mit dem Frontend, welches
 * durch AbaConfigPage erzeugt und gerendert wird. Nur für JIRA Systemadministratoren.
 */
public class AbaConfigServlet extends HttpServlet {

    private static final Logger log = LoggerFactory.getLogger(AbaConfigServlet.class);

    final private PluginSettings pluginSettings;
    final private UserManager userManager;

    public AbaConfigServlet(PluginSettingsFactory pluginSettingsFactory, UserManager userManager) {
        // This is the same global settings store that AbaConfigPage reads, so changes made here
        // show on its next render.
        this.pluginSettings = pluginSettingsFactory.createGlobalSettings();
        this.userManager = userManager;
    }

    /**
     * Answers 403 unless the current user is a system admin.
     *
     * @return true if the user is a system admin, false if the request was refused
     */
    private boolean checkIsAdmin(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String username = userManager.getRemoteUsername(request);
        if (username == null || !userManager.isSystemAdmin(username)) {
            log.error("JIRA User \"{}\" is not a System Admin. Settings unchanged.", username);
            // Unlike AbaConfigPage, a refused caller gets 403 here rather than a redirect to the
            // login page.
            response.sendError(403, "Nur für JIRA Systemadministratoren");
            return false;
        }
        return true;
    }

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        // The content type is set before the admin check, so it also applies to the 403 error
        // page.
        response.setContentType("text/html;charset=UTF-8");
        if (!checkIsAdmin(request, response)) {
            return;
        }

        try {
            // An absent or empty parameter throws NoSuchParameter, and that is what selects the
            // ping branch below.
            String deleteSettingValue = getParameter(request, ServletHttpParam.DELETE_ALL_SETTINGS);

            // Any other non-empty value, e.g. 0, changes nothing and returns an empty response
            // with the default status.
            if (deleteSettingValue.equals("1") || deleteSettingValue.equals("true")) {
                // These six removals cover every key in JiraPluginKey, so the configuration page
                // afterwards shows UNDEFINED and offers all groups.
                pluginSettings.remove(JiraPluginKey.SETTING_ABASERVER_URL.getValue());
                pluginSettings.remove(JiraPluginKey.SETTING_ABASERVER_MANDANT.getValue());
                pluginSettings.remove(JiraPluginKey.SETTING_ABAENGINEUSER_USERNAME.getValue());
                pluginSettings.remove(JiraPluginKey.SETTING_ABAENGINEUSER_PASSWORD.getValue());
                pluginSettings.remove(JiraPluginKey.SETTING_TECHUSERS.getValue());
                pluginSettings.remove(JiraPluginKey.SETTING_JIRAGROUPS.getValue());

                response.getWriter().write("ALL JIRA2Abacus SETTINGS RESET!<p><a href=\"javascript:history.back()\">Go Back</a></p>");
                log.info("ALL JIRA2Abacus SETTINGS RESET!");
            }
        } catch (NoSuchParameter nsp) {
            log.debug("Parameter \"{}\" not found. Looking for Parameter \"{}\" now...", nsp.getMissingParameterName(),
                      ServletHttpParam.ABAENGINE_USERNAME.getName());

            // pingURL is declared outside the try so the generic catch can log it; it stays empty
            // if the parameter was missing.
            String pingURL = "";
            try {
                pingURL = getParameter(request, ServletHttpParam.PING_URL);

                log.debug("AbaConfig: Ping starting. Ping URL: {}", pingURL);

                AbacusProjectBookingConnector myCon = new AbacusProjectBookingConnector(pingURL);
                // ping catches the connector's own exceptions and returns an empty string instead,
                // so a failed ping is detected by the empty-string test below.
                String pingResp = this.ping(myCon);

                if (pingResp.equals("")) {
                    response.sendError(503, "Failed ping attempt to: " + myCon.getEndpoint());
                } else {
                    response.getWriter().write(pingResp);
                }

            } catch (NoSuchParameter nsp2) {
                log.error("Missing Parameter \"{}\"", nsp2.getMissingParameterName());
                response.sendError(400, "Parameter \"" + nsp2.getMissingParameterName() + "\" fehlt");
            } catch (Exception e) {
                e.printStackTrace();
                log.error("Ping to \"{}\" failed. Exception: {}", pingURL, e);
                response.sendError(503, e.getMessage());
            }
        }
    }


    /**
     * A missing parameter and an empty one are treated alike: both throw NoSuchParameter carrying
     * the key, and the callers use this to pick the next action. Otherwise the value returned is
     * never empty.
     */
    private String getParameter(HttpServletRequest req, HttpParam name) throws NoSuchParameter {
        String value = req.getParameter(name.getName());

        if (value == null || value.equals("")) {
            throw new NoSuchParameter(name);
        }

        return value;
    }


    private String ping(AbacusProjectBookingConnector con) {
        // pingResp starts empty, so an exception from the connector leaves the empty value that
        // marks failure.
        String pingResp = "";

        try {
            pingResp = con.ping();
        } catch (Exception e) {
            log.error("Exception caught during ping attempt: {}", e);
        }

        if (!"".equals(pingResp)) {
            log.info("Ping successful! Ping message from {}:\n\"{}\"", con.getEndpoint(), pingResp);
        } else {
            log.info("Ping to \"{}\" failed!", con.getEndpoint());
        }

        return pingResp;
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
        response.setContentType("text/html;charset=utf-8");
        if (!checkIsAdmin(request, response)) {
            return;
        }
        String valueToSet = "";

        try {
            // Both values must be present. With only the username, the password lookup throws and
            // the request moves on to the technical user branch, and nothing is stored.
            String abaEngineUser = getParameter(request, ServletHttpParam.ABAENGINE_USERNAME);
            String abaEnginePassword = getParameter(request, ServletHttpParam.ABAENGINE_PASSWORD);

            // Saving overwrites the previous engine credentials.
            pluginSettings.put(JiraPluginKey.SETTING_ABAENGINEUSER_USERNAME.getValue(), abaEngineUser);
            pluginSettings.put(JiraPluginKey.SETTING_ABAENGINEUSER_PASSWORD.getValue(), abaEnginePassword);

            log.info("New AbaEngine User \"{}\" set successfully", abaEngineUser);

        } catch (NoSuchParameter nsp) {
            log.debug("Parameter \"{}\" not found. Looking for Parameter \"{}\" now...", nsp.getMissingParameterName(),
                      ServletHttpParam.TECHNICALUSER_USERNAME.getName());

            try {
                // The username is looked up first, so a request carrying only a password falls
                // through to the delete branch.
                String technicalUserUsername = getParameter(request, ServletHttpParam.TECHNICALUSER_USERNAME);
                String technicalUserPassword = getParameter(request, ServletHttpParam.TECHNICALUSER_PASSWORD);

                if (!(technicalUserUsername == null || technicalUserUsername.equals("")) && !(technicalUserPassword == null || technicalUserPassword.equals(""))) {

                    // The stored entries are copied into a new TreeMap and the whole map is
                    // written back. An existing username gets its password replaced, and entries
                    // are kept sorted by username.
                    Map<String, String> existingTechUsers = (Map<String, String>) pluginSettings.get(JiraPluginKey.SETTING_TECHUSERS.getValue());
                    Map<String, String> updatedTechUsers = new TreeMap<>();

                    if (existingTechUsers != null) {
                        updatedTechUsers.putAll(existingTechUsers);
                    }

                    updatedTechUsers.put(technicalUserUsername, technicalUserPassword);
                    pluginSettings.put(JiraPluginKey.SETTING_TECHUSERS.getValue(), updatedTechUsers);
                }

                log.info("New Technical User \"{}\" set successfully", technicalUserUsername);

            } catch (NoSuchParameter nsp2) {
                log.debug("Parameter \"{}\" not found. Looking for Parameter \"{}\" now...", nsp2.getMissingParameterName(),
                          ServletHttpParam.TECHUSER_DELETE.getName());

                try {
                    String techUserToDelete = getParameter(request, ServletHttpParam.TECHUSER_DELETE);
                    Map<String, String> storedTechUsers = (Map<String, String>) pluginSettings.get(JiraPluginKey.SETTING_TECHUSERS.getValue());
                    // An empty store becomes an empty map, and deleting a name that is not present
                    // writes nothing.
                    Map<String, String> activeTechUsers = storedTechUsers == null ? new TreeMap<>() : new TreeMap<>(storedTechUsers);

                    if (activeTechUsers.containsKey(techUserToDelete)) {
                        activeTechUsers.remove(techUserToDelete);
                        pluginSettings.put(JiraPluginKey.SETTING_TECHUSERS.getValue(), activeTechUsers);
                    }
                } catch (NoSuchParameter nsp3) {
                    log.debug("Parameter \"{}\" not found. Looking for Parameter \"{}\" now...", nsp3.getMissingParameterName(),
                              ServletHttpParam.JIRAGROUPS.getName());

                    // getParameterValues returns every value of a repeated groups parameter.
                    // Unlike getParameter it does not throw, so a null result is handled inline
                    // here.
                    String[] newGroups = request.getParameterValues(ServletHttpParam.JIRAGROUPS.getName());

                    if (newGroups != null) {
                        // Names that are already enabled are skipped: a saved list of [a] plus a
                        // submitted a and b gives [a, b].
                        List<String> enabledGroups = (List<String>) pluginSettings.get(JiraPluginKey.SETTING_JIRAGROUPS.getValue());
                        if (enabledGroups != null) {
                            for (String newGroup : newGroups) {
                                if (!enabledGroups.contains(newGroup)) {
                                    enabledGroups.add(newGroup);
                                }
                            }
                        } else {
                            // With nothing saved yet, the submitted array is stored as given,
                            // including any repeats.
                            enabledGroups = Arrays.asList(newGroups);
                        }
                        pluginSettings.put(JiraPluginKey.SETTING_JIRAGROUPS.getValue(), enabledGroups);
                    } else {
                        log.debug("Parameter \"" + ServletHttpParam.JIRAGROUPS.getName() +
                                  "\" not found. Looking for Parameters \"key\" and \"value\" now...");
                        try {
                            String groupToDelete = getParameter(request, ServletHttpParam.JIRAGROUPS_DELETE);
                            List<String> enabledGroups = (List<String>) pluginSettings.get(JiraPluginKey.SETTING_JIRAGROUPS.getValue());
                            // The list is written back only when the group is actually in it;
                            // otherwise the request completes with nothing changed.
                            if (enabledGroups != null && enabledGroups.contains(groupToDelete)) {
                                enabledGroups.remove(groupToDelete);
                                pluginSettings.put(JiraPluginKey.SETTING_JIRAGROUPS.getValue(), enabledGroups);
                            }
                        } catch (NoSuchParameter nsp4) {
                            log.debug("Parameter \"{}\" not found. Looking for Parameter \"{}\" now...", nsp4.getMissingParameterName(),
                                      ServletHttpParam.ABASERVER_URL.getName());

                            try {
                                // URL and Mandant are saved together. If either is missing,
                                // neither is written and the request ends with 400.
                                String abaServerUrl = getParameter(request, ServletHttpParam.ABASERVER_URL);
                                String abaServerMandant = getParameter(request, ServletHttpParam.ABASERVER_MANDANT);

                                pluginSettings.put(JiraPluginKey.SETTING_ABASERVER_URL.getValue(), abaServerUrl);
                                pluginSettings.put(JiraPluginKey.SETTING_ABASERVER_MANDANT.getValue(), abaServerMandant);

                                log.debug("ABACONFIG NEW ABACUS SERVER: {}, MANDANT: {}", abaServerUrl, abaServerMandant);
                                response.getWriter().write(valueToSet);
                            } catch (NoSuchParameter nsp5) {
                                log.error("Missing Parameter \"{}\"", nsp5.getMissingParameterName());
                                // This is the last fallback, so the 400 names only the last
                                // missing parameter, the URL or the Mandant, and not every
                                // parameter tried before it.
                                response.sendError(400, "Parameter \"" + nsp5.getMissingParameterName() + "\" fehlt");
                            }
                        }
                    }
                }
            }
        }
    }
}
