/*
 * Holds one block master row of seven strings: state and district codes, the block code, the names
 * and an intervention start, each with a plain getter and setter.
 */
package com.zenmevia.object;

public class Tbl_Mst3Block {
    /**
     * A block is placed by its StateCode and DistrictCode strings. Nothing here confirms they
     * match a Tbl_Mst2District, so consistency rests with whoever fills the object.
     */
    private String StateCode;
    private String DistrictCode;
    private String BlockCode;
    private String BlockName;
    private String BlockShort;
    private String NameLocalLng;
    /**
     * InterventionStart is kept as text, with no date parsing.
     */
    private String InterventionStart;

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

    public String getBlockName() {
        return BlockName;
    }

    public void setBlockName(String BlockName) {
        this.BlockName = BlockName;
    }

    public String getBlockShort() {
        return BlockShort;
    }

    public void setBlockShort(String BlockShort) {
        this.BlockShort = BlockShort;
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
