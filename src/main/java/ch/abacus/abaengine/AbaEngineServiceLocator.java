/*
 * Axis client-side service that builds AbaEngine stubs. It keeps one mutable endpoint address and
 * a WSDD port name. getAbaEnginePort() parses the address only when called, so setEndpointAddress
 * affects stubs created after it but not stubs already returned. The generic JAX-RPC getPort
 * overloads route to the same stub construction, and getPorts and getServiceName report the single
 * port and service QNames in the urn:AbaEngine namespace.
 */
package ch.abacus.abaengine;

import javax.xml.rpc.ServiceException;

public class AbaEngineServiceLocator extends org.apache.axis.client.Service implements AbaEngineService {

    public AbaEngineServiceLocator() {
    }


    public AbaEngineServiceLocator(org.apache.axis.EngineConfiguration config) {
        super(config);
    }

    /**
     * Lets the base Service read the WSDL at wsdlLoc for service sName; a failure there surfaces
     * as ServiceException.
     */
    public AbaEngineServiceLocator(java.lang.String wsdlLoc, javax.xml.namespace.QName sName) throws javax.xml.rpc.ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for AbaEnginePort
    private java.lang.String AbaEnginePort_address = "http://localhost/.abaengine";

    public java.lang.String getAbaEnginePortAddress() {
        return AbaEnginePort_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String AbaEnginePortWSDDServiceName = "AbaEnginePort";

    /**
     * Used as the port name of each stub created afterwards; the setter below changes only later
     * stubs.
     */
    public java.lang.String getAbaEnginePortWSDDServiceName() {
        return AbaEnginePortWSDDServiceName;
    }

    public void setAbaEnginePortWSDDServiceName(java.lang.String name) {
        AbaEnginePortWSDDServiceName = name;
    }

    /**
     * A malformed stored address becomes a ServiceException that wraps the MalformedURLException.
     */
    public AbaEngine getAbaEnginePort() throws ServiceException {
       java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(AbaEnginePort_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getAbaEnginePort(endpoint);
    }

    public AbaEngine getAbaEnginePort(java.net.URL portAddress) throws ServiceException {
        try {
            AbaEngineBindingStub _stub = new AbaEngineBindingStub(portAddress, this);
            _stub.setPortName(getAbaEnginePortWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            // An AxisFault while building the stub is swallowed, so the caller receives null
            // rather than an exception.
            return null;
        }
    }

    public void setAbaEnginePortEndpointAddress(java.lang.String address) {
        AbaEnginePort_address = address;
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // Accepts AbaEngine or any subtype; a null interface makes isAssignableFrom throw, and
            // the catch below wraps that as ServiceException.
            if (AbaEngine.class.isAssignableFrom(serviceEndpointInterface)) {
                // Unlike getAbaEnginePort(URL), an AxisFault here is rethrown as ServiceException
                // instead of becoming null.
                AbaEngineBindingStub _stub = new AbaEngineBindingStub(new java.net.URL(AbaEnginePort_address), this);
                _stub.setPortName(getAbaEnginePortWSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Throwable t) {
            // Catches every Throwable, including a malformed stored address.
            throw new javax.xml.rpc.ServiceException(t);
        }
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // A null port name defers entirely to the interface lookup.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so the namespace of portName is ignored; this path can
        // return null through getAbaEnginePort.
        if ("AbaEnginePort".equals(inputPortName)) {
            return getAbaEnginePort();
        }
        else  {
            // Other names still require the AbaEngine interface, otherwise ServiceException; the
            // stub returned is renamed to the full QName given.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("urn:AbaEngine", "AbaEngineService");
    }

    /**
     * Built lazily by the first getPorts call and then reused.
     */
    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("urn:AbaEngine", "AbaEnginePort"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(java.lang.String portName, java.lang.String address) throws javax.xml.rpc.ServiceException {

// Case-sensitive exact match on the one known port name.
if ("AbaEnginePort".equals(portName)) {
            setAbaEnginePortEndpointAddress(address);
        }
        else
{ // Unknown Port Name
            throw new javax.xml.rpc.ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(javax.xml.namespace.QName portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        // Uses only the local part, so the namespace of portName is ignored.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
