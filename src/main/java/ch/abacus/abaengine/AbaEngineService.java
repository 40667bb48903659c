/*
 * JAX-RPC service contract that yields an AbaEngine stub at the stored port address or at a given
 * URL.
 */
package ch.abacus.abaengine;

import java.net.URL;

import javax.xml.rpc.ServiceException;

public interface AbaEngineService extends javax.xml.rpc.Service {
    public String getAbaEnginePortAddress();

    public AbaEngine getAbaEnginePort() throws ServiceException;

    public AbaEngine getAbaEnginePort(URL portAddress) throws ServiceException;
}
