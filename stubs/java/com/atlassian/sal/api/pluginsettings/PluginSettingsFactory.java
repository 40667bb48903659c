package com.atlassian.sal.api.pluginsettings;

/** Stand-in for Jira's API (no registry here serves it): gives the plug-in its settings. */
public interface PluginSettingsFactory {
    PluginSettings createGlobalSettings();
}
