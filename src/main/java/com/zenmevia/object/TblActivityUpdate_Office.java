/*
 * Holds one office activity entry: a GUID, user, date and village, meeting, training and other
 * activity values with _FC companions and free-text type fields, an edit flag, a creation time and
 * location details. Fields mix private and public access, so VillageCode and the location fields
 * can be changed directly as well as through their setters; neither path checks the value.
 */
package com.zenmevia.object;

public class TblActivityUpdate_Office {


    private String GUID_Office;

    private String ActivityDate;
    public String VillageCode;

    /**
     * UserID is a String here, not an int, so its setter and getter take and return text.
     */
    private String UserID;

    /**
     * Meeting, Meeting_FC, Training, Training_FC and Other_FC are ints with no relation enforced
     * between them; setting Meeting does not change Meeting_FC.
     */
    private int Meeting;
    private int Meeting_FC;

    /**
     * MeetingType_Other, TrainingType_Other and Other_specify are free-text Strings stored apart
     * from MeetingType and TrainingType; nothing here requires them to be filled when a type field
     * holds any particular value.
     */
    private String MeetingType_Other;

    private int Training;
    private int Training_FC;

    private int Other_FC;

    /**
     * Is_Edited keeps an underscore, so its accessors are getIs_Edited and setIs_Edited, unlike
     * IsEdited in the baseline record.
     */
    private int Is_Edited;

    private String MeetingType;
    private String TrainingType;
    private String TrainingType_Other;
    private String Other_specify;

    /**
     * These location fields are public, so direct writes skip the setters below; the getters
     * return whichever value was written last by either route.
     */
    public String IsTimeDiffinsec;
    public String Latitude;
    public String Longitude;
    public String Time;
    public String Accuracy;

    /**
     * IsLatLongOriginal is an int starting at 0, while IsTimeDiffinsec above is a String starting
     * at null.
     */
    public int IsLatLongOriginal;



    private String CreatedOn;

    public String getVillageCode() {
        return VillageCode;
    }

    public void setVillageCode(String villageCode) {
        VillageCode = villageCode;
    }
    public int getIs_Edited() {
        return Is_Edited;
    }

    public void setIs_Edited(int is_Edited) {
        Is_Edited = is_Edited;
    }
    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }




    public String getActivityDate() {
        return ActivityDate;
    }

    public void setActivityDate(String activityDate) {
        ActivityDate = activityDate;
    }


    public String getGUID_Office() {
        return GUID_Office;
    }

    public void setGUID_Office(String gUID_Office) {
        GUID_Office = gUID_Office;
    }


    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public int getMeeting() {
        return Meeting;
    }

    public void setMeeting(int meeting) {
        Meeting = meeting;
    }

    public int getMeeting_FC() {
        return Meeting_FC;
    }

    public void setMeeting_FC(int meeting_FC) {
        Meeting_FC = meeting_FC;
    }

    public String getMeetingType() {
        return MeetingType;
    }

    public void setMeetingType(String meetingType) {
        MeetingType = meetingType;
    }

    public String getMeetingType_Other() {
        return MeetingType_Other;
    }

    public void setMeetingType_Other(String meetingType_Other) {
        MeetingType_Other = meetingType_Other;
    }

    public int getTraining() {
        return Training;
    }

    public void setTraining(int training) {
        Training = training;
    }

    public int getTraining_FC() {
        return Training_FC;
    }

    public void setTraining_FC(int training_FC) {
        Training_FC = training_FC;
    }

    public String getTrainingType() {
        return TrainingType;
    }

    public void setTrainingType(String trainingType) {
        TrainingType = trainingType;
    }

    public String getTrainingType_Other() {
        return TrainingType_Other;
    }

    public void setTrainingType_Other(String trainingType_Other) {
        TrainingType_Other = trainingType_Other;
    }

    public int getOther_FC() {
        return Other_FC;
    }

    public void setOther_FC(int other_FC) {
        Other_FC = other_FC;
    }

    public String getOther_specify() {
        return Other_specify;
    }

    public void setOther_specify(String other_specify) {
        Other_specify = other_specify;
    }

    public String getIsTimeDiffinsec() {
        return IsTimeDiffinsec;
    }

    public void setIsTimeDiffinsec(String isTimeDiffinsec) {
        IsTimeDiffinsec = isTimeDiffinsec;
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

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getAccuracy() {
        return Accuracy;
    }

    public void setAccuracy(String accuracy) {
        Accuracy = accuracy;
    }


    public int getIsLatLongOriginal() {
        return IsLatLongOriginal;
    }

    public void setIsLatLongOriginal(int isLatLongOriginal) {
        IsLatLongOriginal = isLatLongOriginal;
    }
}
