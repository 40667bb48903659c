package com.atlassian.crowd.embedded.api;

/** Stand-in for Jira's API (no registry here serves it): a Jira group. */
public interface Group {
    String getName();
}
