/*
 * Holds one question record as plain mutable state: each of the seven private fields is reached
 * only through its own getter and setter, with no checks, conversion or links between them. No
 * constructor is declared, so a new instance starts with Year, QuestionGroup and Question at null
 * and the four int fields at 0 until they are set.
 */
package com.zenmevia.object;

public class GKP_Questions
{
   private String Year;
    private int SubjectID;
    private int Level;
    private String QuestionGroup;
    private String Question;
    private int Seq;
    private int MaxMarks;

    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }

    public int getSubjectID() {
        return SubjectID;
    }

    public void setSubjectID(int subjectID) {
        SubjectID = subjectID;
    }

    public int getLevel() {
        return Level;
    }

    public void setLevel(int level) {
        Level = level;
    }

    public String getQuestionGroup() {
        return QuestionGroup;
    }

    public void setQuestionGroup(String questionGroup) {
        QuestionGroup = questionGroup;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public int getSeq() {
        return Seq;
    }

    public void setSeq(int seq) {
        Seq = seq;
    }

    public int getMaxMarks() {
        return MaxMarks;
    }

    public void setMaxMarks(int maxMarks) {
        MaxMarks = maxMarks;
    }
}
