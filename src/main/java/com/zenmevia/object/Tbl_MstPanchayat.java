/*
 * Holds one panchayat master row of eight strings, with plain getters and setters and no
 * validation.
 */
package com.zenmevia.object;

public class Tbl_MstPanchayat {
    /**
     * StateCode, DistrictCode and BlockCode place the panchayat under a block, in the same string
     * form as Tbl_Mst3Block; nothing here checks that such a block exists.
     */
    private String StateCode;
    private String DistrictCode;
    private String BlockCode;
    private String PanchayatCode;
    private String PanchayatName;
    private String NameLocalLng;
    /**
     * SarpanchName and SarpanchContact are free text. Because the contact is a String, no number
     * format or length is enforced, and an empty or null value is stored as given.
     */
    private String SarpanchName;
    private String SarpanchContact;

    public String getStateCode() {
        return StateCode;
    }

    public void setStateCode(String StateCode) {
        this.StateCode = StateCode;
    }

    public String getDistrictCode() {
        return DistrictCode;
    }

    public void setDistrictCode(String DistrictCode) {
        this.DistrictCode = DistrictCode;
    }

    public String getBlockCode() {
        return BlockCode;
    }

    public void setBlockCode(String BlockCode) {
        this.BlockCode = BlockCode;
    }

    public String getPanchayatCode() {
        return PanchayatCode;
    }

    public void setPanchayatCode(String PanchayatCode) {
        this.PanchayatCode = PanchayatCode;
    }

    public String getPanchayatName() {
        return PanchayatName;
    }

    public void setPanchayatName(String PanchayatName) {
        this.PanchayatName = PanchayatName;
    }

    public String getNameLocalLng() {
        return NameLocalLng;
    }

    public void setNameLocalLng(String NameLocalLng) {
        this.NameLocalLng = NameLocalLng;
    }

    public String getSarpanchName() {
        return SarpanchName;
    }

    public void setSarpanchName(String SarpanchName) {
        this.SarpanchName = SarpanchName;
    }

    public String getSarpanchContact() {
        return SarpanchContact;
    }

    public void setSarpanchContact(String SarpanchContact) {
        this.SarpanchContact = SarpanchContact;
    }
}
