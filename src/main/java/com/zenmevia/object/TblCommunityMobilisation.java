/*
 * Holds one community meeting entry: an ID, UID, FC and TB codes, male, female, FC and TB
 * attendance counts, date, village, meeting type, meeting point, discussed topic and two display
 * names. All fields are public, so the getters and setters are only one of two ways to reach the
 * same state, and neither way validates it.
 */
package com.zenmevia.object;

public class TblCommunityMobilisation
{
    public String TblComMobID;
    public int UID;
    public int FCCODE;
    public String TBCode;
    public int MalePresent;
    public int FemalePresent;

    public int getFCPresent() {
        return FCPresent;
    }

    /**
     * The parameter has the same name as the field, so this. is needed; without it the assignment
     * would change only the parameter and the field would keep its old value. setTBPresent,
     * setUID, setFCCODE, setTBCode, setsMeetingname and setsVillagName rely on the same.
     */
    public void setFCPresent(int FCPresent) {
        this.FCPresent = FCPresent;
    }

    public int getTBPresent() {
        return TBPresent;
    }

    public void setTBPresent(int TBPresent) {
        this.TBPresent = TBPresent;
    }

    public int FCPresent;
    public int TBPresent;


    public String Date;
    public String VillageCode;
    public int MeetingTypeID;

    public String getMeetingPoint() {
        return MeetingPoint;
    }

    public void setMeetingPoint(String meetingPoint) {
        MeetingPoint = meetingPoint;
    }

    public String MeetingPoint;

    /**
     * TopicDiscussedID is a String while MeetingTypeID is an int, so the topic value is kept as
     * text exactly as set.
     */
    public String TopicDiscussedID;


    /**
     * sMeetingname and sVillagName are declared together, and their accessors getsMeetingname,
     * setsMeetingname, getsVillagName and setsVillagName follow the field spelling.
     */
    public String sMeetingname,sVillagName;

    public String getsMeetingname() {
        return sMeetingname;
    }

    public void setsMeetingname(String sMeetingname) {
        this.sMeetingname = sMeetingname;
    }

    public String getsVillagName() {
        return sVillagName;
    }

    public void setsVillagName(String sVillagName) {
        this.sVillagName = sVillagName;
    }

    public int getUID() {
        return UID;
    }

    public void setUID(int UID) {
        this.UID = UID;
    }

    public String getTblComMobID() {
        return TblComMobID;
    }

    public void setTblComMobID(String tblComMobID) {
        TblComMobID = tblComMobID;
    }

    public int getFCCODE() {
        return FCCODE;
    }

    public void setFCCODE(int FCCODE) {
        this.FCCODE = FCCODE;
    }

    public String getTBCode() {
        return TBCode;
    }

    public void setTBCode(String TBCode) {
        this.TBCode = TBCode;
    }

    public int getMalePresent() {
        return MalePresent;
    }

    public void setMalePresent(int malePresent) {
        MalePresent = malePresent;
    }

    public int getFemalePresent() {
        return FemalePresent;
    }

    public void setFemalePresent(int femalePresent) {
        FemalePresent = femalePresent;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getVillageCode() {
        return VillageCode;
    }

    public void setVillageCode(String villageCode) {
        VillageCode = villageCode;
    }

    public int getMeetingTypeID() {
        return MeetingTypeID;
    }

    public void setMeetingTypeID(int meetingTypeID) {
        MeetingTypeID = meetingTypeID;
    }

    public String getTopicDiscussedID() {
        return TopicDiscussedID;
    }

    public void setTopicDiscussedID(String topicDiscussedID) {
        TopicDiscussedID = topicDiscussedID;
    }

}
