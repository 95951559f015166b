/*
 * Holds one row of several int ids and three strings, each exposed through a plain getter and
 * setter with no validation.
 */
package com.zenmevia.object;

public class mstGKPDeatils {

    private int ID;
    private int SubjectID;
    /**
     * Level, NoofLevel and Fyear are Strings, so a value such as "5" in NoofLevel stays text and
     * is not parsed here.
     */
    private String Level;
    private String NoofLevel;
    private String Fyear;
    /**
     * MainTypeID, LevelID and TypeID default to 0, so an unset id reads the same as one set to 0.
     */
    private int MainTypeID;
    private int LevelID;
    private int TypeID;

    public int getID() {
        return ID;
    }

    /**
     * The parameter shadows the field, so this. is needed for the value to be stored.
     */
    public void setID(int ID) {
        this.ID = ID;
    }

    public int getSubjectID() {
        return SubjectID;
    }

    public void setSubjectID(int subjectID) {
        SubjectID = subjectID;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }

    public String getNoofLevel() {
        return NoofLevel;
    }

    public void setNoofLevel(String noofLevel) {
        NoofLevel = noofLevel;
    }

    public String getFyear() {
        return Fyear;
    }

    public void setFyear(String fyear) {
        Fyear = fyear;
    }

    public int getMainTypeID() {
        return MainTypeID;
    }

    public void setMainTypeID(int mainTypeID) {
        MainTypeID = mainTypeID;
    }

    public int getLevelID() {
        return LevelID;
    }

    public void setLevelID(int levelID) {
        LevelID = levelID;
    }

    public int getTypeID() {
        return TypeID;
    }

    public void setTypeID(int typeID) {
        TypeID = typeID;
    }
}
