/*
 * Holds one report's figures in private fields behind getter and setter pairs that only copy
 * values in and out. The field set is that of Tbl_Report without IsSequence and UserID, so this
 * class carries no sequence number or user value. Its fields match Tbl_Report_Weekly exactly, yet
 * the two are unrelated types, so neither can be passed where the other is expected without
 * copying each field. Unset ints read 0 and unset strings read null.
 */
package com.zenmevia.object;

public class Tbl_Report_Quarterly {
    /**
     * Free text, not checked against any set of types. The class itself already marks a report as
     * quarterly, so this string can disagree with it.
     */
    private String ReportType;
    /**
     * The date stays a string with no parsing, so a malformed or null date is only caught by code
     * that later reads it.
     */
    private String ReportDate;
    /**
     * The name and count fields are independent, so NoOfVillages is not derived from NameOfVillage
     * and may disagree with it.
     */
    private String NameOfVillage;
    private int NoOfVillages;
    private String NameOfSchool;
    private int NoOfSchool;
    /**
     * A plain int count with no lower or upper bound enforced here.
     */
    private int NoOfTBHH;
    private int VillageProfile;
    private int SIC;
    private int GSS;
    private int MM;
    private int D2Dhh;
    private int RetentionAnnualData;
    private int SMCOrientation;
    /**
     * The trained counts are separate values, and nothing keeps SMCFemaleTrained at or below
     * SMCMemberTrained.
     */
    private int SMCMemberTrained;
    private int SMCFemaleTrained;
    private int SMCMeeting;
    /**
     * The prepared and completed counts are stored independently, so completed can exceed prepared
     * without any error.
     */
    private int SIPprepared;
    private int SIPcompleted;
    private int BC_Form;
    private int BC_Kit;
    private int BC_Chart;
    private int BC_Orientation;
    /**
     * The Clt fields are four unrelated ints, and no pre, mid and post ordering or total is kept.
     */
    private int Clt_Kit;
    private int Clt_Pre;
    private int Clt_Post;
    private int Clt_Mid;
    private int SAC_Update;
    /**
     * Girls and boys contacts have no stored total. A caller sums them, for example 5 + 7 = 12.
     */
    private int Girls_Contact;
    private int Boys_Contact;
    private int PRI_Contact;
    private int SSA_Activity;
    private int Meeting;

    /**
     * Returns the field as it stands, which is null when setReportType was never called.
     */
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

    public void setMeeting(int meeting) {
        // Overwrites Meeting with any int, including 0 or a negative number, with no check.
        Meeting = meeting;
    }
}
