package ch.abacus.abaconnect;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * ProjectBooking operations. Insert may answer before the booking is processed; isFinished then
 * tells, by the request id of that answer, whether it is done and what Abacus reports.
 */
public interface ProjectBookingPort extends Remote {
    public PingType ping(PingType ping) throws RemoteException;
    public ResponseType insert(RequestType request) throws RemoteException, AbaConnectFaultType;
    public ResponseType isFinished(RequestFinishedType requestFinished) throws RemoteException, AbaConnectFaultType;
}
