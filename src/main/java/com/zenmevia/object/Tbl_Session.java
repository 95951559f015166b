/*
 * Carries one session row: a private int id plus a name, a language code and a deletion flag, each
 * with matching getters and setters.
 */
package com.zenmevia.object;

public class Tbl_Session {
    private int SessionID;
    /**
     * These three fields are public as well as wrapped, so code can bypass the setters; both
     * routes write the same field.
     */
    public String SessionName;
    public int Language;
    public int IsDeleted;

    public int getSessionID() {
        return SessionID;
    }

    public void setSessionID(int sessionID) {
        SessionID = sessionID;
    }

    public String getSessionName() {
        return SessionName;
    }

    public void setSessionName(String sessionName) {
        SessionName = sessionName;
    }

    public int getLanguage() {
        return Language;
    }

    public void setLanguage(int language) {
        Language = language;
    }

    public int getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        IsDeleted = isDeleted;
    }
}
