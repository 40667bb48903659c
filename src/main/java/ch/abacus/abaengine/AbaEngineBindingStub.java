/*
 * A hand-rolled Axis client stub for an rpc/encoded SOAP 1.1 service. A static table holds one
 * operation description per operation, and each public method passes its index and arguments to
 * _invoke. _invoke builds a Call through createCall, which copies the stub's endpoint,
 * credentials, timeout and properties onto it. On the first call only, createCall also registers
 * bean (de)serializers for the five result classes, which the constructor queues in four parallel
 * vectors. An endpoint must be set before any operation is called.
 */
package ch.abacus.abaengine;

/**
 * Axis 1.4 client stub of the AbaEngine port: rpc/encoded in the namespace urn:AbaEngine. Each
 * operation sends its arguments as the parts named below and reads the part "<operation>Return".
 */
public class AbaEngineBindingStub extends org.apache.axis.client.Stub implements AbaEngine {
    /**
     * Namespace of the operation elements and of the result types; typeQName chooses it for any
     * type name starting with an upper-case letter.
     */
    static final java.lang.String NS = "urn:AbaEngine";
    private static final java.lang.String XSD = "http://www.w3.org/2001/XMLSchema";

    /**
     * These four vectors are parallel, with index i in each describing one result class, and
     * createCall reads them by the same index. They are filled only in the constructor.
     */
    private java.util.Vector cachedSerClasses = new java.util.Vector();
    private java.util.Vector cachedSerQNames = new java.util.Vector();
    private java.util.Vector cachedSerFactories = new java.util.Vector();
    private java.util.Vector cachedDeserFactories = new java.util.Vector();

    /**
     * The index into this array is the operation number that the public methods pass to _invoke,
     * so the order here and the numbers used there must agree.
     */
    static org.apache.axis.description.OperationDesc [] _operations;

    static {
        // The array length must equal the number of entries set below, or the unused slots stay
        // null and _invoke would fail on them.
        _operations = new org.apache.axis.description.OperationDesc[14];
        _operations[0] = _initOperationDesc("login", "string", "user", "string", "password", "string");
        _operations[1] = _initOperationDesc("logout", "boolean", "loginToken", "string");
        _operations[2] = _initOperationDesc("openView", "OpenViewResult", "loginToken", "string", "id", "string", "field", "string", "viewHandle", "int", "type", "int");
        _operations[3] = _initOperationDesc("getInfo", "GetInfoResult", "loginToken", "string");
        _operations[4] = _initOperationDesc("findFirst", "FindResult", "loginToken", "string", "viewHandle", "int", "nRows", "int");
        // The parts are listed in the order the arguments are sent. findFirstEx, for example,
        // sends useRegEx before viewHandle, and the public method passes its arguments in exactly
        // this order.
        _operations[5] = _initOperationDesc("findFirstEx", "FindResult", "loginToken", "string", "useRegEx", "boolean", "viewHandle", "int", "nRows", "int", "firstField", "string", "firstValue", "string", "secondField", "string", "secondValue", "string");
        _operations[6] = _initOperationDesc("findNext", "FindResult", "loginToken", "string", "viewHandle", "int", "nRows", "int");
        _operations[7] = _initOperationDesc("findKey", "FindResult", "loginToken", "string", "viewHandle", "int", "search", "string", "searchKey", "int", "count", "int");
        _operations[8] = _initOperationDesc("keepAlive", "KeepAliveResult", "loginToken", "string");
        _operations[9] = _initOperationDesc("close", "boolean", "loginToken", "string");
        _operations[10] = _initOperationDesc("runReport", "ReportResult", "loginToken", "string", "name", "string", "type", "string", "param", "string", "info", "string", "block", "int", "rotate", "int", "timeout", "int");
        _operations[11] = _initOperationDesc("exportToFile", "ReportResult", "loginToken", "string", "name", "string", "type", "string", "param", "string", "info", "string", "output", "string", "block", "int", "rotate", "int", "timeout", "int");
        _operations[12] = _initOperationDesc("retry", "ReportResult", "session", "string", "timeout", "int");
        _operations[13] = _initOperationDesc("cancel", "boolean", "session", "string");
    }

    /**
     * Builds the description of an operation from its return type and its parts, given as pairs
     * of name and type. Types are XML schema types, except the result types of urn:AbaEngine.
     */
    private static org.apache.axis.description.OperationDesc _initOperationDesc(java.lang.String name, java.lang.String returnType, java.lang.String... parts) {
        org.apache.axis.description.OperationDesc oper = new org.apache.axis.description.OperationDesc();
        oper.setName(name);
        // parts holds name and type pairs, so i steps by two. An odd count would make parts[i + 1]
        // go out of bounds while the class initialises.
        for (int i = 0; i < parts.length; i += 2) {
            // Every part is an IN parameter with an unqualified name. Its XML type and Java class
            // both come from the same type string, so "int", for example, gives xsd:int and
            // int.class.
            org.apache.axis.description.ParameterDesc param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", parts[i]), org.apache.axis.description.ParameterDesc.IN, typeQName(parts[i + 1]), javaType(parts[i + 1]), false, false);
            oper.addParameter(param);
        }
        oper.setReturnType(typeQName(returnType));
        oper.setReturnClass(javaType(returnType));
        // The return part is named after the operation, e.g. "keepAlive" reads "keepAliveReturn".
        oper.setReturnQName(new javax.xml.namespace.QName("", name + "Return"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        return oper;
    }

    private static javax.xml.namespace.QName typeQName(java.lang.String type) {
        // The first character decides the namespace: "FindResult" becomes
        // {urn:AbaEngine}FindResult, while "boolean" becomes an XML schema type. A type name must
        // therefore not be empty.
        return new javax.xml.namespace.QName(Character.isUpperCase(type.charAt(0)) ? NS : XSD, type);
    }

    private static java.lang.Class javaType(java.lang.String type) {
        switch (type) {
            case "string": return java.lang.String.class;
            case "int": return int.class;
            case "boolean": return boolean.class;
            case "OpenViewResult": return OpenViewResult.class;
            case "GetInfoResult": return GetInfoResult.class;
            case "FindResult": return FindResult.class;
            case "KeepAliveResult": return KeepAliveResult.class;
            // Any name not matched above, "ReportResult" included, maps to ReportResult.
            default: return ReportResult.class;
        }
    }

    /**
     * No endpoint is stored here, so _invoke throws NoEndPointException until cachedEndpoint is
     * set.
     */
    public AbaEngineBindingStub() throws org.apache.axis.AxisFault {
         this(null);
    }

    public AbaEngineBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
         this(service);
         // The endpoint can only be stored after this(service), because the delegating call has to
         // come first in a constructor.
         super.cachedEndpoint = endpointURL;
    }

    public AbaEngineBindingStub(javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        if (service == null) {
            super.service = new org.apache.axis.client.Service();
        } else {
            super.service = service;
        }
        ((org.apache.axis.client.Service)super.service).setTypeMappingVersion("1.2");
        // Each class is queued under a QName built from its simple name, e.g.
        // {urn:AbaEngine}OpenViewResult, paired with the bean serializer and deserializer
        // factories.
        java.lang.Class[] results = {ReportResult.class, OpenViewResult.class, GetInfoResult.class, FindResult.class, KeepAliveResult.class};
        for (java.lang.Class cls : results) {
            cachedSerQNames.add(new javax.xml.namespace.QName(NS, cls.getSimpleName()));
            cachedSerClasses.add(cls);
            cachedSerFactories.add(org.apache.axis.encoding.ser.BeanSerializerFactory.class);
            cachedDeserFactories.add(org.apache.axis.encoding.ser.BeanDeserializerFactory.class);
        }
    }

    /**
     * Called once per operation, so every invocation gets a fresh Call carrying the stub's current
     * settings.
     */
    protected org.apache.axis.client.Call createCall() throws java.rmi.RemoteException {
        try {
            org.apache.axis.client.Call _call = super._createCall();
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
            // Every cached property is copied onto the Call, so properties set on the stub apply
            // to all later calls.
            java.util.Enumeration keys = super.cachedProperties.keys();
            while (keys.hasMoreElements()) {
                java.lang.String key = (java.lang.String) keys.nextElement();
                _call.setProperty(key, super.cachedProperties.get(key));
            }
            // All the type mapping information is registered
            // when the first call is made.
            synchronized (this) {
                if (firstCall()) {
                    // must set encoding style before registering serializers
                    _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
                    _call.setEncodingStyle(org.apache.axis.Constants.URI_SOAP11_ENC);
                    // Reads the four parallel vectors at the same index. If they differed in
                    // length or order, a class would be registered with the wrong QName or
                    // factory.
                    for (int i = 0; i < cachedSerFactories.size(); ++i) {
                        java.lang.Class cls = (java.lang.Class) cachedSerClasses.get(i);
                        javax.xml.namespace.QName qName =
                                (javax.xml.namespace.QName) cachedSerQNames.get(i);
                        java.lang.Class sf = (java.lang.Class)
                                 cachedSerFactories.get(i);
                        java.lang.Class df = (java.lang.Class)
                                 cachedDeserFactories.get(i);
                        _call.registerTypeMapping(cls, qName, sf, df, false);
                    }
                }
            }
            return _call;
        }
        catch (java.lang.Throwable _t) {
            // Any failure while building the Call, checked or not, reaches the caller as an
            // AxisFault, which is a RemoteException, with the original as its cause.
            throw new org.apache.axis.AxisFault("Failure trying to get the Call object", _t);
        }
    }

    public java.lang.String login(java.lang.String user, java.lang.String password) throws java.rmi.RemoteException {
        // Operation 0. The arguments go out as the parts user and password, in that order.
        return (java.lang.String) _invoke(0, user, password);
    }

    public boolean logout(java.lang.String loginToken) throws java.rmi.RemoteException {
        // The converted return value is a Boolean, which is unboxed here.
        return ((java.lang.Boolean) _invoke(1, loginToken)).booleanValue();
    }

    public OpenViewResult openView(java.lang.String loginToken, java.lang.String id, java.lang.String field, int viewHandle, int type) throws java.rmi.RemoteException {
        // The int arguments are autoboxed into the Object varargs and sent in part order.
        return (OpenViewResult) _invoke(2, loginToken, id, field, viewHandle, type);
    }

    public GetInfoResult getInfo(java.lang.String loginToken) throws java.rmi.RemoteException {
        return (GetInfoResult) _invoke(3, loginToken);
    }

    public FindResult findFirst(java.lang.String loginToken, int viewHandle, int nRows) throws java.rmi.RemoteException {
        return (FindResult) _invoke(4, loginToken, viewHandle, nRows);
    }

    public FindResult findFirstEx(java.lang.String loginToken, boolean useRegEx, int viewHandle, int nRows, java.lang.String firstField, java.lang.String firstValue, java.lang.String secondField, java.lang.String secondValue) throws java.rmi.RemoteException {
        // The argument order must match the part list of operation 5 exactly, because parts are
        // matched by position.
        return (FindResult) _invoke(5, loginToken, useRegEx, viewHandle, nRows, firstField, firstValue, secondField, secondValue);
    }

    public FindResult findNext(java.lang.String loginToken, int viewHandle, int nRows) throws java.rmi.RemoteException {
        return (FindResult) _invoke(6, loginToken, viewHandle, nRows);
    }

    public FindResult findKey(java.lang.String loginToken, int viewHandle, java.lang.String search, int searchKey, int count) throws java.rmi.RemoteException {
        // viewHandle comes before search here, just as in the part list of operation 7, while
        // searchKey and count follow.
        return (FindResult) _invoke(7, loginToken, viewHandle, search, searchKey, count);
    }

    public KeepAliveResult keepAlive(java.lang.String loginToken) throws java.rmi.RemoteException {
        return (KeepAliveResult) _invoke(8, loginToken);
    }

    public boolean close(java.lang.String loginToken) throws java.rmi.RemoteException {
        return ((java.lang.Boolean) _invoke(9, loginToken)).booleanValue();
    }

    public ReportResult runReport(java.lang.String loginToken, java.lang.String name, java.lang.String type, java.lang.String param, java.lang.String info, int block, int rotate, int timeout) throws java.rmi.RemoteException {
        // The three int parameters are sent last, matching the parts of operation 10.
        return (ReportResult) _invoke(10, loginToken, name, type, param, info, block, rotate, timeout);
    }

    public ReportResult exportToFile(java.lang.String loginToken, java.lang.String name, java.lang.String type, java.lang.String param, java.lang.String info, java.lang.String output, int block, int rotate, int timeout) throws java.rmi.RemoteException {
        // Same as runReport, except that output is inserted after info, as in the parts of
        // operation 11.
        return (ReportResult) _invoke(11, loginToken, name, type, param, info, output, block, rotate, timeout);
    }

    public ReportResult retry(java.lang.String session, int timeout) throws java.rmi.RemoteException {
        // Takes the session string instead of the login token.
        return (ReportResult) _invoke(12, session, timeout);
    }

    public boolean cancel(java.lang.String session) throws java.rmi.RemoteException {
        // Operation 13, with only the session as its part.
        return ((java.lang.Boolean) _invoke(13, session)).booleanValue();
    }

    /**
     * Calls operation number op with the arguments in the order of its parts and returns the
     * converted return part.
     */
    private java.lang.Object _invoke(int op, java.lang.Object... args) throws java.rmi.RemoteException {
        // Checked before any Call is created, so without an endpoint nothing is sent.
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        // The operation description supplies the parameter and return types used to encode the
        // arguments and decode the response.
        _call.setOperation(_operations[op]);
        // A SOAPAction header is sent with the same fixed value for every operation.
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        // SOAP 1.1 is set on every Call, whereas the encoding style is set only in the first-call
        // block of createCall.
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        // The body element takes the operation's name in NS, e.g. {urn:AbaEngine}findNext.
        _call.setOperationName(new javax.xml.namespace.QName(NS, _operations[op].getName()));

        // These request headers and attachments come from whatever was set on the stub before the
        // call.
        setRequestHeaders(_call);
        setAttachments(_call);
        // The arguments are matched to the parts of the operation description by position.
        java.lang.Object _resp = _call.invoke(args);

        // A RemoteException handed back as the response, rather than thrown, is rethrown here.
        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        extractAttachments(_call);
        // Converts the response to the operation's return class, e.g. boolean.class for close or
        // ReportResult for retry.
        return org.apache.axis.utils.JavaUtils.convert(_resp, _operations[op].getReturnClass());
    }

}
