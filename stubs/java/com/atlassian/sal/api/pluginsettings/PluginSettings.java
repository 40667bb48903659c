package com.atlassian.sal.api.pluginsettings;

/**
 * Stand-in for Jira's API (no registry here serves it): a plug-in's stored settings. Values are
 * strings, lists of strings or maps of strings; get hands back a copy of what was put.
 */
public interface PluginSettings {
    Object get(String key);

    Object put(String key, Object value);

    Object remove(String key);
}
