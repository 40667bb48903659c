package com.atlassian.jira.issue.customfields.view;

import com.atlassian.jira.issue.fields.CustomField;

import java.util.Collection;
import java.util.Map;

/**
 * Stand-in for Jira's API (no registry here serves it): the values of a field by key. A cascading
 * field's value is a map with the parent option under the null key and the child under "1".
 */
public class CustomFieldParamsImpl implements CustomFieldParams {
    private final Map<?, ?> params;

    public CustomFieldParamsImpl(CustomField customField, Object params) {
        this.params = (Map<?, ?>) params;
    }

    @Override
    public Object getFirstValueForNullKey() {
        return getFirstValueForKey(null);
    }

    @Override
    public Object getFirstValueForKey(String key) {
        Object value = params.get(key);
        if (value instanceof Collection) {
            Collection<?> values = (Collection<?>) value;
            return values.isEmpty() ? null : values.iterator().next();
        }
        return value;
    }
}
