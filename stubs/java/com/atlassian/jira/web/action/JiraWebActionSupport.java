package com.atlassian.jira.web.action;

import com.atlassian.jira.component.ComponentAccessor;
import com.atlassian.jira.user.ApplicationUser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import standin.jira.RequestContext;

/**
 * Stand-in for Jira's API (no registry here serves it): base of a webwork action. It gives the
 * action the user and the request of the current request, keeps the errors added to it, and ends
 * the request with a redirect on returnComplete.
 */
public class JiraWebActionSupport {
    /** Result of an action that has answered the request itself; no view is rendered. */
    public static final String NONE = "none";

    private final Map<String, String> errors = new LinkedHashMap<>();

    public ApplicationUser getLoggedInUser() {
        return RequestContext.getUser();
    }

    public HttpServletRequest getHttpRequest() {
        return RequestContext.getRequest();
    }

    public void addError(String field, String message) {
        errors.put(field, message);
    }

    public Map<String, String> getErrors() {
        return errors;
    }

    public boolean invalidInput() {
        return !errors.isEmpty();
    }

    protected String doExecute() throws Exception {
        return "success";
    }

    /** Redirects to the base URL. */
    public String returnComplete() {
        return returnComplete("/");
    }

    /** Redirects to the given path below the base URL. */
    public String returnComplete(String url) {
        try {
            RequestContext.getResponse().sendRedirect(ComponentAccessor.getApplicationProperties().getString("jira.baseurl") + url);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return NONE;
    }
}
