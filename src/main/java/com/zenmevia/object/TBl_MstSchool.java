/*
 * Holds one school's details as a flat set of private fields, each with a getter and setter that
 * store and return the value unchanged. Identifiers, names, contacts and date-like values are
 * Strings; level, photo, active, control, management type and working status are ints. No field
 * depends on another, so callers must set each one they need; unset Strings read as null and unset
 * ints as 0.
 */
package com.zenmevia.object;

public class TBl_MstSchool 
{
    /**
     * DISECode, SchoolCode and SchoolCodeId are three separate String fields; setting one leaves
     * the others untouched, so a record can carry any mix of them.
     */
    private String  DISECode;
    private String Name;
    private String  NameLocalLng;
    private String  Address;
    private int  SchoolLevel;
    private String  PrincipalName;
    private String  PrincipalContact;
    /**
     * InterventionStartDt, InterventionPlanDt and ActiveTill are plain Strings, so the class
     * neither parses nor compares them, and any date format passed in is kept as is.
     */
    private String  InterventionStartDt;
    private String  InterventionPlanDt;
    /**
     * Photo is an int rather than image data, so only a number is kept here.
     */
    private int  Photo;
    private String  BhamashahName;
    private String  BhamashahAddress;
    private String  BhamashahContact;
    /**
     * Active and ActiveTill are independent: setting Active to 0 does not clear ActiveTill, and
     * clearing ActiveTill does not change Active.
     */
    private int  Active;
    private String  ActiveTill;
    private int  Control;
    private String  TeacherName;
    private String  TeacherContactNo;
    /**
     * VillageCode is a String, matching the VillageCode type in the village, GPS and activity
     * records of this package, so values pass between them without conversion.
     */
    private String VillageCode;
    private String SchoolCode;

    private String SchoolCodeId;
    /**
     * ManagementType and WorkingStatus are ints with no range check, so any int, negative
     * included, is accepted.
     */
    private int  ManagementType;
    private int WorkingStatus;

    public int getWorkingStatus() {
        return WorkingStatus;
    }

    public void setWorkingStatus(int workingStatus) {
        WorkingStatus = workingStatus;
    }

    public int getManagementType() {
        return ManagementType;
    }

    public void setManagementType(int managementType) {
        ManagementType = managementType;
    }

    public String getVillageCode() {
        return VillageCode;
    }

    public void setVillageCode(String villageCode) {
        VillageCode = villageCode;
    }

    public String getSchoolCode() {
        return SchoolCode;
    }

    public void setSchoolCode(String schoolCode) {
        SchoolCode = schoolCode;
    }

    public String getSchoolCodeId() {
        return SchoolCodeId;
    }

    public void setSchoolCodeId(String schoolCodeId) {
        SchoolCodeId = schoolCodeId;
    }

    public String getDISECode() {
        return DISECode;
    }

    /**
     * The parameter diseCode differs from the field name, so the plain assignment reaches the
     * field without needing this.
     */
    public void setDISECode(String diseCode) {
        DISECode = diseCode;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getNameLocalLng() {
        return NameLocalLng;
    }

    public void setNameLocalLng(String nameLocalLng) {
        NameLocalLng = nameLocalLng;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public int getSchoolLevel() {
        return SchoolLevel;
    }

    public void setSchoolLevel(int schoolLevel) {
        SchoolLevel = schoolLevel;
    }

    public String getPrincipalName() {
        return PrincipalName;
    }

    public void setPrincipalName(String principalName) {
        PrincipalName = principalName;
    }

    public String getPrincipalContact() {
        return PrincipalContact;
    }

    public void setPrincipalContact(String principalContact) {
        PrincipalContact = principalContact;
    }

    public String getInterventionStartDt() {
        return InterventionStartDt;
    }

    public void setInterventionStartDt(String interventionStartDt) {
        InterventionStartDt = interventionStartDt;
    }

    public String getInterventionPlanDt() {
        return InterventionPlanDt;
    }

    public void setInterventionPlanDt(String interventionPlanDt) {
        InterventionPlanDt = interventionPlanDt;
    }

    public int getPhoto() {
        return Photo;
    }

    public void setPhoto(int photo) {
        Photo = photo;
    }

    public String getBhamashahName() {
        return BhamashahName;
    }

    public void setBhamashahName(String bhamashahName) {
        BhamashahName = bhamashahName;
    }

    public String getBhamashahAddress() {
        return BhamashahAddress;
    }

    public void setBhamashahAddress(String bhamashahAddress) {
        BhamashahAddress = bhamashahAddress;
    }

    public String getBhamashahContact() {
        return BhamashahContact;
    }

    public void setBhamashahContact(String bhamashahContact) {
        BhamashahContact = bhamashahContact;
    }

    public int getActive() {
        return Active;
    }

    public void setActive(int active) {
        Active = active;
    }

    public String getActiveTill() {
        return ActiveTill;
    }

    public void setActiveTill(String activeTill) {
        ActiveTill = activeTill;
    }

    public int getControl() {
        return Control;
    }

    public void setControl(int control) {
        Control = control;
    }

    /**
     * TeacherContactNo is kept as a String, so characters such as a leading plus sign or spaces
     * stay exactly as given.
     */
    public String getTeacherContactNo() {
        return TeacherContactNo;
    }

    public void setTeacherContactNo(String teacherContactNo) {
        TeacherContactNo = teacherContactNo;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }
}
