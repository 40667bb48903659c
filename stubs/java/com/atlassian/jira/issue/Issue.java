package com.atlassian.jira.issue;

import com.atlassian.jira.issue.fields.CustomField;
import com.atlassian.jira.issue.issuetype.IssueType;

/** Stand-in for Jira's API (no registry here serves it): a Jira issue. */
public interface Issue {
    Long getId();

    String getKey();

    IssueType getIssueType();

    /** A text field's value is a String; a cascading field's is a Map, parent under null, child under "1". */
    Object getCustomFieldValue(CustomField customField);
}
