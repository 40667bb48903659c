/*
 * Holds the status of one request: whether it is finished, its id, and the messages reported for
 * it. Apache Axis converts it to and from XML using a TypeDesc built once at class load, which
 * maps each property to an element of the core AbaConnectTypes namespace. getSerializer and
 * getDeserializer pass that TypeDesc to Axis's bean serializer and deserializer. IsFinished is the
 * one required element; the id and the messages may be absent.
 */
package ch.abacus.abaconnect;

/**
 * Axis bean for the ResponseMessageType of the AbaConnectTypes namespace. Whether the request is finished, its id, and the messages Abacus reports for it.
 */
public class ResponseMessageType  implements java.io.Serializable {
    /**
     * Required boolean; since a primitive cannot be null, a bean built without setIsFinished
     * reports false.
     */
    private boolean isFinished;

    /**
     * The id a caller puts into a RequestFinishedType to ask later whether this request is done;
     * optional, so it may be null.
     */
    private java.lang.String requestID;

    /**
     * Nested MessagesType; optional, so callers must expect null.
     */
    private ch.abacus.abaconnect.MessagesType messages;

    public ResponseMessageType() {
    }

    /**
     * Bean introspection reads the is- prefix on a boolean getter as property isFinished, matching
     * setFieldName("isFinished") below; renaming either one breaks the mapping.
     */
    public boolean isIsFinished() {
        return isFinished;
    }

    public void setIsFinished(boolean isFinished) {
        this.isFinished = isFinished;
    }

    public java.lang.String getRequestID() {
        return requestID;
    }

    public void setRequestID(java.lang.String requestID) {
        this.requestID = requestID;
    }

    public ch.abacus.abaconnect.MessagesType getMessages() {
        return messages;
    }

    public void setMessages(ch.abacus.abaconnect.MessagesType messages) {
        this.messages = messages;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(ResponseMessageType.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2007.10/core/AbaConnectTypes", "ResponseMessageType"));
        org.apache.axis.description.ElementDesc elemField;
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("isFinished");
        elemField.setXmlName(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2007.10/core/AbaConnectTypes", "IsFinished"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        // setMinOccurs is not called here, so IsFinished keeps one required occurrence, unlike the
        // two elements that follow.
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("requestID");
        elemField.setXmlName(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2007.10/core/AbaConnectTypes", "RequestID"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        // RequestID is optional, so an answer may arrive without an id.
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("messages");
        elemField.setXmlName(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2007.10/core/AbaConnectTypes", "Messages"));
        // Messages uses a nested type from the same core namespace, which has its own mapping.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2007.10/core/AbaConnectTypes", "MessagesType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }
    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Returns the one TypeDesc built in the static initializer.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           String mechType,
           Class _javaType,
           javax.xml.namespace.QName _xmlType) {
        // A new BeanSerializer is built per call from the caller's types and the shared typeDesc;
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
        // Reads the answer back through the setters using the same mapping, so isFinished stays
        // false if no value for it is read.
        return
          new org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
