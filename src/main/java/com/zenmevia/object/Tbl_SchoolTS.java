/*
 * Holds one record of per-school figures identified by a school code string, an int year and a
 * TBCode string. Enrolment, appearance, dropout, retention and never-enrolled counts are split
 * into boys and girls, teacher counts into male and female, followed by a group of int fields
 * named for school facilities and two free-text strings. Every field is private and reached only
 * through a plain getter and setter pair, and nothing is computed, checked or derived. A new
 * instance holds 0 in each int field and null in each String field until its setter runs.
 */
package com.zenmevia.object;

public class Tbl_SchoolTS {
    private String SchoolCode;
    /**
     * Year is an int, unlike the String codes around it, so it reads 0 until setYear runs.
     */
    private int Year;
    private String TBCode;
    /**
     * Counts come in boys/girls pairs with no stored total, so a caller with 12 boys and 15 girls
     * enrolled must add them itself to get 27. No setter rejects negative values.
     */
    private int EnrolmentBoys;
    private int EnrolmentGirls;
    private int AppearedBoys;
    private int AppearedGirls;
    private int DroputBoys;
    private int DropoutGirls;
    private int RetentionBoys;
    private int RetentionGirls;
    private int NeverEnrolledBoys;
    private int NeverEnrolledGirls;
    private int TeachersMale;
    private int TeachersFemale;
    /**
     * The int fields from here through SwingsSlides take any int the caller passes, including
     * negatives or values other than 0 and 1, and return it unchanged.
     */
    private int LearningMaterial;
    private int Classroom;
    private int Boundarywall;
    private int kitchen;
    private int Drinkingwater;
    /**
     * Kept as a String rather than a date type, so the value is returned exactly as set and no
     * date check happens here.
     */
    private String BalSabhaFormationDt;
    private String SMCMeeting;
    private int Separatetoilet;
    private int Electricitye;
    private int Playground;
    private int SwingsSlides;

    public String getSchoolCode() {
        return SchoolCode;
    }

    public void setSchoolCode(String schoolCode) {
        SchoolCode = schoolCode;
    }

    public int getYear() {
        return Year;
    }

    public void setYear(int year) {
        Year = year;
    }

    public String getTBCode() {
        return TBCode;
    }

    /**
     * The parameter shares the field's name, so this. is needed; a bare TBCode = TBCode would
     * assign the parameter to itself and leave the field null.
     */
    public void setTBCode(String TBCode) {
        this.TBCode = TBCode;
    }

    public int getEnrolmentBoys() {
        return EnrolmentBoys;
    }

    public void setEnrolmentBoys(int enrolmentBoys) {
        EnrolmentBoys = enrolmentBoys;
    }

    public int getEnrolmentGirls() {
        return EnrolmentGirls;
    }

    public void setEnrolmentGirls(int enrolmentGirls) {
        EnrolmentGirls = enrolmentGirls;
    }

    public int getAppearedBoys() {
        return AppearedBoys;
    }

    public void setAppearedBoys(int appearedBoys) {
        AppearedBoys = appearedBoys;
    }

    public int getAppearedGirls() {
        return AppearedGirls;
    }

    public void setAppearedGirls(int appearedGirls) {
        AppearedGirls = appearedGirls;
    }

    public int getDroputBoys() {
        return DroputBoys;
    }

    public void setDroputBoys(int droputBoys) {
        DroputBoys = droputBoys;
    }

    public int getDropoutGirls() {
        return DropoutGirls;
    }

    public void setDropoutGirls(int dropoutGirls) {
        DropoutGirls = dropoutGirls;
    }

    public int getRetentionBoys() {
        return RetentionBoys;
    }

    public void setRetentionBoys(int retentionBoys) {
        RetentionBoys = retentionBoys;
    }

    public int getRetentionGirls() {
        return RetentionGirls;
    }

    public void setRetentionGirls(int retentionGirls) {
        RetentionGirls = retentionGirls;
    }

    public int getNeverEnrolledBoys() {
        return NeverEnrolledBoys;
    }

    public void setNeverEnrolledBoys(int neverEnrolledBoys) {
        NeverEnrolledBoys = neverEnrolledBoys;
    }

    public int getNeverEnrolledGirls() {
        return NeverEnrolledGirls;
    }

    public void setNeverEnrolledGirls(int neverEnrolledGirls) {
        NeverEnrolledGirls = neverEnrolledGirls;
    }

    public int getTeachersMale() {
        return TeachersMale;
    }

    public void setTeachersMale(int teachersMale) {
        TeachersMale = teachersMale;
    }

    public int getTeachersFemale() {
        return TeachersFemale;
    }

    public void setTeachersFemale(int teachersFemale) {
        TeachersFemale = teachersFemale;
    }

    public int getLearningMaterial() {
        return LearningMaterial;
    }

    public void setLearningMaterial(int learningMaterial) {
        LearningMaterial = learningMaterial;
    }

    public int getClassroom() {
        return Classroom;
    }

    public void setClassroom(int classroom) {
        Classroom = classroom;
    }

    public int getBoundarywall() {
        return Boundarywall;
    }

    public void setBoundarywall(int boundarywall) {
        Boundarywall = boundarywall;
    }

    public int getKitchen() {
        return kitchen;
    }

    /**
     * The parameter shadows the field here as in setTBCode, so without this. the field kitchen
     * would keep its old value.
     */
    public void setKitchen(int kitchen) {
        this.kitchen = kitchen;
    }

    public int getDrinkingwater() {
        return Drinkingwater;
    }

    public void setDrinkingwater(int drinkingwater) {
        Drinkingwater = drinkingwater;
    }

    public String getBalSabhaFormationDt() {
        return BalSabhaFormationDt;
    }

    public void setBalSabhaFormationDt(String balSabhaFormationDt) {
        BalSabhaFormationDt = balSabhaFormationDt;
    }

    public String getSMCMeeting() {
        return SMCMeeting;
    }

    /**
     * Another shadowed parameter; this. makes the assignment reach the SMCMeeting field rather
     * than the parameter.
     */
    public void setSMCMeeting(String SMCMeeting) {
        this.SMCMeeting = SMCMeeting;
    }

    public int getSeparatetoilet() {
        return Separatetoilet;
    }

    public void setSeparatetoilet(int separatetoilet) {
        Separatetoilet = separatetoilet;
    }

    public int getElectricitye() {
        return Electricitye;
    }

    public void setElectricitye(int electricitye) {
        Electricitye = electricitye;
    }

    public int getPlayground() {
        return Playground;
    }

    public void setPlayground(int playground) {
        Playground = playground;
    }

    public int getSwingsSlides() {
        return SwingsSlides;
    }

    public void setSwingsSlides(int swingsSlides) {
        SwingsSlides = swingsSlides;
    }
}
