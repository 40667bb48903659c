package com.atlassian.jira.bc.issue;

import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.user.ApplicationUser;

/** Stand-in for Jira's API (no registry here serves it): loads issues. */
public interface IssueService {
    IssueResult getIssue(ApplicationUser user, Long issueId);

    /** The issue found, or null in it when there is none. */
    class IssueResult {
        private final Issue issue;

        public IssueResult(Issue issue) {
            this.issue = issue;
        }

        public Issue getIssue() {
            return issue;
        }
    }
}
