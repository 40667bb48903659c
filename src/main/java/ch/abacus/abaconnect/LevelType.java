/*
 * Models a closed set of string values as a typesafe enumeration for Axis, with the single
 * constant Warning. Each instance registers itself in a shared lookup table when it is built.
 * fromValue, fromString and readResolve all resolve text back to that registered instance, so
 * comparing by identity is enough for equality.
 */
package ch.abacus.abaconnect;

/**
 * Axis enumeration LevelType of the AbaConnectTypes namespace: the lowest level of the messages
 * that a response reports.
 */
public class LevelType implements java.io.Serializable {
    private java.lang.String _value_;
    /**
     * Must be declared before the constants: static fields initialize in order, and the
     * constructor puts into this map, so moving it below Warning would fail with a
     * NullPointerException.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected LevelType(java.lang.String value) {
        _value_ = value;
        _table_.put(_value_,this);
    }

    public static final java.lang.String _Warning = "Warning";
    public static final LevelType Warning = new LevelType(_Warning);
    public java.lang.String getValue() { return _value_;}
    public static LevelType fromValue(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        LevelType enumeration = (LevelType)
            _table_.get(value);
        // Unknown or null text, e.g. "Error", gets an IllegalArgumentException without a message.
        if (enumeration==null) throw new java.lang.IllegalArgumentException();
        return enumeration;
    }
    public static LevelType fromString(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        return fromValue(value);
    }
    /**
     * Identity is enough because every instance comes from the table; hashCode uses the text,
     * which stays consistent with that.
     */
    public boolean equals(java.lang.Object obj) {return (obj == this);}
    public int hashCode() { return toString().hashCode();}
    public java.lang.String toString() { return _value_;}
    /**
     * Replaces a deserialized copy with the registered constant, so identity equality still holds
     * after Java serialization.
     */
    public java.lang.Object readResolve() throws java.io.ObjectStreamException { return fromValue(_value_);}
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType,
           java.lang.Class _javaType,
           javax.xml.namespace.QName _xmlType) {
        return
          new org.apache.axis.encoding.ser.EnumSerializer(
            _javaType, _xmlType);
    }
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           java.lang.String mechType,
           java.lang.Class _javaType,
           javax.xml.namespace.QName _xmlType) {
        return
          new org.apache.axis.encoding.ser.EnumDeserializer(
            _javaType, _xmlType);
    }
    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(LevelType.class);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2007.10/core/AbaConnectTypes", "LevelType"));
    }
    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
