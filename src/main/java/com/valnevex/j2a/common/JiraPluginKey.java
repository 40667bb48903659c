/*
 * Lists the keys under which plugin settings are stored. The constructor prepends a fixed prefix
 * to each short name, so getValue returns the full key that every settings read and write uses.
 */
package com.valnevex.j2a.common;

public enum JiraPluginKey {
    
    SETTING_ABAENGINEUSER_PASSWORD("abaEnginePassword"),
    SETTING_ABAENGINEUSER_USERNAME("abaEngineUsername"),
    SETTING_ABASERVER_MANDANT("abaServerMandant"),
    SETTING_ABASERVER_URL("abaServer"),
    SETTING_JIRAGROUPS("allowedGroups"),
    SETTING_TECHUSERS("technicalUsers");


    private String value;

    private JiraPluginKey(String value) {
        this.value = "com.valnevex.tools.tool-jira2abacus."+ value;
    }

    public String getValue() {
        return this.value;
    }
}
