/*
 * A mutable holder for one child entry identified by village, school, class, year and child code.
 * Its fields are private and reachable only through getters and setters that pass values through
 * unchanged. Ints read 0 and Strings read null until set.
 */
package com.zenmevia.object;

public class tblCLT {
    private String VillageCode;
    public String getVillageCode(){
        return this.VillageCode;
    }
    public void setVillageCode(String VillageCode){
        this.VillageCode=VillageCode;
    }

    private String SchoolCode;
    public String getSchoolCode(){
        return this.SchoolCode;
    }
    public void setSchoolCode(String SchoolCode){
        this.SchoolCode=SchoolCode;
    }

    /**
     * iClass and Year are ints, so an unset instance reports 0 for both. The getter keeps the
     * lowercase i as getiClass, and callers must use that exact spelling.
     */
    private int iClass;
    public int getiClass(){
        return this.iClass;
    }
    public void setiClass(int iClass){
        this.iClass=iClass;
    }

    private int Year;
    public int getYear(){
        return this.Year;
    }
    public void setYear(int Year){
        this.Year=Year;
    }

    private String UniqueChildCode;
    public String getUniqueChildCode(){
        return this.UniqueChildCode;
    }
    public void setUniqueChildCode(String UniqueChildCode){
        this.UniqueChildCode=UniqueChildCode;
    }

    private String ChildName;
    public String getChildName(){
        return this.ChildName;
    }
    public void setChildName(String ChildName){
        this.ChildName=ChildName;
    }

    private int Gender;
    public int getGender(){
        return this.Gender;
    }
    public void setGender(int Gender){
        this.Gender=Gender;
    }

    private String Serial;
    public String getSerial(){
        return this.Serial;
    }
    public void setSerial(String Serial){
        this.Serial=Serial;
    }



}
