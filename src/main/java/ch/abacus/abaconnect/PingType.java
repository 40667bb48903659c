/*
 * Carries one optional text that the ping operation sends and receives, giving a round trip that
 * checks the service answers. The stub uses this class both as the request type and as the
 * response type of ping.
 */
package ch.abacus.abaconnect;

/**
 * Axis bean for the PingType of the AbaConnectTypes namespace. Ping message; the service echoes it back in a PingType of its own.
 */
public class PingType  implements java.io.Serializable {
    /**
     * Null when not set, or when the Echo element is absent from a message.
     */
    private java.lang.String echo;

    public PingType() {
    }

    public java.lang.String getEcho() {
        return echo;
    }

    public void setEcho(java.lang.String echo) {
        this.echo = echo;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(PingType.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2007.10/core/AbaConnectTypes", "PingType"));
        org.apache.axis.description.ElementDesc elemField;
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("echo");
        // The Echo element of the core namespace maps to the echo property by name.
        elemField.setXmlName(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2007.10/core/AbaConnectTypes", "Echo"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        // With minOccurs 0, a ping without Echo is still a valid message.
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
        // Both directions of ping use this same bean serializer and metadata.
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
        return
          new org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
