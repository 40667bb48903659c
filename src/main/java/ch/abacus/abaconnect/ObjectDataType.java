/*
 * Groups the typed user field values of an object as repeated StringData elements and repeated
 * IntData elements, each kept in its own array. Each entry is a simple-content type that carries
 * the name of its user field as an attribute. Both arrays are optional and are read or written as
 * whole arrays through the bean accessors.
 */
package ch.abacus.abaconnect;

/**
 * Axis bean for the ObjectDataType of the AbaConnectTypes namespace. Typed values of the user fields.
 */
public class ObjectDataType  implements java.io.Serializable {
    /**
     * Stays null until set; the setter stores the given array itself, without copying.
     */
    private ch.abacus.abaconnect.StringDataType[] stringData;

    /**
     * Holds the int-valued fields as IntDataType entries, separate from the string ones; like
     * stringData, it is stored as given.
     */
    private ch.abacus.abaconnect.IntDataType[] intData;

    public ObjectDataType() {
    }

    public ch.abacus.abaconnect.StringDataType[] getStringData() {
        return stringData;
    }

    public void setStringData(ch.abacus.abaconnect.StringDataType[] stringData) {
        this.stringData = stringData;
    }

    public ch.abacus.abaconnect.IntDataType[] getIntData() {
        return intData;
    }

    public void setIntData(ch.abacus.abaconnect.IntDataType[] intData) {
        this.intData = intData;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(ObjectDataType.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2007.10/core/AbaConnectTypes", "ObjectDataType"));
        org.apache.axis.description.ElementDesc elemField;
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("stringData");
        elemField.setXmlName(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2007.10/core/AbaConnectTypes", "StringData"));
        // The element type refers to the simple-content StringDataType, which the stub maps with
        // simple factories rather than bean factories.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2007.10/core/AbaConnectTypes", "StringDataType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        // Repeatable, and optional through minOccurs 0 above, so the array may hold any number of
        // entries.
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("intData");
        elemField.setXmlName(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2007.10/core/AbaConnectTypes", "IntData"));
        // Same pattern for IntData; both element type QNames must match the stub's registrations
        // for IntDataType and StringDataType.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2007.10/core/AbaConnectTypes", "IntDataType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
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
