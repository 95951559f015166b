/*
 * Holds one record as plain mutable fields, each with a getter and setter, and does nothing beyond
 * storing and returning values. Callers fill it through the setters or, for the public fields, by
 * direct assignment, then read it back. No method validates, converts or links one field to
 * another. Unset String fields stay null and unset int fields stay 0, so a caller cannot tell an
 * explicit 0 from a value never set.
 */
package com.zenmevia.object;

public class Tbl_DTD {
	/**
	 * Coordinates are kept as text exactly as supplied and nothing here parses them, so a
	 * malformed or empty value passes through unchanged; any numeric use must parse it and handle
	 * failure itself.
	 */
	private String D2dlatitude;
	private String D2dlongitude;
	private String EnrollCode;
	private int SocialCategory;
	private String UniqueCode;
	private int EduationStatus;
	/**
	 * FathersName1 and ChildName1 are stored independently of FathersName and ChildName, so
	 * setting either pair leaves the other pair untouched.
	 */
	private String FathersName1;
	private String ChildName1;
	/**
	 * FollowUPCount, TBorFC, Is_Edited, Verified and Gender1 are public, so they can be assigned
	 * directly; their setters add nothing, so either route stores the same value.
	 */
	public int FollowUPCount;
	public int TBorFC;
	private String GUIDDTDActivityID;
	/**
	 * DOB and the contact dates are plain strings: no format is enforced and no date arithmetic
	 * happens here, so comparisons on them are text comparisons unless a caller parses them first.
	 */
	private String DOB;
	private String UniqueChildCode;
	private int Serial;
	private String HHNo;
	private String ChildName;
	private String FathersName;
	private int Gender;
	private String LastContactDt;
	private String FirstContactDt;
	private String VillageCode;
	private int ContactedBy;
	private int Status;
	private int EnrollStatus;
	private int uid;
	public int Is_Edited;
	public int Verified;
	public int Gender1;

	public int getVerified() {
		return Verified;
	}

	public void setVerified(int verified) {
		this.Verified = verified;
	}

	public int getGender1() {
		return Gender1;
	}

	/**
	 * Despite its parameter name, this writes Gender1 only; Gender keeps its own value and changes
	 * only through setGender.
	 */
	public void setGender1(int gender) {
		this.Gender1 = gender;
	}

	public int getFollowUPCount() {
		return FollowUPCount;
	}

	public void setFollowUPCount(int count) {
		this.FollowUPCount = count;
	}

	public int getTBorFC() {
		return TBorFC;
	}

	public void setTBorFC(int tBorFC) {
		this.TBorFC = tBorFC;
	}

	public int getIs_Edited() {
		return Is_Edited;
	}

	public void setIs_Edited(int is_Edited) {
		this.Is_Edited = is_Edited;
	}

	public String getEnrollCode() {
		return EnrollCode;
	}

	public void setEnrollCode(String enrollCode) {
		this.EnrollCode = enrollCode;
	}

	public String getUniqueCode() {
		return UniqueCode;
	}

	public void setUniqueCode(String uniqueCode) {
		this.UniqueCode = uniqueCode;
	}

	public String getD2dlatitude() {
		return D2dlatitude;
	}

	public void setD2dlatitude(String d2dlatitude) {
		this.D2dlatitude = d2dlatitude;
	}

	public String getD2dlongitude() {
		return D2dlongitude;
	}

	public void setD2dlongitude(String d2dlongitude) {
		this.D2dlongitude = d2dlongitude;
	}

	public int getEduationStatus() {
		return EduationStatus;
	}

	public void setEduationStatus(int eduationStatus) {
		this.EduationStatus = eduationStatus;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getFathersName1() {
		return FathersName1;
	}

	public void setFathersName1(String fathersName1) {
		this.FathersName1 = fathersName1;
	}

	public String getChildName1() {
		return ChildName1;
	}

	public void setChildName1(String childName1) {
		this.ChildName1 = childName1;
	}

	public int getSocialCategory() {
		return SocialCategory;
	}

	public void setSocialCategory(int socialCategory) {
		this.SocialCategory = socialCategory;
	}

	public String getGUIDDTDActivityID() {
		return GUIDDTDActivityID;
	}

	public void setGUIDDTDActivityID(String gUIDDTDActivityID) {
		this.GUIDDTDActivityID = gUIDDTDActivityID;
	}

	public String getDOB() {
		return DOB;
	}

	public void setDOB(String dOB) {
		this.DOB = dOB;
	}

	public String getUniqueChildCode() {
		return UniqueChildCode;
	}

	public String getFathersName() {
		return FathersName;
	}

	public void setFathersName(String fathersName) {
		this.FathersName = fathersName;
	}

	public void setUniqueChildCode(String uniqueChildCode) {
		this.UniqueChildCode = uniqueChildCode;
	}

	public String getVillageCode() {
		return VillageCode;
	}

	public void setVillageCode(String villageCode) {
		this.VillageCode = villageCode;
	}

	public int getSerial() {
		return Serial;
	}

	public void setSerial(int serial) {
		this.Serial = serial;
	}

	public String getHHNo() {
		return HHNo;
	}

	public void setHHNo(String hHNo) {
		this.HHNo = hHNo;
	}

	public String getChildName() {
		return ChildName;
	}

	public void setChildName(String childName) {
		this.ChildName = childName;
	}

	public int getGender() {
		return Gender;
	}

	public void setGender(int gender) {
		this.Gender = gender;
	}

	public String getLastContactDt() {
		return LastContactDt;
	}

	public void setLastContactDt(String lastContactDt) {
		this.LastContactDt = lastContactDt;
	}

	public String getFirstContactDt() {
		return FirstContactDt;
	}

	public void setFirstContactDt(String firstContactDt) {
		this.FirstContactDt = firstContactDt;
	}

	public int getContactedBy() {
		return ContactedBy;
	}

	public void setContactedBy(int contactedBy) {
		this.ContactedBy = contactedBy;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		this.Status = status;
	}

	/**
	 * Createdate and Contacton are declared among the methods, but field position has no effect on
	 * behaviour, and both start as null like the other String fields.
	 */
	private String Createdate;

	public String getCreatedate() {
		return Createdate;
	}

	public void setCreatedate(String createdate) {
		this.Createdate = createdate;
	}

	private String Contacton;

	public int getEnrollStatus() {
		return EnrollStatus;
	}

	/**
	 * The parameter shadows the field, so the this. qualifier is what makes the assignment reach
	 * the field; without it the field would stay 0.
	 */
	public void setEnrollStatus(int EnrollStatus) {
		this.EnrollStatus = EnrollStatus;
	}

	public String getContacton() {
		return Contacton;
	}

	public void setContacton(String Contacton) {
		this.Contacton = Contacton;
	}
}
