package standin.jira;

import com.atlassian.jira.user.ApplicationUser;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Part of the stand-in Jira host: the request, response and user of the request that the current
 * thread serves, as Jira keeps them for its components.
 */
public final class RequestContext {
    private static final ThreadLocal<HttpServletRequest> REQUEST = new ThreadLocal<>();
    private static final ThreadLocal<HttpServletResponse> RESPONSE = new ThreadLocal<>();
    private static final ThreadLocal<ApplicationUser> USER = new ThreadLocal<>();

    private RequestContext() {
    }

    static void set(HttpServletRequest request, HttpServletResponse response, ApplicationUser user) {
        REQUEST.set(request);
        RESPONSE.set(response);
        USER.set(user);
    }

    static void clear() {
        REQUEST.remove();
        RESPONSE.remove();
        USER.remove();
    }

    public static HttpServletRequest getRequest() {
        return REQUEST.get();
    }

    public static HttpServletResponse getResponse() {
        return RESPONSE.get();
    }

    /** The user the request authenticated as, or null. */
    public static ApplicationUser getUser() {
        return USER.get();
    }
}
