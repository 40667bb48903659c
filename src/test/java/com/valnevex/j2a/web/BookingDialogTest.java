/*
 * Drives the booking dialog action and the web-item links over HTTP, mostly as alice. Before each
 * test, the servlet is configured with the URL of StandIns.abacus, the engine user, technical user
 * j2a-tech1 and group entwickler. Bookings go through to that AbacusServer. lastBooking reads its
 * newest stored entry, so each check runs right after the booking it concerns. Input errors,
 * Abacus messages and missing configuration come back as list items on the page; a successful
 * booking redirects to the base URL.
 */
package com.valnevex.j2a.web;

import static com.valnevex.j2a.StandIns.get;
import static com.valnevex.j2a.StandIns.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valnevex.j2a.StandIns;

import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/** The booking dialog action, its views and the web-item conditions as the stand-in Jira joins them. */
public class BookingDialogTest {
    private static final String ALICE = "alice:alice";
    private static final String ACTION = "/secure/J2ABookingDialog";
    private static final String SETTINGS = "/plugins/servlet/j2a/settings";
    /**
     * The fixed issue fields of a booking; "+" is a form-encoded space. Tests append the service
     * code, either hours or hoursfrom/hoursto, and bookingtext. "497" occurs only in
     * employeeNumber, so replacing it changes only the employee.
     */
    private static final String FORM = "issueId=10000&issueType=Feature&employeeNumber=497&projectnumber=400005&ticketnumber=J2A-1"
                                       + "&topic=Vertragsverwaltung+Health&subtopic=Austritt&productcostcenter=41003&bookingdate=17.12.2026";

    @Before
    public void configure() throws Exception {
        StandIns.start();
        post("admin:admin", SETTINGS, "abaServerUrl=" + StandIns.abacus.getUrl() + "&abaServerMandant=7777");
        post("admin:admin", SETTINGS, "abaEngineUsername=j2a-engine&abaEnginePassword=engine");
        post("admin:admin", SETTINGS, "technicalUserUsername=j2a-tech1&technicalUserPassword=tech1");
        // alice's links depend on this group: once it is deleted, she no longer sees the dialog
        // link.
        post("admin:admin", SETTINGS, "groups=entwickler");
    }

    private static HttpResponse<String> book(String form) throws Exception {
        return post(ALICE, ACTION + "!booking.jspa", form);
    }

    /**
     * Throws if nothing has been stored yet, so call it only after a booking that succeeded.
     */
    private static Map<String, String> lastBooking() {
        List<Map<String, String>> bookings = StandIns.abacus.getBookings();
        return bookings.get(bookings.size() - 1);
    }

    @Test
    public void theDialogShowsTheIssueWithItsServiceCodes() throws Exception {
        // Issue 10000 fills the form from its fields. The topic keeps a trailing space and the
        // subtopic is shown as "Austritt - KV". Only codes active for its project are offered, so
        // 113 appears and 120 does not.
        String dialog = get(ALICE, ACTION + "!initIssue.jspa?issueId=10000").body();
        assertTrue(dialog.contains("name=\"employeeNumber\" value=\"497\""));
        assertTrue(dialog.contains("name=\"projectnumber\" value=\"400005\""));
        assertTrue(dialog.contains("name=\"ticketnumber\" value=\"J2A-1\""));
        assertTrue(dialog.contains("name=\"topic\" value=\"Vertragsverwaltung Health \""));
        assertTrue(dialog.contains("name=\"subtopic\" value=\"Austritt - KV\""));
        assertTrue(dialog.contains("name=\"productcostcenter\" value=\"41003\""));
        assertTrue(dialog.contains("<option value=\"113\">113 Entwicklung</option>"));
        assertFalse(dialog.contains("<option value=\"120\">"));

        // Issue 10001 has no product cost center and a different set of active codes: 120 but not
        // 113.
        dialog = get(ALICE, ACTION + "!initIssue.jspa?issueId=10001").body();
        assertTrue(dialog.contains("name=\"productcostcenter\" value=\"\""));
        assertTrue(dialog.contains("<option value=\"120\">120 Test</option>"));
        assertFalse(dialog.contains("<option value=\"113\">"));
    }

    @Test
    public void theDialogReportsWhatIsMissing() throws Exception {
        assertTrue(get(ALICE, ACTION + "!initIssue.jspa").body().contains("<li>Parameter \"issueId\" fehlt</li>"));
        // The unreplaced placeholder ${issue.id}, URL-encoded, counts as no issue selected.
        assertTrue(get(ALICE, ACTION + "!initIssue.jspa?issueId=%24%7Bissue.id%7D").body().contains("<li>Kein Ticket ausgewählt."));
        assertTrue(get(null, ACTION + "!initIssue.jspa?issueId=10000").body().contains("<li>Nicht in JIRA eingeloggt</li>"));
        get("admin:admin", SETTINGS + "?deleteAllSettings=true");
        // Resetting all settings makes the dialog report that the Abacus server is not configured.
        assertTrue(get(ALICE, ACTION + "!initIssue.jspa?issueId=10000").body().contains("<li>Der Abacus Server ist nicht konfiguriert</li>"));
    }

    @Test
    public void bookingsWithHoursOrTimesAreStored() throws Exception {
        // The comma in "1,5" is read as a decimal separator and stored as "1.50". A successful
        // booking redirects 302 to the base URL.
        HttpResponse<String> response = book(FORM + "&servicecode=113&hours=1,5&bookingtext=Analyse");
        assertEquals(302, response.statusCode());
        assertEquals(StandIns.base + "/", response.headers().firstValue("Location").get());
        assertEquals("1.50", lastBooking().get("InternalQuantity"));
        assertEquals("Analyse", lastBooking().get("Text"));
        // _USERFIELD17 receives 10000, the issueId of the form.
        assertEquals("10000", lastBooking().get("_USERFIELD17"));

        // A dot is accepted as the separator in "09.30", giving a TimeTo at 09:30.
        assertEquals(302, book(FORM + "&servicecode=130&hoursfrom=08:00&hoursto=09.30&bookingtext=Doku").statusCode());
        assertEquals("130", lastBooking().get("ServiceCode"));
        assertTrue(lastBooking().get("TimeTo").contains("T09:30"));
    }

    @Test
    public void aBookingIsRefusedBeforeAbacusWhenItsInputIsWrong() throws Exception {
        int before = StandIns.abacus.getBookings().size();
        // Three inputs are refused before any call to Abacus: a missing bookingtext, a time that
        // cannot be parsed, and an employee number that is not alice's. The unchanged count proves
        // that none was sent.
        assertTrue(book(FORM + "&servicecode=113&hours=1").body().contains("<li>Parameter \"bookingtext\" fehlt</li>"));
        assertTrue(book(FORM + "&servicecode=113&hoursfrom=acht&hoursto=09:30&bookingtext=x").body()
                       .contains("<li>Zeit acht bis 09:30 konnte nicht verarbeitet werden.</li>"));
        assertTrue(book(FORM.replace("497", "498") + "&servicecode=113&hours=1&bookingtext=x").body()
                       .contains("<li>Die Mitarbeiternummer gehört nicht zum angemeldeten Benutzer.</li>"));
        assertEquals(before, StandIns.abacus.getBookings().size());
    }

    @Test
    public void aTechnicalUserWithAWrongPasswordFallsBackToTheNext() throws Exception {
        // j2a-tech2 gets a wrong password next to the working j2a-tech1. Whatever order the action
        // tries them in, the failed login must not stop the booking, so exactly one booking is
        // added.
        post("admin:admin", SETTINGS, "technicalUserUsername=j2a-tech2&technicalUserPassword=falsch");
        int before = StandIns.abacus.getBookings().size();
        assertEquals(302, book(FORM + "&servicecode=100&hours=2&bookingtext=Fallback").statusCode());
        assertEquals(before + 1, StandIns.abacus.getBookings().size());
        assertEquals("Fallback", lastBooking().get("Text"));
    }

    @Test
    public void abacusMessagesComeBackAsErrors() throws Exception {
        // Code 120 is inactive for project 400005, so Abacus returns a message. The page shows it
        // with status 200, as a list item that ends in a space.
        HttpResponse<String> response = book(FORM + "&servicecode=120&hours=1&bookingtext=Test");
        assertEquals(200, response.statusCode());
        assertTrue(response.body().contains("<li>Leistungsart 120 ist für Projekt 400005 nicht aktiv </li>"));
    }

    @Test
    public void theActionWithoutCommandRedirectsToTheBaseUrl() throws Exception {
        // Without a command, the action just redirects to the base URL.
        assertEquals(StandIns.base + "/", get(ALICE, ACTION + ".jspa").headers().firstValue("Location").get());
    }

    @Test
    public void theLinksShowOnlyToTheirUsers() throws Exception {
        String link = "href=\"" + StandIns.base + ACTION + "!initIssue.jspa?issueId=10000\"";
        assertTrue(get(ALICE, "/browse/J2A-1").body().contains(link));
        // On the start page there is no issue, so the link keeps its ${issue.id} placeholder.
        assertTrue(get(ALICE, "/").body().contains("issueId=${issue.id}"));
        assertFalse(get("bob:bob", "/browse/J2A-1").body().contains(link));
        HttpResponse<String> anonymous = get(null, "/browse/J2A-1");
        // An anonymous request still gets the page with 200, only without the link.
        assertEquals(200, anonymous.statusCode());
        assertFalse(anonymous.body().contains(link));
        assertFalse(get(ALICE, "/browse/J2A-1").body().contains("deleteAllSettings"));
        // The reset link shows for ADeveloper but not for alice.
        assertTrue(get("ADeveloper:adev", "/browse/J2A-1").body().contains("deleteAllSettings=1"));
        post("admin:admin", SETTINGS, "deleteJiraGroup=entwickler");
        assertFalse(get(ALICE, "/browse/J2A-1").body().contains(link));
    }
}
