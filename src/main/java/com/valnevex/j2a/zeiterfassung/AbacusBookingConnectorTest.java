/*
 * Command-line driver for AbacusBookingConnector. Its arguments are user name, password, server
 * URL and mandant number. With the word ping as a fifth argument, it prints the ping result and
 * the configuration check to standard error and stops. Otherwise it sends one booking built from
 * fixed sample values.
 */
package com.valnevex.j2a.zeiterfassung;

import com.valnevex.j2a.abacusconnector.ProjectBookingBean;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class AbacusBookingConnectorTest {

    /**
     * At least four arguments are needed. Fewer throw ArrayIndexOutOfBoundsException, and a
     * non-numeric fourth argument throws NumberFormatException.
     */
    public static void main(String[] args) {
        String username = args[0];
        AbacusBookingConnector abacusBookingConnector =
            new AbacusBookingConnector(username, args[1],
                args[2],
                Integer.parseInt(args[3]));

        // Ping mode needs exactly five arguments, so a sixth argument skips it and a booking is
        // sent.
        if (args.length == 5 && args[4].equals("ping")) {
            System.err.println("Testing connection with user '" + username
                + "':\n");
            boolean pingRes = abacusBookingConnector.ping();
            boolean isCorrectlyConfigured =
                abacusBookingConnector.isCorrectlyConfigured();
            System.err.println(
                "Ping abacus has " + (pingRes ? "worked" : "not worked"));
            System.err.println("Abacus-Endpoint is"
                + (isCorrectlyConfigured ? " " : "NOT ")
                + "correctly configured");
            return;
        }
        
        String epicLink = "";
        // The lookup still runs against the server, but its result is overwritten on the next
        // line, so the booking uses the fixed number.
        long employeeNumber = abacusBookingConnector.fetchEmployeeNumber(username);
        employeeNumber = 497;
        Date bookingDate = new Date();
        long projectNumber = 400005L;
        int serviceCode = 113;
        String timeFromAsString = "23-02-2021 17:00";
        String timeToAsString = "23-02-2021 18:00";
        Calendar timeFrom = new GregorianCalendar();
        // Both strings are parsed with the same pattern in the default time zone and give times
        // one hour apart.
        timeFrom.setTime(parseDate(timeFromAsString, "dd-MM-yyyy HH:mm"));
        Calendar timeTo = new GregorianCalendar();
        timeTo.setTime(parseDate(timeToAsString, "dd-MM-yyyy HH:mm"));
        // book never reads hours or the issue ID, so the null here and the issue ID value do not
        // reach the request.
        BigDecimal hours = null;
        String bookingText = "Test";
        String externalNumber = "Gap 105";
        String ticketnummer = "SYRIUS-90835";
        int productCostCenter = 41003;
        String issueType = "Feature";
        String topic = "Vertragsverwaltung Health";
        String subTopic = "Austritt - KV";
        String businessTeamPlanning = "Contract Health";
        String planningId = "Sprint21_Fkt_DoR";
        String implementationPackage = "";
        String syriusExtension = "syrius";
        String syriusRelease = "[SYR_3.11.01.00-00 (DE: 20.04.2021)]";
        String issueId = "asdf";
        ProjectBookingBean bean = new ProjectBookingBean(employeeNumber, bookingDate,
            projectNumber, serviceCode, timeFrom, timeTo, hours, bookingText,
            externalNumber, ticketnummer, productCostCenter, issueType, issueId, topic, subTopic,
            businessTeamPlanning, planningId, implementationPackage, syriusExtension, syriusRelease, epicLink);
        abacusBookingConnector.book(bean);
    }

    /**
     * Turns ParseException into the unchecked IllegalArgumentException, so main needs no throws
     * clause. A new SimpleDateFormat is created for each call, with the default locale and lenient
     * parsing.
     */
    private static Date parseDate(String date, String formatString) {
        try {
            return new SimpleDateFormat(formatString).parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
