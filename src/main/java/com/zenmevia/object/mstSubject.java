/*
 * Holds one subject entry: an int id, the subject text, an int language code and an int flag, each
 * stored and returned unchanged through its getter and setter.
 */
package com.zenmevia.object;

public class mstSubject {
    private int SubjectID;
    private String Subject;
    private int Language;
    /**
     * Flag reads 0 until setFlag runs.
     */
    private int Flag;

    public int getSubjectID() {
        return SubjectID;
    }

    public void setSubjectID(int subjectID) {
        SubjectID = subjectID;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public int getLanguage() {
        return Language;
    }

    public void setLanguage(int language) {
        Language = language;
    }

    public int getFlag() {
        return Flag;
    }

    public void setFlag(int flag) {
        Flag = flag;
    }
}
