/*
 * Holds one user row as private fields with plain accessors. Nothing is checked or derived, so
 * each getter returns exactly what its setter last stored, or null or 0 if it was never set.
 */
package com.zenmevia.object;

public class Tbl_MstUser {
    /**
     * UserID is an int here, while Tbl_GKPObject and Tbl_MobileVillageActivityUpdate keep UserID
     * as a String, so passing it between them needs a conversion.
     */
    private int UserID;
    private String UserName;
    private String Password;
    private String UserLevel;
    private String StaffID;
    /**
     * Role is an int, the same type as Tbl_Mstuserrole.Role_id, whereas Tbl_Mstuserrole.Role is a
     * String.
     */
    private int Role;
    /**
     * Statecode, DistrictCode, BlockCode and Villagecode are strings. Their accessors keep the
     * field spelling, so getStatecode and getVillagecode are the names to call.
     */
    private String Statecode;
    private String DistrictCode;
    private String BlockCode;
    private String Villagecode;
    /**
     * IMEI is plain text, with no length or digit check.
     */
    private String IMEI;

    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public String getUserLevel() {
        return UserLevel;
    }

    public void setUserLevel(String UserLevel) {
        this.UserLevel = UserLevel;
    }

    public String getStaffID() {
        return StaffID;
    }

    public void setStaffID(String StaffID) {
        this.StaffID = StaffID;
    }

    public int getRole() {
        return Role;
    }

    public void setRole(int Role) {
        this.Role = Role;
    }

    public String getStatecode() {
        return Statecode;
    }

    public void setStatecode(String Statecode) {
        this.Statecode = Statecode;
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

    public String getVillagecode() {
        return Villagecode;
    }

    public void setVillagecode(String Villagecode) {
        this.Villagecode = Villagecode;
    }
}
