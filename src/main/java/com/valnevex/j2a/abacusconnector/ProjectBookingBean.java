package com.valnevex.j2a.abacusconnector;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

/**
 * ABACUS field mapping.
 * ABACUS (abaConnect)  -> ProjectBookingBean
 *          date        -> bookingDate
 *          text        -> bookingText
 *          freeText1   -> externalNumber
 */
public class ProjectBookingBean {
    /**
     * All fields are final, but Date and Calendar are stored and returned without copying. A
     * caller changing them changes the booking.
     */
    private final long employeeNumber;
    private final Date bookingDate;
    private final long projectNumber;
    private final int serviceCode;
    /**
     * timeFrom and timeTo are used by the connector only when hours is null and both times are
     * set.
     */
    private final Calendar timeFrom;
    private final Calendar timeTo;
    /**
     * Hours may be null. When present, the connector rounds them to two decimals and ignores the
     * time range.
     */
    private final BigDecimal hours;
    private final String bookingText;
    private final String externalNumber;

    private final String ticketNumber;
    /**
     * This is a primitive int, so it cannot be absent. Unset means 0, and 0 is sent.
     */
    private final int productCostCenter;
    private final String issueType;
    private final String issueId;
    private final String topic;
    private final String subTopic;
    private final String businessTeamPlanning;
    private final String planningId;
    private final String implementationPackage;
    private final String syriusExtension;
    private final String syriusRelease;
    private final String epicLink;


    /**
     * Data object to store all needed attributes for a project booking.
     *
     * basic booking bean attributes
     * @param employeeNumber the employee number.
     * @param bookingDate on what day the booking should be listed.
     * @param projectNumber the project number.
     * @param serviceCode the service code.
     * @param timeFrom start time of the booking.
     * @param timeTo end time of the booking.
     * @param hours hours spent working on the ticket.
     * @param bookingText the booking text.
     * @param externalNumber the external number.
     *
     * jira ticket related attributes. Extended fields within Abacus.
     *
     * @param ticketNumber the ticket number this booking is about. Note: Type of field in Abacus is string and not int.
     * @param productCostCenter the product cost center.
     * @param issueType e.g. Enhancement
     * @param issueId the issue id.
     * @param topic the topic.
     * @param subTopic the sub topic.
     * @param businessTeamPlanning the business team planning.
     * @param planningId the planning id.
     * @param implementationPackage the implementation package.
     * @param syriusExtension the syrius extension.
     * @param syriusRelease the syrius release.
     * @param epicLink the epic link.
     */
    public ProjectBookingBean(long employeeNumber, Date bookingDate, long projectNumber, int serviceCode,
                              Calendar timeFrom, Calendar timeTo, BigDecimal hours, String bookingText, String externalNumber,
                              String ticketNumber, int productCostCenter, String issueType, String issueId, String topic,
                              String subTopic, String businessTeamPlanning, String planningId, String implementationPackage,
                              String syriusExtension, String syriusRelease, String epicLink) {
        this.employeeNumber = employeeNumber;
        this.bookingDate = bookingDate;
        this.projectNumber = projectNumber;
        this.serviceCode = serviceCode;
        this.timeFrom = timeFrom;
        this.timeTo = timeTo;
        this.hours = hours;
        this.bookingText = bookingText;
        this.externalNumber = externalNumber;
        // jira ticket related
        this.ticketNumber = ticketNumber;
        this.productCostCenter = productCostCenter;
        this.issueType = issueType;
        this.issueId = issueId;
        this.topic = topic;
        this.subTopic = subTopic;
        this.businessTeamPlanning = businessTeamPlanning;
        this.planningId = planningId;
        this.implementationPackage = implementationPackage;
        this.syriusExtension = syriusExtension;
        this.syriusRelease = syriusRelease;
        this.epicLink = epicLink;
    }

    public long getEmployeeNumber() {
        return employeeNumber;
    }

    public Date getBookingDate() {
        return bookingDate;
    }

    public long getProjectNumber() {
        return projectNumber;
    }

    public int getServiceCode() {
        return serviceCode;
    }

    public Calendar getTimeFrom() {
        return timeFrom;
    }

    public Calendar getTimeTo() {
        return timeTo;
    }

    public BigDecimal getHours() {
        return hours;
    }

    public String getBookingText() {
        return bookingText;
    }

    public String getExternalNumber() {
        return externalNumber;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public int getProductCostCenter() {
        return productCostCenter;
    }

    public String getIssueType() {
        return issueType;
    }

    public String getIssueId() {
        return issueId;
    }

    public String getTopic() {
        return topic;
    }

    public String getSubTopic() {
        return subTopic;
    }

    public String getBusinessTeamPlanning() {
        return businessTeamPlanning;
    }

    public String getPlanningId() {
        return planningId;
    }

    public String getImplementationPackage() {
        return implementationPackage;
    }

    public String getSyriusExtension() {
        return syriusExtension;
    }

    public String getSyriusRelease() {
        return syriusRelease;
    }

    /**
     * An issue of type "Epic" without its own epic link points to itself. For example, ticket
     * "ABC-1", type "Epic" and an empty epic link returns "ABC-1". Every other case returns
     * epicLink unchanged, including null.
     */
    public String getEpicLink() {
        return isEpicLinkNotSetAndIssueTypeIsEpic() ? ticketNumber : epicLink;
    }

    private boolean isEpicLinkNotSetAndIssueTypeIsEpic() {
        // The match is exact and case-sensitive. A null issueType never matches, and a null or
        // empty epicLink both count as not set.
        return ((epicLink == null) || epicLink.isEmpty()) && "Epic".equals(issueType);
    }
}
