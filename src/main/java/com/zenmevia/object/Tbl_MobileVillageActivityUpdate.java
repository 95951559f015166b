/*
 * Holds one village activity update as mutable fields, each with a getter and setter, and contains
 * no logic. Meeting details come in three parallel sets, suffixed GSS, MM and Others. Each set has
 * a meeting type id, an agenda, male and female headcounts, and TBPresent and FCPresent counts.
 * Alongside the sets sit single activity counters, location ids, dates and the user. Nothing is
 * totalled or checked here, so sums across sets or genders are the caller's job. Only sMeetingname
 * is public.
 */
package com.zenmevia.object;

public class Tbl_MobileVillageActivityUpdate {
    /**
     * Uid is an int key distinct from the String VillageActivityUpdateID; neither is generated
     * here, so they stay 0 and null until set.
     */
    private int Uid;
    private String VillageActivityUpdateID;
    private int MeetingTypeIDGSS;
    private String AgendaGSS;
    /**
     * Headcounts are ints with no lower bound and are kept apart. For example, PeopleMaleGSS 12
     * and PeopleFemaleGSS 9 stay separate, and a total of 21 exists only if a caller adds them.
     */
    private int PeopleMaleGSS;
    private int PeopleFemaleGSS;
    /**
     * OtherCommunityMeeting and CommunityContact are free text, unlike the int fields around them.
     */
    private String OtherCommunityMeeting;
    private String CommunityContact;
    /**
     * Door2doorSurvey, VillageProfile, TBHandHolding and HandHoldingSupport are single ints, not
     * tied to any of the three meeting sets.
     */
    private int Door2doorSurvey;
    private int VillageProfile;
    private int TBPresentGSS;
    private int FCPresentGSS;
    private int TBHandHolding;
    private int HandHoldingSupport;
    private int MeetingTypeIDMM;
    private int MeetingTypeIDOthers;
    private String AgendaMM;
    private String AgendaOthers;
    private int PeopleMaleMM;
    private int PeopleMaleOthers;
    private int PeopleFemaleMM;
    private int PeopleFemaleOthers;
    private int TBPresentMM;
    private int TBPresentOthers;
    private int FCPresentMM;
    /**
     * FCPresenOthers is the Others counterpart of FCPresentGSS and FCPresentMM; callers reach it
     * through getFCPresenOthers and setFCPresenOthers, named exactly as the field.
     */
    private int FCPresenOthers;
    /**
     * MeetingBlock and MeetingDistrict are ints, while Tbl_Mst3Block and Tbl_Mst2District hold
     * their codes as strings, so linking them requires converting one side.
     */
    private int MeetingBlock;
    private int MeetingDistrict;
    /**
     * ActivityDate and UpdateDate are unparsed strings. IsUpdateDate is a separate int, and
     * setting UpdateDate does not change IsUpdateDate, nor the reverse.
     */
    private String ActivityDate;
    private String UpdateDate;
    private String UserID;
    private String VillageCode;
    private int IsUpdateDate;
    /**
     * sMeetingname is public and has no counterpart among the type id fields; writing it directly
     * and calling setsMeetingname have the same effect.
     */
    public String sMeetingname;

    /**
     * The accessor pair keeps the field's lowercase s, so under JavaBeans naming the property is
     * sMeetingname.
     */
    public String getsMeetingname() {
        return sMeetingname;
    }

    public void setsMeetingname(String sMeetingname) {
        this.sMeetingname = sMeetingname;
    }

    public int getUid() {
        return Uid;
    }

    public void setUid(int uid) {
        this.Uid = uid;
    }

    public String getVillageActivityUpdateID() {
        return VillageActivityUpdateID;
    }

    public void setVillageActivityUpdateID(String VillageActivityUpdateID) {
        this.VillageActivityUpdateID = VillageActivityUpdateID;
    }

    public int getMeetingTypeIDGSS() {
        return MeetingTypeIDGSS;
    }

    public void setMeetingTypeIDGSS(int MeetingTypeIDGSS) {
        this.MeetingTypeIDGSS = MeetingTypeIDGSS;
    }

    public String getAgendaGSS() {
        return AgendaGSS;
    }

    public void setAgendaGSS(String AgendaGSS) {
        this.AgendaGSS = AgendaGSS;
    }

    public int getPeopleMaleGSS() {
        return PeopleMaleGSS;
    }

    public void setPeopleMaleGSS(int PeopleMaleGSS) {
        this.PeopleMaleGSS = PeopleMaleGSS;
    }

    public int getPeopleFemaleGSS() {
        return PeopleFemaleGSS;
    }

    public void setPeopleFemaleGSS(int PeopleFemaleGSS) {
        this.PeopleFemaleGSS = PeopleFemaleGSS;
    }

    public String getOtherCommunityMeeting() {
        return OtherCommunityMeeting;
    }

    public void setOtherCommunityMeeting(String OtherCommunityMeeting) {
        this.OtherCommunityMeeting = OtherCommunityMeeting;
    }

    public String getCommunityContact() {
        return CommunityContact;
    }

    public void setCommunityContact(String CommunityContact) {
        this.CommunityContact = CommunityContact;
    }

    public int getDoor2doorSurvey() {
        return Door2doorSurvey;
    }

    public void setDoor2doorSurvey(int Door2doorSurvey) {
        this.Door2doorSurvey = Door2doorSurvey;
    }

    public int getVillageProfile() {
        return VillageProfile;
    }

    public void setVillageProfile(int VillageProfile) {
        this.VillageProfile = VillageProfile;
    }

    public int getTBHandHolding() {
        return TBHandHolding;
    }

    public void setTBHandHolding(int TBHandHolding) {
        this.TBHandHolding = TBHandHolding;
    }

    public int getHandHoldingSupport() {
        return HandHoldingSupport;
    }

    public void setHandHoldingSupport(int HandHoldingSupport) {
        this.HandHoldingSupport = HandHoldingSupport;
    }

    public int getMeetingBlock() {
        return MeetingBlock;
    }

    public void setMeetingBlock(int MeetingBlock) {
        this.MeetingBlock = MeetingBlock;
    }

    public int getMeetingDistrict() {
        return MeetingDistrict;
    }

    public void setMeetingDistrict(int MeetingDistrict) {
        this.MeetingDistrict = MeetingDistrict;
    }

    public String getActivityDate() {
        return ActivityDate;
    }

    public void setActivityDate(String ActivityDate) {
        this.ActivityDate = ActivityDate;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    public void setUpdateDate(String UpdateDate) {
        this.UpdateDate = UpdateDate;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getVillageCode() {
        return VillageCode;
    }

    public void setVillageCode(String VillageCode) {
        this.VillageCode = VillageCode;
    }

    public int getIsUpdateDate() {
        return IsUpdateDate;
    }

    public void setIsUpdateDate(int IsUpdateDate) {
        this.IsUpdateDate = IsUpdateDate;
    }

    public int getTBPresentGSS() {
        return TBPresentGSS;
    }

    public void setTBPresentGSS(int TBPresentGSS) {
        this.TBPresentGSS = TBPresentGSS;
    }

    public int getFCPresentGSS() {
        return FCPresentGSS;
    }

    public void setFCPresentGSS(int FCPresentGSS) {
        this.FCPresentGSS = FCPresentGSS;
    }

    /**
     * MeetingTypeIDMM and MeetingTypeIDOthers are stored independently of MeetingTypeIDGSS, so a
     * record may fill one, two or all three sets.
     */
    public int getMeetingTypeIDMM() {
        return MeetingTypeIDMM;
    }

    public void setMeetingTypeIDMM(int MeetingTypeIDMM) {
        this.MeetingTypeIDMM = MeetingTypeIDMM;
    }

    public int getMeetingTypeIDOthers() {
        return MeetingTypeIDOthers;
    }

    public void setMeetingTypeIDOthers(int MeetingTypeIDOthers) {
        this.MeetingTypeIDOthers = MeetingTypeIDOthers;
    }

    public String getAgendaMM() {
        return AgendaMM;
    }

    public void setAgendaMM(String AgendaMM) {
        this.AgendaMM = AgendaMM;
    }

    public String getAgendaOthers() {
        return AgendaOthers;
    }

    public void setAgendaOthers(String AgendaOthers) {
        this.AgendaOthers = AgendaOthers;
    }

    public int getPeopleMaleMM() {
        return PeopleMaleMM;
    }

    public void setPeopleMaleMM(int PeopleMaleMM) {
        this.PeopleMaleMM = PeopleMaleMM;
    }

    public int getPeopleMaleOthers() {
        return PeopleMaleOthers;
    }

    public void setPeopleMaleOthers(int PeopleMaleOthers) {
        this.PeopleMaleOthers = PeopleMaleOthers;
    }

    public int getPeopleFemaleMM() {
        return PeopleFemaleMM;
    }

    public void setPeopleFemaleMM(int PeopleFemaleMM) {
        this.PeopleFemaleMM = PeopleFemaleMM;
    }

    public int getPeopleFemaleOthers() {
        return PeopleFemaleOthers;
    }

    public void setPeopleFemaleOthers(int PeopleFemaleOthers) {
        this.PeopleFemaleOthers = PeopleFemaleOthers;
    }

    public int getTBPresentMM() {
        return TBPresentMM;
    }

    public void setTBPresentMM(int TBPresentMM) {
        this.TBPresentMM = TBPresentMM;
    }

    public int getTBPresentOthers() {
        return TBPresentOthers;
    }

    public void setTBPresentOthers(int TBPresentOthers) {
        this.TBPresentOthers = TBPresentOthers;
    }

    public int getFCPresentMM() {
        return FCPresentMM;
    }

    public void setFCPresentMM(int FCPresentMM) {
        this.FCPresentMM = FCPresentMM;
    }

    public int getFCPresenOthers() {
        return FCPresenOthers;
    }

    public void setFCPresenOthers(int FCPresenOthers) {
        this.FCPresenOthers = FCPresenOthers;
    }
}
