/*
 * Carries one session record as mutable fields, each with a getter and setter, and nothing is
 * validated or derived. Only GKPSessionID and SessionType are private, so every other field can
 * also be read and written directly, with the same effect as its accessor. Unset int fields read 0
 * and unset String fields read null.
 */
package com.zenmevia.object;

public class Tbl_GKPObject {
    /**
     * GKPSessionID is an int, while GUID_GKP and GUID_School are strings; the class keeps them
     * independent and never fills one from another.
     */
    private int GKPSessionID;
    private int SessionType;
    public String GUID_School;
    public int UID;
    public String UserID;
    public String GUID_GKP;
    public int SubjectID;
    /**
     * GKP_fc and GKP_tb are separate ints; no total or relation between them is kept here.
     */
    public int GKP_fc;
    public int GKP_tb;
    public String ActivityDate;
    public String CreatedOn;
    public String VillageCode;
    public String SchoolCode;
    /**
     * Is_Edited and IsUpload are plain ints with no range check, so any value, including a
     * negative, is stored as given.
     */
    public int Is_Edited;
    public int IsUpload;
    /**
     * LevelID is a String here, whereas Tbl_Level stores LevelID as an int, so matching the two
     * needs a conversion that must handle non-numeric text.
     */
    public String LevelID;
    public String Session;

    public int getGKPSessionID() {
        return GKPSessionID;
    }

    public void setGKPSessionID(int GKPSessionID) {
        this.GKPSessionID = GKPSessionID;
    }

    public int getSessionType() {
        return SessionType;
    }

    public void setSessionType(int SessionType) {
        this.SessionType = SessionType;
    }

    public String getGUID_School() {
        return GUID_School;
    }

    public void setGUID_School(String GUID_School) {
        this.GUID_School = GUID_School;
    }

    public int getUID() {
        return UID;
    }

    public void setUID(int UID) {
        this.UID = UID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getGUID_GKP() {
        return GUID_GKP;
    }

    public void setGUID_GKP(String GUID_GKP) {
        this.GUID_GKP = GUID_GKP;
    }

    public int getSubjectID() {
        return SubjectID;
    }

    public void setSubjectID(int SubjectID) {
        this.SubjectID = SubjectID;
    }

    public int getGKP_fc() {
        return GKP_fc;
    }

    public void setGKP_fc(int GKP_fc) {
        this.GKP_fc = GKP_fc;
    }

    public int getGKP_tb() {
        return GKP_tb;
    }

    public void setGKP_tb(int GKP_tb) {
        this.GKP_tb = GKP_tb;
    }

    public String getActivityDate() {
        return ActivityDate;
    }

    public void setActivityDate(String ActivityDate) {
        this.ActivityDate = ActivityDate;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String CreatedOn) {
        this.CreatedOn = CreatedOn;
    }

    public String getVillageCode() {
        return VillageCode;
    }

    public void setVillageCode(String vcode) {
        this.VillageCode = vcode;
    }

    public String getSchoolCode() {
        return SchoolCode;
    }

    public void setSchoolCode(String SchoolCode) {
        this.SchoolCode = SchoolCode;
    }

    public int getIs_Edited() {
        return Is_Edited;
    }

    public void setIs_Edited(int Is_Edited) {
        this.Is_Edited = Is_Edited;
    }

    public int getIsUpload() {
        return IsUpload;
    }

    public void setIsUpload(int IsUpload) {
        this.IsUpload = IsUpload;
    }

    public String getLevelID() {
        return LevelID;
    }

    public void setLevelID(String LevelID) {
        this.LevelID = LevelID;
    }

    public String getSession() {
        return Session;
    }

    public void setSession(String Session) {
        this.Session = Session;
    }
}
