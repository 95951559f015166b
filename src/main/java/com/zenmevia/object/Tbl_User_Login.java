/*
 * Holds one login record for a user: login and logout times and a date as strings, login and
 * logout coordinates as strings, counters and flags as ints, and device and version details. Some
 * fields are public and some private, and every field also has a getter and setter, so a value
 * written directly to a public field is the same one its getter later returns. Nothing here
 * validates or derives values; the object only stores what its caller sets.
 */
package com.zenmevia.object;

public class Tbl_User_Login {

    public int UniqueID;
    public int UserID;
    /**
     * Times, the date and the coordinates are Strings, so no parsing or range check happens; a
     * latitude such as "91.5" is accepted as readily as any other text.
     */
    public String LoginTime;
    public String LogoutTime;
    public String Date;
    public int Is_Edited;
    public String Villagecode;
    /**
     * IMEI_Number is private while the neighbouring fields are public, so it can be reached only
     * through getIMEI_Number and setIMEI_Number.
     */
    private String IMEI_Number;
    public String LatitudeLogin;
    public String LongitudeLogin;
    public String LatitudeLogout;
    public String LongitudeLogout;
    /**
     * Starts at 0, which is also the default for an int field, so a new record reads 0 from
     * getIsUpload until setIsUpload or a direct assignment changes it.
     */
    public int IsUpload = 0;
    /**
     * These counters and codes are plain ints with no bounds; incrementing is left to callers, for
     * example by reading the value, adding one and setting it back.
     */
    private int NoOFcount2LatlonAlertLogin;
    private int NoOFcount2LatlonAlertLogout;
    private String ServiceProvider;
    private int ReasonForlateLogout;
    private int NoOfcountlate;
    private String VersionCodeNo;
    private int IsCamp;

    public int getIsCamp() {
        return IsCamp;
    }

    public void setIsCamp(int isCamp) {
        IsCamp = isCamp;
    }

    public String getVersionCodeNo() {
        return VersionCodeNo;
    }

    public void setVersionCodeNo(String versionCodeNo) {
        VersionCodeNo = versionCodeNo;
    }

    public int getNoOfcountlate() {
        return NoOfcountlate;
    }

    public void setNoOfcountlate(int noOfcountlate) {
        NoOfcountlate = noOfcountlate;
    }

    public int getReasonForlateLogout() {
        return ReasonForlateLogout;
    }

    public void setReasonForlateLogout(int reasonForlateLogout) {
        ReasonForlateLogout = reasonForlateLogout;
    }

    public String getServiceProvider() {
        return ServiceProvider;
    }

    public void setServiceProvider(String serviceProvider) {
        ServiceProvider = serviceProvider;
    }

    public int getNoOFcount2LatlonAlertLogin() {
        return NoOFcount2LatlonAlertLogin;
    }

    public void setNoOFcount2LatlonAlertLogin(int noOFcount2LatlonAlertLogin) {
        NoOFcount2LatlonAlertLogin = noOFcount2LatlonAlertLogin;
    }

    public int getNoOFcount2LatlonAlertLogout() {
        return NoOFcount2LatlonAlertLogout;
    }

    public void setNoOFcount2LatlonAlertLogout(int noOFcount2LatlonAlertLogout) {
        NoOFcount2LatlonAlertLogout = noOFcount2LatlonAlertLogout;
    }

    public String getIMEI_Number() {
        return IMEI_Number;
    }

    /**
     * The parameter shadows the field, so this. is required for the assignment to reach the field.
     */
    public void setIMEI_Number(String IMEI_Number) {
        this.IMEI_Number = IMEI_Number;
    }

    public String getVillagecode() {
        return Villagecode;
    }

    public void setVillagecode(String villagecode) {
        Villagecode = villagecode;
    }

    public int getIs_Edited() {
        return Is_Edited;
    }

    public void setIs_Edited(int is_Edited) {
        Is_Edited = is_Edited;
    }

    public String getLatitudeLogin() {
        return LatitudeLogin;
    }

    public void setLatitudeLogin(String latitudeLogin) {
        LatitudeLogin = latitudeLogin;
    }

    public String getLongitudeLogin() {
        return LongitudeLogin;
    }

    public void setLongitudeLogin(String longitudeLogin) {
        LongitudeLogin = longitudeLogin;
    }

    public String getLatitudeLogout() {
        return LatitudeLogout;
    }

    public void setLatitudeLogout(String latitudeLogout) {
        LatitudeLogout = latitudeLogout;
    }

    public String getLongitudeLogout() {
        return LongitudeLogout;
    }

    public void setLongitudeLogout(String longitudeLogout) {
        LongitudeLogout = longitudeLogout;
    }

    public int getIsUpload() {
        return IsUpload;
    }

    public void setIsUpload(int isUpload) {
        IsUpload = isUpload;
    }

    public int getUniqueID() {
        return UniqueID;
    }

    public void setUniqueID(int uniqueID) {
        UniqueID = uniqueID;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public String getLoginTime() {
        return LoginTime;
    }

    public void setLoginTime(String loginTime) {
        LoginTime = loginTime;
    }

    public String getLogoutTime() {
        return LogoutTime;
    }

    public void setLogoutTime(String logoutTime) {
        LogoutTime = logoutTime;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }
}
