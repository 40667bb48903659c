package com.atlassian.sal.api.user;

import javax.servlet.http.HttpServletRequest;

/** Stand-in for Jira's API (no registry here serves it): the user of a request. */
public interface UserManager {
    /** The name of the user of the current request, or null when nobody is logged in. */
    String getRemoteUsername();

    String getRemoteUsername(HttpServletRequest request);

    boolean isSystemAdmin(String username);
}
