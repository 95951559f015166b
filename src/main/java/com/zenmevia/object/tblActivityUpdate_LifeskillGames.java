/*
 * Carries one activity entry for a school and a village, adding a UserID string and a GameNo int.
 * The accessors only read or assign their fields, with no validation.
 */
package com.zenmevia.object;

public class tblActivityUpdate_LifeskillGames {
    /**
     * Is_Edited is public, so it can be set directly. A fresh object holds 0 in Is_Edited and
     * GameNo, and null in every String field, until the setters run.
     */
    public int Is_Edited;
    private String GUID_School;
    private String VillageCode;
    private String SchoolCode;
    private String UserID;
    private String ActivityDate;
    /**
     * GameNo is stored exactly as given; the class places no range on it.
     */
    private int GameNo;

    public int getIs_Edited() {
        return Is_Edited;
    }

    public void setIs_Edited(int is_Edited) {
        Is_Edited = is_Edited;
    }

    public String getGUID_School() {
        return GUID_School;
    }

    public void setGUID_School(String GUID_School) {
        this.GUID_School = GUID_School;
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

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getActivityDate() {
        return ActivityDate;
    }

    public void setActivityDate(String activityDate) {
        ActivityDate = activityDate;
    }

    public int getGameNo() {
        return GameNo;
    }

    public void setGameNo(int gameNo) {
        GameNo = gameNo;
    }
}
