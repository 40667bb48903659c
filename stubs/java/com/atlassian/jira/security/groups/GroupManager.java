package com.atlassian.jira.security.groups;

import com.atlassian.crowd.embedded.api.Group;

import java.util.Collection;

/** Stand-in for Jira's API (no registry here serves it): Jira's groups and their members. */
public interface GroupManager {
    Collection<Group> getAllGroups();

    /** The names of the user's groups; empty for an unknown user, null when nobody is logged in. */
    Collection<String> getGroupNamesForUser(String userName);
}
