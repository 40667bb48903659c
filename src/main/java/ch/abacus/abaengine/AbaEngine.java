/*
 * Remote interface for the AbaEngine service; every method declares RemoteException, as
 * java.rmi.Remote requires. login returns a token string, and every other call except retry and
 * cancel takes such a token as its first argument, while retry and cancel take a session string
 * instead. AbaEngineConnector logs in, passes the returned token to runReport and logout, and on a
 * "timeout" status passes the ReportResult's session to retry.
 */
package ch.abacus.abaengine;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface AbaEngine extends Remote {
    public java.lang.String login(java.lang.String user, java.lang.String password) throws RemoteException;
    public boolean logout(java.lang.String loginToken) throws RemoteException;
    public OpenViewResult openView(java.lang.String loginToken, java.lang.String id, java.lang.String field, int viewHandle, int type) throws RemoteException;
    public GetInfoResult getInfo(java.lang.String loginToken) throws RemoteException;
    public FindResult findFirst(java.lang.String loginToken, int viewHandle, int nRows) throws RemoteException;
    public FindResult findFirstEx(java.lang.String loginToken, boolean useRegEx, int viewHandle, int nRows, java.lang.String firstField, java.lang.String firstValue, java.lang.String secondField, java.lang.String secondValue) throws RemoteException;
    public FindResult findNext(java.lang.String loginToken, int viewHandle, int nRows) throws RemoteException;
    public FindResult findKey(java.lang.String loginToken, int viewHandle, java.lang.String search, int searchKey, int count) throws RemoteException;
    public KeepAliveResult keepAlive(java.lang.String loginToken) throws RemoteException;
    public boolean close(java.lang.String loginToken) throws RemoteException;
    /**
     * AbaEngineConnector passes the report name from AbaEngineReport, "txt/UTF-8" as type, the
     * mandant as block and 0 as rotate.
     */
    public ReportResult runReport(java.lang.String loginToken, java.lang.String name, java.lang.String type, java.lang.String param, java.lang.String info, int block, int rotate, int timeout) throws RemoteException;
    public ReportResult exportToFile(java.lang.String loginToken, java.lang.String name, java.lang.String type, java.lang.String param, java.lang.String info, java.lang.String output, int block, int rotate, int timeout) throws RemoteException;
    public ReportResult retry(java.lang.String session, int timeout) throws RemoteException;
    public boolean cancel(java.lang.String session) throws RemoteException;
}
