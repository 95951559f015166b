/*
 * Holds one level record: an int identifier, a name, an int language, an int deletion marker, an
 * int subject and a session count, each with a plain getter and setter and no checks.
 */
package com.zenmevia.object;

public class Tbl_Level {
    private int LevelID;
    private String LevelName;
    private int Language;
    /**
     * IsDeleted is an int, so a caller reading it as a flag has to decide how values other than 0
     * and 1 are treated.
     */
    private int IsDeleted;
    private int SubjectID;
    /**
     * NoOfSession accepts any int, including 0 or a negative.
     */
    private int NoOfSession;

    public int getLevelID() {
        return LevelID;
    }

    public void setLevelID(int LevelID) {
        this.LevelID = LevelID;
    }

    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String LevelName) {
        this.LevelName = LevelName;
    }

    public int getLanguage() {
        return Language;
    }

    public void setLanguage(int Language) {
        this.Language = Language;
    }

    public int getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(int IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public int getSubjectID() {
        return SubjectID;
    }

    public void setSubjectID(int SubjectID) {
        this.SubjectID = SubjectID;
    }

    public int getNoOfSession() {
        return NoOfSession;
    }

    public void setNoOfSession(int NoOfSession) {
        this.NoOfSession = NoOfSession;
    }
}
