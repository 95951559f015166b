/*
 * Carries one activity entry tied to a school and a village. It holds identifiers as strings, the
 * activity date as text, and Term, Subject, Question and NoStudents as ints. Each field has a
 * getter and setter that only reads or assigns it, with no checks.
 */
package com.zenmevia.object;

public class tblActivityUpdate_CLT {
    /**
     * Is_Edited is the only public field, so code can change it directly without the setter. An
     * unset instance holds 0 here and in the other int fields, and null in the String fields.
     */
    public int Is_Edited;
    private String GUID_School;
    private String VillageCode;
    private String SchoolCode;
    private String ActivityDate;
    private int Term;
    private int Subject;
    private int Question;
    /**
     * NoStudents accepts any int, including zero or negative values, because its setter stores the
     * argument unchanged.
     */
    private int NoStudents;

    public int getIs_Edited() {
        return Is_Edited;
    }

    public void setIs_Edited(int is_Edited) {
        Is_Edited = is_Edited;
    }

    public String getGUID_School() {
        return GUID_School;
    }

    public void setGUID_School(String GUID_School) {
        this.GUID_School = GUID_School;
    }

    public String getVillageCode() {
        return VillageCode;
    }

    public void setVillageCode(String villageCode) {
        VillageCode = villageCode;
    }

    public String getSchoolCode() {
        return SchoolCode;
    }

    public void setSchoolCode(String schoolCode) {
        SchoolCode = schoolCode;
    }

    public String getActivityDate() {
        return ActivityDate;
    }

    public void setActivityDate(String activityDate) {
        ActivityDate = activityDate;
    }

    public int getTerm() {
        return Term;
    }

    public void setTerm(int term) {
        Term = term;
    }

    public int getSubject() {
        return Subject;
    }

    public void setSubject(int subject) {
        Subject = subject;
    }

    public int getQuestion() {
        return Question;
    }

    public void setQuestion(int question) {
        Question = question;
    }

    public int getNoStudents() {
        return NoStudents;
    }

    public void setNoStudents(int noStudents) {
        NoStudents = noStudents;
    }
}
