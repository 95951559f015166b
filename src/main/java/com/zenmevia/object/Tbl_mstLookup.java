/*
 * Holds one lookup row: an int code with a string flag, a sequence number, active and default
 * markers, a description, a language code and a qualifier string, each behind a plain getter and
 * setter with no checks.
 */
package com.zenmevia.object;

public class Tbl_mstLookup {
    private int LookupCode;
    private String LookupFlag;
    private int SeqNo;
    /**
     * Active and IsDefault are stored as ints rather than booleans; the setters accept any int, so
     * nothing here limits them to 0 and 1.
     */
    private int Active;
    private String Description;
    private int Language;
    private int IsDefault;
    /**
     * RequiresQualifier is a String, unlike the int markers above, and reads null until set.
     */
    private String RequiresQualifier;

    public String getLookupFlag() {
        return LookupFlag;
    }

    public void setLookupFlag(String lookupFlag) {
        LookupFlag = lookupFlag;
    }

    public int getLookupCode() {
        return LookupCode;
    }

    public void setLookupCode(int lookupCode) {
        LookupCode = lookupCode;
    }

    public int getSeqNo() {
        return SeqNo;
    }

    public void setSeqNo(int seqNo) {
        SeqNo = seqNo;
    }

    public int getActive() {
        return Active;
    }

    public void setActive(int active) {
        Active = active;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getLanguage() {
        return Language;
    }

    public void setLanguage(int language) {
        Language = language;
    }

    public int getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(int isDefault) {
        IsDefault = isDefault;
    }

    public String getRequiresQualifier() {
        return RequiresQualifier;
    }

    public void setRequiresQualifier(String requiresQualifier) {
        RequiresQualifier = requiresQualifier;
    }
}
