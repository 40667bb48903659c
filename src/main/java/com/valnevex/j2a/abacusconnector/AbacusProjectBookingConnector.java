package com.valnevex.j2a.abacusconnector;

import ch.abacus.abaconnect.AbaConnectFaultType;
import ch.abacus.abaconnect.IntDataType;
import ch.abacus.abaconnect.LevelType;
import ch.abacus.abaconnect.MessageType;
import ch.abacus.abaconnect.MessagesType;
import ch.abacus.abaconnect.ObjectDataType;
import ch.abacus.abaconnect.PingType;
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

import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.xml.rpc.ServiceException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Connector for the Abacus project booking SOAP service.
 */
public class AbacusProjectBookingConnector {
    private static final Logger log = LoggerFactory.getLogger(AbacusProjectBookingConnector.class);

    private static final String SERVICE = "ProjectBooking_2009_00";
    private static final String DEFAULT_PING_MESSAGE = "Ping von 'AbacusProjectBookingConnector' [[version]]";

    private ProjectBookingPort webService;
    private String endpoint;

    /**
     * Instantiate the SOAP service and store it locally for later access.
     *
     * @param endpoint the endpoint to use.
     * @throws CannotInitializeProjectBookingPort if the service port cannot be created.
     */
    public AbacusProjectBookingConnector(String endpoint) throws CannotInitializeProjectBookingPort {
        this.endpoint = endpoint;
        // The port is created once here and reused for every call. A bad endpoint fails
        // construction, so no connector exists without a port.
        webService = getServicePort(endpoint);
    }

    /**
     * Create (and return) a concrete port representing the SOAP service.
     *
     * @throws CannotInitializeProjectBookingPort if the URL is invalid or the service cannot be created.
     */
    private ProjectBookingPort getServicePort(String endpoint) throws CannotInitializeProjectBookingPort {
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

    /**
     * Ping the web service.
     *
     * @return the echo string
     * @throws PingFailed if the web service cannot be pinged.
     */
    public String ping() throws PingFailed {
        // The "[[version]]" part is sent literally. Nothing here replaces it.
        return ping(DEFAULT_PING_MESSAGE);
    }

    /**
     * Very simple ping of the web service. The message is echoed to the response.
     *
     * @param msg can be basically anything.
     * @return the echo string.
     */
    private String ping(String msg) throws PingFailed {
        PingType ping = new PingType();
        ping.setEcho(msg);

        try {
            // Only RemoteException is wrapped. The return value is whatever echo the service sends
            // back.
            return webService.ping(ping).getEcho();
        } catch (RemoteException e) {
            throw new PingFailed(e);
        }
    }

    /**
     * Get the web services endpoint to determine which service is used.
     *
     * @return the endpoint
     */
    public String getEndpoint() {
        return endpoint;
    }

    /**
     * Insert a new booking in the abacus webservice.
     *
     * @param techUser {@link AbacusUser}
     * @param bean {@link ProjectBookingBean}
     * @return a list of messages from abacus or an empty list. This might contain error messages.
     * The booking could be successful nevertheless.
     * @throws CannotInsertBooking if the insert request fails.
     */
    public List<String> insert(AbacusUser techUser, ProjectBookingBean bean)
            throws CannotInsertBooking {

        ProjectBookingAbaDefaultType projBookingData = new ProjectBookingAbaDefaultType();
        ProjectBookingComType projBookingComType = new ProjectBookingComType();

        // Record number, record type "0" and splitting number are fixed to zero on every insert.
        projBookingComType.setRecordNumber(0);
        projBookingComType.setRecordType("0");
        projBookingComType.setSplittingNumber(0);

        projBookingComType.setProject(bean.getProjectNumber());
        projBookingComType.setServiceCode(bean.getServiceCode());
        projBookingComType.setEmployeeNumber(bean.getEmployeeNumber());

        projBookingComType.setText(bean.getBookingText());
        projBookingComType.setFreeText1(bean.getExternalNumber());

        // ABACUS extended fields...

        // Complex structure to set ObjectData. Sort ObjectDataType, StringDataType and IntDateType lists.
        List<StringDataType> stringData = new ArrayList<StringDataType>();
        // Product cost center is the only integer field. Every other extended field goes into the
        // string list, and each array keeps the order of its adds.
        List<IntDataType> intData = new ArrayList<IntDataType>();

        //@formatter:off
        // Ticketnumbers are of type string in Abacus.
        StringDataType ticketNumberData = new StringDataType();
        ticketNumberData.setName(AbacusExtendedField.TICKETNUMBER.getName());
        // Null string values from the bean are passed on unchanged.
        ticketNumberData.set_value(bean.getTicketNumber());
        stringData.add(ticketNumberData);

        // Product cost center is of type integer in Abacus.
        IntDataType productCostCenterData = new IntDataType();
        productCostCenterData.setName(AbacusExtendedField.PRODUCTCOSTCENTER.getName());
        // productCostCenter is a primitive int, so it is always sent, as 0 when never set.
        productCostCenterData.set_value(bean.getProductCostCenter());
        intData.add(productCostCenterData);

        // Issue type is of type string in Abacus.
        StringDataType issueTypeData = new StringDataType();
        issueTypeData.setName(AbacusExtendedField.ISSUETYPE.getName());
        issueTypeData.set_value(bean.getIssueType());
        stringData.add(issueTypeData);

        // Issue id is of type string in Abacus.
        StringDataType issueIdData = new StringDataType();
        issueIdData.setName(AbacusExtendedField.ISSUEID.getName());
        issueIdData.set_value(bean.getIssueId());
        stringData.add(issueIdData);

        // Topic is of type string in Abacus.
        StringDataType topicData = new StringDataType();
        topicData.setName(AbacusExtendedField.TOPIC.getName());
        topicData.set_value(bean.getTopic());
        stringData.add(topicData);

        // Subtopic is of type string in Abacus.
        StringDataType subTopicData = new StringDataType();
        subTopicData.setName(AbacusExtendedField.SUBTOPIC.getName());
        subTopicData.set_value(bean.getSubTopic());
        stringData.add(subTopicData);

        // Business Team Planning is of type string in Abacus.
        StringDataType businessTeamPlanningData = new StringDataType();
        businessTeamPlanningData.setName(AbacusExtendedField.BUSINESSTEAMPLANNING.getName());
        businessTeamPlanningData.set_value(bean.getBusinessTeamPlanning());
        stringData.add(businessTeamPlanningData);

        // Planing ID is of type string in Abacus.
        StringDataType planningIdData = new StringDataType();
        planningIdData.setName(AbacusExtendedField.PLANNINGID.getName());
        planningIdData.set_value(bean.getPlanningId());
        stringData.add(planningIdData);

        // Implementation Package is of type string in Abacus.
        StringDataType implementationPackageData = new StringDataType();
        implementationPackageData.setName(AbacusExtendedField.IMPLEMENTATIONPACKAGE.getName());
        implementationPackageData.set_value(bean.getImplementationPackage());
        stringData.add(implementationPackageData);

        // Syrius Extension is of type string in Abacus.
        StringDataType syriusExtensionData = new StringDataType();
        syriusExtensionData.setName(AbacusExtendedField.SYRIUSEXTENSION.getName());
        syriusExtensionData.set_value(bean.getSyriusExtension());
        stringData.add(syriusExtensionData);

        // Syrius Release is of type string in Abacus.
        StringDataType syriusReleaseData = new StringDataType();
        syriusReleaseData.setName(AbacusExtendedField.SYRIUSRELEASE.getName());
        syriusReleaseData.set_value(bean.getSyriusRelease());
        stringData.add(syriusReleaseData);

        // Epic Link is of type string in Abacus.
        StringDataType epicLinkData = new StringDataType();
        epicLinkData.setName(AbacusExtendedField.EPICLINK.getName());
        epicLinkData.set_value(bean.getEpicLink());
        stringData.add(epicLinkData);

        ObjectDataType objDataType = new ObjectDataType();
        objDataType.setStringData(stringData.toArray(new StringDataType[0]));
        objDataType.setIntData(intData.toArray(new IntDataType[0]));
        //@formatter:on

        projBookingComType.setExtendedFields(objDataType);

        projBookingComType.setDate(bean.getBookingDate());

        // Hours are booked with two decimals.
        BigDecimal hours = bean.getHours();
        // Hours win over the time range: when hours are present, timeFrom and timeTo are not sent.
        // Rounding is half up to two places, e.g. 1.255 -> 1.26 and 0.125 -> 0.13. If hours are
        // null and either time is missing, neither a quantity nor a time range is sent.
        if (hours != null) {
            hours = hours.setScale(2, BigDecimal.ROUND_HALF_UP);
            projBookingComType.setInternalQuantity(hours);
        }
        // Without hours, the time range is booked if both ends are given.
        else if (bean.getTimeFrom() != null && bean.getTimeTo() != null) {
            projBookingComType.setTimeFrom(bean.getTimeFrom());
            projBookingComType.setTimeTo(bean.getTimeTo());
        }

        projBookingData.setProjectBooking(projBookingComType);

        RequestParameterType abaConnectParam = new RequestParameterType();
        // Login info is built fresh on each call, so it carries the user's token as it is at this
        // moment, which may be null.
        abaConnectParam.setLogin(techUser.getLoginInfo());
        abaConnectParam.setLevel(LevelType.Warning);

        RequestType request = new RequestType();
        request.setAbaConnectParam(abaConnectParam);
        request.setData(projBookingData);

        List<String> messageList = new LinkedList<String>();

        try {
            ResponseType insertResponse = webService.insert(request);
            // The service may answer before the request is done. Only then is the request polled,
            // and the polled response replaces the first one. After a timeout that response still
            // reports unfinished, and its messages are returned all the same.
            if (false == insertResponse.getResponseMessage().isIsFinished()) {
                insertResponse = isFinishedPollingLoop(insertResponse);
            }

            log.debug("IS FINISHED: {}", insertResponse.getResponseMessage().isIsFinished());

            MessagesType messages = insertResponse.getResponseMessage().getMessages();
            // A null message container or an empty array yields an empty list, not an error.
            if (messages != null && messages.getMessage().length > 0) {
                for (MessageType msg : messages.getMessage()) {
                    log.debug("INSERT RESPONSE: {}", msg.getText());
                    messageList.add(msg.getText());
                }
            }
            return messageList;
        } catch (AbaConnectFaultType acf) {
            // The two fault codes named by the log lines below both mean the technical user is
            // occupied. They become TechUserBusy, which carries the fault's first message text.
            // TechUserBusy is not a CannotInsertBooking, so callers catching only that will miss
            // it. Every other fault becomes CannotInsertBooking.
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
     * Polling loop ensures request is finished. Shortly after submit the request is not always
     * finished.
     *
     * @param response the unfinished insert response, whose requestId the isFinished calls use.
     * @return responseType from isFinished. When finished true.
     */
    private ResponseType isFinishedPollingLoop(ResponseType response) {
        // Each round sleeps 250 ms before asking, so the first check comes at least 250 ms after
        // submit. With a 60 s limit that is at most about 240 rounds, fewer when calls are slow.
        // Remote errors only log, and polling goes on until the request finishes or time runs out.
        // An interrupt ends polling and is kept set on the thread.
        boolean isFinished = false;
        boolean timedOut = false;

        long pollingIntervalMillisecs = 250;
        long timeOutSeconds = 60;
        long timeoutMilliseconds = timeOutSeconds * 1000;
        long startTime = System.currentTimeMillis();
        RequestFinishedType requestFinished = null;

        // Polling loop ensures request is finished. This is not always true shortly after submit.
        while (isFinished == false && timedOut == false) {
            try {

                // Create one cached instance to use during polling. The only changing part is the
                // request id which is sufficient to check finished.
                if (requestFinished == null) {
                    requestFinished = new RequestFinishedType();
                    requestFinished.setRequestID(response.getResponseMessage().getRequestID());
                }

                Thread.sleep(pollingIntervalMillisecs);
                response = webService.isFinished(requestFinished);

                if (response != null) {
                    isFinished = response.getResponseMessage().isIsFinished();
                }
            } catch (InterruptedException e) {
                log.error(e.getMessage());
                Thread.currentThread().interrupt();
                break;
            } catch (RemoteException e) {
                log.error(e.getMessage());
                // Errors do not end the polling loop; they may be intermittent.
            }
            // The timeout is tested only while unfinished, so a finish seen on the last round
            // still counts as finished.
            if ((isFinished == false) && ((System.currentTimeMillis() - startTime) > timeoutMilliseconds)) {
                timedOut = true;
            }
        }
        if (timedOut) {
            log.debug("INSERT REQUEST TIMED OUT");
        }

        return response;
    }

    /**
     * Wraps any exception caught during initialization of the web service port.
     */
    public class CannotInitializeProjectBookingPort extends RuntimeException {
        /**
         * These exception classes are inner, not static, so each instance refers to its connector,
         * and only code in this package can construct them.
         */
        CannotInitializeProjectBookingPort(Exception e) {
            super(e);
        }
    }

    /**
     * Wraps the exception caught during the ping operation.
     */
    public class PingFailed extends RuntimeException {
        PingFailed(Exception e) {
            super(e);
        }
    }

    /**
     * Wraps the exception caught during the insert process.
     */
    public class CannotInsertBooking extends RuntimeException {
        CannotInsertBooking(Exception e) {
            super(e);
        }
    }

    /**
     * Wraps the error response when the technical user is busy.
     */
    public class TechUserBusy extends RuntimeException {
        /**
         * The message is the fault's first message text, and the cause is the fault itself.
         */
        TechUserBusy(Exception e, String msg) {
            super(msg, e);
        }
    }
}
