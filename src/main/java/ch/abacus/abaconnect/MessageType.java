/*
 * Holds the text of one response message. Axis maps between the Text element and the text field
 * through the getter and setter.
 */
package ch.abacus.abaconnect;

/**
 * Axis bean for the MessageType of the AbaConnectTypes namespace. One message of a response.
 */
public class MessageType  implements java.io.Serializable {
    /**
     * Null when the response leaves out the Text element, which the metadata allows through
     * minOccurs 0.
     */
    private java.lang.String text;

    public MessageType() {
    }

    public java.lang.String getText() {
        return text;
    }

    public void setText(java.lang.String text) {
        this.text = text;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(MessageType.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2007.10/core/AbaConnectTypes", "MessageType"));
        org.apache.axis.description.ElementDesc elemField;
        elemField = new org.apache.axis.description.ElementDesc();
        // Must equal the Java property name text, since Axis finds the accessors by this name.
        elemField.setFieldName("text");
        elemField.setXmlName(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2007.10/core/AbaConnectTypes", "Text"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        // Optional element, so callers of getText must handle null.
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
        // Each call returns a new serializer, and all of them use the same static metadata.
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
        // Counterpart used when reading a response; it also relies on typeDesc to map Text to
        // text.
        return
          new org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
