/*
 * Talks to the AbaEngine report service for one configured Abacus user: each public fetch logs in,
 * runs named reports with the user's mandant, parses their UTF-8 text output and logs out in a
 * finally block. The stub is created once in the constructor at the given endpoint plus
 * "/.abaengine", and the login token is kept on the AbacusUser, so login must precede the reports
 * and calls on one connector share that token. Report output is read line by line: the first line
 * is a header, and each later line is a comma-separated row whose first column is a number.
 * fetchServiceCodesForProject takes all codes minus those inactive for the project,
 * fetchEmployeeNumber looks up a user's number, and isCorrectlyConfigured only tries a login and
 * logout.
 */
package com.valnevex.j2a.abacusconnector;

import ch.abacus.abaengine.AbaEngine;
import ch.abacus.abaengine.AbaEngineServiceLocator;
import ch.abacus.abaengine.ReportResult;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;

import javax.xml.rpc.ServiceException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AbaEngineConnector {
    private static final Logger log = LoggerFactory.getLogger(AbaEngineConnector.class);
    private static final String TIMEOUT = "timeout";
    private static final String TXT_UTF_8 = "txt/UTF-8";
    /**
     * Passed as the timeout argument to every runReport and retry call in this class.
     */
    private static final int TIMEOUT_MILLIS = 5000;
    private final String endpoint;
    private final AbaEngine abaEngine;
    /**
     * Supplies user name, password and mandant, and holds the current login token that login
     * writes and every report call and logout read.
     */
    private final AbacusUser user;

    public AbaEngineConnector(String endpoint, AbacusUser abaEngineUser) {
        this.endpoint = endpoint;
        this.user = abaEngineUser;
        // Building the stub here makes a bad endpoint fail construction with
        // CannotInitializeProjectBookingPort instead of failing at the first report.
        this.abaEngine = this.getServicePort(endpoint);
    }

    private AbaEngine getServicePort(String endpoint) {
        try {
            // The fixed suffix is appended to the base endpoint, e.g. "X" becomes "X/.abaengine",
            // so callers pass the endpoint without it.
            URL portAddress = new URL(endpoint + "/.abaengine");
            return new AbaEngineServiceLocator().getAbaEnginePort(portAddress);
        } catch (MalformedURLException | ServiceException e) {
            log.error("Cannot initialize AbaEngine.");
            throw new CannotInitializeProjectBookingPort(e);
        }
    }

    /**
     * A RemoteException becomes LoginFailed; any other exception is only printed, and the result
     * below is then judged on whatever token the user already held.
     */
    private boolean login() throws LoginFailed {
        try{
        String lt = this.abaEngine.login(this.user.getUserLogin().getUserName(), this.user.getUserLogin().getPassword());
        this.user.setCurrentLoginToken(lt);
        } catch(RemoteException ex){
        	log.error("Login to AbaEngine failed. Check endpoint address: {}", this.endpoint);
        	System.err.println("Login to AbaEngine failed with a RemoteException. Check endpoint address: {} endpoint");
        	ex.printStackTrace();
        	throw new LoginFailed(ex);
        } catch(Exception e){
        	System.err.println("Login to AbaEngine failed.. somehow");
        	e.printStackTrace();
        }
        
        return !this.user.getCurrentLoginToken().equals("");
    }

    /**
     * Sends the stored token; the boolean answer of the remote logout is not checked, and only a
     * RemoteException becomes LogoutFailed.
     */
    private void logout() throws LogoutFailed {
        try {
            this.abaEngine.logout(this.user.getCurrentLoginToken());
        } catch (RemoteException e) {
            log.error("Logout from AbaEngine failed.");
            throw new LogoutFailed(e);
        }
    }

    public Map<Integer, String> fetchServiceCodesForProject(long projectnumber) throws CannotFetchServiceCodes {
        // Login sits outside the try, so a failed login throws before the finally and no logout is
        // attempted; its boolean result is ignored.
        this.login();
        try {
            int mandant = this.user.getUserLogin().getMandant();
            String loginToken = this.user.getCurrentLoginToken();
            log.debug("Login Token: {}", loginToken);
            Map<Integer, String> allServiceCodes = this.fetchAllServiceCodes(loginToken, mandant);
            // Both reports run under the same token. Example: all codes {10=Travel, 20=Design} and
            // inactive [20] leave {10=Travel}; an inactive code missing from the first map is
            // ignored by remove.
            List<Integer> inactiveServiceCodeList = this.fetchInactiveServiceCodes(mandant, loginToken, projectnumber);

            for (Integer inactiveCode : inactiveServiceCodeList) {
                allServiceCodes.remove(inactiveCode);
            }

            return allServiceCodes;
        } finally {
            // A LogoutFailed thrown here replaces the try block's result or exception.
            this.logout();
        }
    }

    private Map<Integer, String> fetchAllServiceCodes(String loginToken, int mandant) throws CannotFetchServiceCodes {
        // TreeMap returns codes in ascending order; a code appearing twice keeps the description
        // from its last line.
        Map<Integer, String> serviceCodeMap = new TreeMap<>();

        try {
            // Argument order: type txt/UTF-8, no parameters, "de" as info, mandant as block,
            // rotate 0, and the timeout.
            ReportResult reportResult = this.abaEngine.runReport(loginToken, AbaEngineReport.SERVICE_CODES.getValue(), TXT_UTF_8, "", "de", mandant, 0, TIMEOUT_MILLIS);
            log.debug("All Service Codes Report Status: {}", reportResult.getStatus());
            // On timeout the report is retried once and the retry result is read. On any final
            // status other than "ok", the map comes back empty.
            if (TIMEOUT.equals(reportResult.getStatus())) {
                reportResult = this.abaEngine.retry(reportResult.getSession(), TIMEOUT_MILLIS);
            }
            if (reportResult.getStatus().equals("ok")) {
                this.processData(serviceCodeMap, reportResult);
            }

            return serviceCodeMap;
        } catch (RemoteException e) {
            log.error("Fetching Service Codes failed.");
            throw new CannotFetchServiceCodes(e);
        }
    }

    /**
     * A RemoteException is printed and becomes CannotFetchServiceCodes, so no inactive code is
     * offered as active.
     */
    private List<Integer> fetchInactiveServiceCodes(int mandant, String loginToken, long projectnumber) throws CannotFetchServiceCodes {
        List<Integer> inactiveServiceCodeList = new ArrayList<>();
        // Report parameter as name=value, e.g. project 4711 gives "Projektnummer=4711".
        String inputParam = "Projektnummer=" + projectnumber;

        try {
            ReportResult reportResult = this.abaEngine.runReport(loginToken, AbaEngineReport.INACTIVE_SERVICE_CODES.getValue(), TXT_UTF_8, inputParam, "de", mandant, 0, TIMEOUT_MILLIS);
            log.debug("Inactive Service Codes Report Status: {}", reportResult.getStatus());
            // Same single retry on "timeout" as fetchAllServiceCodes; any other final status
            // yields an empty list.
            if (TIMEOUT.equals(reportResult.getStatus())) {
                reportResult = this.abaEngine.retry(reportResult.getSession(), TIMEOUT_MILLIS);
            }
            if (reportResult.getStatus().equals("ok")) {
                String data = new String(reportResult.getData(), StandardCharsets.UTF_8);
                // CR and LF are each delimiters and empty tokens are skipped, so CRLF line ends
                // and blank lines produce no rows.
                StringTokenizer st = new StringTokenizer(data, "\r\n");
                int expectedCount = 0;

                while(st.hasMoreTokens()) {
                    String reportLine = st.nextToken();
                    // Plain comma split, unlike processData, so only an unquoted numeric first
                    // column parses; anything else throws NumberFormatException, which is not
                    // caught here.
                    String[] elements = reportLine.split(",");
                    // The first line only records its column count and is skipped as a header;
                    // expectedCount is never checked against later rows.
                    if (expectedCount <= 0) {
                        expectedCount = elements.length;
                    } else {
                        inactiveServiceCodeList.add(Integer.parseInt(elements[0]));
                    }
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new CannotFetchServiceCodes(e);
        }

        return inactiveServiceCodeList;
    }

    /**
     * Fills the given map in place from the report's UTF-8 text, using the same header-skipping
     * scheme as fetchInactiveServiceCodes.
     */
    private void processData(Map<Integer, String> serviceCodeMap, ReportResult reportResult) {
        String data = new String(reportResult.getData(), StandardCharsets.UTF_8);
        StringTokenizer st = new StringTokenizer(data, "\r\n");
        int expectedCount = 0;

        while(st.hasMoreTokens()) {
            String reportLine = st.nextToken();
            // Splits only at commas outside quotes, then strips the quotes, so "10","Travel, abroad"
            // gives code 10 and description Travel, abroad. A line with only a code gets "".
            String[] elements = reportLine.split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)");
            if (expectedCount <= 0) {
                expectedCount = elements.length;
            } else {
                // A code that is still non-numeric after its quotes are stripped throws
                // NumberFormatException out of fetchAllServiceCodes.
                int code = Integer.parseInt(elements[0].replace("\"", ""));
                String description = elements.length > 1 ? elements[1].replace("\"", "") : "";
                serviceCodeMap.put(code, description);
            }
        }

    }
    
    /**
     * Returns the number from the first line after the header. It returns -1 on timeout, on
     * another status, or when there is no data line. Logout runs in finally, also after the early
     * return, but not after a failed login.
     */
    public long fetchEmployeeNumber(String username) throws CannotFetchEmployeeNumber {
    	// E.g. username u1 becomes the report parameter "benutzername=u1".
    	String inputParam = "benutzername=" + username;
    	String encoding = "UTF-8";
    	
    	System.out.println("Login '" + username + "'");

        // As in fetchServiceCodesForProject, a failed login throws before the try and skips the
        // logout in finally.
        this.login();
        try {
            ReportResult reportResult = this.abaEngine.runReport(
                user.getCurrentLoginToken(), 
                AbaEngineReport.USERNAME_NUMBER.getValue(), 
                TXT_UTF_8,
                inputParam, "de", 
                this.user.getUserLogin().getMandant(), 
                0, TIMEOUT_MILLIS);
            
            System.out.println("got result " + reportResult + "'");

            // No retry here, unlike the service code fetches: a timeout is only logged, and the
            // method falls through to return -1.
            if (TIMEOUT.equals(reportResult.getStatus())) {
                log.error("Fetch Employee Number Request timed out");
                System.err.println("Fetch Employee Number Request timed out");
            } else if (reportResult.getStatus().equals("ok")) {
            	// Decoding with a charset given by name declares UnsupportedEncodingException,
            	// which is why the catch below exists.
            	String data = new String(reportResult.getData(), encoding);
                StringTokenizer st = new StringTokenizer(data, "\r\n");
                int expectedCount = 0;
                
                while(st.hasMoreTokens()) {
                    String reportLine = st.nextToken();
                    String[] elements = reportLine.split(",");
                    // Returns on the first row after the header, e.g. "NR,NAME" then "1234,x"
                    // gives 1234; a non-numeric first column throws NumberFormatException.
                    if (expectedCount > 0) {
                    	System.out.println("got result " + elements[0] + "'");
                        return Long.parseLong(elements[0]);
                    }
                    expectedCount = elements.length;
                }

            }
        
        } catch (RemoteException ex) {
            log.error("Zugriff auf den AbaEngine Service ist fehlgeschlagen", ex);
            System.err.println("Zugriff auf den AbaEngine Service ist fehlgeschlagen");
            throw new CannotFetchEmployeeNumber(ex);
        } 
        catch (UnsupportedEncodingException e) {
        	log.error("UTF-8 ist kein unterstuetztes Encoding", e);
        	System.err.println("Zugriff auf den AbaEngine Service ist fehlgeschlagen");
            throw new CannotFetchEmployeeNumber("UTF-8 ist kein unterstuetztes Encoding", e);
		} finally {
			System.out.println("log out");
        	this.logout();
        }
        return -1;
    }
    

    public boolean isCorrectlyConfigured() {
       
    	// result is set before logout, so a successful login followed by a failed logout still
    	// returns true; only LoginFailed and LogoutFailed are caught here.
    	boolean result = false;
    	
        try {
            result = this.login();
            this.logout();
        } catch (LoginFailed | LogoutFailed e) {
            log.debug("AbaEngineConnector could not log in to Abacus. Check endpoint address: {}", this.endpoint);
        }

        return result;
    }

    public String getEndpoint() {
        return this.endpoint;
    }

    /**
     * These exceptions are all unchecked inner classes, so callers are not forced to catch them
     * despite the throws clauses above; only CannotFetchServiceCodes is public.
     */
    private class CannotInitializeProjectBookingPort extends RuntimeException {
        CannotInitializeProjectBookingPort(Exception e) {
            super(e);
        }
    }

    private class LoginFailed extends RuntimeException {
        LoginFailed(Exception e) {
            super(e);
        }
    }

    private class LogoutFailed extends RuntimeException {
        LogoutFailed(Exception e) {
            super(e);
        }
    }

    public class CannotFetchServiceCodes extends RuntimeException {
        CannotFetchServiceCodes(Exception e) {
            super(e);
        }
    }

    private class CannotFetchEmployeeNumber extends RuntimeException {
        CannotFetchEmployeeNumber(Exception e) {
            super(e);
        }
        
        CannotFetchEmployeeNumber(String msg, Exception e){
        	super(msg, e);
        }
    }
}
