/*
 * Holds one record's values in fields that are read and written through matching getter and setter
 * pairs. The setters do no checks or conversion, so a value that is set comes back unchanged.
 * String fields stay null and int fields stay 0 until a setter is called.
 */
package com.zenmevia.object;

public class Tbl_Object_D2D_Upload {
    private String UniqueChildCode;
    /**
     * This field is public and also has getTBorFC and setTBorFC, so a direct field write and a
     * setter call change the same value.
     */
    public int TBorFC;
    private int FollowUPCount;
    /**
     * Kept as text with no date parsing or format check, so any string, null included, is accepted
     * and returned as given.
     */
    private String FirstContactDt;
    /**
     * The two GUID fields are separate strings, and nothing here links them or checks their
     * format.
     */
    private String GUIDDTDActivityID;
    private String GUIDOtherMobileActivity;
    public String getGUIDOtherMobileActivity() {
        return GUIDOtherMobileActivity;
    }

    public void setGUIDOtherMobileActivity(String GUIDOtherMobileActivity) {
        this.GUIDOtherMobileActivity = GUIDOtherMobileActivity;
    }
    public String getGUIDDTDActivityID() {
        return GUIDDTDActivityID;
    }

    public void setGUIDDTDActivityID(String GUIDDTDActivityID) {
        this.GUIDDTDActivityID = GUIDDTDActivityID;
    }

    public String getFirstContactDt() {
        return FirstContactDt;
    }

    public void setFirstContactDt(String firstContactDt) {
        FirstContactDt = firstContactDt;
    }

    public int getFollowUPCount() {
        return FollowUPCount;
    }

    public void setFollowUPCount(int followUPCount) {
        FollowUPCount = followUPCount;
    }

    public int getTBorFC() {
        return TBorFC;
    }

    public void setTBorFC(int TBorFC) {
        this.TBorFC = TBorFC;
    }

    public String getUniqueChildCode() {
        return UniqueChildCode;
    }

    public void setUniqueChildCode(String uniqueChildCode) {
        UniqueChildCode = uniqueChildCode;
    }

    /**
     * Declared after the other members but works like them: it reads 0 until setStatus is called,
     * and any int is accepted.
     */
    private int Status;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
