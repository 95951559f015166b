/*
 * Holds one record as a mutable bean of String and int fields, with a getter and a setter for
 * each. Setters overwrite the value without checks, unset Strings read as null and unset ints as
 * 0, and nothing is synchronized.
 */
package com.zenmevia.object;

public class tblOOSG {
    /**
     * DeleteFlag is a plain int: setting it does not touch ModifyDate, ModifyBy or Is_Edited,
     * which callers must update themselves if they track changes.
     */
    private int DeleteFlag;
    private String UniqueOOSGCode;
    private String VillageCode;
    private String ActivityDate;
    private int ContactType;
    /**
     * MeetingType and MeetingOther, like IndividualType and IndividualOther, are separate fields;
     * the Other text is not cleared when the type changes.
     */
    private int MeetingType;
    private String MeetingOther;
    private int IndividualType;
    private String IndividualOther;
    private int CIOOSG;
    private String CreateDate;
    private String CreateBy;
    private String ModifyDate;
    private String ModifyBy;
    private int Is_Edited;
    /**
     * IsFCTB and TBCode are stored independently, so setting IsFCTB to 0 leaves any earlier TBCode
     * in place.
     */
    private int IsFCTB;
    private String TBCode;

    public String getTBCode() {
        return TBCode;
    }

    public void setTBCode(String TBCode) {
        // The parameter shadows the field, so the this. prefix is what sends the value to the
        // field; setCIOOSG below relies on the same form. A JavaBeans introspector names this
        // property TBCode, keeping the capital because the first two letters are uppercase.
        this.TBCode = TBCode;
    }

    public int getIsFCTB() {
        return IsFCTB;
    }

    public void setIsFCTB(int isFCTB) {
        IsFCTB = isFCTB;
    }

    public int getDeleteFlag() {
        return DeleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        DeleteFlag = deleteFlag;
    }

    public String getUniqueOOSGCode() {
        return UniqueOOSGCode;
    }

    public void setUniqueOOSGCode(String uniqueOOSGCode) {
        UniqueOOSGCode = uniqueOOSGCode;
    }

    public String getVillageCode() {
        return VillageCode;
    }

    public void setVillageCode(String villageCode) {
        VillageCode = villageCode;
    }

    public String getActivityDate() {
        return ActivityDate;
    }

    public void setActivityDate(String activityDate) {
        ActivityDate = activityDate;
    }

    public int getContactType() {
        return ContactType;
    }

    public void setContactType(int contactType) {
        ContactType = contactType;
    }

    public int getMeetingType() {
        return MeetingType;
    }

    public void setMeetingType(int meetingType) {
        MeetingType = meetingType;
    }

    public String getMeetingOther() {
        return MeetingOther;
    }

    public void setMeetingOther(String meetingOther) {
        MeetingOther = meetingOther;
    }

    public int getIndividualType() {
        return IndividualType;
    }

    public void setIndividualType(int individualType) {
        IndividualType = individualType;
    }

    public String getIndividualOther() {
        return IndividualOther;
    }

    public void setIndividualOther(String individualOther) {
        IndividualOther = individualOther;
    }

    public int getCIOOSG() {
        return CIOOSG;
    }

    public void setCIOOSG(int CIOOSG) {
        this.CIOOSG = CIOOSG;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getCreateBy() {
        return CreateBy;
    }

    public void setCreateBy(String createBy) {
        CreateBy = createBy;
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

    public void setModifyBy(String modifyBy) {
        ModifyBy = modifyBy;
    }

    public int getIs_Edited() {
        return Is_Edited;
    }

    public void setIs_Edited(int is_Edited) {
        Is_Edited = is_Edited;
    }


}
