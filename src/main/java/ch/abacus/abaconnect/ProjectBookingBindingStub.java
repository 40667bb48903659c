/*
 * Client side of three SOAP operations, ping, insert and isFinished, each of which sends one
 * request object and returns one response object. The static block describes the operations once
 * for all instances. Each constructor records the Java-to-XML type bindings in four parallel
 * vectors, and createCall copies them into the Axis call on the first request only. Every
 * operation goes through _invoke with the index of its description, which checks the endpoint,
 * prepares a document/literal SOAP 1.1 call and unwraps remote exceptions carried in faults.
 */
package ch.abacus.abaconnect;

/**
 * Axis 1.4 client stub of the ProjectBooking port: document/literal, each operation sends one
 * element and gets one back. A SOAP fault whose detail carries an AbaConnectFault element is
 * thrown as AbaConnectFaultType.
 */
public class ProjectBookingBindingStub extends org.apache.axis.client.Stub implements ProjectBookingPort {
    static final java.lang.String NS_PROJECT_BOOKING = "http://www.abacus.ch/abaconnect/2009.00/proj/ProjectBooking";
    static final java.lang.String NS_TYPES = "http://www.abacus.ch/abaconnect/2007.10/core/AbaConnectTypes";
    static final java.lang.String NS_BOOKING_TYPES = "http://www.abacus.ch/abaconnect/2009.10/proj/ProjectBookingTypes";

    /**
     * The four vectors are parallel: entry i of each one describes the same binding, so they must
     * only be extended together through addBinding.
     */
    private java.util.Vector cachedSerClasses = new java.util.Vector();
    private java.util.Vector cachedSerQNames = new java.util.Vector();
    private java.util.Vector cachedSerFactories = new java.util.Vector();
    private java.util.Vector cachedDeserFactories = new java.util.Vector();

    /**
     * Indexed by position: ping, insert and isFinished pass 0, 1 and 2 to _invoke, so reordering
     * this array swaps the operations.
     */
    static org.apache.axis.description.OperationDesc [] _operations;

    static {
        _operations = new org.apache.axis.description.OperationDesc[3];
        _operations[0] = _initOperationDesc("ping", "Ping", "PingType", PingType.class, "PingResponse", "PingType", PingType.class);
        _operations[1] = _initOperationDesc("insert", "Insert", "RequestType", RequestType.class, "InsertResponse", "ResponseType", ResponseType.class);
        // isFinished takes a RequestFinishedType, which typeQName places in the core namespace,
        // while insert's RequestType goes to the ProjectBooking namespace.
        _operations[2] = _initOperationDesc("isFinished", "IsFinished", "RequestFinishedType", RequestFinishedType.class, "IsFinishedResponse", "ResponseType", ResponseType.class);
    }

    /**
     * In and out types named RequestType or ResponseType live in the ProjectBooking namespace,
     * all others in the core AbaConnectTypes namespace.
     */
    private static org.apache.axis.description.OperationDesc _initOperationDesc(java.lang.String name, java.lang.String inElement, java.lang.String inType, java.lang.Class inClass, java.lang.String outElement, java.lang.String outType, java.lang.Class outClass) {
        org.apache.axis.description.OperationDesc oper = new org.apache.axis.description.OperationDesc();
        oper.setName(name);
        // The parameter element is always qualified with the ProjectBooking namespace, whatever
        // namespace its type has. The two false flags keep it out of the SOAP header.
        org.apache.axis.description.ParameterDesc param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName(NS_PROJECT_BOOKING, inElement), org.apache.axis.description.ParameterDesc.IN, typeQName(inType), inClass, false, false);
        oper.addParameter(param);
        oper.setReturnType(typeQName(outType));
        oper.setReturnClass(outClass);
        oper.setReturnQName(new javax.xml.namespace.QName(NS_PROJECT_BOOKING, outElement));
        oper.setStyle(org.apache.axis.constants.Style.DOCUMENT);
        oper.setUse(org.apache.axis.constants.Use.LITERAL);
        // Every operation, ping included, lists the same fault, so Axis can turn an
        // AbaConnectFault detail into AbaConnectFaultType for any of them. The final true marks
        // the fault type as complex.
        oper.addFault(new org.apache.axis.description.FaultDesc(
                      new javax.xml.namespace.QName(NS_TYPES, "AbaConnectFault"),
                      "ch.abacus.abaconnect.AbaConnectFaultType",
                      new javax.xml.namespace.QName(NS_TYPES, "AbaConnectFaultType"),
                      true
                     ));
        return oper;
    }

    private static javax.xml.namespace.QName typeQName(java.lang.String type) {
        // Uses an exact string match: "RequestType" and "ResponseType" go to NS_PROJECT_BOOKING,
        // and anything else, e.g. "PingType" or "RequestFinishedType", goes to NS_TYPES. An
        // operation type in any other namespace needs its own case here.
        return new javax.xml.namespace.QName(type.equals("RequestType") || type.equals("ResponseType") ? NS_PROJECT_BOOKING : NS_TYPES, type);
    }

    public ProjectBookingBindingStub() throws org.apache.axis.AxisFault {
         // Passes null, so the next constructor creates its own Axis Service; no endpoint is set,
         // so calls fail until one is given.
         this(null);
    }

    public ProjectBookingBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
         this(service);
         // The endpoint is stored after the service and bindings are set up; this cached value is
         // what _invoke checks and createCall applies.
         super.cachedEndpoint = endpointURL;
    }

    public ProjectBookingBindingStub(javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        if (service == null) {
            super.service = new org.apache.axis.client.Service();
        } else {
            super.service = service;
        }
        ((org.apache.axis.client.Service)super.service).setTypeMappingVersion("1.2");
        java.lang.Class beansf = org.apache.axis.encoding.ser.BeanSerializerFactory.class;
        java.lang.Class beandf = org.apache.axis.encoding.ser.BeanDeserializerFactory.class;
        java.lang.Class enumsf = org.apache.axis.encoding.ser.EnumSerializerFactory.class;
        java.lang.Class enumdf = org.apache.axis.encoding.ser.EnumDeserializerFactory.class;
        java.lang.Class simplesf = org.apache.axis.encoding.ser.SimpleSerializerFactory.class;
        java.lang.Class simpledf = org.apache.axis.encoding.ser.SimpleDeserializerFactory.class;
        // Only records the bindings; nothing reaches Axis until the first call. IntDataType and
        // StringDataType use simple factories, LevelType uses enum factories, and the rest use
        // bean factories.
        addBinding(NS_TYPES, "AbaConnectFaultType", AbaConnectFaultType.class, beansf, beandf);
        addBinding(NS_TYPES, "ApplicationParameterType", ApplicationParameterType.class, beansf, beandf);
        addBinding(NS_TYPES, "FindType", FindType.class, beansf, beandf);
        addBinding(NS_TYPES, "IntDataType", IntDataType.class, simplesf, simpledf);
        addBinding(NS_TYPES, "LevelType", LevelType.class, enumsf, enumdf);
        addBinding(NS_TYPES, "LoginType", LoginType.class, beansf, beandf);
        addBinding(NS_TYPES, "MessagesType", MessagesType.class, beansf, beandf);
        addBinding(NS_TYPES, "MessageType", MessageType.class, beansf, beandf);
        addBinding(NS_TYPES, "ObjectDataType", ObjectDataType.class, beansf, beandf);
        addBinding(NS_TYPES, "PingType", PingType.class, beansf, beandf);
        addBinding(NS_TYPES, "RequestFinishedType", RequestFinishedType.class, beansf, beandf);
        addBinding(NS_TYPES, "RequestParameterType", RequestParameterType.class, beansf, beandf);
        addBinding(NS_TYPES, "ResponseMessageType", ResponseMessageType.class, beansf, beandf);
        addBinding(NS_TYPES, "StringDataType", StringDataType.class, simplesf, simpledf);
        addBinding(NS_TYPES, "UserLoginType", UserLoginType.class, beansf, beandf);
        // RequestType and ResponseType are bound in the ProjectBooking namespace, matching
        // typeQName; the booking data types use a third namespace.
        addBinding(NS_PROJECT_BOOKING, "RequestType", RequestType.class, beansf, beandf);
        addBinding(NS_PROJECT_BOOKING, "ResponseType", ResponseType.class, beansf, beandf);
        addBinding(NS_BOOKING_TYPES, "ProjectBookingAbaDefaultType", ProjectBookingAbaDefaultType.class, beansf, beandf);
        addBinding(NS_BOOKING_TYPES, "ProjectBookingComType", ProjectBookingComType.class, beansf, beandf);
    }

    private void addBinding(java.lang.String namespace, java.lang.String type, java.lang.Class cls, java.lang.Class sf, java.lang.Class df) {
        cachedSerQNames.add(new javax.xml.namespace.QName(namespace, type));
        cachedSerClasses.add(cls);
        cachedSerFactories.add(sf);
        cachedDeserFactories.add(df);
    }

    protected org.apache.axis.client.Call createCall() throws java.rmi.RemoteException {
        try {
            org.apache.axis.client.Call _call = super._createCall();
            // Session, credentials, endpoint, timeout and port are applied only when set on this
            // stub; otherwise the Axis defaults stay in place.
            if (super.maintainSessionSet) {
                _call.setMaintainSession(super.maintainSession);
            }
            if (super.cachedUsername != null) {
                _call.setUsername(super.cachedUsername);
            }
            if (super.cachedPassword != null) {
                _call.setPassword(super.cachedPassword);
            }
            if (super.cachedEndpoint != null) {
                _call.setTargetEndpointAddress(super.cachedEndpoint);
            }
            if (super.cachedTimeout != null) {
                _call.setTimeout(super.cachedTimeout);
            }
            if (super.cachedPortName != null) {
                _call.setPortName(super.cachedPortName);
            }
            java.util.Enumeration keys = super.cachedProperties.keys();
            while (keys.hasMoreElements()) {
                java.lang.String key = (java.lang.String) keys.nextElement();
                _call.setProperty(key, super.cachedProperties.get(key));
            }
            // All the type mapping information is registered
            // when the first call is made.
            synchronized (this) {
                // firstCall is true only for the first Call this stub creates, and the lock keeps
                // two threads from both registering the mappings.
                if (firstCall()) {
                    // must set encoding style before registering serializers
                    _call.setEncodingStyle(null);
                    for (int i = 0; i < cachedSerFactories.size(); ++i) {
                        java.lang.Class cls = (java.lang.Class) cachedSerClasses.get(i);
                        javax.xml.namespace.QName qName =
                                (javax.xml.namespace.QName) cachedSerQNames.get(i);
                        java.lang.Class sf = (java.lang.Class)
                                 cachedSerFactories.get(i);
                        java.lang.Class df = (java.lang.Class)
                                 cachedDeserFactories.get(i);
                        // Relies on the parallel vectors: a binding added to one vector but not
                        // the others would pair a class with the wrong QName or factory.
                        _call.registerTypeMapping(cls, qName, sf, df, false);
                    }
                }
            }
            return _call;
        }
        catch (java.lang.Throwable _t) {
            // Any failure, runtime exceptions included, is wrapped in an AxisFault, which is a
            // RemoteException, so the declared signature holds.
            throw new org.apache.axis.AxisFault("Failure trying to get the Call object", _t);
        }
    }

    public PingType ping(PingType ping) throws java.rmi.RemoteException {
        // Declares only RemoteException, but an AbaConnectFaultType still propagates because it
        // extends AxisFault.
        return (PingType) _invoke(0, ping);
    }

    public ResponseType insert(RequestType request) throws java.rmi.RemoteException, AbaConnectFaultType {
        // Index 1 selects the insert description; the cast holds because that description declares
        // ResponseType as its return class.
        return (ResponseType) _invoke(1, request);
    }

    public ResponseType isFinished(RequestFinishedType requestFinished) throws java.rmi.RemoteException, AbaConnectFaultType {
        return (ResponseType) _invoke(2, requestFinished);
    }

    /**
     * Sends the one element of operation number op and returns the element of the answer. A fault
     * that Axis built as AbaConnectFaultType is thrown as it is.
     */
    private java.lang.Object _invoke(int op, java.lang.Object element) throws java.rmi.RemoteException {
        // Checked before a call is built, so a stub without an endpoint fails at once with
        // NoEndPointException.
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[op]);
        // A SOAPAction header is sent for every operation, always with an empty value.
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setEncodingStyle(null);
        // Sends no xsi:type attributes and no multi-ref encoding, since literal use expects the
        // elements exactly as the schema declares them.
        _call.setProperty(org.apache.axis.client.Call.SEND_TYPE_ATTR, Boolean.FALSE);
        _call.setProperty(org.apache.axis.AxisEngine.PROP_DOMULTIREFS, Boolean.FALSE);
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        // The operation name has no namespace; in document style the body element comes from the
        // parameter QName set in the description.
        _call.setOperationName(new javax.xml.namespace.QName("", _operations[op].getName()));

        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            // The one element is the whole body content; the result comes back already
            // deserialized to the description's return class.
            java.lang.Object _resp = _call.invoke(new java.lang.Object[] {element});

            // Axis can hand back an exception object as the result, so it is thrown rather than
            // returned as a response.
            if (_resp instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)_resp;
            }
            extractAttachments(_call);
            return _resp;
        } catch (org.apache.axis.AxisFault axisFaultException) {
            // When the fault only wraps another RemoteException in its detail, that inner
            // exception is thrown so the caller sees the underlying cause.
            if (axisFaultException.detail instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException) axisFaultException.detail;
            }
            throw axisFaultException;
        }
    }

}
