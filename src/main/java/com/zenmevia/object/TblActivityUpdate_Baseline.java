/*
 * Holds one baseline activity entry: a GUID, user, date, village and school, several activity
 * values each with _FC, _TB or _PC companions, an edit flag, and location details with time and
 * accuracy. Every field is private and reached through a getter and setter that store the value
 * unchanged. No totals, no consistency between companions and no location checks are worked out
 * here.
 */
package com.zenmevia.object;

public class TblActivityUpdate_Baseline 
{
 /**
  * GUID_Baseline is a String identifier, and UserID is an int, unlike the String UserID in the
  * office activity record, so the two cannot be copied across without conversion.
  */
 private String GUID_Baseline;

    private int UserID;
    private String ActivityDate;
    private String VillageCode;

    private String SchoolCode;

    /**
     * VillageProfile, D2D and School_Camp are ints, while their _PC companions are Strings and
     * their _FC companions ints; each is set separately and none is computed from another.
     */
    private int VillageProfile;
    private int D2D;

    private int School_Camp;

    private int D2D_FC;
    private int D2D_TB;
    private String CreatedOn;

    private int VillageProfile_FC;

    /**
     * NoOfSurvey is an int stored as given; it is not derived from the other counts.
     */
    private int NoOfSurvey;
    private int School_FC;

    private String VillageProfile_PC;
    private String D2D_PC;
    private String School_PC;
    /**
     * IsEdited stays 0 on a new instance until a setter call changes it.
     */
    private int IsEdited;

    /**
     * IsLatLongOriginal is an int, whereas IsTimeDiffinsec below is a String despite the same Is
     * prefix, so the two are set and read with different types.
     */
    private int IsLatLongOriginal;

    /**
     * Time, Accuracy, Latitude and Longitude are all Strings kept exactly as passed, so any
     * numeric comparison on accuracy or position needs parsing outside this class.
     */
    private String Time;
    private String Accuracy;
    private String IsTimeDiffinsec;
    private String Latitude;
    private String Longitude;


    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getIsTimeDiffinsec() {
        return IsTimeDiffinsec;
    }

    public void setIsTimeDiffinsec(String isTimeDiffinsec) {
        IsTimeDiffinsec = isTimeDiffinsec;
    }

    public String getAccuracy() {
        return Accuracy;
    }

    public void setAccuracy(String accuracy) {
        Accuracy = accuracy;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public int getIsLatLongOriginal() {
        return IsLatLongOriginal;
    }

    public void setIsLatLongOriginal(int isLatLongOriginal) {
        IsLatLongOriginal = isLatLongOriginal;
    }

    public int getVillageProfile() {
        return VillageProfile;
    }

    public void setVillageProfile(int villageProfile) {
        VillageProfile = villageProfile;
    }

    public int getD2D() {
        return D2D;
    }

    /**
     * The parameter d2d differs in case from the field D2D, so this assignment writes the field
     * without needing this.
     */
    public void setD2D(int d2d) {
        D2D = d2d;
    }

    public int getSchool_Camp() {
        return School_Camp;
    }

    public void setSchool_Camp(int school_Camp) {
        School_Camp = school_Camp;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID)
    {
        UserID = userID;
    }


    public String getGUID_Baseline()
    {
        return GUID_Baseline;
    }

    public void setGUID_Baseline(String gUID_Baseline)
    {
        GUID_Baseline = gUID_Baseline;
    }

    public int getVillageProfile_FC() {
        return VillageProfile_FC;
    }

    public void setVillageProfile_FC(int villageProfile_FC) {
        VillageProfile_FC = villageProfile_FC;
    }


    public String getSchoolCode() {
        return SchoolCode;
    }

    public void setSchoolCode(String schoolCode) {
        SchoolCode = schoolCode;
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

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }
    public int getD2D_FC() {
        return D2D_FC;
    }

    public void setD2D_FC(int d2d_FC) {
        D2D_FC = d2d_FC;
    }


    public int getD2D_TB() {
        return D2D_TB;
    }

    public void setD2D_TB(int d2d_TB) {
        D2D_TB = d2d_TB;
    }


    public int getNoOfSurvey() {
        return NoOfSurvey;
    }

    public void setNoOfSurvey(int noOfSurvey) {
        NoOfSurvey = noOfSurvey;
    }

    public int getSchool_FC() {
        return School_FC;
    }

    public void setSchool_FC(int school_FC) {
        School_FC = school_FC;
    }
    public String getVillageProfile_PC() {
        return VillageProfile_PC;
    }

    public void setVillageProfile_PC(String villageProfile_PC) {
        VillageProfile_PC = villageProfile_PC;
    }

    public String getD2D_PC() {
        return D2D_PC;
    }

    public void setD2D_PC(String d2d_PC) {
        D2D_PC = d2d_PC;
    }

    public String getSchool_PC() {
        return School_PC;
    }

    public void setSchool_PC(String school_PC) {
        School_PC = school_PC;
    }


    public int getIsEdited() {
        return IsEdited;
    }

    public void setIsEdited(int isEdited) {
        IsEdited = isEdited;
    }
}
