/*
 * Wraps one ProjectBookingComType under the ProjectBooking element of the booking types namespace.
 * It is one level in the nesting of a request. The bean serializer writes the nested
 * ProjectBookingComType through that type's own registered binding.
 */
package ch.abacus.abaconnect;

/**
 * Axis bean for the ProjectBookingAbaDefaultType of the ProjectBookingTypes namespace. Data part of a ProjectBooking request.
 */
public class ProjectBookingAbaDefaultType  implements java.io.Serializable {
    /**
     * Null until set, in which case the ProjectBooking element is missing, as minOccurs 0 permits.
     */
    private ch.abacus.abaconnect.ProjectBookingComType projectBooking;

    public ProjectBookingAbaDefaultType() {
    }

    public ch.abacus.abaconnect.ProjectBookingComType getProjectBooking() {
        return projectBooking;
    }

    public void setProjectBooking(ch.abacus.abaconnect.ProjectBookingComType projectBooking) {
        this.projectBooking = projectBooking;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(ProjectBookingAbaDefaultType.class, true);

    static {
        // Uses the booking types namespace, not the core one; this QName must match the stub's
        // registration under NS_BOOKING_TYPES.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2009.10/proj/ProjectBookingTypes", "ProjectBookingAbaDefaultType"));
        org.apache.axis.description.ElementDesc elemField;
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("projectBooking");
        elemField.setXmlName(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2009.10/proj/ProjectBookingTypes", "ProjectBooking"));
        // The stub registers ProjectBookingComType under this same namespace and name, which lets
        // Axis pick the bean serializer for this field.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2009.10/proj/ProjectBookingTypes", "ProjectBookingComType"));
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
        // The serializer and the deserializer below share typeDesc, so a change there affects both
        // writing and reading.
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
