/*
 * Carries one record's values as a mutable bean with no behaviour of its own. Every field has a
 * matching get/set pair that only reads or assigns it, with no checks, conversion or side effects.
 * Some fields are also public, so callers may read or write them directly and bypass the
 * accessors; today both routes have the same effect. No constructor is declared, so a new instance
 * has every String null and every int 0 until a setter runs. Nothing ties fields together: setting
 * one value never updates another, even where two fields look related.
 */
package com.zenmevia.object;

public class tblDTDMobileActivity2018 {
	/**
	 * Kept as a plain String. No format, length or uniqueness rule is applied, so whatever the
	 * caller passes, including null, is stored as-is.
	 */
	private String GUIDDTDMobileActivity;

	private int VillageOptionID;
	private String OtherSchoolName;
	private String UniqueCode;
	private int ActivityStatus;
	private int TBorFC;
	private int FollowUPCount;
	/**
	 * Dates here and in DOB, DateofEnrollment and the audit fields below are Strings and are never
	 * parsed. Their format is whatever the writer used, and comparing them as text orders them
	 * correctly only if that format sorts lexically.
	 */
	private String ActivityDate;


	private String GovtID;
	private String SamgraID;
	private String SchoolCode;
	private String SchoolOrVillageName;


	private int FollowUPID;
	private int IneligibleID;
	private String DOB;
	/**
	 * Two int fields declared on one line. Like every int field in this class they start at 0, so
	 * a stored 0 cannot be told apart from a value that was never set.
	 */
	private int DOBproof, DOBAvailable;
	private String Other;
	private int FromPanding6;

	private int EnrollmentCategory;
	private String ScholarNo, ClassofEnrollment, DateofEnrollment;

	/**
	 * Audit and period values, all Strings that stay null until set. Fyear and Months are text
	 * too, so no numeric range is enforced.
	 */
	private String CreateBy, CreateDate, ModifyBy, ModifyDate, DeleteBy, DeleteDate, Fyear, Months;
	/**
	 * These flags are plain ints. The setters accept any int, not just 0 or 1, so any meaning
	 * given to their values must be enforced by the caller.
	 */
	private int IsActive, DeleteFlag, Is_Edited;


	/**
	 * ImpTBCode, VisitTBCode and the public TBCode below are three separate fields; writing one
	 * leaves the other two unchanged.
	 */
	private String ImpTBCode;
	private String VisitTBCode;

	/**
	 * A String held apart from the int JointVisit declared below. The two are never kept in step,
	 * so code that reads one must not assume the other matches.
	 */
	private String JointVisitNew;


	private int Implementer, JointVisit;
	/**
	 * Separate from EnrollmentCategory above; each has its own accessor pair, and setting one does
	 * not change the other.
	 */
	private int EnrollCategory;


	private String Awareness;
	private String MobileConfirm;
	private String AlternateMobileNumber;
	private String AlternatemobileOwneName;
	private String RelationChild;
	private int ReadyCBL, Availability, IsMobile;
	private String Mobile;
	private String FollowUpReason;
	private int MobileReason;
	private int Relation;
	/**
	 * Public fields from here on can be assigned directly as well as through their setters.
	 * Because the setters only assign, the two routes behave the same, but any check later added
	 * to a setter would not cover direct writes.
	 */
	public String TBCode, FCName;
	public int EnrollSession;
	public String DocPending;
	public int DocAvail;

    /**
     * Coordinates are stored as text with no range or numeric check. A caller that needs numbers
     * must parse them and handle null or malformed strings itself.
     */
    public String Latitude;
    public String Longitude;

    public String getGUIDOtherMobileActivity() {
        return GUIDOtherMobileActivity;
    }

    public void setGUIDOtherMobileActivity(String GUIDOtherMobileActivity) {
        this.GUIDOtherMobileActivity = GUIDOtherMobileActivity;
    }

    /**
     * Declared after its accessors, which Java allows. It is independent of GUIDDTDMobileActivity,
     * so each identifier must be set on its own.
     */
    private String GUIDOtherMobileActivity;

    public int Migrationplace;
	public String Enrollmentother;
	public String Classother;

	public String getFCName() {
		return FCName;
	}

	public void setFCName(String FCName) {
		this.FCName = FCName;
	}

	public String getTBCode() {
		return TBCode;
	}

	public void setTBCode(String TBCode) {
		this.TBCode = TBCode;
	}

	public int getEnrollSession() {
		return EnrollSession;
	}

	/**
	 * The parameter differs from the field only in letter case, so the bare name on the left
	 * resolves to the field. Renaming the parameter to EnrollSession would turn this into a
	 * self-assignment and the field would never change.
	 */
	public void setEnrollSession(int enrollSession) {
		EnrollSession = enrollSession;
	}

	public int getDocAvail() {
		return DocAvail;
	}

	public void setDocAvail(int DocAvail) {
		this.DocAvail = DocAvail;
	}

	public String getDocPending() {
		return DocPending;
	}

	/**
	 * Same case-only difference as setEnrollSession: the unqualified left side is the field
	 * DocPending, not the parameter.
	 */
	public void setDocPending(String docPending) {
		DocPending = docPending;
	}

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String Latitude) {
        this.Latitude = Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String Longitude) {
        this.Longitude = Longitude;
    }

    public int getMigrationplace() {
		return Migrationplace;
	}

	public void setMigrationplace(int Migrationplace) {
		this.Migrationplace = Migrationplace;
	}

	public String getEnrollmentother() {
		return Enrollmentother;
	}

	public void setEnrollmentother(String enrollmentother) {
		this.Enrollmentother = enrollmentother;
	}

	public String getClassother() {
		return Classother;
	}

	public void setClassother(String classother) {
		this.Classother = classother;
	}

	public int getIsActive() {
		return IsActive;
	}

	/**
	 * Stores any int unchanged; nothing here restricts the value or relates it to DeleteFlag.
	 */
	public void setIsActive(int isActive) {
		this.IsActive = isActive;
	}


	public String getGUIDDTDMobileActivity() {
		return GUIDDTDMobileActivity;
	}

	public void setGUIDDTDMobileActivity(String gUIDDTDMobileActivity) {
		this.GUIDDTDMobileActivity = gUIDDTDMobileActivity;
	}


	public int getVillageOptionID() {
		return VillageOptionID;
	}

	public void setVillageOptionID(int VillageOptionID) {
		this.VillageOptionID = VillageOptionID;
	}

	public String getOtherSchoolName() {
		return OtherSchoolName;
	}

	public void setOtherSchoolName(String OtherSchoolName) {
		this.OtherSchoolName = OtherSchoolName;
	}

	public String getUniqueCode() {
		return UniqueCode;
	}

	public void setUniqueCode(String UniqueCode) {
		this.UniqueCode = UniqueCode;
	}

	public int getActivityStatus() {
		return ActivityStatus;
	}

	public void setActivityStatus(int ActivityStatus) {
		this.ActivityStatus = ActivityStatus;
	}

	public int getTBorFC() {
		return TBorFC;
	}

	public void setTBorFC(int TBorFC) {
		this.TBorFC = TBorFC;
	}

	public int getFollowUPCount() {
		return FollowUPCount;
	}

	public void setFollowUPCount(int followUPCount) {
		this.FollowUPCount = followUPCount;
	}

	public String getActivityDate() {
		return ActivityDate;
	}

	public void setActivityDate(String activityDate) {
		this.ActivityDate = activityDate;
	}

	public String getGovtID() {
		return GovtID;
	}

	public void setGovtID(String govtID) {
		this.GovtID = govtID;
	}

	public String getSamgraID() {
		return SamgraID;
	}

	public void setSamgraID(String samgraID) {
		this.SamgraID = samgraID;
	}

	public String getSchoolCode() {
		return SchoolCode;
	}

	public void setSchoolCode(String schoolCode) {
		this.SchoolCode = schoolCode;
	}

	public String getSchoolOrVillageName() {
		return SchoolOrVillageName;
	}

	public void setSchoolOrVillageName(String SchoolOrVillageName) {
		this.SchoolOrVillageName = SchoolOrVillageName;
	}

	public int getFollowUPID() {
		return FollowUPID;
	}

	public void setFollowUPID(int followUPID) {
		this.FollowUPID = followUPID;
	}

	public int getIneligibleID() {
		return IneligibleID;
	}

	public void setIneligibleID(int ineligibleID) {
		this.IneligibleID = ineligibleID;
	}

	public String getDOB() {
		return DOB;
	}

	public void setDOB(String dOB) {
		this.DOB = dOB;
	}

	public int getDOBproof() {
		return DOBproof;
	}

	public void setDOBproof(int dOBproof) {
		this.DOBproof = dOBproof;
	}

	public int getDOBAvailable() {
		return DOBAvailable;
	}

	public void setDOBAvailable(int dOBAvailable) {
		this.DOBAvailable = dOBAvailable;
	}

	public String getOther() {
		return Other;
	}

	public void setOther(String other) {
		this.Other = other;
	}

	public int getFromPanding6() {
		return FromPanding6;
	}

	public void setFromPanding6(int fromPanding6) {
		this.FromPanding6 = fromPanding6;
	}

	public int getEnrollmentCategory() {
		return EnrollmentCategory;
	}

	public void setEnrollmentCategory(int enrollmentCategory) {
		this.EnrollmentCategory = enrollmentCategory;
	}

	public String getScholarNo() {
		return ScholarNo;
	}

	public void setScholarNo(String scholarNo) {
		this.ScholarNo = scholarNo;
	}

	public String getClassofEnrollment() {
		return ClassofEnrollment;
	}

	public void setClassofEnrollment(String classofEnrollment) {
		this.ClassofEnrollment = classofEnrollment;
	}

	public String getDateofEnrollment() {
		return DateofEnrollment;
	}

	public void setDateofEnrollment(String dateofEnrollment) {
		this.DateofEnrollment = dateofEnrollment;
	}

	public String getCreateBy() {
		return CreateBy;
	}

	public void setCreateBy(String createBy) {
		this.CreateBy = createBy;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		this.CreateDate = createDate;
	}

	public String getModifyBy() {
		return ModifyBy;
	}

	public void setModifyBy(String modifyBy) {
		this.ModifyBy = modifyBy;
	}

	public String getModifyDate() {
		return ModifyDate;
	}

	public void setModifyDate(String modifyDate) {
		this.ModifyDate = modifyDate;
	}

	public String getDeleteBy() {
		return DeleteBy;
	}

	public void setDeleteBy(String deleteBy) {
		this.DeleteBy = deleteBy;
	}

	public String getDeleteDate() {
		return DeleteDate;
	}

	public void setDeleteDate(String deleteDate) {
		this.DeleteDate = deleteDate;
	}

	public int getDeleteFlag() {
		return DeleteFlag;
	}

	public void setDeleteFlag(int deleteFlag) {
		this.DeleteFlag = deleteFlag;
	}

	public String getFyear() {
		return Fyear;
	}

	public void setFyear(String fyear) {
		this.Fyear = fyear;
	}

	public int getIs_Edited() {
		return Is_Edited;
	}

	public void setIs_Edited(int is_Edited) {
		this.Is_Edited = is_Edited;
	}

	public String getMonths() {
		return Months;
	}

	public void setMonths(String months) {
		this.Months = months;
	}


	public String getImpTBCode() {
		return ImpTBCode;
	}

	public void setImpTBCode(String ImpTBCode) {
		this.ImpTBCode = ImpTBCode;
	}

	public String getVisitTBCode() {
		return VisitTBCode;
	}

	public void setVisitTBCode(String visitTBCode) {
		this.VisitTBCode = visitTBCode;
	}

	public String getJointVisitNew() {
		return JointVisitNew;
	}

	/**
	 * The parameter spelling differs from the field's, so this stores the argument in
	 * JointVisitNew; the int JointVisit is untouched.
	 */
	public void setJointVisitNew(String Jointvisitnew) {
		this.JointVisitNew = Jointvisitnew;
	}

	public int getImplementer() {
		return Implementer;
	}

	public void setImplementer(int implementer) {
		this.Implementer = implementer;
	}

	public int getJointVisit() {
		return JointVisit;
	}

	public void setJointVisit(int jointVisit) {
		this.JointVisit = jointVisit;
	}

	public int getEnrollCategory() {
		return EnrollCategory;
	}

	public void setEnrollCategory(int enrollCategory) {
		this.EnrollCategory = enrollCategory;
	}

	public String getAwareness() {
		return Awareness;
	}

	public void setAwareness(String Awareness) {
		this.Awareness = Awareness;
	}


	public String getMobileConfirm() {
		return MobileConfirm;
	}

	public void setMobileConfirm(String MobileConfirm) {
		this.MobileConfirm = MobileConfirm;
	}

	public String getAlternateMobileNumber() {
		return AlternateMobileNumber;
	}

	public void setAlternateMobileNumber(String AlternateMobileNumber) {
		this.AlternateMobileNumber = AlternateMobileNumber;
	}



	public int getRelation() {
		return Relation;
	}

	public void setRelation(int Relation) {
		this.Relation = Relation;
	}

	public String getAlternatemobileOwneName() {
		return AlternatemobileOwneName;
	}

	/**
	 * Works without this because the parameter starts with a lower-case letter and so does not
	 * hide the field.
	 */
	public void setAlternatemobileOwneName(String alternatemobileOwneName) {
		AlternatemobileOwneName = alternatemobileOwneName;
	}

	public String getRelationChild() {
		return RelationChild;
	}

	/**
	 * The parameter is named Relation and hides the int field Relation inside this method. The
	 * String argument is what lands in RelationChild, and the int Relation is unaffected; use
	 * setRelation to change it.
	 */
	public void setRelationChild(String Relation) {
		this.RelationChild = Relation;
	}

	public int getReadyCBL() {
		return ReadyCBL;
	}

	public void setReadyCBL(int ReadyCBL) {
		this.ReadyCBL = ReadyCBL;
	}

	public int getAvailability() {
		return Availability;
	}

	public void setAvailability(int Availability) {
		this.Availability = Availability;
	}

	public int getIsMobile() {
		return IsMobile;
	}

	/**
	 * IsMobile is independent of Mobile: storing a number with setMobile leaves IsMobile as it
	 * was, so a caller must set both.
	 */
	public void setIsMobile(int IsMobile) {
		this.IsMobile = IsMobile;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String Mobile) {
		this.Mobile = Mobile;
	}

	public String getFollowUpReason() {
		return FollowUpReason;
	}

	public void setFollowUpReason(String FollowUpReason) {
		this.FollowUpReason = FollowUpReason;
	}

	public int getMobileReason() {
		return MobileReason;
	}

	/**
	 * An int stored apart from the String FollowUpReason above; neither setter updates the other.
	 */
	public void setMobileReason(int MobileReason) {
		this.MobileReason = MobileReason;
	}


}
