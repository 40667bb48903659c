/*
 * A plain Java bean holding a user name, a password and an int mandant, plus a static Axis type
 * descriptor that maps each property to a namespace-qualified XML element. The serializer and
 * deserializer factories pass that one descriptor to Axis's bean serializer and deserializer.
 * Those read and write the bean through its getters and setters, so the field names in the
 * descriptor, the accessor names and the XML element names must stay in step.
 */
package ch.abacus.abaconnect;

/**
 * Axis bean for the UserLoginType of the AbaConnectTypes namespace. User name, password and mandant of an Abacus login.
 */
public class UserLoginType  implements java.io.Serializable {
    /**
     * Stays null until set or until a UserName element is read.
     */
    private java.lang.String userName;

    private java.lang.String password;

    /**
     * Being a primitive int, mandant defaults to 0 when never set and can never be null. For that
     * reason its element descriptor below gets no minOccurs of 0, unlike the two strings.
     */
    private int mandant;

    /**
     * The public no-argument constructor is required by the bean deserializer, which creates the
     * instance first and then fills it through the setters.
     */
    public UserLoginType() {
    }

    public java.lang.String getUserName() {
        return userName;
    }

    public void setUserName(java.lang.String userName) {
        this.userName = userName;
    }

    public java.lang.String getPassword() {
        return password;
    }

    public void setPassword(java.lang.String password) {
        this.password = password;
    }

    public int getMandant() {
        return mandant;
    }

    public void setMandant(int mandant) {
        this.mandant = mandant;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(UserLoginType.class, true);

    static {
        // The XML type name must match the one the service schema uses, or mapped messages will
        // not bind to this class.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2007.10/core/AbaConnectTypes", "UserLoginType"));
        org.apache.axis.description.ElementDesc elemField;
        elemField = new org.apache.axis.description.ElementDesc();
        // The field name must equal the bean property name, because that is how the serializer
        // finds getUserName and setUserName. The XML local name is capitalised separately, so
        // renaming the Java property means changing only this string.
        elemField.setFieldName("userName");
        elemField.setXmlName(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2007.10/core/AbaConnectTypes", "UserName"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        // With minOccurs 0 and not nillable, a missing UserName element leaves the property null
        // when reading, instead of the element having to appear as nil.
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("password");
        elemField.setXmlName(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2007.10/core/AbaConnectTypes", "Password"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("mandant");
        elemField.setXmlName(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2007.10/core/AbaConnectTypes", "Mandant"));
        // Mapped to xsd:int so it lines up with the primitive int property.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }
    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // All serializers and deserializers built below share this single static instance, filled
        // once in the static block.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           String mechType,
           Class _javaType,
           javax.xml.namespace.QName _xmlType) {
        // mechType is not used; the serializer is built only from the requested Java and XML types
        // plus this class's descriptor.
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
        // The deserializer fills the bean element by element through the setters, using the same
        // descriptor as the serializer.
        return
          new org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
