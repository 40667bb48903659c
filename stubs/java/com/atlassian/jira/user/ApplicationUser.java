package com.atlassian.jira.user;

/** Stand-in for Jira's API (no registry here serves it): a Jira user. */
public interface ApplicationUser {
    String getUsername();

    String getDisplayName();
}
