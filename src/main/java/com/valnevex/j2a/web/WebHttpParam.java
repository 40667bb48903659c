/*
 * Maps each booking form field of the web package to the exact request parameter name it is sent
 * under, returned by getName as HttpParam requires. The names mix lower case and camel case, so
 * callers must use getName rather than the constant's name().
 */
package com.valnevex.j2a.web;

import com.valnevex.j2a.common.HttpParam;

/**
 * HTTP parameter names used in the web package.
 */
enum WebHttpParam implements HttpParam {
    BOOKING_DATE("bookingdate"),
    BOOKING_TEXT("bookingtext"),
    BUSINESS_TEAM_PLANNING("businessTeamPlanning"),
    EMPLOYEE_NUMBER("employeeNumber"),
    EPIC_LINK("epicLink"),
    EXTERNAL_NUMBER("extNr1"),
    HOURS("hours"),
    HOURS_FROM("hoursfrom"),
    HOURS_TO("hoursto"),
    IMPLEMENTATION_PACKAGE("implPackage"),
    ISSUE_ID("issueId"),
    ISSUE_TYPE("issueType"),
    PLANNING_ID("planningId"),
    PRODUCT_COST_CENTER("productcostcenter"),
    PROJECT_NUMBER("projectnumber"),
    SERVICE_CODE("servicecode"),
    SUB_TOPIC("subtopic"),
    SYRIUS_EXTENSION("syriusExtension"),
    SYRIUS_RELEASE("syriusRelease"),
    TICKET_NUMBER("ticketnumber"),
    TOPIC("topic");

    private String name;

    WebHttpParam(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return this.name;
    }
}
