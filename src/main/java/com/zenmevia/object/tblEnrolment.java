/*
 * Holds one record's values as a mutable bean of String and int fields, each with a getter that
 * returns the stored value and a setter that overwrites it, with no validation, conversion or
 * cross-field logic. Callers fill an instance through the setters in any order and read it back
 * through the getters. A getter called before its setter returns null for a String field and 0 for
 * an int field. Each instance keeps its own state and nothing is synchronized, so an instance
 * shared across threads needs outside locking.
 */
package com.zenmevia.object;

/**
 * The class does not override equals or hashCode, so two instances holding identical values are
 * still unequal under equals and hash separately in a HashSet or HashMap.
 */
public class tblEnrolment {
    private String SamgraID;
    private int ECategory;
    private int SourceInfo;
    private int TBFC;
    private String EnTBcode;
    private String TemporaryID;
    private int ReverseChild;
    private int IsSameVillage;
    private String VillageName;
    private int ReasonFlag;
    private int Reason;
    /**
     * UniqueChildCode, ChildCode, D2dChildCode and TemporaryID are separate Strings, and the class
     * never derives one from another.
     */
    private String UniqueChildCode;
    private String ChildCode;
    private String Serial;
    private String ChildName;
    private String ChildLastName;
    /**
     * DOB, EnrolmentDate, Createdate, ActivityDate, AsOnDate, ModifyDate and DeleteDate are plain
     * Strings, so no date format is checked here. Comparing two of them with compareTo goes
     * character by character, which matches calendar order only when every value uses one
     * fixed-width, year-first layout.
     */
    private String DOB;
    private int Category;
    private String FatherName;
    private String FatherLastName;
    private String EnrolmentDate;
    private int Gender;
    private int Status;
    /**
     * DeleteFlag, DeleteDate and DeleteBy are independent fields: setting the flag does not stamp
     * the date or the user, and clearing it leaves them as they were.
     */
    private int DeleteFlag;
    private String Createdate;
    private String CreateBy;
    private String ActivityDate;
    private String VillageCode;
    /**
     * AgeAson is stored on its own, and nothing here recomputes it when DOB or AsOnDate change. A
     * caller that updates either of those must set AgeAson again to keep the three in step.
     */
    private int AgeAson;
    private String AsOnDate;
    private String Session;
    private String SchoolCode;
    private String ModifyDate;
    private String ModifyBy;
    private String HouseNo;
    private String D2dChildCode;
    /**
     * The explicit 0 is the same value an int field gets by default. Because 0 is also a value
     * callers can set, a getter result of 0 cannot tell "never set" apart from "set to 0".
     */
    private int IsComplete=0;
    /**
     * The fields ending in H are separate from the name fields above: setChildName does not touch
     * ChildNameH, nor the reverse, so both must be set wherever both are read.
     */
    private String ChildNameH;
    private String ChildLastNameH;
    private String FatherNameH;
    private String FatherLastNameH;
    /**
     * IncompleteReason is not cleared when IsComplete changes; the two are set separately.
     */
    private String IncompleteReason;
    private int FromD2DList;
    /**
     * IsDTD, and Source on the next line, also start at an explicit 0, matching the int default.
     */
    private int IsDTD=0;
    private int Source=0;
    private int FormNo;
    private int SealSign;
    private String SealFormImage;
    private String MotherName;
    /**
     * Longitude and Latitude are kept as Strings, so any text is accepted. A caller needing
     * numbers must parse them, for example with Double.parseDouble, which throws
     * NumberFormatException on non-numeric text.
     */
    private String Longitude;
    private String Latitude;
    private int IsPicTaken;
    private int MatchFlag;
    private int EnrolmentMatching;
    private int IsDoBoFlag;
    private String DeleteDate;
    private String DeleteBy;


    public String getDeleteBy() {
        return DeleteBy;
    }

    public void setDeleteBy(String deleteBy) {
        DeleteBy = deleteBy;
    }

    public String getDeleteDate() {
        return DeleteDate;
    }

    public void setDeleteDate(String deleteDate) {
        DeleteDate = deleteDate;
    }

    public String getSamgraID() {
        return SamgraID;
    }

    public void setSamgraID(String samgraID) {
        SamgraID = samgraID;
    }


    /**
     * If a JavaBeans introspector reads this class, property names come from the accessor names,
     * not the fields: getECategory gives ECategory because its first two letters are uppercase,
     * while getSerial gives serial.
     */
    public int getECategory() {
        return ECategory;
    }

    public void setECategory(int ECategory) {
        // The parameter shadows the field, so the this. prefix is what makes the assignment reach
        // the field. Without it, the parameter would be assigned to itself and the field would
        // keep its old value. setSourceInfo, setTBFC, setEnTBcode, setTemporaryID and setDOB
        // depend on the same form.
        this.ECategory = ECategory;
    }

    public int getSourceInfo() {
        return SourceInfo;
    }

    public void setSourceInfo(int SourceInfo) {
        this.SourceInfo = SourceInfo;
    }

    public int getTBFC() {
        return TBFC;
    }

    public void setTBFC(int TBFC) {
        this.TBFC = TBFC;
    }

    public String getEnTBcode() {
        return EnTBcode;
    }

    public void setEnTBcode(String EnTBcode) {
        this.EnTBcode = EnTBcode;
    }

    public String getTemporaryID() {
        return TemporaryID;
    }

    public void setTemporaryID(String TemporaryID) {
        this.TemporaryID = TemporaryID;
    }

    public int getReverseChild() {
        return ReverseChild;
    }

    public void setReverseChild(int reverseChild) {
        ReverseChild = reverseChild;
    }

    public int getIsSameVillage() {
        return IsSameVillage;
    }

    public void setIsSameVillage(int isSameVillage) {
        IsSameVillage = isSameVillage;
    }

    public int getReason() {
        return Reason;
    }

    public void setReason(int reason) {
        Reason = reason;
    }

    public String getVillageName() {
        return VillageName;
    }

    public void setVillageName(String villageName) {
        VillageName = villageName;
    }

    public int getReasonFlag() {
        return ReasonFlag;
    }

    public void setReasonFlag(int reasonFlag) {
        ReasonFlag = reasonFlag;
    }


    public int getIsDoBoFlag() {
        return IsDoBoFlag;
    }

    public void setIsDoBoFlag(int isDoBoFlag) {
        IsDoBoFlag = isDoBoFlag;
    }


    public int getEnrolmentMatching() {
        return EnrolmentMatching;
    }

    public void setEnrolmentMatching(int enrolmentMatching) {
        EnrolmentMatching = enrolmentMatching;
    }

    public int getMatchFlag() {
        return MatchFlag;
    }

    public void setMatchFlag(int matchFlag) {
        MatchFlag = matchFlag;
    }

    public int getIsPicTaken() {
        return IsPicTaken;
    }

    public void setIsPicTaken(int isPicTaken) {
        IsPicTaken = isPicTaken;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getMotherName() {
        return MotherName;
    }

    public void setMotherName(String motherName) {
        MotherName = motherName;
    }

    public int getSource() {
        return Source;
    }

    public void setSource(int source) {
        Source = source;
    }

    public int getFormNo() {
        return FormNo;
    }

    public void setFormNo(int formNo) {
        FormNo = formNo;
    }

    public int getSealSign() {
        return SealSign;
    }

    public void setSealSign(int sealSign) {
        SealSign = sealSign;
    }

    public String getSealFormImage() {
        return SealFormImage;
    }

    public void setSealFormImage(String sealFormImage) {
        SealFormImage = sealFormImage;
    }

    public int getIsDTD() {
        return IsDTD;
    }

    public void setIsDTD(int isDTD) {
        IsDTD = isDTD;
    }

    public int getFromD2DList() {
        return FromD2DList;
    }

    public void setFromD2DList(int fromD2DList) {
        FromD2DList = fromD2DList;
    }

    public String getIncompleteReason() {
        return IncompleteReason;
    }

    public void setIncompleteReason(String incompleteReason) {
        IncompleteReason = incompleteReason;
    }

    public String getChildNameH() {
        return ChildNameH;
    }

    public void setChildNameH(String childNameH) {
        ChildNameH = childNameH;
    }

    public String getChildLastNameH() {
        return ChildLastNameH;
    }

    public void setChildLastNameH(String childLastNameH) {
        ChildLastNameH = childLastNameH;
    }

    public String getFatherNameH() {
        return FatherNameH;
    }

    public void setFatherNameH(String fatherNameH) {
        FatherNameH = fatherNameH;
    }

    public String getFatherLastNameH() {
        return FatherLastNameH;
    }

    public void setFatherLastNameH(String fatherLastNameH) {
        FatherLastNameH = fatherLastNameH;
    }

    public int getIsComplete() {
        return IsComplete;
    }

    public void setIsComplete(int isComplete) {
        IsComplete = isComplete;
    }

    public String getUniqueChildCode() {
        return UniqueChildCode;
    }

    public void setUniqueChildCode(String uniqueChildCode) {
        UniqueChildCode = uniqueChildCode;
    }

    public String getChildCode() {
        return ChildCode;
    }

    public void setChildCode(String childCode) {
        ChildCode = childCode;
    }

    public String getSerial() {
        return Serial;
    }

    public void setSerial(String serial) {
        Serial = serial;
    }

    public String getChildName() {
        return ChildName;
    }

    public void setChildName(String childName) {
        ChildName = childName;
    }

    public String getChildLastName() {
        return ChildLastName;
    }

    public void setChildLastName(String childLastName) {
        ChildLastName = childLastName;
    }

    public String getDOB() {
        return DOB;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public int getCategory() {
        return Category;
    }

    public void setCategory(int category) {
        Category = category;
    }

    public String getFatherName() {
        return FatherName;
    }

    public void setFatherName(String fatherName) {
        FatherName = fatherName;
    }

    public String getFatherLastName() {
        return FatherLastName;
    }

    public void setFatherLastName(String fatherLastName) {
        FatherLastName = fatherLastName;
    }

    public String getEnrolmentDate() {
        return EnrolmentDate;
    }

    public void setEnrolmentDate(String enrolmentDate) {
        EnrolmentDate = enrolmentDate;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int gender) {
        Gender = gender;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getDeleteFlag() {
        return DeleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        DeleteFlag = deleteFlag;
    }

    public String getCreatedate() {
        return Createdate;
    }

    public void setCreatedate(String createdate) {
        Createdate = createdate;
    }

    public String getCreateBy() {
        return CreateBy;
    }

    public void setCreateBy(String createBy) {
        CreateBy = createBy;
    }

    public String getActivityDate() {
        return ActivityDate;
    }

    public void setActivityDate(String activityDate) {
        ActivityDate = activityDate;
    }

    public String getVillageCode() {
        return VillageCode;
    }

    public void setVillageCode(String villageCode) {
        VillageCode = villageCode;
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

    public String getSession() {
        return Session;
    }

    public void setSession(String session) {
        Session = session;
    }

    public String getSchoolCode() {
        return SchoolCode;
    }

    public void setSchoolCode(String schoolCode) {
        SchoolCode = schoolCode;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    public String getModifyBy() {
        return ModifyBy;
    }

    /**
     * The parameter is named updateBy, but the value is stored in ModifyBy and read back by
     * getModifyBy.
     */
    public void setModifyBy(String updateBy) {
        ModifyBy = updateBy;
    }

    public String getHouseNo() {
        return HouseNo;
    }

    public void setHouseNo(String houseNo) {
        HouseNo = houseNo;
    }

    public String getD2dChildCode() {
        return D2dChildCode;
    }

    public void setD2dChildCode(String d2dChildCode) {
        D2dChildCode = d2dChildCode;
    }

    /**
     * The field is declared after the accessors above, but source position has no effect:
     * childClass belongs to every instance like the fields at the top and starts at 0.
     */
    private int childClass;

    public int getChildClass() {
        return childClass;
    }

    public void setChildClass(int childClass) {
        this.childClass = childClass;
    }


}
