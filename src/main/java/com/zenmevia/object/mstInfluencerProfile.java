/*
 * Holds one profile record tied to a village code and a serial number, with name and code strings,
 * contact, designation, family and category details, date-of-birth or age-as-on data, an active
 * flag with its dates and reason, and created and modified stamps. Every field is private and
 * reached through a getter and setter pair that store and return values unchanged, with no check
 * that related fields agree. A new instance returns null from each String getter and 0 from each
 * int getter.
 */
package com.zenmevia.object;

public class mstInfluencerProfile {

    private String VillageCode;
    private int Serial;
    private int INType;
    private String ICName;

    /**
     * These accessors come before the UniqueCode field is declared; Java resolves fields anywhere
     * in the class body, so the order has no effect.
     */
    public String getUniqueCode() {
        return UniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        UniqueCode = uniqueCode;
    }

    private String UniqueCode;
    private String ICCode;
    /**
     * MobileNo is a String, so digits such as a leading zero are kept as entered and no length or
     * digit check happens.
     */
    private String MobileNo;
    private int Designation;
    private String DesignationOther;
    private String FatherName;
    private int SocialCategory;
    private int Gender;
    /**
     * Nothing here computes AgeAson from DOB or keeps DOBAvailable, DOB, AgeAson and AsOnDate
     * consistent, so a caller must set each one itself.
     */
    private int DOBAvailable;
    /**
     * Dates such as DOB, AsOnDate, ActiveDate and InActiveDate are Strings and are returned
     * exactly as set, without any format check.
     */
    private String DOB;
    private int AgeAson;
    private String AsOnDate;
    private int EducationLevel;
    private int FamilyOccupation;
    private String FamilyOccupationOther;
    /**
     * Active is an int, and setActive does not touch ActiveDate, InActiveDate or InActiveReason;
     * each must be set separately.
     */
    private int Active;
    private String ActiveDate;
    private String InActiveDate;
    private String InActiveReason;
    private String Createby;
    private String createDate;
    private String ModifyBy;
    private String ModifyDate;

    public int getINType() {
        return INType;
    }

    /**
     * This setter and the ICCode and ICName setters use this. because each parameter has the
     * field's exact name; a bare assignment would leave the field unchanged.
     */
    public void setINType(int INType) {
        this.INType = INType;
    }

    public String getICCode() {
        return ICCode;
    }

    public void setICCode(String ICCode) {
        this.ICCode = ICCode;
    }

    public String getICName() {
        return ICName;
    }

    public void setICName(String ICName) {
        this.ICName = ICName;
    }


    public int getSerial() {
        return Serial;
    }

    public void setSerial(int serial) {
        Serial = serial;
    }

    public String getVillageCode() {
        return VillageCode;
    }

    public void setVillageCode(String villageCode) {
        VillageCode = villageCode;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public int getDesignation() {
        return Designation;
    }

    public void setDesignation(int designation) {
        Designation = designation;
    }

    public String getDesignationOther() {
        return DesignationOther;
    }

    public void setDesignationOther(String designationOther) {
        DesignationOther = designationOther;
    }

    public String getFatherName() {
        return FatherName;
    }

    public void setFatherName(String fatherName) {
        FatherName = fatherName;
    }

    public int getSocialCategory() {
        return SocialCategory;
    }

    public void setSocialCategory(int socialCategory) {
        SocialCategory = socialCategory;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int gender) {
        Gender = gender;
    }

    public int getDOBAvailable() {
        return DOBAvailable;
    }

    public void setDOBAvailable(int DOBAvailable) {
        this.DOBAvailable = DOBAvailable;
    }

    public String getDOB() {
        return DOB;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public int getAgeAson() {
        return AgeAson;
    }

    public void setAgeAson(int ageAson) {
        AgeAson = ageAson;
    }

    public String getAsOnDate() {
        return AsOnDate;
    }

    public void setAsOnDate(String asOnDate) {
        AsOnDate = asOnDate;
    }

    public int getEducationLevel() {
        return EducationLevel;
    }

    public void setEducationLevel(int educationLevel) {
        EducationLevel = educationLevel;
    }

    public int getFamilyOccupation() {
        return FamilyOccupation;
    }

    public void setFamilyOccupation(int familyOccupation) {
        FamilyOccupation = familyOccupation;
    }

    public String getFamilyOccupationOther() {
        return FamilyOccupationOther;
    }

    public void setFamilyOccupationOther(String familyOccupationOther) {
        FamilyOccupationOther = familyOccupationOther;
    }

    public int getActive() {
        return Active;
    }

    public void setActive(int active) {
        Active = active;
    }

    public String getActiveDate() {
        return ActiveDate;
    }

    public void setActiveDate(String activeDate) {
        ActiveDate = activeDate;
    }

    public String getInActiveDate() {
        return InActiveDate;
    }

    public void setInActiveDate(String inActiveDate) {
        InActiveDate = inActiveDate;
    }

    public String getInActiveReason() {
        return InActiveReason;
    }

    public void setInActiveReason(String inActiveReason) {
        InActiveReason = inActiveReason;
    }

    public String getCreateby() {
        return Createby;
    }

    public void setCreateby(String createby) {
        Createby = createby;
    }

    public String getCreateDate() {
        return createDate;
    }

    /**
     * The parameter shares the field's name createDate, so this. is required for the field to
     * change.
     */
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getModifyBy() {
        return ModifyBy;
    }

    public void setModifyBy(String modifyBy) {
        ModifyBy = modifyBy;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }
}
