/*
 * Records one captured position: latitude and longitude as text, the village code, and int fields
 * for an ID, capture date, capture time, upload flag and user. Each setter stores its argument as
 * given, so no parsing, range check or format conversion happens here; ints start at 0 and Strings
 * at null.
 */
package com.zenmevia.object;

public class RandomGPS {
    /**
     * Latitude and Longitude stay Strings, so any arithmetic on them needs a parse step outside
     * this class.
     */
    private String Longitude,Latitude,VillageCode;
    private int UID,Date_Capture,Time_Capture,IsUpload,UserID;

    public int getUID() {
        return UID;
    }

    public void setUID(int uid) {
        UID = uid;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getVillageCode() {
        return VillageCode;
    }

    public void setVillageCode(String villageCode) {
        VillageCode = villageCode;
    }

    public int getDate_Capture() {
        return Date_Capture;
    }

    public void setDate_Capture(int date_Capture) {
        Date_Capture = date_Capture;
    }

    public int getTime_Capture() {
        return Time_Capture;
    }

    public void setTime_Capture(int time_Capture) {
        Time_Capture = time_Capture;
    }

    public int getIsUpload() {
        return IsUpload;
    }

    public void setIsUpload(int isUpload) {
        IsUpload = isUpload;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }
}
