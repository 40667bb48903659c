/*
 * Wraps the answer that ProjectBookingPort.insert and isFinished return, and tells Apache Axis how
 * to convert it. Its single property is an optional ResponseMessage element in the ProjectBooking
 * namespace, whose content type comes from the core AbaConnectTypes namespace. The mapping lives
 * in a TypeDesc built once at class load and is handed to Axis's bean serializer and deserializer.
 */
package ch.abacus.abaconnect;

/**
 * Axis bean for the ResponseType of the ProjectBooking namespace. Answer to insert and isFinished.
 */
public class ResponseType  implements java.io.Serializable {
    /**
     * The element is optional, so a parsed answer may have no ResponseMessage; check for null
     * before reading the finished flag or the request id.
     */
    private ch.abacus.abaconnect.ResponseMessageType responseMessage;

    public ResponseType() {
    }

    public ch.abacus.abaconnect.ResponseMessageType getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(ch.abacus.abaconnect.ResponseMessageType responseMessage) {
        this.responseMessage = responseMessage;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(ResponseType.class, true);

    static {
        // This wrapper type belongs to the ProjectBooking namespace, unlike the core types it
        // contains.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2009.00/proj/ProjectBooking", "ResponseType"));
        org.apache.axis.description.ElementDesc elemField;
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("responseMessage");
        elemField.setXmlName(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2009.00/proj/ProjectBooking", "ResponseMessage"));
        // The element is named in the ProjectBooking namespace, but its type is
        // ResponseMessageType from AbaConnectTypes.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2007.10/core/AbaConnectTypes", "ResponseMessageType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }
    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Returns the single shared TypeDesc.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           String mechType,
           Class _javaType,
           javax.xml.namespace.QName _xmlType) {
        // mechType is not used; a new BeanSerializer is built per call with the shared typeDesc.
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
        // Uses the same mapping as the serializer to fill a new ResponseType through
        // setResponseMessage.
        return
          new org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
