/*
 * Drives the config page and the settings servlet over HTTP as different users, through the
 * StandIns helpers get and post. They take credentials as "name:password", or null for an
 * anonymous request. Each test first calls StandIns.start. savedSettingsAppearOnThePage expects no
 * server URL at its start, even though other tests save one, so it relies on start beginning with
 * empty settings. Tests check the results on the rendered page or straight in the Jira settings.
 */
package com.valnevex.j2a.config;

import static com.valnevex.j2a.StandIns.get;
import static com.valnevex.j2a.StandIns.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valnevex.j2a.StandIns;
import com.valnevex.j2a.common.JiraPluginKey;

import java.net.http.HttpResponse;

import org.junit.Before;
import org.junit.Test;

/** The config page and the settings servlet as the stand-in Jira serves them. */
public class AbaConfigTest {
    private static final String ADMIN = "admin:admin";
    private static final String PAGE = "/plugins/servlet/j2a/config";
    private static final String SETTINGS = "/plugins/servlet/j2a/settings";

    @Before
    public void start() throws Exception {
        StandIns.start();
    }

    /**
     * Asserting 200 here makes a redirect, such as non-admins get, fail at this point rather than
     * at a later content check.
     */
    private static String page() throws Exception {
        HttpResponse<String> response = get(ADMIN, PAGE);
        assertEquals(200, response.statusCode());
        return response.body();
    }

    @Test
    public void savedSettingsAppearOnThePage() throws Exception {
        assertTrue(page().contains("<b id=\"abaServerURL\">UNDEFINED</b>"));
        // Each form saves a pair of settings, and both posts must succeed on their own.
        assertEquals(200, post(ADMIN, SETTINGS, "abaServerUrl=http://localhost:8089&abaServerMandant=7777").statusCode());
        assertEquals(200, post(ADMIN, SETTINGS, "abaEngineUsername=j2a-engine&abaEnginePassword=engine").statusCode());
        String page = page();
        assertTrue(page.contains("<b id=\"abaServerURL\">http://localhost:8089</b>"));
        assertTrue(page.contains("<b id=\"abaServerMandant\">7777</b>"));
        assertTrue(page.contains("<b id=\"abaEngineUser\">j2a-engine</b>"));
    }

    @Test
    public void onlyASystemAdminSeesThePage() throws Exception {
        // A non-admin, an anonymous request and a wrong password all get the same 302 to the login
        // page with permissionViolation=true.
        for (String user : new String[] {"bob:bob", null, "admin:falsch"}) {
            HttpResponse<String> response = get(user, PAGE);
            assertEquals(302, response.statusCode());
            assertEquals(StandIns.base + "/login.jsp?permissionViolation=true", response.headers().firstValue("Location").get());
        }
    }

    @Test
    public void onlyASystemAdminChangesTheSettings() throws Exception {
        post(ADMIN, SETTINGS, "abaServerUrl=http://localhost:8089&abaServerMandant=7777");
        for (String user : new String[] {"bob:bob", null}) {
            // The settings servlet refuses with 403 instead of redirecting. This holds both for
            // the GET reset and for a POST change.
            assertEquals(403, get(user, SETTINGS + "?deleteAllSettings=1").statusCode());
            assertEquals(403, post(user, SETTINGS, "abaServerUrl=http://localhost:1&abaServerMandant=1").statusCode());
        }
        // Reads the stored URL directly to prove that the refused POST changed nothing.
        assertEquals("http://localhost:8089", StandIns.jira.getSettings().get(JiraPluginKey.SETTING_ABASERVER_URL.getValue()));
    }

    @Test
    public void aTechnicalUserIsAddedThenDeleted() throws Exception {
        post(ADMIN, SETTINGS, "technicalUserUsername=j2a-tech1&technicalUserPassword=tech1");
        post(ADMIN, SETTINGS, "technicalUserUsername=j2a-tech2&technicalUserPassword=tech2");
        assertTrue(page().contains("value=\"j2a-tech1\""));
        // Deleting by username removes only that technical user; j2a-tech2 stays listed.
        post(ADMIN, SETTINGS, "deleteTechUser=j2a-tech1");
        String page = page();
        assertFalse(page.contains("value=\"j2a-tech1\""));
        assertTrue(page.contains("value=\"j2a-tech2\""));
    }

    @Test
    public void groupsAreEnabledInTwoPostsThenOneIsDeleted() throws Exception {
        post(ADMIN, SETTINGS, "groups=entwickler");
        // Groups accumulate across posts and keep the order in which each was first added.
        // entwickler, already present, is not added twice, which gives the stored list shown next.
        assertEquals(200, post(ADMIN, SETTINGS, "groups=jira-users&groups=buchhaltung&groups=entwickler").statusCode());
        assertEquals("[entwickler, jira-users, buchhaltung]", String.valueOf(StandIns.jira.getSettings().get(JiraPluginKey.SETTING_JIRAGROUPS.getValue())));
        post(ADMIN, SETTINGS, "deleteJiraGroup=jira-users");
        String page = page();
        // Enabled groups appear as delete buttons and the others as options. After the delete,
        // jira-users moves back to the options, while entwickler stays enabled and so is not an
        // option.
        assertTrue(page.contains("name=\"deleteJiraGroup\" value=\"buchhaltung\""));
        assertFalse(page.contains("name=\"deleteJiraGroup\" value=\"jira-users\""));
        assertTrue(page.contains("<option value=\"jira-users\">"));
        assertFalse(page.contains("<option value=\"entwickler\">"));
    }

    @Test
    public void pingGivesTheEchoOr503() throws Exception {
        // The servlet forwards pingURL to the ProjectBooking ping and returns the echo. An address
        // where nothing listens gives 503.
        HttpResponse<String> response = get(ADMIN, SETTINGS + "?pingURL=" + StandIns.abacus.getUrl());
        assertEquals(200, response.statusCode());
        assertEquals("Ping von 'AbacusProjectBookingConnector' [[version]]", response.body());
        assertEquals(503, get(ADMIN, SETTINGS + "?pingURL=http://localhost:1").statusCode());
    }

    @Test
    public void resetRemovesEverySetting() throws Exception {
        post(ADMIN, SETTINGS, "abaServerUrl=http://localhost:8089&abaServerMandant=7777");
        post(ADMIN, SETTINGS, "abaEngineUsername=j2a-engine&abaEnginePassword=engine");
        post(ADMIN, SETTINGS, "technicalUserUsername=j2a-tech1&technicalUserPassword=tech1");
        post(ADMIN, SETTINGS, "groups=entwickler");
        // The reset is a GET with deleteAllSettings. The loop then checks that every key of
        // JiraPluginKey is gone, not only the four set above.
        assertTrue(get(ADMIN, SETTINGS + "?deleteAllSettings=1").body().contains("ALL JIRA2Abacus SETTINGS RESET!"));
        for (JiraPluginKey key : JiraPluginKey.values()) {
            assertEquals(null, StandIns.jira.getSettings().get(key.getValue()));
        }
    }

    @Test
    public void aRequestWithoutParametersGives400() throws Exception {
        // An empty POST names abaServerUrl as missing and an empty GET names pingURL. The body is
        // HTML-escaped, hence &quot;.
        HttpResponse<String> response = post(ADMIN, SETTINGS, "");
        assertEquals(400, response.statusCode());
        assertTrue(response.body().contains("Parameter &quot;abaServerUrl&quot; fehlt"));
        response = get(ADMIN, SETTINGS);
        assertEquals(400, response.statusCode());
        assertTrue(response.body().contains("Parameter &quot;pingURL&quot; fehlt"));
    }
}
