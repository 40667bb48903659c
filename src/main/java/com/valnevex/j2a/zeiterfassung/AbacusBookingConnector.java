/*
 * Builds one project-booking record from a ProjectBookingBean and sends it to the booking SOAP
 * service. The constructor derives the service port from the server URL and keeps an
 * AbaEngineConnector for lookups: service codes, employee number and a configuration check. book
 * maps the bean to the request and calls insert. If the reply is not yet finished, it polls
 * isFinished with the request ID until it finishes or times out. Faults with codes 8024 and 8040
 * become TechUserBusy, and any other fault or remote error becomes CannotInsertBooking.
 */
package com.valnevex.j2a.zeiterfassung;

import ch.abacus.abaconnect.AbaConnectFaultType;
import ch.abacus.abaconnect.IntDataType;
import ch.abacus.abaconnect.LevelType;
import ch.abacus.abaconnect.ObjectDataType;
import ch.abacus.abaconnect.ProjectBookingAbaDefaultType;
import ch.abacus.abaconnect.ProjectBookingComType;
import ch.abacus.abaconnect.ProjectBookingPort;
import ch.abacus.abaconnect.ProjectBooking_Service;
import ch.abacus.abaconnect.ProjectBooking_ServiceLocator;
import ch.abacus.abaconnect.RequestFinishedType;
import ch.abacus.abaconnect.RequestParameterType;
import ch.abacus.abaconnect.RequestType;
import ch.abacus.abaconnect.ResponseType;
import ch.abacus.abaconnect.StringDataType;

import com.valnevex.j2a.abacusconnector.AbaEngineConnector;
import com.valnevex.j2a.abacusconnector.AbacusExtendedField;
import com.valnevex.j2a.abacusconnector.AbacusProjectBookingConnector;
import com.valnevex.j2a.abacusconnector.AbacusUser;
import com.valnevex.j2a.abacusconnector.ProjectBookingBean;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Connector for inserting a Booking into abacus. For this it uses web service
 * ProjectBooking_2009_00.
 */

public class AbacusBookingConnector {

    private static final Logger log =
        LoggerFactory.getLogger(AbacusBookingConnector.class);
    /**
     * Appended to the endpoint as endpoint + "/abaconnect/services/" + this name to form the port
     * URL.
     */
    private static final String SERVICE = "ProjectBooking_2009_00";
    /**
     * Created once in the constructor and shared by book and the polling loop.
     */
    private ProjectBookingPort webService;
    private AbaEngineConnector abaEngine;
    /**
     * Shared with the engine connector and used again in book to supply the login info of each
     * insert request.
     */
    private AbacusUser abacusUser;

    public AbacusBookingConnector(String abacusUsername, String abacusPassword,
        String abacusServerUrl, int abacusServerMandant) {
        // The port is built first, so a malformed URL or a service error aborts construction with
        // CannotInitializeProjectBookingPort before the user or engine connector exist.
        this.webService = getServicePort(abacusServerUrl);
        this.abacusUser = new AbacusUser(abacusUsername,
            abacusPassword, abacusServerMandant);
        this.abaEngine = new AbaEngineConnector(abacusServerUrl, abacusUser);
    }

    public Map<Integer, String> fetchServiceCodesForProject(long projectnumber) {
        return this.abaEngine.fetchServiceCodesForProject(projectnumber);
    }
    
    public Map<Integer, String> fetchAllServiceCodes() {
        // This is the same lookup as fetchServiceCodesForProject, with -1 passed as the project
        // number.
        return this.abaEngine.fetchServiceCodesForProject(-1);
    }
    
    public long fetchEmployeeNumber(String username) {
        return this.abaEngine.fetchEmployeeNumber(username);
    }

    /**
     * Wraps the two checked failures in the unchecked CannotInitializeProjectBookingPort, so the
     * constructor needs no throws clause; each failure is logged before it is rethrown.
     */
    private ProjectBookingPort getServicePort(String endpoint) {
        ProjectBooking_Service service = new ProjectBooking_ServiceLocator();
        try {
            return service.getProjectBooking(
                new URL(endpoint + "/abaconnect/services/" + SERVICE));
        } catch (MalformedURLException mfurle) {
            log.error("Cannot initialize AbacusProjectBookingConnector. Not a valid URL: {}", endpoint);
            throw new CannotInitializeProjectBookingPort(mfurle);
        } catch (ServiceException se) {
            log.error("Cannot initialize AbacusProjectBookingConnector. Service Exception caught: {}", se.getMessage());
            throw new CannotInitializeProjectBookingPort(se);
        }
    }

    public boolean isCorrectlyConfigured() {
        return this.abaEngine.isCorrectlyConfigured();
    }

    /**
     * Each call builds a fresh AbacusProjectBookingConnector on the engine's endpoint. Only that
     * class's PingFailed is turned into false; this class's own PingFailed is not involved, and
     * any other runtime exception propagates.
     */
    public boolean ping() {
        boolean isSuccessfull = true;
        AbacusProjectBookingConnector ac =
            new AbacusProjectBookingConnector(this.abaEngine
                .getEndpoint());
        try {
            ac.ping();
        } catch (AbacusProjectBookingConnector.PingFailed e) {
            log.error("Cannot ping Abacus at endpoint '"
                + this.abaEngine.getEndpoint() + "'", e);
            isSuccessfull = false;
        }
        return isSuccessfull;
    }

    public void book(ProjectBookingBean bean) {
        ProjectBookingAbaDefaultType projBookingData =
            new ProjectBookingAbaDefaultType();
        ProjectBookingComType projBookingComType = new ProjectBookingComType();
        // Record number, record type and splitting number are fixed at zero for every booking;
        // only the fields after them come from the bean.
        projBookingComType.setRecordNumber(0L);
        projBookingComType.setRecordType("0");
        projBookingComType.setSplittingNumber(0);
        projBookingComType.setProject(bean.getProjectNumber());
        projBookingComType.setServiceCode(bean.getServiceCode());
        projBookingComType.setEmployeeNumber(bean.getEmployeeNumber());
        projBookingComType.setText(bean.getBookingText());
        // The external number travels in free text field 1, not as an extended field.
        projBookingComType.setFreeText1(bean.getExternalNumber());

        // Extended fields are split by value type: product cost center is the only int field, and
        // every other field goes into the string list.
        List<StringDataType> stringData = new ArrayList<StringDataType>();
        List<IntDataType> intData = new ArrayList<IntDataType>();

        StringDataType ticketNumberData = new StringDataType();
        ticketNumberData.setName(AbacusExtendedField.TICKETNUMBER.getName());
        ticketNumberData.set_value(bean.getTicketNumber());
        stringData.add(ticketNumberData);

        IntDataType productCostCenterData = new IntDataType();
        productCostCenterData.setName(AbacusExtendedField.PRODUCTCOSTCENTER.getName());
        productCostCenterData.set_value(bean.getProductCostCenter());
        intData.add(productCostCenterData);

        StringDataType issueTypeData = new StringDataType();
        issueTypeData.setName(AbacusExtendedField.ISSUETYPE.getName());
        issueTypeData.set_value(bean.getIssueType());
        stringData.add(issueTypeData);

        StringDataType topicData = new StringDataType();
        topicData.setName(AbacusExtendedField.TOPIC.getName());
        topicData.set_value(bean.getTopic());
        stringData.add(topicData);

        StringDataType subTopicData = new StringDataType();
        subTopicData.setName(AbacusExtendedField.SUBTOPIC.getName());
        subTopicData.set_value(bean.getSubTopic());
        stringData.add(subTopicData);

        StringDataType businessTeamPlanningData = new StringDataType();
        businessTeamPlanningData.setName(AbacusExtendedField.BUSINESSTEAMPLANNING.getName());
        businessTeamPlanningData.set_value(bean.getBusinessTeamPlanning());
        stringData.add(businessTeamPlanningData);

        StringDataType planningIdData = new StringDataType();
        planningIdData.setName(AbacusExtendedField.PLANNINGID.getName());
        planningIdData.set_value(bean.getPlanningId());
        stringData.add(planningIdData);

        StringDataType implementationPackageData = new StringDataType();
        implementationPackageData.setName(AbacusExtendedField.IMPLEMENTATIONPACKAGE.getName());
        implementationPackageData.set_value(bean.getImplementationPackage());
        stringData.add(implementationPackageData);

        StringDataType syriusExtensionData = new StringDataType();
        syriusExtensionData.setName(AbacusExtendedField.SYRIUSEXTENSION.getName());
        syriusExtensionData.set_value(bean.getSyriusExtension());
        stringData.add(syriusExtensionData);

        StringDataType syriusReleaseData = new StringDataType();
        syriusReleaseData.setName(AbacusExtendedField.SYRIUSRELEASE.getName());
        syriusReleaseData.set_value(bean.getSyriusRelease());
        stringData.add(syriusReleaseData);
        
        StringDataType epicLinkData = new StringDataType();
        epicLinkData.setName(AbacusExtendedField.EPICLINK.getName());
        epicLinkData.set_value(bean.getEpicLink());
        stringData.add(epicLinkData);
        
        // toArray with a zero-length typed array gives the typed arrays that ObjectDataType's
        // setters take. String fields keep the order in which they were added above.
        ObjectDataType objDataType = new ObjectDataType();
        objDataType.setStringData(stringData
            .toArray(new StringDataType[0]));
        objDataType.setIntData(intData.toArray(new IntDataType[0]));
        projBookingComType.setExtendedFields(objDataType);

        projBookingComType.setDate(bean.getBookingDate());
        projBookingComType.setTimeFrom(bean.getTimeFrom());
        projBookingComType.setTimeTo(bean.getTimeTo());
        projBookingData.setProjectBooking(projBookingComType);
        RequestParameterType abaConnectParam = new RequestParameterType();
        abaConnectParam.setLogin(this.abacusUser.getLoginInfo());
        abaConnectParam.setLevel(LevelType.Warning);
        RequestType request = new RequestType();
        request.setAbaConnectParam(abaConnectParam);
        request.setData(projBookingData);
        try {
            // If insert reports not finished, the polling result replaces the response. book then
            // returns normally whether or not that final response is finished; the status only
            // appears in the debug log.
            ResponseType insertResponse = webService.insert(request);
            boolean isFinished =
                insertResponse.getResponseMessage().isIsFinished();
            if (!isFinished) {
                insertResponse = isFinishedPollingLoop(insertResponse);
            }
            log.debug("IS FINISHED: {}",
                insertResponse.getResponseMessage().isIsFinished());
        } catch (AbaConnectFaultType acf) {
            // Both codes 8024 and 8040 mean the login cannot be used right now and map to
            // TechUserBusy, carrying the fault's message1. Every other fault code becomes
            // CannotInsertBooking.
            if (acf.getCode() == 8024) {
                log.error("SOAP_LOGIN_USER_ALREADY_LOGGED_IN");
                throw new TechUserBusy(acf, acf.getMessage1());
            } else if (acf.getCode() == 8040) {
                log.error("SOAP_REQUEST_IS_ALREADY_PENDING");
                throw new TechUserBusy(acf, acf.getMessage1());
            } else {
                throw new CannotInsertBooking(acf);
            }
        } catch (RemoteException re) {
            log.error("RemoteException: {}", re.getMessage());
            throw new CannotInsertBooking(re);
        }
    }

    /**
     * Polls every 250 ms for up to 60 s (60 × 1000 = 60000 ms, about 240 polls). Returns the last
     * response received, which may still be unfinished after a timeout or an interrupt; an
     * interrupt ends polling and is kept set on the thread.
     */
    private ResponseType isFinishedPollingLoop(
        ResponseType response) {
        boolean isFinished = false;
        boolean timedOut = false;
        long pollingIntervalMillisecs = 250L;
        long timeOutSeconds = 60L;
        long timeoutMilliseconds = timeOutSeconds * 1000L;
        long startTime = System.currentTimeMillis();
        // The request is built lazily from the first response's request ID and then reused for
        // every poll.
        RequestFinishedType requestFinished = null;
        while (!isFinished && !timedOut) {
            try {
                if (requestFinished == null) {
                    requestFinished = new RequestFinishedType();
                    requestFinished.setRequestID(response
                        .getResponseMessage().getRequestID());
                }

                // Sleeping before each call means the first status check happens 250 ms after the
                // insert.
                Thread.sleep(pollingIntervalMillisecs);
                response = webService.isFinished(requestFinished);

                // A null reply leaves isFinished false, so polling goes on until the timeout.
                if (response != null) {
                    isFinished =
                        response.getResponseMessage().isIsFinished();
                }
            } catch (InterruptedException e) {
                log.error(e.getMessage());
                Thread.currentThread().interrupt();
                break;
            } catch (RemoteException e) {
                // A failed poll is only logged; the next round retries with the same request ID.
                log.error(e.getMessage());
            }
            // Tested after every round, also after a failed or empty poll.
            if (!isFinished && System.currentTimeMillis()
                - startTime > timeoutMilliseconds) {
                timedOut = true;
            }
        }

        if (timedOut) {
            log.debug("INSERT REQUEST TIMED OUT");
        }

        return response;
    }

    /**
     * The exception classes are inner, non-static classes with package-private constructors, so
     * each instance belongs to a connector object and only this package can create them.
     */
    public class CannotInitializeProjectBookingPort extends RuntimeException {
        
        CannotInitializeProjectBookingPort(Exception e) {
            super(e);
        }
    }

    public class PingFailed extends RuntimeException {

        PingFailed(Exception e) {
            super(e);
        }
    }

    public class CannotInsertBooking extends RuntimeException {

        CannotInsertBooking(Exception e) {
            super(e);
        }
    }

    /**
     * The message is the fault's message1 and the cause is the fault itself.
     */
    public class TechUserBusy extends RuntimeException {

        TechUserBusy(Exception e, String msg) {
            super(msg, e);
        }
    }
}
