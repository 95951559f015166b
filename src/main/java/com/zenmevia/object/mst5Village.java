/*
 * Holds one village record: a chain of string codes for state, district, block, panchayat and
 * village, names in two forms, census and cluster codes, survey details, distances, occupation
 * codes, descriptive text fields and a pair of coordinate strings. Every field is private and
 * paired with a getter and setter that store and return the value unchanged, so the object has no
 * behaviour beyond carrying these values between its callers. A new instance returns null from
 * each String getter and 0 from the three int getters until they are set.
 */
package com.zenmevia.object;

public class mst5Village {

    /**
     * Codes are Strings, so leading zeros survive: a code set as "007" is returned as "007",
     * whereas an int field would hold 7.
     */
    private String StateCode;
    private String DistrictCode;
    private String BlockCode;
    private String PanchayatCode;
    private String VillageCode;
    private String PanchayatShort;
    private String VillageName;
    private String NameLocalLng;
    private String CensusCode;
    private String ClusterCode;
    /**
     * SurveyorID is an int while SurveyDate beside it is a String; the date is returned exactly as
     * set, with no format imposed.
     */
    private int SurveyorID;
    private String SurveyDate;
    private String Pincode;
    private String FieldCoordinator;
    /**
     * Distances and NoWards are held as Strings, so no numeric check happens and any arithmetic on
     * them needs the caller to parse first, for example "12" to 12.
     */
    private String DistanceDistrict;
    private String DistanceGP;
    private String CastesTribes;
    /**
     * The two occupation fields are ints with no range enforced, and since they default to 0 an
     * unset field and one set to 0 read the same.
     */
    private int MainOccupation;
    private int SecondaryOccupation;
    private String HealthFacilities;
    private String Transport;
    private String VillageAccess;
    private String SurveyNo;
    private String NoWards;
    private String MClusterName;
    /**
     * Coordinates are Strings like the others, so a value such as "23.45" is kept as text and not
     * checked against any latitude or longitude range.
     */
    private String VLatitude;
    private String VLongitude;

    public String getStateCode() {
        return StateCode;
    }

    public void setStateCode(String stateCode) {
        StateCode = stateCode;
    }

    public String getDistrictCode() {
        return DistrictCode;
    }

    public void setDistrictCode(String districtCode) {
        DistrictCode = districtCode;
    }

    public String getBlockCode() {
        return BlockCode;
    }

    public void setBlockCode(String blockCode) {
        BlockCode = blockCode;
    }

    public String getPanchayatCode() {
        return PanchayatCode;
    }

    public void setPanchayatCode(String panchayatCode) {
        PanchayatCode = panchayatCode;
    }

    public String getVillageCode() {
        return VillageCode;
    }

    public void setVillageCode(String villageCode) {
        VillageCode = villageCode;
    }

    public String getPanchayatShort() {
        return PanchayatShort;
    }

    public void setPanchayatShort(String panchayatShort) {
        PanchayatShort = panchayatShort;
    }

    public String getVillageName() {
        return VillageName;
    }

    public void setVillageName(String villageName) {
        VillageName = villageName;
    }

    public String getNameLocalLng() {
        return NameLocalLng;
    }

    public void setNameLocalLng(String nameLocalLng) {
        NameLocalLng = nameLocalLng;
    }

    public String getCensusCode() {
        return CensusCode;
    }

    public void setCensusCode(String censusCode) {
        CensusCode = censusCode;
    }

    public String getClusterCode() {
        return ClusterCode;
    }

    public void setClusterCode(String clusterCode) {
        ClusterCode = clusterCode;
    }

    public int getSurveyorID() {
        return SurveyorID;
    }

    public void setSurveyorID(int surveyorID) {
        SurveyorID = surveyorID;
    }

    public String getSurveyDate() {
        return SurveyDate;
    }

    public void setSurveyDate(String surveyDate) {
        SurveyDate = surveyDate;
    }

    public String getPincode() {
        return Pincode;
    }

    public void setPincode(String pincode) {
        Pincode = pincode;
    }

    public String getFieldCoordinator() {
        return FieldCoordinator;
    }

    public void setFieldCoordinator(String fieldCoordinator) {
        FieldCoordinator = fieldCoordinator;
    }

    public String getDistanceDistrict() {
        return DistanceDistrict;
    }

    public void setDistanceDistrict(String distanceDistrict) {
        DistanceDistrict = distanceDistrict;
    }

    public String getDistanceGP() {
        return DistanceGP;
    }

    public void setDistanceGP(String distanceGP) {
        DistanceGP = distanceGP;
    }

    public String getCastesTribes() {
        return CastesTribes;
    }

    public void setCastesTribes(String castesTribes) {
        CastesTribes = castesTribes;
    }

    public int getMainOccupation() {
        return MainOccupation;
    }

    public void setMainOccupation(int mainOccupation) {
        MainOccupation = mainOccupation;
    }

    public int getSecondaryOccupation() {
        return SecondaryOccupation;
    }

    public void setSecondaryOccupation(int secondaryOccupation) {
        SecondaryOccupation = secondaryOccupation;
    }

    public String getHealthFacilities() {
        return HealthFacilities;
    }

    public void setHealthFacilities(String healthFacilities) {
        HealthFacilities = healthFacilities;
    }

    public String getTransport() {
        return Transport;
    }

    public void setTransport(String transport) {
        Transport = transport;
    }

    public String getVillageAccess() {
        return VillageAccess;
    }

    public void setVillageAccess(String villageAccess) {
        VillageAccess = villageAccess;
    }

    public String getSurveyNo() {
        return SurveyNo;
    }

    public void setSurveyNo(String surveyNo) {
        SurveyNo = surveyNo;
    }

    public String getNoWards() {
        return NoWards;
    }

    public void setNoWards(String noWards) {
        NoWards = noWards;
    }

    public String getMClusterName() {
        return MClusterName;
    }

    /**
     * The parameter name matches the field in this and the two coordinate setters, so this. is
     * required; without it the assignment would hit the parameter and the field would stay null.
     */
    public void setMClusterName(String MClusterName) {
        this.MClusterName = MClusterName;
    }

    public String getVLatitude() {
        return VLatitude;
    }

    public void setVLatitude(String VLatitude) {
        this.VLatitude = VLatitude;
    }

    public String getVLongitude() {
        return VLongitude;
    }

    public void setVLongitude(String VLongitude) {
        this.VLongitude = VLongitude;
    }
}
