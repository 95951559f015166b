/*
 * Holds one hamlet row: its village code, an int id, an int type and two names, with plain
 * accessors.
 */
package com.zenmevia.object;

public class Tbl_Mst6Hamlet {

    private String VillageCode;

    private int HamletID;
    private int Type;
    private String HamletName;
    private String NameLocalLng;

    public String getVillageCode() {
        return VillageCode;
    }

    /**
     * These setters assign without this. because each parameter starts in lowercase and so does
     * not shadow its field; a parameter renamed to match its field would assign to itself instead.
     */
    public void setVillageCode(String villageCode) {
        VillageCode = villageCode;
    }

    public int getHamletID() {
        return HamletID;
    }

    public void setHamletID(int hamletID) {
        HamletID = hamletID;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getHamletName() {
        return HamletName;
    }

    public void setHamletName(String hamletName) {
        HamletName = hamletName;
    }

    public String getNameLocalLng() {
        return NameLocalLng;
    }

    public void setNameLocalLng(String nameLocalLng) {
        NameLocalLng = nameLocalLng;
    }
}
