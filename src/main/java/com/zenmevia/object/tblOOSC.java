/*
 * Holds one record as a mutable bean of String and int fields, each reached through a getter that
 * returns the stored value and a setter that overwrites it without checks, conversion or links to
 * any other field. Callers set whichever fields they have, in any order, and read them back; unset
 * String fields read as null and unset int fields as 0. Nothing is synchronized, so an instance
 * shared between threads needs outside locking. Equality is object identity because equals is not
 * overridden.
 */
package com.zenmevia.object;

public class tblOOSC {
    private String UniqueCode;
    /**
     * UniqueChildCode has the same name and String type as the field in tblEnrolment, but neither
     * class refers to the other. Keeping the two values consistent is left to whoever fills both
     * objects, and String.equals between them is case-sensitive.
     */
    private String UniqueChildCode;
    private String VillageCode;
    private int ContactByID;
    private String JointVisit;
    private int ContactType;
    private String SchoolCode;
    private String OtherSchool;
    private String OtherSchoolDise;
    /**
     * ChildEnrolledVarify, IsChildEnrolled and EnrollmentNotVarifiedReason are set independently.
     * Changing the first does not reset the reason field, so a reason set earlier stays readable
     * until a caller overwrites it.
     */
    private int ChildEnrolledVarify;
    private int IsChildEnrolled;
    /**
     * EnrollmentSession is an int here while tblEnrolment keeps Session as a String. Moving a
     * value between them needs an explicit conversion such as Integer.parseInt, which throws
     * NumberFormatException on non-digit text.
     */
    private int EnrollmentSession;
    private int EnrollmentNotVarifiedReason;
    private int ContactPlace;
    private String RelationChild;
    private String AwarenessContact;
    /**
     * ConsentMobileNo, MobileNo and ReasonNotSharing are independent: setting consent to 0 does
     * not clear MobileNo, and a reason code set earlier stays after consent changes.
     */
    private int ConsentMobileNo;
    /**
     * Kept as a String, so a value such as "0123" keeps its leading zero, which an int field would
     * drop; no length or digit check is made.
     */
    private String MobileNo;
    private int ReasonNotSharing;
    /**
     * ContactStatus and ContactStatusFailedReason are separate ints; the reason is not cleared
     * when the status is set again.
     */
    private int ContactStatus;
    private int ContactStatusFailedReason;
    /**
     * ChildDisabledId and DisabilityType are separate; DisabilityType keeps whatever it was last
     * set to, regardless of ChildDisabledId.
     */
    private int ChildDisabledId;
    private int DisabilityType;
    private int ChildtoSchool;
    /**
     * Setting EnrolledSameVillage does not clear OtherVillageName; both read back as last set.
     */
    private int EnrolledSameVillage;
    private String OtherVillageName;
    /**
     * ParentReadySchool and NotSendingReason, like ChildReadySchool and NotGoingReason below, are
     * set independently, so a reason stays set after the readiness flag changes.
     */
    private int ParentReadySchool;
    private int NotSendingReason;
    private String MigrationPlace;
    private String MigrationTime;
    /**
     * DateOfBirth, MigrationTime, CreateDate and ModifyDate are plain Strings, so no format is
     * enforced here. compareTo on them goes character by character rather than by calendar time.
     */
    private String DateOfBirth;
    private int ChildReadySchool;
    private int NotGoingReason;
    /**
     * IsChildSSMID with ChildSamagraId, and FamilySSMIDAvailable with FamilySamagraId, are stored
     * separately; an availability flag of 0 does not empty the matching ID string.
     */
    private int IsChildSSMID;
    private String ChildSamagraId;
    private int EnrollNextWeek;
    private int ChildAadharAvailable;
    private int ChildBirthCardAvailable;
    private int FamilySSMIDAvailable;
    /**
     * ClassId is an int, as is childClass in tblEnrolment, and neither class copies the value to
     * the other.
     */
    private int ClassId;
    private String FamilySamagraId;
    private int FamilyAadharAvailable;
    private int FamilyRationCardAvailable;
    private int ChildNameOnCard;
    /**
     * IsDocumentChecked is independent of the availability flags around it, and none of those
     * flags is derived from the others.
     */
    private int IsDocumentChecked;
    private int FamilyJanadharAvailable;
    private String CreateDate;
    private String CreateBy;
    private String ModifyDate;
    private String ModifyBy;
    /**
     * The accessors are getIs_Edited and setIs_Edited, so a JavaBeans introspector names this
     * property is_Edited. It lowercases only the first letter because the second letter is not
     * uppercase.
     */
    private int Is_Edited;
    /**
     * NotEnrolledReason reads as 0 until set, and a 0 from its getter cannot be told apart from an
     * explicit 0.
     */
    private int NotEnrolledReason;

    public String getUniqueCode() {
        return UniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        UniqueCode = uniqueCode;
    }

    public String getUniqueChildCode() {
        return UniqueChildCode;
    }

    public void setUniqueChildCode(String uniqueChildCode) {
        UniqueChildCode = uniqueChildCode;
    }

    public String getVillageCode() {
        return VillageCode;
    }

    public void setVillageCode(String villageCode) {
        VillageCode = villageCode;
    }

    public int getContactByID() {
        return ContactByID;
    }

    public void setContactByID(int contactByID) {
        ContactByID = contactByID;
    }

    public String getJointVisit() {
        return JointVisit;
    }

    public void setJointVisit(String jointVisit) {
        JointVisit = jointVisit;
    }

    public int getContactType() {
        return ContactType;
    }

    public void setContactType(int contactType) {
        ContactType = contactType;
    }

    public String getSchoolCode() {
        return SchoolCode;
    }

    public void setSchoolCode(String schoolCode) {
        SchoolCode = schoolCode;
    }

    public String getOtherSchool() {
        return OtherSchool;
    }

    public void setOtherSchool(String otherSchool) {
        OtherSchool = otherSchool;
    }

    public String getOtherSchoolDise() {
        return OtherSchoolDise;
    }

    public void setOtherSchoolDise(String otherSchoolDise) {
        OtherSchoolDise = otherSchoolDise;
    }

    public int getChildEnrolledVarify() {
        return ChildEnrolledVarify;
    }

    public void setChildEnrolledVarify(int childEnrolledVarify) {
        ChildEnrolledVarify = childEnrolledVarify;
    }

    public int getIsChildEnrolled() {
        return IsChildEnrolled;
    }

    public void setIsChildEnrolled(int isChildEnrolled) {
        IsChildEnrolled = isChildEnrolled;
    }

    public int getEnrollmentSession() {
        return EnrollmentSession;
    }

    public void setEnrollmentSession(int enrollmentSession) {
        EnrollmentSession = enrollmentSession;
    }

    public int getEnrollmentNotVarifiedReason() {
        return EnrollmentNotVarifiedReason;
    }

    public void setEnrollmentNotVarifiedReason(int enrollmentNotVarifiedReason) {
        EnrollmentNotVarifiedReason = enrollmentNotVarifiedReason;
    }

    public int getContactPlace() {
        return ContactPlace;
    }

    public void setContactPlace(int contactPlace) {
        ContactPlace = contactPlace;
    }

    public String getRelationChild() {
        return RelationChild;
    }

    public void setRelationChild(String relationChild) {
        RelationChild = relationChild;
    }

    public String getAwarenessContact() {
        return AwarenessContact;
    }

    public void setAwarenessContact(String awarenessContact) {
        AwarenessContact = awarenessContact;
    }

    public int getConsentMobileNo() {
        return ConsentMobileNo;
    }

    public void setConsentMobileNo(int consentMobileNo) {
        ConsentMobileNo = consentMobileNo;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public int getReasonNotSharing() {
        return ReasonNotSharing;
    }

    public void setReasonNotSharing(int reasonNotSharing) {
        ReasonNotSharing = reasonNotSharing;
    }

    public int getContactStatus() {
        return ContactStatus;
    }

    public void setContactStatus(int contactStatus) {
        ContactStatus = contactStatus;
    }

    public int getContactStatusFailedReason() {
        return ContactStatusFailedReason;
    }

    public void setContactStatusFailedReason(int contactStatusFailedReason) {
        ContactStatusFailedReason = contactStatusFailedReason;
    }

    public int getChildDisabledId() {
        return ChildDisabledId;
    }

    public void setChildDisabledId(int childDisabledId) {
        ChildDisabledId = childDisabledId;
    }

    public int getDisabilityType() {
        return DisabilityType;
    }

    public void setDisabilityType(int disabilityType) {
        DisabilityType = disabilityType;
    }

    public int getChildtoSchool() {
        return ChildtoSchool;
    }

    public void setChildtoSchool(int childtoSchool) {
        ChildtoSchool = childtoSchool;
    }

    public int getEnrolledSameVillage() {
        return EnrolledSameVillage;
    }

    public void setEnrolledSameVillage(int enrolledSameVillage) {
        EnrolledSameVillage = enrolledSameVillage;
    }

    public String getOtherVillageName() {
        return OtherVillageName;
    }

    public void setOtherVillageName(String otherVillageName) {
        OtherVillageName = otherVillageName;
    }

    public int getParentReadySchool() {
        return ParentReadySchool;
    }

    public void setParentReadySchool(int parentReadySchool) {
        ParentReadySchool = parentReadySchool;
    }

    public int getNotSendingReason() {
        return NotSendingReason;
    }

    public void setNotSendingReason(int notSendingReason) {
        NotSendingReason = notSendingReason;
    }

    public String getMigrationPlace() {
        return MigrationPlace;
    }

    public void setMigrationPlace(String migrationPlace) {
        MigrationPlace = migrationPlace;
    }

    public String getMigrationTime() {
        return MigrationTime;
    }

    public void setMigrationTime(String migrationTime) {
        MigrationTime = migrationTime;
    }

    public String getDateOfBirth() {
        return DateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        DateOfBirth = dateOfBirth;
    }

    public int getChildReadySchool() {
        return ChildReadySchool;
    }

    public void setChildReadySchool(int childReadySchool) {
        ChildReadySchool = childReadySchool;
    }

    public int getNotGoingReason() {
        return NotGoingReason;
    }

    public void setNotGoingReason(int notGoingReason) {
        NotGoingReason = notGoingReason;
    }

    public int getIsChildSSMID() {
        return IsChildSSMID;
    }

    public void setIsChildSSMID(int isChildSSMID) {
        IsChildSSMID = isChildSSMID;
    }

    public String getChildSamagraId() {
        return ChildSamagraId;
    }

    public void setChildSamagraId(String childSamagraId) {
        ChildSamagraId = childSamagraId;
    }

    public int getEnrollNextWeek() {
        return EnrollNextWeek;
    }

    public void setEnrollNextWeek(int enrollNextWeek) {
        EnrollNextWeek = enrollNextWeek;
    }

    public int getChildAadharAvailable() {
        return ChildAadharAvailable;
    }

    public void setChildAadharAvailable(int childAadharAvailable) {
        ChildAadharAvailable = childAadharAvailable;
    }

    public int getChildBirthCardAvailable() {
        return ChildBirthCardAvailable;
    }

    public void setChildBirthCardAvailable(int childBirthCardAvailable) {
        ChildBirthCardAvailable = childBirthCardAvailable;
    }

    public int getFamilySSMIDAvailable() {
        return FamilySSMIDAvailable;
    }

    public void setFamilySSMIDAvailable(int familySSMIDAvailable) {
        FamilySSMIDAvailable = familySSMIDAvailable;
    }

    public String getFamilySamagraId() {
        return FamilySamagraId;
    }

    public void setFamilySamagraId(String familySamagraId) {
        FamilySamagraId = familySamagraId;
    }

    public int getClassId() {
        return ClassId;
    }

    public void setClassId(int classId) {
        ClassId = classId;
    }

    public int getFamilyAadharAvailable() {
        return FamilyAadharAvailable;
    }

    public void setFamilyAadharAvailable(int familyAadharAvailable) {
        FamilyAadharAvailable = familyAadharAvailable;
    }

    public int getFamilyRationCardAvailable() {
        return FamilyRationCardAvailable;
    }

    public void setFamilyRationCardAvailable(int familyRationCardAvailable) {
        FamilyRationCardAvailable = familyRationCardAvailable;
    }

    public int getChildNameOnCard() {
        return ChildNameOnCard;
    }

    public void setChildNameOnCard(int childNameOnCard) {
        ChildNameOnCard = childNameOnCard;
    }

    public int getIsDocumentChecked() {
        return IsDocumentChecked;
    }

    public void setIsDocumentChecked(int isDocumentChecked) {
        IsDocumentChecked = isDocumentChecked;
    }

    public int getFamilyJanadharAvailable() {
        return FamilyJanadharAvailable;
    }

    public void setFamilyJanadharAvailable(int familyJanadharAvailable) {
        FamilyJanadharAvailable = familyJanadharAvailable;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getCreateBy() {
        return CreateBy;
    }

    public void setCreateBy(String createBy) {
        CreateBy = createBy;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    public String getModifyBy() {
        return ModifyBy;
    }

    public void setModifyBy(String modifyBy) {
        ModifyBy = modifyBy;
    }

    public int getIs_Edited() {
        return Is_Edited;
    }

    public void setIs_Edited(int is_Edited) {
        Is_Edited = is_Edited;
    }

    public int getNotEnrolledReason() {
        return NotEnrolledReason;
    }

    public void setNotEnrolledReason(int notEnrolledReason) {
        NotEnrolledReason = notEnrolledReason;
    }


}
