package com.atlassian.jira.issue.issuetype;

/** Stand-in for Jira's API (no registry here serves it): the type of an issue. */
public interface IssueType {
    String getName();
}
