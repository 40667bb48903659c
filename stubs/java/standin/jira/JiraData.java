/*
 * Loads users, groups, custom fields and issues from a properties file in two passes, the second
 * attaching issue.<id>.<x>.<field> values once all fields exist, and answers Jira's user, group,
 * issue and custom field lookups from those maps.
 */
package standin.jira;

import com.atlassian.crowd.embedded.api.Group;
import com.atlassian.jira.bc.issue.IssueService;
import com.atlassian.jira.issue.CustomFieldManager;
import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.issue.fields.CustomField;
import com.atlassian.jira.issue.issuetype.IssueType;
import com.atlassian.jira.security.groups.GroupManager;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.sal.api.user.UserManager;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

/**
 * Part of the stand-in Jira host: users, groups, custom fields and issues, read from a data file
 * (stubs/jira-data.properties), answering as Jira's user, group, issue and custom field services.
 */
public class JiraData implements UserManager, GroupManager, IssueService, CustomFieldManager {
    private final Map<String, User> users = new TreeMap<>();
    private final List<String> groups;
    private final Map<String, Field> fields = new TreeMap<>();
    private final Map<Long, JiraIssue> issues = new TreeMap<>();

    public JiraData(Path dataFile) throws IOException {
        Properties data = new Properties();
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data.load(reader);
        }
        groups = Arrays.asList(data.getProperty("groups", "").split(","));
        for (String key : data.stringPropertyNames()) {
            String[] parts = data.getProperty(key).split("\\|", -1);
            String[] name = key.split("\\.");
            if (name[0].equals("user")) {
                users.put(name[1], new User(name[1], parts[0], parts[1], Arrays.asList(parts[2].split(",")), Boolean.parseBoolean(parts[3])));
            } else if (name[0].equals("customfield")) {
                fields.put(name[1], new Field(parts[0], parts[1].equals("cascading")));
            } else if (name[0].equals("issue") && name.length == 2) {
                issues.put(Long.valueOf(name[1]), new JiraIssue(Long.valueOf(name[1]), parts[0], parts[1]));
            }
        }
        for (String key : data.stringPropertyNames()) {
            String[] name = key.split("\\.");
            if (name[0].equals("issue") && name.length == 4) {
                Field field = fields.get(name[3]);
                String[] parts = data.getProperty(key).split("\\|", -1);
                Object value = parts[0];
                if (field.cascading) {
                    // Cascading values hold plain strings under null and "1", not the Option
                    // objects Jira puts there.
                    Map<String, String> options = new HashMap<>();
                    options.put(null, parts[0]);
                    if (parts.length > 1 && !parts[1].isEmpty()) {
                        options.put("1", parts[1]);
                    }
                    value = options;
                }
                issues.get(Long.valueOf(name[1])).values.put(field, value);
            }
        }
    }

    /** The user with this name and password, or null. */
    public ApplicationUser authenticate(String name, String password) {
        User user = users.get(name);
        return user != null && user.password.equals(password) ? user : null;
    }

    public JiraIssue getIssueByKey(String key) {
        return issues.values().stream().filter(issue -> issue.key.equals(key)).findFirst().orElse(null);
    }

    public Collection<JiraIssue> getIssues() {
        return issues.values();
    }

    @Override
    public String getRemoteUsername() {
        ApplicationUser user = RequestContext.getUser();
        return user == null ? null : user.getUsername();
    }

    @Override
    public String getRemoteUsername(HttpServletRequest request) {
        // The request is ignored and the user comes from RequestContext, whereas SAL reads it from
        // the given request.
        return getRemoteUsername();
    }

    @Override
    public boolean isSystemAdmin(String username) {
        User user = users.get(username);
        return user != null && user.admin;
    }

    @Override
    public Collection<Group> getAllGroups() {
        List<Group> all = new ArrayList<>();
        for (String group : groups) {
            all.add(() -> group);
        }
        return all;
    }

    @Override
    public Collection<String> getGroupNamesForUser(String userName) {
        if (userName == null) {
            return null;
        }
        User user = users.get(userName);
        return user == null ? Collections.emptyList() : user.groups;
    }

    @Override
    public IssueResult getIssue(ApplicationUser user, Long issueId) {
        // The user is ignored, so no browse permission is checked. An unknown id gives a result
        // wrapping null rather than one carrying errors as in Jira.
        return new IssueResult(issues.get(issueId));
    }

    @Override
    public Collection<CustomField> getCustomFieldObjectsByName(String name) {
        List<CustomField> found = new ArrayList<>();
        for (Field field : fields.values()) {
            if (field.name.equals(name)) {
                found.add(field);
            }
        }
        return found;
    }

    private static final class User implements ApplicationUser {
        private final String name;
        private final String password;
        private final String displayName;
        private final List<String> groups;
        private final boolean admin;

        private User(String name, String password, String displayName, List<String> groups, boolean admin) {
            this.name = name;
            this.password = password;
            this.displayName = displayName;
            this.groups = groups;
            this.admin = admin;
        }

        @Override
        public String getUsername() {
            return name;
        }

        @Override
        public String getDisplayName() {
            return displayName;
        }
    }

    private static final class Field implements CustomField {
        private final String name;
        private final boolean cascading;

        private Field(String name, boolean cascading) {
            this.name = name;
            this.cascading = cascading;
        }

        @Override
        public Object getValue(Issue issue) {
            return issue.getCustomFieldValue(this);
        }
    }

    /** An issue with its custom field values; a cascading value maps null to the parent, "1" to the child. */
    public static final class JiraIssue implements Issue {
        private final Long id;
        private final String key;
        private final String type;
        private final Map<Field, Object> values = new HashMap<>();

        private JiraIssue(Long id, String key, String type) {
            this.id = id;
            this.key = key;
            this.type = type;
        }

        @Override
        public Long getId() {
            return id;
        }

        @Override
        public String getKey() {
            return key;
        }

        @Override
        public IssueType getIssueType() {
            return () -> type;
        }

        @Override
        public Object getCustomFieldValue(CustomField customField) {
            return values.get(customField);
        }

        public Map<String, Object> getCustomFieldValues() {
            Map<String, Object> byName = new TreeMap<>();
            values.forEach((field, value) -> byName.put(field.name, value));
            return byName;
        }
    }
}
