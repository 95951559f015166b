/*
 * Carries one activity entry for a school and a village, with a CLTGroup string and a Subject int.
 * Each field has a getter and setter that only reads or assigns it.
 */
package com.zenmevia.object;

public class tblActivityUpdate_CTLImplementation {
    /**
     * Is_Edited alone is public, so it can be written without the setter. It starts at 0, like
     * Subject, while the String fields start as null.
     */
    public int Is_Edited;
    private String GUID_School;
    private String VillageCode;
    private String SchoolCode;
    /**
     * ActivityDate is free text with no format check. Ordering entries by this field only works if
     * all writers use one date layout.
     */
    private String ActivityDate;
    private int Subject;
    private String CLTGroup;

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

    public int getSubject() {
        return Subject;
    }

    public void setSubject(int subject) {
        Subject = subject;
    }

    public String getCLTGroup() {
        return CLTGroup;
    }

    public void setCLTGroup(String CLTGroup) {
        this.CLTGroup = CLTGroup;
    }
}
