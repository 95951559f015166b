/*
 * A mutable holder for one child entry with its creation, modification and status values, all
 * behind private fields and plain getters and setters that do no checking. Dates and user values
 * are Strings stored as given. Gender, Is_Edited, DeleteFlag and OOFlag are ints that read 0 until
 * set. No method reads another field, so fields can be set in any order.
 */
package com.zenmevia.object;

public class tblChildOOSG {
    /**
     * UniqueOOSGChildCode and UniqueOOSGCode are two independent Strings. Nothing here derives one
     * from the other or checks that both are set.
     */
    private String UniqueOOSGChildCode;
    public String getUniqueOOSGChildCode(){
        return this.UniqueOOSGChildCode;
    }
    public void setUniqueOOSGChildCode(String UniqueOOSGChildCode){
        this.UniqueOOSGChildCode=UniqueOOSGChildCode;
    }

    private String UniqueOOSGCode;
    public String getUniqueOOSGCode(){
        return this.UniqueOOSGCode;
    }
    public void setUniqueOOSGCode(String UniqueOOSGCode){
        this.UniqueOOSGCode=UniqueOOSGCode;
    }

    private String ChildName;
    public String getChildName(){
        return this.ChildName;
    }
    public void setChildName(String ChildName){
        this.ChildName=ChildName;
    }

    private String FatherName;
    public String getFatherName(){
        return this.FatherName;
    }
    public void setFatherName(String FatherName){
        this.FatherName=FatherName;
    }

    private int Gender;
    public int getGender(){
        return this.Gender;
    }
    public void setGender(int Gender){
        this.Gender=Gender;
    }

    private String Landmark;
    public String getLandmark(){
        return this.Landmark;
    }
    public void setLandmark(String Landmark){
        this.Landmark=Landmark;
    }

    /**
     * CreateDate/CreateBy and ModifyDate/ModifyBy are separate Strings. No setter updates the
     * modify pair when another field changes, so it keeps whatever was last assigned.
     */
    private String CreateDate;
    public String getCreateDate(){
        return this.CreateDate;
    }
    public void setCreateDate(String CreateDate){
        this.CreateDate=CreateDate;
    }

    private String CreateBy;
    public String getCreateBy(){
        return this.CreateBy;
    }
    public void setCreateBy(String CreateBy){
        this.CreateBy=CreateBy;
    }

    private String ModifyDate;
    public String getModifyDate(){
        return this.ModifyDate;
    }
    public void setModifyDate(String ModifyDate){
        this.ModifyDate=ModifyDate;
    }

    private String ModifyBy;
    public String getModifyBy(){
        return this.ModifyBy;
    }
    public void setModifyBy(String ModifyBy){
        this.ModifyBy=ModifyBy;
    }

    private int Is_Edited;
    public int getIs_Edited(){
        return this.Is_Edited;
    }
    public void setIs_Edited(int Is_Edited){
        this.Is_Edited=Is_Edited;
    }

    /**
     * DeleteFlag is a plain int. Setting it changes only this value and removes nothing, and a new
     * instance starts with it at 0.
     */
    private int DeleteFlag;
    public int getDeleteFlag(){
        return this.DeleteFlag;
    }
    public void setDeleteFlag(int DeleteFlag){
        this.DeleteFlag=DeleteFlag;
    }

    private int OOFlag;
    public int getOOFlag(){
        return this.OOFlag;
    }
    public void setOOFlag(int OOFlag){
        this.OOFlag=OOFlag;
    }

    private String EducationStatus;
    public String getEducationStatus(){
        return this.EducationStatus;
    }
    public void setEducationStatus(String EducationStatus){
        this.EducationStatus=EducationStatus;
    }

}
