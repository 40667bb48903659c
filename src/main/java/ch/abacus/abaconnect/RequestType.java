/*
 * Carries one project booking request as a serializable bean for Apache Axis: connection
 * parameters, application parameters, a find criterion and the booking data. The static block
 * describes each field's XML element name, schema type and occurrence rules in a TypeDesc. The
 * serializer and deserializer factories build Axis bean (de)serializers from that same TypeDesc,
 * so the field set and the metadata must change together. equals and hashCode cover all four
 * fields, and each is guarded against re-entry through cyclic object graphs.
 */
package ch.abacus.abaconnect;

public class RequestType  implements java.io.Serializable {
    /**
     * Required element in the metadata below: unlike the other three fields, its minOccurs is
     * never set to 0.
     */
    private ch.abacus.abaconnect.RequestParameterType abaConnectParam;

    private ch.abacus.abaconnect.ApplicationParameterType applicationParam;

    private ch.abacus.abaconnect.FindType findParam;

    private ch.abacus.abaconnect.ProjectBookingAbaDefaultType data;

    /**
     * Leaves all four fields null, so a bean filled only through the setters starts from this
     * state.
     */
    public RequestType() {
    }

    public RequestType(
           ch.abacus.abaconnect.RequestParameterType abaConnectParam,
           ch.abacus.abaconnect.ApplicationParameterType applicationParam,
           ch.abacus.abaconnect.FindType findParam,
           ch.abacus.abaconnect.ProjectBookingAbaDefaultType data) {
           this.abaConnectParam = abaConnectParam;
           this.applicationParam = applicationParam;
           this.findParam = findParam;
           this.data = data;
    }


    /**
     * Gets the abaConnectParam value for this RequestType.
     *
     * @return abaConnectParam
     */
    public ch.abacus.abaconnect.RequestParameterType getAbaConnectParam() {
        return abaConnectParam;
    }


    /**
     * Sets the abaConnectParam value for this RequestType.
     *
     * @param abaConnectParam
     */
    public void setAbaConnectParam(ch.abacus.abaconnect.RequestParameterType abaConnectParam) {
        this.abaConnectParam = abaConnectParam;
    }


    /**
     * Gets the applicationParam value for this RequestType.
     *
     * @return applicationParam
     */
    public ch.abacus.abaconnect.ApplicationParameterType getApplicationParam() {
        return applicationParam;
    }


    /**
     * Sets the applicationParam value for this RequestType.
     *
     * @param applicationParam
     */
    public void setApplicationParam(ch.abacus.abaconnect.ApplicationParameterType applicationParam) {
        this.applicationParam = applicationParam;
    }


    /**
     * Gets the findParam value for this RequestType.
     *
     * @return findParam
     */
    public ch.abacus.abaconnect.FindType getFindParam() {
        return findParam;
    }


    /**
     * Sets the findParam value for this RequestType.
     *
     * @param findParam
     */
    public void setFindParam(ch.abacus.abaconnect.FindType findParam) {
        this.findParam = findParam;
    }


    /**
     * Gets the data value for this RequestType.
     *
     * @return data
     */
    public ch.abacus.abaconnect.ProjectBookingAbaDefaultType getData() {
        return data;
    }


    /**
     * Sets the data value for this RequestType.
     *
     * @param data
     */
    public void setData(ch.abacus.abaconnect.ProjectBookingAbaDefaultType data) {
        this.data = data;
    }

    /**
     * Holds the object currently being compared while equals runs; a re-entrant call through a
     * cycle among the fields returns an identity test against it instead of recursing forever.
     */
    private Object __equalsCalc = null;
    /**
     * Synchronized because the guard field is per-instance state; without the lock, two threads
     * comparing the same instance would see each other's guard.
     */
    public synchronized boolean equals(Object obj) {
        // instanceof is false for null, so a null argument already returns false here.
        if (!(obj instanceof RequestType)) return false;
        RequestType other = (RequestType) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Each field matches when both sides are null or this side's equals accepts the other's
        // value; e.g. two requests with equal data and all other fields null are equal.
        _equals = true &&
            ((this.abaConnectParam==null && other.getAbaConnectParam()==null) ||
             (this.abaConnectParam!=null &&
              this.abaConnectParam.equals(other.getAbaConnectParam()))) &&
            ((this.applicationParam==null && other.getApplicationParam()==null) ||
             (this.applicationParam!=null &&
              this.applicationParam.equals(other.getApplicationParam()))) &&
            ((this.findParam==null && other.getFindParam()==null) ||
             (this.findParam!=null &&
              this.findParam.equals(other.getFindParam()))) &&
            ((this.data==null && other.getData()==null) ||
             (this.data!=null &&
              this.data.equals(other.getData())));
        // Clearing the guard is required; otherwise every later call would only test identity
        // against this obj.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Set while hashCode runs; a re-entrant call through a cycle returns 0 instead of recursing.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds each non-null field's hash, so an all-null request hashes to 1 and
        // field order does not change the sum; int overflow simply wraps.
        int _hashCode = 1;
        if (getAbaConnectParam() != null) {
            _hashCode += getAbaConnectParam().hashCode();
        }
        if (getApplicationParam() != null) {
            _hashCode += getApplicationParam().hashCode();
        }
        if (getFindParam() != null) {
            _hashCode += getFindParam().hashCode();
        }
        if (getData() != null) {
            _hashCode += getData().hashCode();
        }
        // Reset so the next call computes the hash again rather than hitting the re-entry branch.
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(RequestType.class, true);

    static {
        // Field names must match the bean properties for the Axis bean serializer; element names
        // sit in the ProjectBooking namespace while their schema types come from the
        // AbaConnectTypes and ProjectBookingTypes namespaces.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2009.00/proj/ProjectBooking", "RequestType"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("abaConnectParam");
        elemField.setXmlName(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2009.00/proj/ProjectBooking", "AbaConnectParam"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2007.10/core/AbaConnectTypes", "RequestParameterType"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("applicationParam");
        elemField.setXmlName(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2009.00/proj/ProjectBooking", "ApplicationParam"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2007.10/core/AbaConnectTypes", "ApplicationParameterType"));
        // minOccurs 0 lets ApplicationParam, FindParam and Data be absent from the XML; none of
        // the four elements is marked nillable.
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("findParam");
        elemField.setXmlName(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2009.00/proj/ProjectBooking", "FindParam"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2007.10/core/AbaConnectTypes", "FindType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("data");
        elemField.setXmlName(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2009.00/proj/ProjectBooking", "Data"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2009.10/proj/ProjectBookingTypes", "ProjectBookingAbaDefaultType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           String mechType,
           Class _javaType,
           javax.xml.namespace.QName _xmlType) {
        // mechType is not consulted; each call builds a new BeanSerializer over the shared
        // typeDesc.
        return
          new org.apache.axis.encoding.ser.BeanSerializer(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           String mechType,
           Class _javaType,
           javax.xml.namespace.QName _xmlType) {
        // Mirrors getSerializer, so reading and writing follow the same field metadata.
        return
          new org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
