package com.zenmevia.dataprovider;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.zenmevia.object.tblEnrolment;

import java.util.ArrayList;

/**
 * Reads enrolment rows from the local SQLite database through a connection that is opened on first
 * use and a single cursor field.
 */
public class DataProvider {
    private DatabaseHelper dbHelper;
    public SQLiteDatabase dbEDUCATEGIRLS;
    /**
     * Each call to getEnrolmentUpload1 replaces this field with its own cursor.
     */
    private Cursor cursor;

    /**
     * Reads up to one hundred enrolment rows whose Is_Edited flag is 0 and copies each column into a
     * tblEnrolment object. Text columns that are null or hold the text "null" become "".
     * Returns null if the query fails; if reading a row fails, the rows read so far are returned.
     */
    public ArrayList<tblEnrolment> getEnrolmentUpload1() {
        // Stays null unless the inner catch assigns the partial list, which is why the outer catch
        // returns null.
        ArrayList<tblEnrolment> arrayList = null;
        // Cleared first so that a failure before the query does not leave a cursor from an earlier
        // call in this field.
        this.cursor = null;
        try {
            // A connection already placed in the public field, by this method or by other code, is
            // used as is and not reopened.
            if (this.dbEDUCATEGIRLS == null) {
                // The database is opened once here and then kept in the field for later calls.
                this.dbEDUCATEGIRLS = this.dbHelper.getDatabase();
            }
            // This method never changes Is_Edited, so calling it again returns the same rows until
            // something else updates the flag. With no ORDER BY, SQLite decides which 100 rows
            // come back when more match. For example, with 250 unedited rows, each call still
            // yields only 100 of them.
            this.cursor = this.dbEDUCATEGIRLS.rawQuery("Select * from tblEnrolment where Is_Edited=0 limit 100", null);
            // A null cursor yields the same null result as a failed query.
            if (this.cursor == null) {
                return null;
            }
            ArrayList<tblEnrolment> arrayList2 = new ArrayList<>();
            try {
                // On an empty result moveToFirst fails and isAfterLast is already true. The loop
                // is skipped and an empty list, not null, is returned.
                this.cursor.moveToFirst();
                while (!this.cursor.isAfterLast()) {
                    tblEnrolment tblenrolment = new tblEnrolment();
                    // Every text column follows this pattern: SQL NULL and the literal text "null"
                    // in any letter case both become "". An empty string in the result therefore
                    // cannot be told apart from a missing value. getColumnIndex returns -1 for a
                    // column the table lacks, and reading index -1 throws, which ends the loop
                    // through the inner catch.
                    if (this.cursor.getString(this.cursor.getColumnIndex("DeleteBy")) == null || this.cursor.getString(this.cursor.getColumnIndex("DeleteBy")).equalsIgnoreCase("null")) {
                        tblenrolment.setDeleteBy("");
                    } else {
                        tblenrolment.setDeleteBy(this.cursor.getString(this.cursor.getColumnIndex("DeleteBy")));
                    }
                    if (this.cursor.getString(this.cursor.getColumnIndex("DeleteDate")) == null || this.cursor.getString(this.cursor.getColumnIndex("DeleteDate")).equalsIgnoreCase("null")) {
                        tblenrolment.setDeleteDate("");
                    } else {
                        tblenrolment.setDeleteDate(this.cursor.getString(this.cursor.getColumnIndex("DeleteDate")));
                    }
                    if (this.cursor.getString(this.cursor.getColumnIndex("UniqueChildCode")) == null || this.cursor.getString(this.cursor.getColumnIndex("UniqueChildCode")).equalsIgnoreCase("null")) {
                        tblenrolment.setUniqueChildCode("");
                    } else {
                        tblenrolment.setUniqueChildCode(this.cursor.getString(this.cursor.getColumnIndex("UniqueChildCode")));
                    }
                    if (this.cursor.getString(this.cursor.getColumnIndex("ChildCode")) == null || this.cursor.getString(this.cursor.getColumnIndex("ChildCode")).equalsIgnoreCase("null")) {
                        tblenrolment.setChildCode("");
                    } else {
                        tblenrolment.setChildCode(this.cursor.getString(this.cursor.getColumnIndex("ChildCode")));
                    }
                    if (this.cursor.getString(this.cursor.getColumnIndex("Serial")) == null || this.cursor.getString(this.cursor.getColumnIndex("Serial")).equalsIgnoreCase("null")) {
                        tblenrolment.setSerial("");
                    } else {
                        tblenrolment.setSerial(this.cursor.getString(this.cursor.getColumnIndex("Serial")));
                    }
                    // Integer columns are read with getInt, which gives 0 for SQL NULL. A NULL
                    // flag and a stored 0 therefore look the same to the caller.
                    tblenrolment.setFromD2DList(this.cursor.getInt(this.cursor.getColumnIndex("FromD2DList")));
                    tblenrolment.setECategory(this.cursor.getInt(this.cursor.getColumnIndex("ECategory")));
                    tblenrolment.setSourceInfo(this.cursor.getInt(this.cursor.getColumnIndex("SourceInfo")));
                    if (this.cursor.getString(this.cursor.getColumnIndex("IncompleteReason")) == null || this.cursor.getString(this.cursor.getColumnIndex("IncompleteReason")).equalsIgnoreCase("null")) {
                        tblenrolment.setIncompleteReason("");
                    } else {
                        tblenrolment.setIncompleteReason(this.cursor.getString(this.cursor.getColumnIndex("IncompleteReason")));
                    }
                    if (this.cursor.getString(this.cursor.getColumnIndex("TemporaryID")) == null || this.cursor.getString(this.cursor.getColumnIndex("TemporaryID")).equalsIgnoreCase("null")) {
                        tblenrolment.setTemporaryID("");
                    } else {
                        tblenrolment.setTemporaryID(this.cursor.getString(this.cursor.getColumnIndex("TemporaryID")));
                    }
                    if (this.cursor.getString(this.cursor.getColumnIndex("SamgraID")) == null || this.cursor.getString(this.cursor.getColumnIndex("SamgraID")).equalsIgnoreCase("null")) {
                        tblenrolment.setSamgraID("");
                    } else {
                        tblenrolment.setSamgraID(this.cursor.getString(this.cursor.getColumnIndex("SamgraID")));
                    }
                    if (this.cursor.getString(this.cursor.getColumnIndex("ChildName")) == null || this.cursor.getString(this.cursor.getColumnIndex("ChildName")).equalsIgnoreCase("null")) {
                        tblenrolment.setChildName("");
                    } else {
                        tblenrolment.setChildName(this.cursor.getString(this.cursor.getColumnIndex("ChildName")));
                    }
                    if (this.cursor.getString(this.cursor.getColumnIndex("ChildLastName")) == null || this.cursor.getString(this.cursor.getColumnIndex("ChildLastName")).equalsIgnoreCase("null")) {
                        tblenrolment.setChildLastName("");
                    } else {
                        tblenrolment.setChildLastName(this.cursor.getString(this.cursor.getColumnIndex("ChildLastName")));
                    }
                    // DOB is copied as the stored text with no date parsing, so its format is
                    // whatever the table holds. The same applies to the other date columns.
                    if (this.cursor.getString(this.cursor.getColumnIndex("DOB")) == null || this.cursor.getString(this.cursor.getColumnIndex("DOB")).equalsIgnoreCase("null")) {
                        tblenrolment.setDOB("");
                    } else {
                        tblenrolment.setDOB(this.cursor.getString(this.cursor.getColumnIndex("DOB")));
                    }
                    // The column is named Class but fills the ChildClass property.
                    tblenrolment.setChildClass(this.cursor.getInt(this.cursor.getColumnIndex("Class")));
                    tblenrolment.setCategory(this.cursor.getInt(this.cursor.getColumnIndex("Category")));
                    tblenrolment.setIsPicTaken(this.cursor.getInt(this.cursor.getColumnIndex("IsPicTaken")));
                    if (this.cursor.getString(this.cursor.getColumnIndex("FatherName")) == null || this.cursor.getString(this.cursor.getColumnIndex("FatherName")).equalsIgnoreCase("null")) {
                        tblenrolment.setFatherName("");
                    } else {
                        tblenrolment.setFatherName(this.cursor.getString(this.cursor.getColumnIndex("FatherName")));
                    }
                    if (this.cursor.getString(this.cursor.getColumnIndex("FatherLastName")) == null || this.cursor.getString(this.cursor.getColumnIndex("FatherLastName")).equalsIgnoreCase("null")) {
                        tblenrolment.setFatherLastName("");
                    } else {
                        tblenrolment.setFatherLastName(this.cursor.getString(this.cursor.getColumnIndex("FatherLastName")));
                    }
                    if (this.cursor.getString(this.cursor.getColumnIndex("EnrolmentDate")) == null || this.cursor.getString(this.cursor.getColumnIndex("EnrolmentDate")).equalsIgnoreCase("null")) {
                        tblenrolment.setEnrolmentDate("");
                    } else {
                        tblenrolment.setEnrolmentDate(this.cursor.getString(this.cursor.getColumnIndex("EnrolmentDate")));
                    }
                    tblenrolment.setGender(this.cursor.getInt(this.cursor.getColumnIndex("Gender")));
                    tblenrolment.setStatus(this.cursor.getInt(this.cursor.getColumnIndex("Status")));
                    tblenrolment.setDeleteFlag(this.cursor.getInt(this.cursor.getColumnIndex("DeleteFlag")));
                    if (this.cursor.getString(this.cursor.getColumnIndex("Createdate")) == null || this.cursor.getString(this.cursor.getColumnIndex("Createdate")).equalsIgnoreCase("null")) {
                        tblenrolment.setCreatedate("");
                    } else {
                        tblenrolment.setCreatedate(this.cursor.getString(this.cursor.getColumnIndex("Createdate")));
                    }
                    if (this.cursor.getString(this.cursor.getColumnIndex("CreateBy")) == null || this.cursor.getString(this.cursor.getColumnIndex("CreateBy")).equalsIgnoreCase("null")) {
                        tblenrolment.setCreateBy("");
                    } else {
                        tblenrolment.setCreateBy(this.cursor.getString(this.cursor.getColumnIndex("CreateBy")));
                    }
                    if (this.cursor.getString(this.cursor.getColumnIndex("ActivityDate")) == null || this.cursor.getString(this.cursor.getColumnIndex("ActivityDate")).equalsIgnoreCase("null")) {
                        tblenrolment.setActivityDate("");
                    } else {
                        tblenrolment.setActivityDate(this.cursor.getString(this.cursor.getColumnIndex("ActivityDate")));
                    }
                    if (this.cursor.getString(this.cursor.getColumnIndex("VillageCode")) == null || this.cursor.getString(this.cursor.getColumnIndex("VillageCode")).equalsIgnoreCase("null")) {
                        tblenrolment.setVillageCode("");
                    } else {
                        tblenrolment.setVillageCode(this.cursor.getString(this.cursor.getColumnIndex("VillageCode")));
                    }
                    // AgeAson is taken as a stored integer rather than computed from DOB and
                    // AsOnDate in this method.
                    tblenrolment.setAgeAson(this.cursor.getInt(this.cursor.getColumnIndex("AgeAson")));
                    if (this.cursor.getString(this.cursor.getColumnIndex("AsOnDate")) == null || this.cursor.getString(this.cursor.getColumnIndex("AsOnDate")).equalsIgnoreCase("null")) {
                        tblenrolment.setAsOnDate("");
                    } else {
                        tblenrolment.setAsOnDate(this.cursor.getString(this.cursor.getColumnIndex("AsOnDate")));
                    }
                    if (this.cursor.getString(this.cursor.getColumnIndex("Session")) == null || this.cursor.getString(this.cursor.getColumnIndex("Session")).equalsIgnoreCase("null")) {
                        tblenrolment.setSession("");
                    } else {
                        tblenrolment.setSession(this.cursor.getString(this.cursor.getColumnIndex("Session")));
                    }
                    if (this.cursor.getString(this.cursor.getColumnIndex("SchoolCode")) == null || this.cursor.getString(this.cursor.getColumnIndex("SchoolCode")).equalsIgnoreCase("null")) {
                        tblenrolment.setSchoolCode("");
                    } else {
                        tblenrolment.setSchoolCode(this.cursor.getString(this.cursor.getColumnIndex("SchoolCode")));
                    }
                    if (this.cursor.getString(this.cursor.getColumnIndex("ModifyDate")) == null || this.cursor.getString(this.cursor.getColumnIndex("ModifyDate")).equalsIgnoreCase("null")) {
                        tblenrolment.setModifyDate("");
                    } else {
                        tblenrolment.setModifyDate(this.cursor.getString(this.cursor.getColumnIndex("ModifyDate")));
                    }
                    if (this.cursor.getString(this.cursor.getColumnIndex("ModifyBy")) == null || this.cursor.getString(this.cursor.getColumnIndex("ModifyBy")).equalsIgnoreCase("null")) {
                        tblenrolment.setModifyBy("");
                    } else {
                        tblenrolment.setModifyBy(this.cursor.getString(this.cursor.getColumnIndex("ModifyBy")));
                    }
                    if (this.cursor.getString(this.cursor.getColumnIndex("HouseNo")) == null || this.cursor.getString(this.cursor.getColumnIndex("HouseNo")).equalsIgnoreCase("null")) {
                        tblenrolment.setHouseNo("");
                    } else {
                        tblenrolment.setHouseNo(this.cursor.getString(this.cursor.getColumnIndex("HouseNo")));
                    }
                    if (this.cursor.getString(this.cursor.getColumnIndex("D2dChildCode")) == null || this.cursor.getString(this.cursor.getColumnIndex("D2dChildCode")).equalsIgnoreCase("null")) {
                        tblenrolment.setD2dChildCode("");
                    } else {
                        tblenrolment.setD2dChildCode(this.cursor.getString(this.cursor.getColumnIndex("D2dChildCode")));
                    }
                    if (this.cursor.getString(this.cursor.getColumnIndex("ChildNameH")) == null || this.cursor.getString(this.cursor.getColumnIndex("ChildNameH")).equalsIgnoreCase("null")) {
                        tblenrolment.setChildNameH("");
                    } else {
                        tblenrolment.setChildNameH(this.cursor.getString(this.cursor.getColumnIndex("ChildNameH")));
                    }
                    if (this.cursor.getString(this.cursor.getColumnIndex("ChildLastNameH")) == null || this.cursor.getString(this.cursor.getColumnIndex("ChildLastNameH")).equalsIgnoreCase("null")) {
                        tblenrolment.setChildLastNameH("");
                    } else {
                        tblenrolment.setChildLastNameH(this.cursor.getString(this.cursor.getColumnIndex("ChildLastNameH")));
                    }
                    if (this.cursor.getString(this.cursor.getColumnIndex("FatherNameH")) == null || this.cursor.getString(this.cursor.getColumnIndex("FatherNameH")).equalsIgnoreCase("null")) {
                        tblenrolment.setFatherNameH("");
                    } else {
                        tblenrolment.setFatherNameH(this.cursor.getString(this.cursor.getColumnIndex("FatherNameH")));
                    }
                    if (this.cursor.getString(this.cursor.getColumnIndex("FatherLastNameH")) == null || this.cursor.getString(this.cursor.getColumnIndex("FatherLastNameH")).equalsIgnoreCase("null")) {
                        tblenrolment.setFatherLastNameH("");
                    } else {
                        tblenrolment.setFatherLastNameH(this.cursor.getString(this.cursor.getColumnIndex("FatherLastNameH")));
                    }
                    tblenrolment.setIsComplete(this.cursor.getInt(this.cursor.getColumnIndex("IsComplete")));
                    tblenrolment.setIsDTD(this.cursor.getInt(this.cursor.getColumnIndex("IsDTD")));
                    tblenrolment.setSealSign(this.cursor.getInt(this.cursor.getColumnIndex("SealSign")));
                    tblenrolment.setSource(this.cursor.getInt(this.cursor.getColumnIndex("Source")));
                    tblenrolment.setFormNo(this.cursor.getInt(this.cursor.getColumnIndex("FormNo")));
                    // The form image column is read as a string like the other text columns and
                    // gets the same NULL and "null" handling.
                    if (this.cursor.getString(this.cursor.getColumnIndex("SealFormImage")) == null || this.cursor.getString(this.cursor.getColumnIndex("SealFormImage")).equalsIgnoreCase("null")) {
                        tblenrolment.setSealFormImage("");
                    } else {
                        tblenrolment.setSealFormImage(this.cursor.getString(this.cursor.getColumnIndex("SealFormImage")));
                    }
                    tblenrolment.setIsSameVillage(this.cursor.getInt(this.cursor.getColumnIndex("IsSameVillage")));
                    if (this.cursor.getString(this.cursor.getColumnIndex("VillageName")) == null || this.cursor.getString(this.cursor.getColumnIndex("VillageName")).equalsIgnoreCase("null")) {
                        tblenrolment.setVillageName("");
                    } else {
                        tblenrolment.setVillageName(this.cursor.getString(this.cursor.getColumnIndex("VillageName")));
                    }
                    tblenrolment.setReasonFlag(this.cursor.getInt(this.cursor.getColumnIndex("ReasonFlag")));
                    tblenrolment.setIsDoBoFlag(this.cursor.getInt(this.cursor.getColumnIndex("IsDoBoFlag")));
                    tblenrolment.setEnrolmentMatching(this.cursor.getInt(this.cursor.getColumnIndex("EnrolmentMatching")));
                    tblenrolment.setMatchFlag(this.cursor.getInt(this.cursor.getColumnIndex("MatchFlag")));
                    tblenrolment.setReverseChild(this.cursor.getInt(this.cursor.getColumnIndex("ReverseChild")));
                    if (this.cursor.getString(this.cursor.getColumnIndex("MotherName")) == null || this.cursor.getString(this.cursor.getColumnIndex("MotherName")).equalsIgnoreCase("null")) {
                        tblenrolment.setMotherName("");
                    } else {
                        tblenrolment.setMotherName(this.cursor.getString(this.cursor.getColumnIndex("MotherName")));
                    }
                    // Latitude and Longitude are kept as text, so no numeric conversion or
                    // rounding happens here.
                    if (this.cursor.getString(this.cursor.getColumnIndex("Latitude")) == null || this.cursor.getString(this.cursor.getColumnIndex("Latitude")).equalsIgnoreCase("null")) {
                        tblenrolment.setLatitude("");
                    } else {
                        tblenrolment.setLatitude(this.cursor.getString(this.cursor.getColumnIndex("Latitude")));
                    }
                    if (this.cursor.getString(this.cursor.getColumnIndex("Longitude")) == null || this.cursor.getString(this.cursor.getColumnIndex("Longitude")).equalsIgnoreCase("null")) {
                        tblenrolment.setLongitude("");
                    } else {
                        tblenrolment.setLongitude(this.cursor.getString(this.cursor.getColumnIndex("Longitude")));
                    }
                    if (this.cursor.getString(this.cursor.getColumnIndex("EnTBcode")) == null || this.cursor.getString(this.cursor.getColumnIndex("EnTBcode")).equalsIgnoreCase("null")) {
                        tblenrolment.setEnTBcode("");
                    } else {
                        tblenrolment.setEnTBcode(this.cursor.getString(this.cursor.getColumnIndex("EnTBcode")));
                    }
                    tblenrolment.setTBFC(this.cursor.getInt(this.cursor.getColumnIndex("TBFC")));
                    // The row is added only after all of its columns were read. A failure partway
                    // through a row drops that row entirely rather than adding a half-filled
                    // object.
                    arrayList2.add(tblenrolment);
                    this.cursor.moveToNext();
                }
                // The cursor is closed only on this path, after every row was read. Both catch
                // blocks return without closing it.
                this.cursor.close();
                return arrayList2;
            } catch (Exception e) {
                // The caller gets a non-null list here just as on success. A short list alone does
                // not show that reading stopped early; the only trace is the printed message.
                arrayList = arrayList2;
                // Only the exception text goes to standard output; no stack trace is printed.
                System.out.println(e.toString());
                return arrayList;
            }
        } catch (Exception e2) {
            // Reached when opening the database or running the query throws. arrayList is still
            // null at this point.
            System.out.println(e2.toString());
            return arrayList;
        }
    }
}
