/*
 * Holds one entry with a GUID, a school code, a date as text and four int values, each stored and
 * returned by its own accessor pair without checks; ints start at 0 and Strings at null.
 */
package com.zenmevia.object;

public class TblQuestion 
{
    private String GUID;
    private String SchoolCode;
    private String Date;
    private int SR;
    private int MobPaper;
    private int Collect;
    private int NewSR;

    public String getGUID() {
        return GUID;
    }

    /**
     * The parameter shares the field's name, so this.GUID is required for the value to reach the
     * field; setSR relies on the same.
     */
    public void setGUID(String GUID) {
        this.GUID = GUID;
    }

    public int getNewSR() {
        return NewSR;
    }

    public void setNewSR(int newSR) {
        NewSR = newSR;
    }

    public int getCollect() {
        return Collect;
    }

    public void setCollect(int collect) {
        Collect = collect;
    }

    public String getSchoolCode() {
        return SchoolCode;
    }

    public void setSchoolCode(String schoolCode) {
        SchoolCode = schoolCode;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public int getSR() {
        return SR;
    }

    public void setSR(int SR) {
        this.SR = SR;
    }

    public int getMobPaper() {
        return MobPaper;
    }

    public void setMobPaper(int mobPaper) {
        MobPaper = mobPaper;
    }
}
