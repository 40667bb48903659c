/*
 * JAX-RPC service contract that yields a ProjectBookingPort stub, either at its own stored address
 * or at a given URL.
 */
package ch.abacus.abaconnect;

import java.net.URL;

import javax.xml.rpc.ServiceException;

public interface ProjectBooking_Service extends javax.xml.rpc.Service {
    public String getProjectBookingAddress();

    public ProjectBookingPort getProjectBooking() throws ServiceException;

    public ProjectBookingPort getProjectBooking(URL portAddress) throws ServiceException;
}
