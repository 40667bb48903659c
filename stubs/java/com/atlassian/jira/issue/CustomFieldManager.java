package com.atlassian.jira.issue;

import com.atlassian.jira.issue.fields.CustomField;

import java.util.Collection;

/** Stand-in for Jira's API (no registry here serves it): finds custom fields. */
public interface CustomFieldManager {
    Collection<CustomField> getCustomFieldObjectsByName(String name);
}
