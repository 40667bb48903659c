/*
 * Web item condition that shows its item only to two fixed user names, compared ignoring case.
 * init takes no parameters into account, and nothing is read from the render context.
 */
package com.valnevex.j2a.web;

import com.atlassian.plugin.PluginParseException;
import com.atlassian.plugin.web.Condition;
import com.atlassian.sal.api.user.UserManager;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserIsJ2ADeveloper implements Condition {

    private static final Logger log = LoggerFactory.getLogger(UserIsJ2ADeveloper.class);
    private final UserManager userManager;

    public UserIsJ2ADeveloper(UserManager userManager) {
        this.userManager = userManager;
    }

    @Override
    public void init(Map<String, String> params) throws PluginParseException {
    }

    @Override
    public boolean shouldDisplay(Map<String, Object> context) {
        String currentUser = userManager.getRemoteUsername();
        // A request with no remote user name is refused before any comparison, so equalsIgnoreCase
        // is never called on null.
        if (currentUser != null) {
            boolean result = currentUser.equalsIgnoreCase("ADeveloper_ext") || currentUser.equalsIgnoreCase("ADeveloper");
            if (result) {
                log.debug("Welcome back, Alex! I missed you <3");
            }
            return result;
        } else {
            return false;
        }
    }
}
