package com.atlassian.jira.component;

import com.atlassian.jira.config.properties.ApplicationProperties;

/**
 * Stand-in for Jira's API (no registry here serves it): static access to Jira's components. The
 * host that loads the plug-in hands in the application properties.
 */
public final class ComponentAccessor {
    private static ApplicationProperties applicationProperties;

    private ComponentAccessor() {
    }

    public static ApplicationProperties getApplicationProperties() {
        return applicationProperties;
    }

    public static void setApplicationProperties(ApplicationProperties properties) {
        applicationProperties = properties;
    }
}
