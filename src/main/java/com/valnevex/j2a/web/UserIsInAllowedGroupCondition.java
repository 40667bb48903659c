/*
 * Decides whether a web item is shown by checking if the current user's group names share any
 * entry with a group list stored under one key in the global plugin settings. The settings handle
 * is created once in the constructor and read again on every shouldDisplay call, so the check
 * always uses the value stored at that moment. shouldDisplay computes the answer, and logGroups
 * only writes the same test to the debug log.
 */
package com.valnevex.j2a.web;

import com.valnevex.j2a.common.JiraPluginKey;
import com.atlassian.jira.security.groups.GroupManager;
import com.atlassian.plugin.PluginParseException;
import com.atlassian.plugin.web.Condition;
import com.atlassian.sal.api.pluginsettings.PluginSettings;
import com.atlassian.sal.api.pluginsettings.PluginSettingsFactory;
import com.atlassian.sal.api.user.UserManager;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Web item condition that is met when the logged in user is a member of at least one of the groups enabled in the
 * global plugin settings.
 */
public class UserIsInAllowedGroupCondition implements Condition {

    private static final Logger log = LoggerFactory.getLogger(UserIsInAllowedGroupCondition.class);
    private final UserManager userManager;
    private final GroupManager groupManager;
    private final PluginSettings pluginSettings;

    public UserIsInAllowedGroupCondition(UserManager userManager, GroupManager groupManager, PluginSettingsFactory pluginSettingsFactory) {
        this.userManager = userManager;
        this.groupManager = groupManager;
        // Global settings mean one group list applies to every place this condition is used; there
        // is no per-project list.
        pluginSettings = pluginSettingsFactory.createGlobalSettings();
        log.debug("Condition constructed: {}", userManager.getRemoteUsername());
    }

    @Override
    public void init(Map<String, String> params) throws PluginParseException {
        // The parameters are ignored; the condition needs no configuration beyond the stored group
        // list.
        log.debug("Condition init: {}", userManager.getRemoteUsername());
    }

    @Override
    public boolean shouldDisplay(Map<String, Object> context) {
        String loggedInUser = userManager.getRemoteUsername();
        log.debug("Condition shouldDisplay(): {}", loggedInUser);
        Collection<String> groupsOfLoggedInUser =
            groupManager.getGroupNamesForUser(loggedInUser);
        // The stored value is cast to List, so a value of another type fails here with
        // ClassCastException, while an absent key yields null.
        @SuppressWarnings("unchecked")
        Collection<String> enabledGroups =
            (List<String>)pluginSettings.get(JiraPluginKey.SETTING_JIRAGROUPS.getValue());
        logGroups(loggedInUser, groupsOfLoggedInUser, enabledGroups);
        // A user without group data or a missing list hides the item instead of throwing.
        if (groupsOfLoggedInUser == null || enabledGroups == null) {
            return false;
        } else {
            // Example: user groups {dev, qa} and enabled {qa, ops} share qa, so the item is shown.
            // An empty enabled list is always disjoint, so the item is hidden.
            return !Collections.disjoint(groupsOfLoggedInUser, enabledGroups);
        }
    }
    
    /**
     * This repeats the null check and the disjoint test from shouldDisplay for the debug log only;
     * nothing it computes changes the result.
     */
    private void logGroups(String loggedInUser, Collection<String> 
            groupsOfLoggedInUser, Collection<String> enabledGroups) {
        if (enabledGroups != null && groupsOfLoggedInUser != null) {
            log.debug("Enabled Groups: ");
            for (String enabledGroup : enabledGroups) {
                log.debug("\t{}", enabledGroup);
            }
            log.debug("Groups of user {}:", loggedInUser);
            for (String userGroup : groupsOfLoggedInUser) {
                log.debug("\t{}", userGroup);
            }
            if (!Collections.disjoint(groupsOfLoggedInUser, enabledGroups)) {
                log.debug("Access to JIRA2Abacus granted to {}.", loggedInUser);
            } else {
                log.debug("Groups are disjoint. {} does not have access to "
                        + "JIRA2Abacus.", loggedInUser);
            }
        } else {
            log.debug("No Groups enabeld or no Groups found for {}. JIRA2Abacus not activated.", loggedInUser);
        }
    }
}
