/*
 * Tests the AbaEngine connector (AbacusBookingConnector) and the ProjectBooking connector
 * (AbacusProjectBookingConnector) against an AbacusServer on a free loopback port. The class
 * starts that server once for all tests and stops it after all of them. It keeps bookings and
 * pending requests in memory for the whole class, and JUnit does not promise a test order. So
 * tests that look at stored bookings first note the list size and then read the entry at that
 * index, rather than assume the store is empty. Two tests start their own server: one whose
 * reports are slow, and one plain HttpServer that fails after its first answer.
 */
package com.valnevex.j2a.abacusconnector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ch.abacus.abaconnect.LoginType;
import ch.abacus.abaconnect.ProjectBookingAbaDefaultType;
import ch.abacus.abaconnect.ProjectBookingComType;
import ch.abacus.abaconnect.ProjectBooking_ServiceLocator;
import ch.abacus.abaconnect.RequestParameterType;
import ch.abacus.abaconnect.RequestType;
import com.valnevex.j2a.zeiterfassung.AbacusBookingConnector;
import com.valnevex.j2a.zeiterfassung.AbacusBookingConnectorTest;

import com.sun.net.httpserver.HttpServer;

import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.abacus.AbacusServer;

/** The AbaEngine and ProjectBooking clients against the stand-in Abacus server. */
public class AbacusConnectorsTest {
    /**
     * Shared by every test in the class, so a booking stored or a request left pending by one test
     * is still there for the next.
     */
    private static AbacusServer abacus;
    private static String url;

    @BeforeClass
    public static void startAbacus() throws Exception {
        // Port 0 lets the system pick a free port, which getUrl reads back. The relative data path
        // resolves against the working directory, so the tests must run from the project root.
        abacus = new AbacusServer(0, Paths.get("stubs/abacus-data.properties")).start();
        url = abacus.getUrl();
    }

    @AfterClass
    public static void stopAbacus() {
        abacus.stop();
    }

    /**
     * The quantity 1.255 comes back stored as "1.26", rounded to two places, and "Thema" and 41003
     * come back as the TOPIC and PRODUCTCOSTCENTER extended fields. The other arguments only need
     * to be present.
     */
    private static ProjectBookingBean bean(long employee, long project, int serviceCode) {
        return new ProjectBookingBean(employee, new Date(), project, serviceCode, null, null, new BigDecimal("1.255"), "Analyse",
                                      "", "J2A-1", 41003, "Feature", "10000", "Thema", "Unterthema", "", "", "", "", "", "");
    }

    @Test
    public void serviceCodesOfAProjectAreAllMinusTheInactiveOnes() {
        AbacusBookingConnector connector = new AbacusBookingConnector("j2a-engine", "engine", url, 7777);
        // All service codes number four, and project 400005 offers three of them. So exactly one
        // code, 120, is inactive there. Comparing lists also checks the order, so the connector's
        // map must keep ascending code order.
        assertEquals(Arrays.asList(100, 113, 130), List.copyOf(connector.fetchServiceCodesForProject(400005).keySet()));
        Map<Integer, String> all = connector.fetchAllServiceCodes();
        assertEquals("Test", all.get(120));
        assertEquals(4, all.size());
    }

    @Test
    public void reportsThatTimeOutAreReadFromTheirRetry() throws Exception {
        // A temporary copy of the shared data file with two extra properties, so the shared server
        // stays fast for the other tests.
        Path data = Files.createTempFile("abacus-data", ".properties");
        // Both reports become ready only 5100 ms after they start. If a call's timeout is shorter,
        // the server answers status timeout with the session. The codes then match only if the
        // connector fetches them through retry on that session.
        Files.writeString(data, Files.readString(Paths.get("stubs/abacus-data.properties"))
                                + "duration.Leistungsarten = 5100\nduration.LeArt-Proj-Relation = 5100\n");
        AbacusServer slow = new AbacusServer(0, data).start();
        try {
            AbacusBookingConnector connector = new AbacusBookingConnector("j2a-engine", "engine", slow.getUrl(), 7777);
            assertEquals(Arrays.asList(100, 113, 130), List.copyOf(connector.fetchServiceCodesForProject(400005).keySet()));
        } finally {
            slow.stop();
            Files.delete(data);
        }
    }

    @Test
    public void employeeNumberOfAJiraUserAndMinusOneForAnUnknownOne() {
        AbacusBookingConnector connector = new AbacusBookingConnector("j2a-engine", "engine", url, 7777);
        // For an unknown name the jira_user_number report holds only its header line. The
        // connector must map that to -1 rather than fail.
        assertEquals(497, connector.fetchEmployeeNumber("alice"));
        assertEquals(-1, connector.fetchEmployeeNumber("nobody"));
    }

    @Test
    public void configurationNeedsValidAbaEngineCredentials() {
        assertTrue(new AbacusBookingConnector("j2a-engine", "engine", url, 7777).isCorrectlyConfigured());
        // A wrong password makes the server's login return an empty token, which must count as not
        // configured.
        assertFalse(new AbacusBookingConnector("j2a-engine", "falsch", url, 7777).isCorrectlyConfigured());
    }

    @Test
    public void pingEchoesTheMessageAndFailsWhereNothingListens() {
        // The server echoes the Echo text unchanged, so the expected string is exactly what the
        // connector sends.
        assertEquals("Ping von 'AbacusProjectBookingConnector' [[version]]", new AbacusProjectBookingConnector(url).ping());
        assertTrue(new AbacusBookingConnector("j2a-engine", "engine", url, 7777).ping());
        // Nothing listens on port 1. The connection failure must come back as false, not as an
        // exception.
        assertFalse(new AbacusBookingConnector("j2a-engine", "engine", "http://localhost:1", 7777).ping());
    }

    @Test
    public void aBookingThatPassesIsStoredWithoutMessages() {
        int before = abacus.getBookings().size();
        // Passes every check the server makes in finish: the project exists, code 113 is known and
        // active for 400005, and employee 497 exists. So no messages come back and the booking is
        // stored.
        List<String> messages = new AbacusProjectBookingConnector(url).insert(new AbacusUser("j2a-tech1", "tech1", 7777), bean(497, 400005, 113));
        assertEquals(Collections.emptyList(), messages);
        Map<String, String> stored = abacus.getBookings().get(before);
        assertEquals("1.26", stored.get("InternalQuantity"));
        assertEquals("Thema", stored.get(AbacusExtendedField.TOPIC.getName()));
        assertEquals("41003", stored.get(AbacusExtendedField.PRODUCTCOSTCENTER.getName()));
    }

    @Test
    public void theProblemsOfABookingComeBackAsMessages() {
        int before = abacus.getBookings().size();
        List<String> messages = new AbacusProjectBookingConnector(url).insert(new AbacusUser("j2a-tech1", "tech1", 7777), bean(999, 400005, 120));
        // The messages come in the order finish checks them: service code before employee. The
        // project exists, so there is no project message.
        assertEquals(Arrays.asList("Leistungsart 120 ist für Projekt 400005 nicht aktiv", "Mitarbeiter 999 ist nicht vorhanden"), messages);
        // A booking with messages is never added to the store.
        assertEquals(before, abacus.getBookings().size());
    }

    @Test(expected = AbacusProjectBookingConnector.CannotInsertBooking.class)
    public void aWrongLoginCannotInsert() {
        // The server answers a wrong password with HTTP 500 and its login fault, which the
        // connector must raise as CannotInsertBooking.
        new AbacusProjectBookingConnector(url).insert(new AbacusUser("j2a-tech1", "falsch", 7777), bean(497, 400005, 113));
    }

    @Test
    public void aPendingRequestMakesTheTechnicalUserBusy() throws Exception {
        // Sends an Insert straight through the Axis client and never calls IsFinished. j2a-tech2
        // then stays in the server's pending map for as long as the class runs, so no other test
        // here can book as j2a-tech2.
        RequestParameterType param = new RequestParameterType();
        LoginType login = new AbacusUser("j2a-tech2", "tech2", 7777).getLoginInfo();
        param.setLogin(login);
        ProjectBookingAbaDefaultType data = new ProjectBookingAbaDefaultType();
        data.setProjectBooking(new ProjectBookingComType());
        new ProjectBooking_ServiceLocator().getProjectBooking(new URL(url + "/abaconnect/services/ProjectBooking_2009_00"))
                                           .insert(new RequestType(param, null, null, data));
        try {
            new AbacusProjectBookingConnector(url).insert(new AbacusUser("j2a-tech2", "tech2", 7777), bean(497, 400005, 113));
            throw new AssertionError("TechUserBusy expected");
        } catch (AbacusProjectBookingConnector.TechUserBusy busy) {
            // The message is the Message1 text of the server's pending-request fault.
            assertEquals("Ein Request von j2a-tech2 ist bereits hängig", busy.getMessage());
        }
    }

    /**
     * The 80 s JUnit timeout fails the test if book keeps polling beyond that.
     */
    @Test(timeout = 80000)
    public void aBookingStopsPollingAfterAMinuteWhenAbacusFails() throws Exception {
        // A finished-false InsertResponse with request ID 1. It makes the connector start polling
        // IsFinished.
        String unfinished = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
                            + "<pb:InsertResponse xmlns:pb=\"http://www.abacus.ch/abaconnect/2009.00/proj/ProjectBooking\""
                            + " xmlns:t=\"http://www.abacus.ch/abaconnect/2007.10/core/AbaConnectTypes\"><pb:ResponseMessage>"
                            + "<t:IsFinished>false</t:IsFinished><t:RequestID>1</t:RequestID></pb:ResponseMessage></pb:InsertResponse>"
                            + "</soapenv:Body></soapenv:Envelope>";
        AtomicInteger calls = new AtomicInteger();
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            // Only the first call, the insert, gets the unfinished answer. Every later poll gets
            // an empty 503.
            byte[] answer = calls.getAndIncrement() == 0 ? unfinished.getBytes(StandardCharsets.UTF_8) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            // A length of -1 tells the HttpServer that no body follows, so writing the empty array
            // sends nothing.
            exchange.sendResponseHeaders(answer.length > 0 ? 200 : 503, answer.length > 0 ? answer.length : -1);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        failing.start();
        try {
            new AbacusBookingConnector("j2a-tech1", "tech1", "http://localhost:" + failing.getAddress().getPort(), 7777)
                .book(bean(497, 400005, 113));
            // Over 100 calls shows that book kept polling through repeated 503s instead of
            // stopping at the first. Reaching this line shows that book returned without throwing.
            assertTrue(calls.get() > 100);
        } finally {
            failing.stop(0);
        }
    }

    @Test
    public void theRunnerPingsAndBooksItsFixedBooking() {
        // The runner's fifth argument "ping" selects a ping. Without it, the runner books its own
        // fixed booking, whose fields the next lines check.
        AbacusBookingConnectorTest.main(new String[] {"j2a-tech1", "tech1", url, "7777", "ping"});
        int before = abacus.getBookings().size();
        AbacusBookingConnectorTest.main(new String[] {"j2a-tech1", "tech1", url, "7777"});
        Map<String, String> stored = abacus.getBookings().get(before);
        assertEquals("497", stored.get("EmployeeNumber"));
        assertEquals("113", stored.get("ServiceCode"));
        assertEquals("Vertragsverwaltung Health", stored.get(AbacusExtendedField.TOPIC.getName()));
    }
}
