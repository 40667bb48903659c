/*
 * Holds one project booking as a plain bean and tells Apache Axis how to turn it into XML and
 * back. The private fields are the bean properties. A static initializer builds one TypeDesc,
 * shared by every instance, that maps each property to an element of the ProjectBookingTypes
 * namespace and gives that element's XML schema type. getSerializer and getDeserializer hand this
 * TypeDesc to Axis's bean serializer and deserializer. Properties are matched by name, so a field,
 * its getter and setter, and its setFieldName string must be renamed together.
 */
package ch.abacus.abaconnect;

/**
 * Axis bean for the ProjectBookingComType of the ProjectBookingTypes namespace. One project booking.
 */
public class ProjectBookingComType  implements java.io.Serializable {
    /**
     * Required in the XML because no minOccurs 0 is set for it; being a primitive it is never
     * null, so a booking whose record number was never set goes out as 0.
     */
    private long recordNumber;

    /**
     * Optional element (minOccurs 0), so it may stay null when there is no record type.
     */
    private java.lang.String recordType;

    /**
     * Required int element; a bean that never had it set carries 0.
     */
    private int splittingNumber;

    /**
     * Project number as a required xsd:long; for example, a booking with no setProject call is
     * written with Project 0, not left out.
     */
    private long project;

    /**
     * Required xsd:int; like the other primitives it defaults to 0 when never set.
     */
    private int serviceCode;

    /**
     * Required xsd:long; defaults to 0 when never set.
     */
    private long employeeNumber;

    /**
     * Mapped to xsd:date, a type that carries a day without a time of day; optional, so it may be
     * null.
     */
    private java.util.Date date;

    /**
     * Optional xsd:dateTime; a Calendar holds its time zone along with the instant.
     */
    private java.util.Calendar timeFrom;

    /**
     * Optional xsd:dateTime for the end of the booked time, handled like timeFrom.
     */
    private java.util.Calendar timeTo;

    /**
     * Optional xsd:decimal; BigDecimal keeps decimal values exact, so a quantity of 0.1 stays
     * exactly 0.1 instead of a binary approximation.
     */
    private java.math.BigDecimal internalQuantity;

    /**
     * Optional string element; may be null.
     */
    private java.lang.String text;

    /**
     * Optional string element; may be null.
     */
    private java.lang.String freeText1;

    /**
     * Optional nested object whose XML type is declared in the core AbaConnectTypes namespace
     * rather than ProjectBookingTypes.
     */
    private ch.abacus.abaconnect.ObjectDataType extendedFields;

    /**
     * The bean deserializer needs this no-argument constructor, because it creates the object
     * first and then fills it through the setters.
     */
    public ProjectBookingComType() {
    }

    public long getRecordNumber() {
        return recordNumber;
    }

    public void setRecordNumber(long recordNumber) {
        this.recordNumber = recordNumber;
    }

    public java.lang.String getRecordType() {
        return recordType;
    }

    public void setRecordType(java.lang.String recordType) {
        this.recordType = recordType;
    }

    public int getSplittingNumber() {
        return splittingNumber;
    }

    public void setSplittingNumber(int splittingNumber) {
        this.splittingNumber = splittingNumber;
    }

    public long getProject() {
        return project;
    }

    public void setProject(long project) {
        this.project = project;
    }

    public int getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(int serviceCode) {
        this.serviceCode = serviceCode;
    }

    public long getEmployeeNumber() {
        return employeeNumber;
    }

    public void setEmployeeNumber(long employeeNumber) {
        this.employeeNumber = employeeNumber;
    }

    public java.util.Date getDate() {
        return date;
    }

    /**
     * Stores the given Date object itself, not a copy, so later changes to that object show up in
     * this bean.
     */
    public void setDate(java.util.Date date) {
        this.date = date;
    }

    public java.util.Calendar getTimeFrom() {
        return timeFrom;
    }

    /**
     * Keeps the caller's Calendar reference; changing that Calendar afterwards changes this
     * booking's start time.
     */
    public void setTimeFrom(java.util.Calendar timeFrom) {
        this.timeFrom = timeFrom;
    }

    public java.util.Calendar getTimeTo() {
        return timeTo;
    }

    public void setTimeTo(java.util.Calendar timeTo) {
        this.timeTo = timeTo;
    }

    public java.math.BigDecimal getInternalQuantity() {
        return internalQuantity;
    }

    public void setInternalQuantity(java.math.BigDecimal internalQuantity) {
        this.internalQuantity = internalQuantity;
    }

    public java.lang.String getText() {
        return text;
    }

    public void setText(java.lang.String text) {
        this.text = text;
    }

    public java.lang.String getFreeText1() {
        return freeText1;
    }

    public void setFreeText1(java.lang.String freeText1) {
        this.freeText1 = freeText1;
    }

    public ch.abacus.abaconnect.ObjectDataType getExtendedFields() {
        return extendedFields;
    }

    public void setExtendedFields(ch.abacus.abaconnect.ObjectDataType extendedFields) {
        this.extendedFields = extendedFields;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(ProjectBookingComType.class, true);

    static {
        // Every element of this bean is qualified with this namespace URI; only the type of
        // ExtendedFields comes from a different one.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2009.10/proj/ProjectBookingTypes", "ProjectBookingComType"));
        // One variable is reused for all descriptors: each ElementDesc is filled and added before
        // the next one is created.
        org.apache.axis.description.ElementDesc elemField;
        elemField = new org.apache.axis.description.ElementDesc();
        // setFieldName names the Java property and setXmlName names the element it becomes, so
        // property recordNumber appears as element RecordNumber.
        elemField.setFieldName("recordNumber");
        elemField.setXmlName(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2009.10/proj/ProjectBookingTypes", "RecordNumber"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long"));
        // Because setMinOccurs is not called, the element keeps the default of one required
        // occurrence.
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("recordType");
        elemField.setXmlName(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2009.10/proj/ProjectBookingTypes", "RecordType"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        // minOccurs 0 makes RecordType optional, which fits a String field that may be null.
        elemField.setMinOccurs(0);
        // Not nillable means the element may not carry xsi:nil, so the only way to express "no
        // value" is to leave the element out.
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("splittingNumber");
        elemField.setXmlName(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2009.10/proj/ProjectBookingTypes", "SplittingNumber"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("project");
        elemField.setXmlName(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2009.10/proj/ProjectBookingTypes", "Project"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("serviceCode");
        elemField.setXmlName(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2009.10/proj/ProjectBookingTypes", "ServiceCode"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("employeeNumber");
        elemField.setXmlName(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2009.10/proj/ProjectBookingTypes", "EmployeeNumber"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("date");
        elemField.setXmlName(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2009.10/proj/ProjectBookingTypes", "Date"));
        // Plain xsd:date for a java.util.Date, whereas TimeFrom and TimeTo below use xsd:dateTime.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "date"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("timeFrom");
        elemField.setXmlName(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2009.10/proj/ProjectBookingTypes", "TimeFrom"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "dateTime"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("timeTo");
        elemField.setXmlName(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2009.10/proj/ProjectBookingTypes", "TimeTo"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "dateTime"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("internalQuantity");
        elemField.setXmlName(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2009.10/proj/ProjectBookingTypes", "InternalQuantity"));
        // xsd:decimal matches the BigDecimal field, so no rounding happens in the mapping.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "decimal"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("text");
        elemField.setXmlName(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2009.10/proj/ProjectBookingTypes", "Text"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("freeText1");
        elemField.setXmlName(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2009.10/proj/ProjectBookingTypes", "FreeText1"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("extendedFields");
        elemField.setXmlName(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2009.10/proj/ProjectBookingTypes", "ExtendedFields"));
        // The element belongs to ProjectBookingTypes, but its type is resolved in the core
        // AbaConnectTypes namespace.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.abacus.ch/abaconnect/2007.10/core/AbaConnectTypes", "ObjectDataType"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }
    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Returns the single TypeDesc built at class load, so any change made through it affects
        // every later conversion of this class.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           String mechType,
           Class _javaType,
           javax.xml.namespace.QName _xmlType) {
        // mechType is not used; each call builds a new BeanSerializer from the caller's Java and
        // XML type plus the shared typeDesc.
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
        // Counterpart of getSerializer: the same typeDesc drives reading, so elements are written
        // and read back under the same names and types.
        return
          new org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
