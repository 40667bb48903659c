/*
 * Carries the request id for an isFinished call and tells Apache Axis how to write it as XML and
 * read it back. Its single property maps to an optional RequestID string element in the core
 * AbaConnectTypes namespace, through a TypeDesc built once at class load. getSerializer and
 * getDeserializer pass that TypeDesc to Axis's bean serializer and deserializer.
 */
package ch.abacus.abaconnect;

/**
 * Axis bean for the RequestFinishedType of the AbaConnectTypes namespace. Asks whether the request with this id is finished.
 */
public class RequestFinishedType  implements java.io.Serializable {
    /**
     * The id read from an earlier answer's ResponseMessage; it may be null because its element is
     * optional.
     */
    private java.lang.String requestID;

    public RequestFinishedType() {
    }

    public java.lang.String getRequestID() {
        return requestID;
    }

    public void setRequestID(java.lang.String requestID) {
        this.requestID = requestID;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(RequestFinishedType.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2007.10/core/AbaConnectTypes", "RequestFinishedType"));
        org.apache.axis.description.ElementDesc elemField;
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("requestID");
        elemField.setXmlName(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2007.10/core/AbaConnectTypes", "RequestID"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        // minOccurs 0 makes RequestID optional in the XML schema sense.
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }
    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Returns the one shared TypeDesc built in the static initializer.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           String mechType,
           Class _javaType,
           javax.xml.namespace.QName _xmlType) {
        // Builds a new BeanSerializer per call from the caller's types and the shared typeDesc;
        // mechType is ignored.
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
        // Reads the element back into a new bean through setRequestID, using the same mapping as
        // the serializer.
        return
          new org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
