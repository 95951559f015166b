/*
 * Holds one record of flat values: codes, names, a village code, dates kept as text, contact
 * details and many small integer codes. The fields are public, and each has a matching getter and
 * setter that only reads or assigns it, so callers can use either path and see the same value. No
 * method validates or converts a field, or relates one field to another, so any rules between
 * fields must be kept by the code that fills these objects.
 */
package com.zenmevia.object;

/**
 * There is no constructor that sets values, so a new instance starts with every String field null
 * and every int field 0. A caller reading an unset int cannot tell 0 from "never set".
 */
public class mstTeamBalika {

    /**
     * UniqueCode, TBCode and VillageCode are plain strings, and nothing here checks them for null,
     * blank or duplicate values. Any uniqueness across records must be kept by whatever stores
     * these objects.
     */
    public String UniqueCode;
    public String TBCode;
    public String TBName;
    public String NameLocalLng;
    public String VillageCode;
    /**
     * StartedFrom, ActiveTill, DOB and AsOnDate hold dates as text, and no format is parsed or
     * enforced. Comparing or sorting them as strings only gives date order if every writer uses
     * the same layout.
     */
    public String StartedFrom;
    public int Gender;
    /**
     * Active is an int rather than a boolean, so any number can be stored, and the class does not
     * tie it to ActiveTill.
     */
    public int Active;
    public String ActiveTill;
    public String FatherName;
    public String MotherName;
    public int SocialCategory;
    public int EducationLevel;
    public int FamilyOccupation;
    /**
     * DOBAvailable and DOB are set independently. DOB can stay null while DOBAvailable is nonzero,
     * or the reverse, unless callers keep the two in step.
     */
    public int DOBAvailable;
    public String DOB;
    /**
     * AgeAson is stored, not computed, so changing DOB or AsOnDate leaves it as it was.
     */
    public int AgeAson;
    public String AsOnDate;
    public String Contact;
    public int Smartphone;
    public int LanguagePreference;
    public String Abvision;
    public int ReasonForTBChoice;
    public String Address;
    public String EmergencyContact;
    public int Bloodgroup;
    public String RecruitmentReferalInfo;
    /**
     * PriorWorkExperience, TotalPriorWorkExperience and PriorWorkYearMonth are separate ints with
     * no link enforced. The total is not recalculated when the others change.
     */
    public int PriorWorkExperience;
    public int TotalPriorWorkExperience;
    public int PriorWorkYearMonth;
    public int Status;
    public String Expectation;

    /**
     * Each accessor below returns or assigns its field directly, with no trimming and no range
     * check. Setters accept null for String fields and any value for int fields.
     */
    public String getUniqueCode() {
        return UniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        UniqueCode = uniqueCode;
    }

    public String getTBCode() {
        return TBCode;
    }

    public void setTBCode(String TBCode) {
        this.TBCode = TBCode;
    }

    public String getTBName() {
        return TBName;
    }

    public void setTBName(String TBName) {
        this.TBName = TBName;
    }

    public String getNameLocalLng() {
        return NameLocalLng;
    }

    public void setNameLocalLng(String nameLocalLng) {
        NameLocalLng = nameLocalLng;
    }

    public String getVillageCode() {
        return VillageCode;
    }

    public void setVillageCode(String villageCode) {
        VillageCode = villageCode;
    }

    public String getStartedFrom() {
        return StartedFrom;
    }

    public void setStartedFrom(String startedFrom) {
        StartedFrom = startedFrom;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int gender) {
        Gender = gender;
    }

    public int getActive() {
        return Active;
    }

    public void setActive(int active) {
        Active = active;
    }

    public String getActiveTill() {
        return ActiveTill;
    }

    public void setActiveTill(String activeTill) {
        ActiveTill = activeTill;
    }

    public String getFatherName() {
        return FatherName;
    }

    public void setFatherName(String fatherName) {
        FatherName = fatherName;
    }

    public String getMotherName() {
        return MotherName;
    }

    public void setMotherName(String motherName) {
        MotherName = motherName;
    }

    public int getSocialCategory() {
        return SocialCategory;
    }

    public void setSocialCategory(int socialCategory) {
        SocialCategory = socialCategory;
    }

    public int getEducationLevel() {
        return EducationLevel;
    }

    public void setEducationLevel(int educationLevel) {
        EducationLevel = educationLevel;
    }

    public int getFamilyOccupation() {
        return FamilyOccupation;
    }

    public void setFamilyOccupation(int familyOccupation) {
        FamilyOccupation = familyOccupation;
    }

    public int getDOBAvailable() {
        return DOBAvailable;
    }

    public void setDOBAvailable(int DOBAvailable) {
        this.DOBAvailable = DOBAvailable;
    }

    public String getDOB() {
        return DOB;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public int getAgeAson() {
        return AgeAson;
    }

    public void setAgeAson(int ageAson) {
        AgeAson = ageAson;
    }

    public String getAsOnDate() {
        return AsOnDate;
    }

    public void setAsOnDate(String asOnDate) {
        AsOnDate = asOnDate;
    }

    public String getContact() {
        return Contact;
    }

    public void setContact(String contact) {
        Contact = contact;
    }

    public int getSmartphone() {
        return Smartphone;
    }

    public void setSmartphone(int smartphone) {
        Smartphone = smartphone;
    }

    public int getLanguagePreference() {
        return LanguagePreference;
    }

    public void setLanguagePreference(int languagePreference) {
        LanguagePreference = languagePreference;
    }

    public int getReasonForTBChoice() {
        return ReasonForTBChoice;
    }

    public void setReasonForTBChoice(int reasonForTBChoice) {
        ReasonForTBChoice = reasonForTBChoice;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getEmergencyContact() {
        return EmergencyContact;
    }

    public void setEmergencyContact(String emergencyContact) {
        EmergencyContact = emergencyContact;
    }

    public int getBloodgroup() {
        return Bloodgroup;
    }

    public void setBloodgroup(int bloodgroup) {
        Bloodgroup = bloodgroup;
    }

    public String getRecruitmentReferalInfo() {
        return RecruitmentReferalInfo;
    }

    public void setRecruitmentReferalInfo(String recruitmentReferalInfo) {
        RecruitmentReferalInfo = recruitmentReferalInfo;
    }

    public int getPriorWorkExperience() {
        return PriorWorkExperience;
    }

    public void setPriorWorkExperience(int priorWorkExperience) {
        PriorWorkExperience = priorWorkExperience;
    }

    public int getTotalPriorWorkExperience() {
        return TotalPriorWorkExperience;
    }

    public void setTotalPriorWorkExperience(int totalPriorWorkExperience) {
        TotalPriorWorkExperience = totalPriorWorkExperience;
    }

    public int getPriorWorkYearMonth() {
        return PriorWorkYearMonth;
    }

    public void setPriorWorkYearMonth(int priorWorkYearMonth) {
        PriorWorkYearMonth = priorWorkYearMonth;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getExpectation() {
        return Expectation;
    }

    public void setExpectation(String expectation) {
        Expectation = expectation;
    }

    /**
     * The Abvision accessors come after the others but work the same way, reading and writing the
     * Abvision field declared just before ReasonForTBChoice.
     */
    public String getAbvision() {
        return Abvision;
    }

    public void setAbvision(String abvision) {
        Abvision = abvision;
    }
}
