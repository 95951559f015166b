/*
 * Holds one report's figures in private fields, each reached only through its getter and setter,
 * which copy the value in or out with no checks or arithmetic. Tbl_Report_Quarterly and
 * Tbl_Report_Weekly declare the same report fields, and this class adds IsSequence and UserID to
 * them. None of the three extends another, so moving data between them means copying field by
 * field. Every int starts at 0 and every String at null until set, so an unset count reads the
 * same as a count of zero.
 */
package com.zenmevia.object;

public class Tbl_Report {
    /**
     * An int with no sequencing logic in this class; the number a caller sets is returned as is,
     * and it reads 0 before that.
     */
    private int IsSequence;
    /**
     * The weekly and quarterly report classes have no such field, so this value is dropped when a
     * report is copied into either of them.
     */
    private String UserID;
    /**
     * Free text, with no list of allowed report types checked here.
     */
    private String ReportType;
    /**
     * Stored as a string without parsing, so its format is whatever the caller supplies, and it is
     * null until set.
     */
    private String ReportDate;
    /**
     * Each name and its matching count, for village and for school, are separate fields. Setting
     * NameOfVillage does not touch NoOfVillages, so callers must keep each pair consistent.
     */
    private String NameOfVillage;
    private int NoOfVillages;
    private String NameOfSchool;
    private int NoOfSchool;
    private int NoOfTBHH;
    private int VillageProfile;
    private int SIC;
    private int GSS;
    private int MM;
    private int D2Dhh;
    private int RetentionAnnualData;
    private int SMCOrientation;
    /**
     * The two trained counts are independent ints. Nothing stops SMCFemaleTrained from exceeding
     * SMCMemberTrained, or either from going negative.
     */
    private int SMCMemberTrained;
    private int SMCFemaleTrained;
    private int SMCMeeting;
    private int SIPprepared;
    private int SIPcompleted;
    /**
     * The four BC counters are stored side by side with no total kept for them, so a sum such as 2
     * + 1 + 0 + 3 = 6 must be computed by the caller.
     */
    private int BC_Form;
    private int BC_Kit;
    private int BC_Chart;
    private int BC_Orientation;
    private int Clt_Kit;
    /**
     * The three Clt test counters are separate, and no order between the pre, mid and post values
     * is enforced here.
     */
    private int Clt_Pre;
    private int Clt_Post;
    private int Clt_Mid;
    private int SAC_Update;
    /**
     * Girls and boys contacts are stored apart with no combined figure. A caller needing one adds
     * them, for example 12 + 9 = 21.
     */
    private int Girls_Contact;
    private int Boys_Contact;
    private int PRI_Contact;
    private int SSA_Activity;
    private int Meeting;

    /**
     * Returns the stored int directly; the only default it can show is Java's 0 for an unset
     * field.
     */
    public int getIsSequence() {
        return IsSequence;
    }

    public void setIsSequence(int isSequence) {
        IsSequence = isSequence;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getReportType() {
        return ReportType;
    }

    public void setReportType(String reportType) {
        ReportType = reportType;
    }

    public String getReportDate() {
        return ReportDate;
    }

    public void setReportDate(String reportDate) {
        ReportDate = reportDate;
    }

    public String getNameOfVillage() {
        return NameOfVillage;
    }

    public void setNameOfVillage(String nameOfVillage) {
        NameOfVillage = nameOfVillage;
    }

    public int getNoOfVillages() {
        return NoOfVillages;
    }

    public void setNoOfVillages(int noOfVillages) {
        NoOfVillages = noOfVillages;
    }

    public String getNameOfSchool() {
        return NameOfSchool;
    }

    public void setNameOfSchool(String nameOfSchool) {
        NameOfSchool = nameOfSchool;
    }

    public int getNoOfSchool() {
        return NoOfSchool;
    }

    public void setNoOfSchool(int noOfSchool) {
        NoOfSchool = noOfSchool;
    }

    public int getNoOfTBHH() {
        return NoOfTBHH;
    }

    public void setNoOfTBHH(int noOfTBHH) {
        NoOfTBHH = noOfTBHH;
    }

    public int getVillageProfile() {
        return VillageProfile;
    }

    public void setVillageProfile(int villageProfile) {
        VillageProfile = villageProfile;
    }

    public int getSIC() {
        return SIC;
    }

    public void setSIC(int SIC) {
        this.SIC = SIC;
    }

    public int getGSS() {
        return GSS;
    }

    public void setGSS(int GSS) {
        this.GSS = GSS;
    }

    public int getMM() {
        return MM;
    }

    public void setMM(int MM) {
        this.MM = MM;
    }

    public int getD2Dhh() {
        return D2Dhh;
    }

    public void setD2Dhh(int d2Dhh) {
        D2Dhh = d2Dhh;
    }

    public int getRetentionAnnualData() {
        return RetentionAnnualData;
    }

    public void setRetentionAnnualData(int retentionAnnualData) {
        RetentionAnnualData = retentionAnnualData;
    }

    public int getSMCOrientation() {
        return SMCOrientation;
    }

    public void setSMCOrientation(int SMCOrientation) {
        this.SMCOrientation = SMCOrientation;
    }

    public int getSMCMemberTrained() {
        return SMCMemberTrained;
    }

    public void setSMCMemberTrained(int SMCMemberTrained) {
        this.SMCMemberTrained = SMCMemberTrained;
    }

    public int getSMCFemaleTrained() {
        return SMCFemaleTrained;
    }

    public void setSMCFemaleTrained(int SMCFemaleTrained) {
        this.SMCFemaleTrained = SMCFemaleTrained;
    }

    public int getSMCMeeting() {
        return SMCMeeting;
    }

    public void setSMCMeeting(int SMCMeeting) {
        this.SMCMeeting = SMCMeeting;
    }

    public int getSIPprepared() {
        return SIPprepared;
    }

    public void setSIPprepared(int SIPprepared) {
        this.SIPprepared = SIPprepared;
    }

    public int getSIPcompleted() {
        return SIPcompleted;
    }

    public void setSIPcompleted(int SIPcompleted) {
        this.SIPcompleted = SIPcompleted;
    }

    public int getBC_Form() {
        return BC_Form;
    }

    public void setBC_Form(int BC_Form) {
        this.BC_Form = BC_Form;
    }

    public int getBC_Kit() {
        return BC_Kit;
    }

    public void setBC_Kit(int BC_Kit) {
        this.BC_Kit = BC_Kit;
    }

    public int getBC_Chart() {
        return BC_Chart;
    }

    public void setBC_Chart(int BC_Chart) {
        this.BC_Chart = BC_Chart;
    }

    public int getBC_Orientation() {
        return BC_Orientation;
    }

    public void setBC_Orientation(int BC_Orientation) {
        this.BC_Orientation = BC_Orientation;
    }

    public int getClt_Kit() {
        return Clt_Kit;
    }

    public void setClt_Kit(int clt_Kit) {
        Clt_Kit = clt_Kit;
    }

    public int getClt_Pre() {
        return Clt_Pre;
    }

    public void setClt_Pre(int clt_Pre) {
        Clt_Pre = clt_Pre;
    }

    public int getClt_Post() {
        return Clt_Post;
    }

    public void setClt_Post(int clt_Post) {
        Clt_Post = clt_Post;
    }

    public int getClt_Mid() {
        return Clt_Mid;
    }

    public void setClt_Mid(int clt_Mid) {
        Clt_Mid = clt_Mid;
    }

    public int getSAC_Update() {
        return SAC_Update;
    }

    public void setSAC_Update(int SAC_Update) {
        this.SAC_Update = SAC_Update;
    }

    public int getGirls_Contact() {
        return Girls_Contact;
    }

    public void setGirls_Contact(int girls_Contact) {
        Girls_Contact = girls_Contact;
    }

    public int getBoys_Contact() {
        return Boys_Contact;
    }

    public void setBoys_Contact(int boys_Contact) {
        Boys_Contact = boys_Contact;
    }

    public int getPRI_Contact() {
        return PRI_Contact;
    }

    public void setPRI_Contact(int PRI_Contact) {
        this.PRI_Contact = PRI_Contact;
    }

    public int getSSA_Activity() {
        return SSA_Activity;
    }

    public void setSSA_Activity(int SSA_Activity) {
        this.SSA_Activity = SSA_Activity;
    }

    public int getMeeting() {
        return Meeting;
    }

    /**
     * Like every setter here, it overwrites the previous value with no range check, so negative
     * counts are kept as given.
     */
    public void setMeeting(int meeting) {
        Meeting = meeting;
    }
}
