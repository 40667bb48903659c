/*
 * A Java bean with a status string, a session string and a byte array, mapped by a static Axis
 * type descriptor onto three unqualified, nillable elements. The bean serializer and deserializer
 * use that descriptor to write and fill the bean through its getters and setters.
 */
package ch.abacus.abaengine;

/**
 * Axis bean for the ReportResult type of urn:AbaEngine (rpc/encoded). Result of runReport, exportToFile and retry: the status ("ok", "timeout", ...), the session to retry or cancel with, and the report as bytes.
 */
public class ReportResult  implements java.io.Serializable {
    /**
     * Null when the status element is absent or nil.
     */
    private java.lang.String status;

    /**
     * Can be null, since all three elements are nillable.
     */
    private java.lang.String session;

    /**
     * Carried on the wire as base64 text and decoded into this array.
     */
    private byte[] data;

    /**
     * Needed by the bean deserializer, which creates the instance before calling the setters.
     */
    public ReportResult() {
    }

    public java.lang.String getStatus() {
        return status;
    }

    public void setStatus(java.lang.String status) {
        this.status = status;
    }

    public java.lang.String getSession() {
        return session;
    }

    public void setSession(java.lang.String session) {
        this.session = session;
    }

    /**
     * Returns the stored array itself, not a copy, so changes by the caller show through in this
     * bean.
     */
    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(ReportResult.class, true);

    static {
        // The field names below must equal the bean property names, because the serializer finds
        // the accessors through them.
        typeDesc.setXmlType(new javax.xml.namespace.QName("urn:AbaEngine", "ReportResult"));
        org.apache.axis.description.ElementDesc elemField;
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("status");
        // Element names are unqualified, unlike the type name, which sits in the service
        // namespace.
        elemField.setXmlName(new javax.xml.namespace.QName("", "status"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("session");
        elemField.setXmlName(new javax.xml.namespace.QName("", "session"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("data");
        elemField.setXmlName(new javax.xml.namespace.QName("", "data"));
        // xsd:base64Binary maps to the byte[] property.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "base64Binary"));
        elemField.setNillable(true);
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
        // mechType is not used; only the given Java and XML types and this descriptor shape the
        // output.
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
        // Uses the same descriptor as the serializer, so reading and writing agree on element
        // names and types.
        return
          new org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
