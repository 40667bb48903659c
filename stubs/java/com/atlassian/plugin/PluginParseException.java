package com.atlassian.plugin;

/** Stand-in for Jira's API (no registry here serves it): a module's parameters are wrong. */
public class PluginParseException extends RuntimeException {
    public PluginParseException(String message) {
        super(message);
    }
}
