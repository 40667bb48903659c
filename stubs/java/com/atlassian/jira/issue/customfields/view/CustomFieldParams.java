package com.atlassian.jira.issue.customfields.view;

/** Stand-in for Jira's API (no registry here serves it): the values of a field by key. */
public interface CustomFieldParams {
    Object getFirstValueForNullKey();

    Object getFirstValueForKey(String key);
}
