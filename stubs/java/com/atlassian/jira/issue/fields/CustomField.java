package com.atlassian.jira.issue.fields;

import com.atlassian.jira.issue.Issue;

/** Stand-in for Jira's API (no registry here serves it): a custom field. */
public interface CustomField {
    Object getValue(Issue issue);
}
