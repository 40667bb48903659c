package standin.abacus;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the Abacus server: one process on localhost answering the SOAP requests of the
 * plug-in's Axis client, at <server>/.abaengine (AbaEngine: login, logout, runReport, retry) and
 * <server>/abaconnect/services/ProjectBooking_2009_00 (ping, insert, isFinished). Every answer is
 * computed from a data file (stubs/abacus-data.properties): users with password and mandant,
 * service codes, the codes inactive per project, employee numbers of Jira users, projects, and how
 * long a report runs (a report not ready within the timeout of the call answers status timeout).
 * Bookings that pass its checks are kept in memory and printed, one line each.
 *
 * Settings (system properties): abacus.port (default 8089), abacus.data (default
 * stubs/abacus-data.properties).
 */
public class AbacusServer {
    private static final String ENVELOPE = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String PROJECT_BOOKING = "http://www.abacus.ch/abaconnect/2009.00/proj/ProjectBooking";
    private static final String TYPES = "http://www.abacus.ch/abaconnect/2007.10/core/AbaConnectTypes";
    private static final int FAULT_LOGIN = 8010;
    private static final int FAULT_REQUEST_PENDING = 8040;

    private final Properties data = new Properties();
    private final HttpServer server;
    private final Map<String, String> loginTokens = new ConcurrentHashMap<>();
    private final Map<String, String[]> reportSessions = new ConcurrentHashMap<>();
    private final Map<String, Long> reportsReadyAt = new ConcurrentHashMap<>();
    private final Map<String, String> pendingByUser = new ConcurrentHashMap<>();
    private final Map<String, PendingRequest> pendingRequests = new ConcurrentHashMap<>();
    private final List<Map<String, String>> bookings = Collections.synchronizedList(new ArrayList<>());
    private final AtomicLong requestIds = new AtomicLong(1000);

    public AbacusServer(int port, Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data.load(reader);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/.abaengine", this::handleAbaEngine);
        server.createContext("/abaconnect/services/ProjectBooking_2009_00", this::handleProjectBooking);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Abacus-Stand-in: " + fromSettings().start().getUrl());
    }

    /** A server with the settings abacus.port and abacus.data. */
    public static AbacusServer fromSettings() throws IOException {
        return new AbacusServer(Integer.getInteger("abacus.port", 8089),
                                Paths.get(System.getProperty("abacus.data", "stubs/abacus-data.properties")));
    }

    public AbacusServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The server URL to configure in the plug-in. */
    public String getUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    /** The bookings stored so far: field name to the value sent, extended fields by their name. */
    public List<Map<String, String>> getBookings() {
        return new ArrayList<>(bookings);
    }

    // ---- AbaEngine (rpc/encoded)

    private void handleAbaEngine(HttpExchange exchange) throws IOException {
        Element call = readBodyElement(exchange);
        String operation = call.getLocalName();
        Map<String, String> args = new LinkedHashMap<>();
        Map<String, String> multiRefs = new LinkedHashMap<>();
        for (Element value : children((Element) call.getParentNode())) {
            multiRefs.put("#" + value.getAttribute("id"), value.getTextContent());
        }
        for (Element part : children(call)) {
            args.put(part.getLocalName(), part.hasAttribute("href") ? multiRefs.get(part.getAttribute("href")) : part.getTextContent());
        }
        String answer;
        switch (operation) {
            case "login":
                answer = typed(operation, "string", login(args.get("user"), args.get("password")));
                break;
            case "logout":
                answer = typed(operation, "boolean", String.valueOf(loginTokens.remove(args.get("loginToken")) != null));
                break;
            case "runReport":
                answer = reportResult(operation, await(runReport(loginTokens.get(args.get("loginToken")), args.get("name"),
                                                                 args.get("param"), args.get("block")), args.get("timeout")));
                break;
            case "retry":
                answer = reportResult(operation, await(reportSessions.getOrDefault(args.get("session"), new String[] {"error", "", ""}),
                                                       args.get("timeout")));
                break;
            default:
                send(exchange, 500, fault("Operation " + operation + " wird nicht unterstützt", ""));
                return;
        }
        send(exchange, 200, "<ns1:" + operation + "Response soapenv:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\""
                            + " xmlns:ns1=\"urn:AbaEngine\">" + answer + "</ns1:" + operation + "Response>");
    }

    private String login(String user, String password) {
        String[] account = account(user);
        if (account == null || !account[0].equals(password)) {
            return "";
        }
        String token = UUID.randomUUID().toString();
        loginTokens.put(token, user);
        return token;
    }

    /**
     * Runs a report for the logged in user in the given mandant (block): status, session and the
     * UTF-8 text with a header line.
     */
    private String[] runReport(String user, String name, String param, String block) {
        String[] account = account(user);
        if (account == null || !account[1].equals(block)) {
            return new String[] {"error", "", ""};
        }
        String value = param.contains("=") ? param.substring(param.indexOf('=') + 1) : "";
        StringBuilder text = new StringBuilder();
        if (name.equals("Leistungsarten")) {
            text.append("\"Leistungsart\",\"Bezeichnung\"\r\n");
            serviceCodes(block).forEach((code, description) -> text.append('"').append(code).append("\",\"").append(description).append("\"\r\n"));
        } else if (name.equals("LeArt-Proj-Relation")) {
            text.append("Leistungsart,Projektnummer\r\n");
            for (String code : inactiveCodes(value)) {
                text.append(code).append(',').append(value).append("\r\n");
            }
        } else if (name.equals("jira_user_number")) {
            text.append("Mitarbeiternummer,Benutzername\r\n");
            if (data.getProperty("employee." + value) != null) {
                text.append(data.getProperty("employee." + value)).append(',').append(value).append("\r\n");
            }
        } else {
            return new String[] {"error", "", ""};
        }
        String[] result = {"ok", UUID.randomUUID().toString(), text.toString()};
        reportSessions.put(result[1], result);
        reportsReadyAt.put(result[1], System.currentTimeMillis() + Long.parseLong(data.getProperty("duration." + name, "0")));
        return result;
    }

    /** Waits for the report up to the timeout (ms): the report once ready, else status timeout. */
    private String[] await(String[] report, String timeout) {
        long wait = reportsReadyAt.getOrDefault(report[1], 0L) - System.currentTimeMillis();
        long limit = Long.parseLong(timeout);
        try {
            Thread.sleep(Math.max(0, Math.min(wait, limit)));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return wait > limit ? new String[] {"timeout", report[1], ""} : report;
    }

    private static String typed(String operation, String type, String value) {
        return "<" + operation + "Return xsi:type=\"xsd:" + type + "\">" + escape(value) + "</" + operation + "Return>";
    }

    private static String reportResult(String operation, String[] result) {
        return "<" + operation + "Return xsi:type=\"ns1:ReportResult\"><status xsi:type=\"xsd:string\">" + result[0]
               + "</status><session xsi:type=\"xsd:string\">" + result[1] + "</session><data xsi:type=\"xsd:base64Binary\">"
               + Base64.getEncoder().encodeToString(result[2].getBytes(StandardCharsets.UTF_8)) + "</data></" + operation + "Return>";
    }

    // ---- ProjectBooking (document/literal)

    private void handleProjectBooking(HttpExchange exchange) throws IOException {
        Element request = readBodyElement(exchange);
        switch (request.getLocalName()) {
            case "Ping":
                send(exchange, 200, "<pb:PingResponse xmlns:pb=\"" + PROJECT_BOOKING + "\"><t:Echo xmlns:t=\"" + TYPES + "\">"
                                    + escape(text(request, "Echo")) + "</t:Echo></pb:PingResponse>");
                break;
            case "Insert":
                insert(exchange, request);
                break;
            case "IsFinished":
                String requestId = text(request, "RequestID");
                PendingRequest pending = pendingRequests.remove(requestId);
                List<String> messages = pending == null ? Collections.singletonList("Unbekannte Request-ID " + requestId) : finish(pending);
                send(exchange, 200, response("IsFinishedResponse", true, requestId, messages));
                break;
            default:
                send(exchange, 500, fault("Unbekannte Operation " + request.getLocalName(), ""));
        }
    }

    /**
     * Checks the login and takes the booking as a pending request. A user whose earlier request
     * is not finished gets fault 8040.
     */
    private void insert(HttpExchange exchange, Element request) throws IOException {
        String user = text(request, "UserName");
        String[] account = account(user);
        if (account == null || !account[0].equals(text(request, "Password")) || !account[1].equals(text(request, "Mandant"))) {
            send(exchange, 500, fault("Login fehlgeschlagen für Benutzer " + user, abaConnectFault(FAULT_LOGIN, "Login fehlgeschlagen")));
            return;
        }
        String id = String.valueOf(requestIds.incrementAndGet());
        if (pendingByUser.putIfAbsent(user, id) != null) {
            send(exchange, 500, fault("Request ist bereits hängig", abaConnectFault(FAULT_REQUEST_PENDING, "Ein Request von " + user + " ist bereits hängig")));
            return;
        }
        Map<String, String> booking = new LinkedHashMap<>();
        Element projectBooking = find(request, "ProjectBooking");
        for (Element field : children(projectBooking)) {
            if (!field.getLocalName().equals("ExtendedFields")) {
                booking.put(field.getLocalName(), field.getTextContent());
            }
        }
        for (Element field : children(find(projectBooking, "ExtendedFields"))) {
            booking.put(field.getAttribute("Name"), field.getTextContent());
        }
        pendingRequests.put(id, new PendingRequest(user, account[1], booking));
        send(exchange, 200, response("InsertResponse", false, id, Collections.emptyList()));
    }

    /** Checks the booking of a pending request, stores and prints it if it passes; the problems found. */
    private List<String> finish(PendingRequest pending) {
        pendingByUser.remove(pending.user);
        Map<String, String> booking = pending.booking;
        List<String> messages = new ArrayList<>();
        String project = booking.get("Project");
        String serviceCode = booking.get("ServiceCode");
        if (data.getProperty("project." + project) == null) {
            messages.add("Projekt " + project + " ist nicht vorhanden");
        }
        if (!serviceCodes(pending.mandant).containsKey(serviceCode)) {
            messages.add("Leistungsart " + serviceCode + " ist nicht vorhanden");
        } else if (inactiveCodes(project).contains(serviceCode)) {
            messages.add("Leistungsart " + serviceCode + " ist für Projekt " + project + " nicht aktiv");
        }
        if (!data.stringPropertyNames().stream().anyMatch(key -> key.startsWith("employee.") && data.getProperty(key).equals(booking.get("EmployeeNumber")))) {
            messages.add("Mitarbeiter " + booking.get("EmployeeNumber") + " ist nicht vorhanden");
        }
        if (messages.isEmpty()) {
            bookings.add(booking);
            System.out.println("Abacus-Stand-in: Buchung gespeichert " + booking);
        }
        return messages;
    }

    private static String response(String element, boolean finished, String requestId, List<String> messages) {
        StringBuilder xml = new StringBuilder("<pb:" + element + " xmlns:pb=\"" + PROJECT_BOOKING + "\" xmlns:t=\"" + TYPES + "\">"
                                              + "<pb:ResponseMessage><t:IsFinished>" + finished + "</t:IsFinished><t:RequestID>"
                                              + requestId + "</t:RequestID>");
        if (!messages.isEmpty()) {
            xml.append("<t:Messages>");
            for (String message : messages) {
                xml.append("<t:Message><t:Text>").append(escape(message)).append("</t:Text></t:Message>");
            }
            xml.append("</t:Messages>");
        }
        return xml.append("</pb:ResponseMessage></pb:").append(element).append('>').toString();
    }

    private static String abaConnectFault(int code, String message) {
        return "<t:AbaConnectFault xmlns:t=\"" + TYPES + "\"><t:Code>" + code + "</t:Code><t:Message1>" + escape(message)
               + "</t:Message1></t:AbaConnectFault>";
    }

    private static String fault(String faultString, String detail) {
        return "<soapenv:Fault><faultcode>soapenv:Server</faultcode><faultstring>" + escape(faultString)
               + "</faultstring><detail>" + detail + "</detail></soapenv:Fault>";
    }

    // ---- data and XML

    /** Password and mandant of a user, or null. */
    private String[] account(String user) {
        String account = user == null ? null : data.getProperty("user." + user);
        return account == null ? null : account.split("\\|");
    }

    private Map<String, String> serviceCodes(String mandant) {
        Map<String, String> codes = new TreeMap<>();
        String prefix = "servicecode." + mandant + ".";
        for (String key : data.stringPropertyNames()) {
            if (key.startsWith(prefix)) {
                codes.put(key.substring(prefix.length()), data.getProperty(key));
            }
        }
        return codes;
    }

    private List<String> inactiveCodes(String project) {
        String codes = data.getProperty("inactive." + project, "");
        return codes.isEmpty() ? Collections.emptyList() : List.of(codes.split(","));
    }

    private static Element readBodyElement(HttpExchange exchange) throws IOException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element envelope = factory.newDocumentBuilder().parse(new ByteArrayInputStream(exchange.getRequestBody().readAllBytes()))
                                      .getDocumentElement();
            return children((Element) envelope.getElementsByTagNameNS(ENVELOPE, "Body").item(0)).get(0);
        } catch (Exception e) {
            throw new IOException("Keine SOAP-Anfrage", e);
        }
    }

    private static List<Element> children(Element parent) {
        List<Element> elements = new ArrayList<>();
        NodeList nodes = parent == null ? null : parent.getChildNodes();
        for (int i = 0; nodes != null && i < nodes.getLength(); i++) {
            if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
                elements.add((Element) nodes.item(i));
            }
        }
        return elements;
    }

    private static Element find(Element parent, String localName) {
        return (Element) parent.getElementsByTagNameNS("*", localName).item(0);
    }

    private static String text(Element parent, String localName) {
        Element element = find(parent, localName);
        return element == null ? null : element.getTextContent();
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\"" + ENVELOPE + "\""
                        + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">"
                        + "<soapenv:Body>" + body + "</soapenv:Body></soapenv:Envelope>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static final class PendingRequest {
        private final String user;
        private final String mandant;
        private final Map<String, String> booking;

        private PendingRequest(String user, String mandant, Map<String, String> booking) {
            this.user = user;
            this.mandant = mandant;
            this.booking = booking;
        }
    }
}
