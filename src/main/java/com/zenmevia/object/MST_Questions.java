/*
 * Carries one question row: four int fields declared together in one statement and one String of
 * text. Each accessor pair stores and returns its value unchanged, with the ints starting at 0 and
 * the text at null.
 */
package com.zenmevia.object;

public class MST_Questions {
    private int Language,QuestionNo,IsDeleted,Flag;
    private String Qusetion;

    public int getQuestionNo() {
        return QuestionNo;
    }

    public void setQuestionNo(int questionNo) {
        QuestionNo = questionNo;
    }

    /**
     * The accessor names follow the field spelling Qusetion exactly, so callers must use
     * getQusetion and setQusetion to reach the question text.
     */
    public String getQusetion() {
        return Qusetion;
    }

    public void setQusetion(String qusetion) {
        Qusetion = qusetion;
    }

    public int getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        IsDeleted = isDeleted;
    }

    public int getFlag() {
        return Flag;
    }

    public void setFlag(int flag) {
        Flag = flag;
    }

    public int getLanguage() {
        return Language;
    }

    public void setLanguage(int language) {
        Language = language;
    }
}
