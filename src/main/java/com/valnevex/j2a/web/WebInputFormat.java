/*
 * Groups the accepted booking-date patterns and from/to time patterns; getValue hands out the
 * stored array itself.
 */
package com.valnevex.j2a.web;

enum WebInputFormat {
    BOOKING_DATE_FORMATS(new String[]{"dd.MM.yyyy", "dd-MM-yyyy", "dd/MM/yyyy"}),
    HOURS_FROMTO_FORMATS(new String[]{"HH.mm", "HH:mm"});

    private String[] value;

    WebInputFormat(String[] value) {
        this.value = value;
    }

    public String[] getValue() {
        return value;
    }
}
