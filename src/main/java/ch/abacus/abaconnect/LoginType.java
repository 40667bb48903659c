/*
 * Carries the login part of a request: a session token as text and a nested user login bean. Axis
 * fills and reads both fields through the bean getters and setters, using the field names given in
 * the metadata. Renaming a field or its accessors without changing the matching setFieldName
 * breaks that mapping.
 */
package ch.abacus.abaconnect;

/**
 * Axis bean for the LoginType of the AbaConnectTypes namespace. The user login, and the token of a logged in session where there is one.
 */
public class LoginType  implements java.io.Serializable {
    /**
     * Null until set; with minOccurs 0 the element may be missing from a message, and then the
     * field stays null after reading.
     */
    private java.lang.String loginToken;

    /**
     * Nested bean, written and read through the UserLoginType binding that the stub registers;
     * null when absent.
     */
    private ch.abacus.abaconnect.UserLoginType userLogin;

    public LoginType() {
    }

    public java.lang.String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(java.lang.String loginToken) {
        this.loginToken = loginToken;
    }

    public ch.abacus.abaconnect.UserLoginType getUserLogin() {
        return userLogin;
    }

    public void setUserLogin(ch.abacus.abaconnect.UserLoginType userLogin) {
        this.userLogin = userLogin;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(LoginType.class, true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2007.10/core/AbaConnectTypes", "LoginType"));
        org.apache.axis.description.ElementDesc elemField;
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("loginToken");
        elemField.setXmlName(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2007.10/core/AbaConnectTypes", "LoginToken"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        // Optional, so a login may carry only userLogin or only a token.
        elemField.setMinOccurs(0);
        // Not nillable: an absent value is shown by leaving the element out, not by xsi:nil.
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("userLogin");
        elemField.setXmlName(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2007.10/core/AbaConnectTypes", "UserLogin"));
        // This type QName points at the core namespace. It must match the QName the stub registers
        // for UserLoginType, or the nested bean cannot be serialized.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2007.10/core/AbaConnectTypes", "UserLoginType"));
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
