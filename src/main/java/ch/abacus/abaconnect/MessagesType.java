/*
 * Wraps the list of messages of a response as a repeated Message element, each read into a
 * MessageType. Axis maps the repeated element to the Java array through the field description
 * below. Callers receive the array exactly as Axis built it.
 */
package ch.abacus.abaconnect;

/**
 * Axis bean for the MessagesType of the AbaConnectTypes namespace. The messages of one response; the array is empty or null when there are none.
 */
public class MessagesType  implements java.io.Serializable {
    /**
     * Holds one entry per Message element in document order, e.g. three Message elements give an
     * array of length 3.
     */
    private ch.abacus.abaconnect.MessageType[] message;

    public MessagesType() {
    }

    /**
     * Returns the stored array itself, so changes the caller makes show in this bean.
     */
    public ch.abacus.abaconnect.MessageType[] getMessage() {
        return message;
    }

    public void setMessage(ch.abacus.abaconnect.MessageType[] message) {
        this.message = message;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(MessagesType.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2007.10/core/AbaConnectTypes", "MessagesType"));
        org.apache.axis.description.ElementDesc elemField;
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("message");
        elemField.setXmlName(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2007.10/core/AbaConnectTypes", "Message"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2007.10/core/AbaConnectTypes", "MessageType"));
        // minOccurs 0 together with unbounded maxOccurs lets the list hold zero or any number of
        // entries.
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        // Marks Message as repeatable, which lets Axis map it to the MessageType array.
        elemField.setMaxOccursUnbounded(true);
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
