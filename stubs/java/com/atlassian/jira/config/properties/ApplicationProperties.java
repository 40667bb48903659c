package com.atlassian.jira.config.properties;

/** Stand-in for Jira's API (no registry here serves it): Jira's application properties. */
public interface ApplicationProperties {
    String getString(String key);
}
