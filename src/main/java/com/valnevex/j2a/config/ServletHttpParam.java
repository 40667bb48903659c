/*
 * Lists the request parameter names AbaConfigServlet reads, one constant per form field. Each
 * exposes its name through HttpParam, so getParameter and NoSuchParameter can use it.
 */
package com.valnevex.j2a.config;

import com.valnevex.j2a.common.HttpParam;

/**
 * Enum with all available HttpParameters for AbaConfigServlet.
 */
enum ServletHttpParam implements HttpParam {

    ABAENGINE_PASSWORD("abaEnginePassword"),
    ABAENGINE_USERNAME("abaEngineUsername"),
    ABASERVER_MANDANT("abaServerMandant"),
    ABASERVER_URL("abaServerUrl"),
    DELETE_ALL_SETTINGS("deleteAllSettings"),
    /**
     * This parameter is read with getParameterValues, so it may repeat to submit several groups at
     * once.
     */
    JIRAGROUPS("groups"),
    JIRAGROUPS_DELETE("deleteJiraGroup"),
    PING_URL("pingURL"),
    TECHNICALUSER_PASSWORD("technicalUserPassword"),
    TECHNICALUSER_USERNAME("technicalUserUsername"),
    TECHUSER_DELETE("deleteTechUser");

    private String name;


    ServletHttpParam(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
