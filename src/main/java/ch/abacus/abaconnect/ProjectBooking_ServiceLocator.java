package ch.abacus.abaconnect;

import javax.xml.rpc.ServiceException;

/**
 * Axis locator that builds ProjectBookingBindingStub instances. The endpoint address and the port
 * name can be changed after construction.
 */
public class ProjectBooking_ServiceLocator extends org.apache.axis.client.Service implements ProjectBooking_Service {

    public ProjectBooking_ServiceLocator() {
    }


    public ProjectBooking_ServiceLocator(org.apache.axis.EngineConfiguration config) {
        super(config);
    }

    public ProjectBooking_ServiceLocator(java.lang.String wsdlLoc, javax.xml.namespace.QName sName) throws javax.xml.rpc.ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for ProjectBooking
    private java.lang.String ProjectBooking_address = "http://localhost/abaconnect/services/ProjectBooking_2009_00";

    public java.lang.String getProjectBookingAddress() {
        return ProjectBooking_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String ProjectBookingWSDDServiceName = "ProjectBooking";

    public java.lang.String getProjectBookingWSDDServiceName() {
        return ProjectBookingWSDDServiceName;
    }

    public void setProjectBookingWSDDServiceName(java.lang.String name) {
        ProjectBookingWSDDServiceName = name;
    }

    public ProjectBookingPort getProjectBooking() throws ServiceException {
       java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(ProjectBooking_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getProjectBooking(endpoint);
    }

    public ProjectBookingPort getProjectBooking(java.net.URL portAddress) throws ServiceException {
        try {
            ProjectBookingBindingStub _stub = new ProjectBookingBindingStub(portAddress, this);
            _stub.setPortName(getProjectBookingWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            return null;
        }
    }

    public void setProjectBookingEndpointAddress(java.lang.String address) {
        ProjectBooking_address = address;
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            if (ProjectBookingPort.class.isAssignableFrom(serviceEndpointInterface)) {
                ProjectBookingBindingStub _stub = new ProjectBookingBindingStub(new java.net.URL(ProjectBooking_address), this);
                _stub.setPortName(getProjectBookingWSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Throwable t) {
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
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        if ("ProjectBooking".equals(inputPortName)) {
            return getProjectBooking();
        }
        else  {
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName(ProjectBookingBindingStub.NS_PROJECT_BOOKING, "ProjectBooking");
    }

    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName(ProjectBookingBindingStub.NS_PROJECT_BOOKING, "ProjectBooking"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(java.lang.String portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        if ("ProjectBooking".equals(portName)) {
            setProjectBookingEndpointAddress(address);
        }
        else { // Unknown Port Name
            throw new javax.xml.rpc.ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(javax.xml.namespace.QName portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
