/*
 * Carries four values for a photo entry in public fields that also have getters and setters, so
 * reading or writing either way has the same effect. Nothing is validated: Is_Upload starts at 0
 * and the strings start null.
 */
package com.zenmevia.object;

public class Tbl_Photo_Tracker {
    public String  Photo_Tracker;
    public String  GUID;
    public String  Field_Name;
    public int Is_Upload;

    public String getField_Name() {
        return Field_Name;
    }

    public void setField_Name(String field_Name) {
        Field_Name = field_Name;
    }

    public String getGUID() {
        return GUID;
    }

    public void setGUID(String GUID) {
        this.GUID = GUID;
    }

    public String getPhoto_Tracker() {
        return Photo_Tracker;
    }

    public void setPhoto_Tracker(String photo_Tracker) {
        Photo_Tracker = photo_Tracker;
    }

    public int getIs_Upload() {
        return Is_Upload;
    }

    public void setIs_Upload(int is_Upload) {
        Is_Upload = is_Upload;
    }

}
