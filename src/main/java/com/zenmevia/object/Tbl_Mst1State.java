/*
 * Holds one state master row as private fields with plain accessors and no logic.
 */
package com.zenmevia.object;

public class Tbl_Mst1State {
    /**
     * StateCode is a String, the same type as the StateCode fields of Tbl_Mst2District,
     * Tbl_Mst3Block, Tbl_MstCluster and Tbl_MstPanchayat and the Statecode field of Tbl_MstUser.
     * Any matching between them is therefore a string comparison in which case and padding matter.
     */
    private String StateCode;
    private String StateName;
    private String StateShort;
    private String NameLocalLng;
    private String LangaugeCode;
    /**
     * InterventionStart is a string with no enforced format.
     */
    private String InterventionStart;
    /**
     * Active is an int with no range check; an object whose Active was never set reads 0.
     */
    private int Active;

    public String getStateCode() {
        return StateCode;
    }

    public void setStateCode(String StateCode) {
        this.StateCode = StateCode;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String StateName) {
        this.StateName = StateName;
    }

    public String getStateShort() {
        return StateShort;
    }

    public void setStateShort(String StateShort) {
        this.StateShort = StateShort;
    }

    public String getNameLocalLng() {
        return NameLocalLng;
    }

    public void setNameLocalLng(String NameLocalLng) {
        this.NameLocalLng = NameLocalLng;
    }

    public String getLangaugeCode() {
        return LangaugeCode;
    }

    public void setLangaugeCode(String LangaugeCode) {
        this.LangaugeCode = LangaugeCode;
    }

    public String getInterventionStart() {
        return InterventionStart;
    }

    public void setInterventionStart(String InterventionStart) {
        this.InterventionStart = InterventionStart;
    }

    public int getActive() {
        return Active;
    }

    public void setActive(int Active) {
        this.Active = Active;
    }
}
