package ch.abacus.abaconnect;

/**
 * Axis bean for the ApplicationParameterType of the AbaConnectTypes namespace. Application parameters of a request; none are used.
 */
public class ApplicationParameterType  implements java.io.Serializable {
    public ApplicationParameterType() {
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(ApplicationParameterType.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2007.10/core/AbaConnectTypes", "ApplicationParameterType"));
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
