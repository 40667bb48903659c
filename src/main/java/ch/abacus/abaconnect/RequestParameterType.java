/*
 * Groups a login and a message level into one bean and tells Apache Axis how to convert it to and
 * from XML. Both properties are nested objects, each mapped to an optional element of the core
 * AbaConnectTypes namespace. The mapping lives in a TypeDesc built once at class load, which
 * getSerializer and getDeserializer pass to Axis's bean serializer and deserializer.
 */
package ch.abacus.abaconnect;

/**
 * Axis bean for the RequestParameterType of the AbaConnectTypes namespace. Login and message level of a request.
 */
public class RequestParameterType  implements java.io.Serializable {
    /**
     * Login data as a nested LoginType, converted by that type's own mapping; optional, so it may
     * stay null.
     */
    private ch.abacus.abaconnect.LoginType login;

    /**
     * Nested LevelType; optional like login, so it may stay null.
     */
    private ch.abacus.abaconnect.LevelType level;

    public RequestParameterType() {
    }

    public ch.abacus.abaconnect.LoginType getLogin() {
        return login;
    }

    public void setLogin(ch.abacus.abaconnect.LoginType login) {
        this.login = login;
    }

    public ch.abacus.abaconnect.LevelType getLevel() {
        return level;
    }

    public void setLevel(ch.abacus.abaconnect.LevelType level) {
        this.level = level;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(RequestParameterType.class, true);

    static {
        // Both elements, and the types they point to, belong to the core AbaConnectTypes
        // namespace.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2007.10/core/AbaConnectTypes", "RequestParameterType"));
        org.apache.axis.description.ElementDesc elemField;
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("login");
        elemField.setXmlName(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2007.10/core/AbaConnectTypes", "Login"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2007.10/core/AbaConnectTypes", "LoginType"));
        // minOccurs 0 lets a request leave out Login, so a null login is allowed by the mapping.
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("level");
        elemField.setXmlName(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2007.10/core/AbaConnectTypes", "Level"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2007.10/core/AbaConnectTypes", "LevelType"));
        // Level is optional too.
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }
    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Returns the single TypeDesc shared by all instances and serializers of this class.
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
        // Uses the same typeDesc as the serializer, so Login and Level are read back under the
        // same names.
        return
          new org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
