/*
 * Holds one school activity update in private fields, each with a getter and setter that copy the
 * value unchanged. Some fields are declared after the methods that use them, which Java allows, so
 * their position in the file does not affect behaviour. Strings start null and ints start 0 until
 * set.
 */
package com.zenmevia.object;

public class Tbl_SchoolActivityUpdate {
    private String SchoolCodeId;
    private String Name;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
    /**
     * Returns CLTImplementationActivity, whose declaration follows this getter; it is null until
     * set.
     */
    public String getCLTImplementationActivity() {
        return CLTImplementationActivity;
    }

    public void setCLTImplementationActivity(String CLTImplementationActivity) {
        this.CLTImplementationActivity = CLTImplementationActivity;
    }
    /**
     * Declared after its getter and setter, yet it is an ordinary instance field like the others.
     */
    private String CLTImplementationActivity;
    public String getCLTImplementationGroup() {
        return CLTImplementationGroup;
    }

    public void setCLTImplementationGroup(String CLTImplementationGroup) {
        this.CLTImplementationGroup = CLTImplementationGroup;
    }
    private String CLTImplementationGroup;

    public String getSchoolCodeId() {
        return SchoolCodeId;
    }

    public void setSchoolCodeId(String schoolCodeId) {
        SchoolCodeId = schoolCodeId;
    }

    /**
     * An int named UID, kept separate from the string SchoolActivityUpdateID, so setting one never
     * changes the other.
     */
    private int UID;
    public int getUID() {
        return UID;
    }

    public void setUID(int UID) {
        this.UID = UID;
    }
    /**
     * Stored as text, unlike UID, and no format is checked.
     */
    private String SchoolActivityUpdateID;
    private int SchoolInformationCampaign;
    private int RetentionAnnualData;
    private int SIPAnnualData;
    /**
     * The trained totals are independent ints, so nothing keeps SMCFemalesTrained at or below
     * SMCTotalMembersTrained.
     */
    private int  SMCTotalMembersTrained;
    private int SMCFemalesTrained;
    private int Balsabha;
    /**
     * PreTest and PostTest are separate counts, and no difference between them is computed here.
     */
    private int PreTest;
    private int PostTest;
    private int SACUpdate;
    /**
     * Both dates are unparsed strings, so no order between activity and update dates is enforced.
     */
    private String ActivityDate;
    private String UpdateDate;
    private String VillageCode;
    private String  UserID;
    /**
     * An int, while VillageCode and UserID are strings, so callers must convert types where these
     * are compared.
     */
    private int FCcode;
    /**
     * Any int is accepted. It reads 0 until setISUpdate is called, so a new instance starts with 0
     * here.
     */
    private int ISUpdate;

    public String getSchoolActivityUpdateID() {
        return SchoolActivityUpdateID;
    }

    public void setSchoolActivityUpdateID(String schoolActivityUpdateID) {
        SchoolActivityUpdateID = schoolActivityUpdateID;
    }

    public int getSchoolInformationCampaign() {
        return SchoolInformationCampaign;
    }

    public void setSchoolInformationCampaign(int schoolInformationCampaign) {
        SchoolInformationCampaign = schoolInformationCampaign;
    }

    public int getRetentionAnnualData() {
        return RetentionAnnualData;
    }

    public void setRetentionAnnualData(int retentionAnnualData) {
        RetentionAnnualData = retentionAnnualData;
    }

    public int getSIPAnnualData() {
        return SIPAnnualData;
    }

    public void setSIPAnnualData(int SIPAnnualData) {
        this.SIPAnnualData = SIPAnnualData;
    }

    public int getSMCTotalMembersTrained() {
        return SMCTotalMembersTrained;
    }

    public void setSMCTotalMembersTrained(int SMCTotalMembersTrained) {
        this.SMCTotalMembersTrained = SMCTotalMembersTrained;
    }

    public int getSMCFemalesTrained() {
        return SMCFemalesTrained;
    }

    public void setSMCFemalesTrained(int SMCFemalesTrained) {
        this.SMCFemalesTrained = SMCFemalesTrained;
    }

    public int getBalsabha() {
        return Balsabha;
    }

    public void setBalsabha(int balsabha) {
        Balsabha = balsabha;
    }

    public int getPreTest() {
        return PreTest;
    }

    public void setPreTest(int preTest) {
        PreTest = preTest;
    }

    public int getPostTest() {
        return PostTest;
    }

    public void setPostTest(int postTest) {
        PostTest = postTest;
    }

    public int getSACUpdate() {
        return SACUpdate;
    }

    public void setSACUpdate(int SACUpdate) {
        this.SACUpdate = SACUpdate;
    }

    public String getActivityDate() {
        return ActivityDate;
    }

    public void setActivityDate(String activityDate) {
        ActivityDate = activityDate;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    public void setUpdateDate(String updateDate) {
        UpdateDate = updateDate;
    }

    public String getVillageCode() {
        return VillageCode;
    }

    public void setVillageCode(String villageCode) {
        VillageCode = villageCode;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public int getFCcode() {
        return FCcode;
    }

    public void setFCcode(int FCcode) {
        this.FCcode = FCcode;
    }

    public int getISUpdate() {
        return ISUpdate;
    }

    public void setISUpdate(int ISUpdate) {
        this.ISUpdate = ISUpdate;
    }
}
