/*
 * Holds one district master row: string codes and names plus two int status values, each with
 * plain accessors and no validation.
 */
package com.zenmevia.object;

public class Tbl_Mst2District {
    /**
     * StateCode and DistrictCode are both strings. A district is identified here only by their
     * values, and nothing checks that the state exists.
     */
    private String StateCode;
    private String DistrictCode;
    private String DistrictName;
    private String DistrictShort;
    private String NameLocalLng;
    private String InterventionStart;
    /**
     * ActivityStatus and GKPFlag are ints stored as given, and read 0 when never set.
     */
    private int ActivityStatus;
    private int GKPFlag;

    public int getActivityStatus() {
        return ActivityStatus;
    }

    public void setActivityStatus(int ActivityStatus) {
        this.ActivityStatus = ActivityStatus;
    }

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

    public String getDistrictName() {
        return DistrictName;
    }

    public int getGKPFlag() {
        return GKPFlag;
    }

    /**
     * The parameter name differs from the field, so the unqualified assignment still reaches
     * GKPFlag. If the parameter were renamed to GKPFlag, the line would assign the parameter to
     * itself and leave the field unchanged.
     */
    public void setGKPFlag(int gkpFlag) {
        GKPFlag = gkpFlag;
    }

    public void setDistrictName(String DistrictName) {
        this.DistrictName = DistrictName;
    }

    public String getDistrictShort() {
        return DistrictShort;
    }

    public void setDistrictShort(String DistrictShort) {
        this.DistrictShort = DistrictShort;
    }

    public String getNameLocalLng() {
        return NameLocalLng;
    }

    public void setNameLocalLng(String NameLocalLng) {
        this.NameLocalLng = NameLocalLng;
    }

    public String getInterventionStart() {
        return InterventionStart;
    }

    public void setInterventionStart(String InterventionStart) {
        this.InterventionStart = InterventionStart;
    }
}
