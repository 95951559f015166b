package com.zenmevia.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.zenmevia.object.tblChildOOSG;
import com.zenmevia.object.tblOOSG;

import java.util.ArrayList;

/**
 * Reads the OOSG and child OOSG records that are not yet edited from the local database into lists,
 * using the database cursor held by the class.
 */
public class DataProvider {
    private Cursor cursor;
    public SQLiteDatabase dbEDUCATEGIRLS;
    private DatabaseHelper dbHelper;

    /**
     * Returns the unedited tblOOSG rows whose UniqueOOSGCode equals str2. The result is null if no
     * cursor was obtained or if an exception occurred before the list was created. It is empty
     * when nothing matches. If an exception occurs partway through, it holds the rows read up to
     * that point.
     */
    public ArrayList<tblOOSG> getOOSGUpload1(String str, String str2) {
        StringBuffer sb = new StringBuffer();
        sb.append("Select * from tblOOSG where Is_Edited=0 and UniqueOOSGCode=?");
        ArrayList<tblOOSG> arrayList = null;
        // The cursor is a shared field, so it is cleared first. A failed query then leaves no
        // cursor from an earlier call in place.
        this.cursor = null;
        try {
            // The database is opened on the first call only and reused by every later call on this
            // instance.
            if (this.dbEDUCATEGIRLS == null) {
                this.dbEDUCATEGIRLS = this.dbHelper.getDatabase();
            }
            // String.valueOf turns a null str2 into the four-letter text "null". Such a call
            // therefore matches only rows whose code is literally that text. The code is bound
            // through the ? placeholder, so it is never spliced into the SQL.
            Cursor rawQuery = this.dbEDUCATEGIRLS.rawQuery(sb.toString(), new String[]{String.valueOf(str2)});
            this.cursor = rawQuery;
            // A null cursor returns the still-null list, not an empty one. Callers must handle
            // both.
            if (rawQuery == null) {
                return arrayList;
            }
            arrayList = new ArrayList<>();
            // On an empty result, moveToFirst leaves the cursor after the last row. The loop is
            // skipped and an empty list is returned.
            this.cursor.moveToFirst();
            while (!this.cursor.isAfterLast()) {
                tblOOSG tbloosg = new tblOOSG();
                // SQL NULL and the stored text "null" in any letter case, such as "NULL" or
                // "Null", both become "". Callers therefore never see null in these string fields.
                if (this.cursor.getString(this.cursor.getColumnIndex("UniqueOOSGCode")) == null || this.cursor.getString(this.cursor.getColumnIndex("UniqueOOSGCode")).equalsIgnoreCase("null")) {
                    tbloosg.setUniqueOOSGCode("");
                } else {
                    tbloosg.setUniqueOOSGCode(this.cursor.getString(this.cursor.getColumnIndex("UniqueOOSGCode")));
                }
                if (this.cursor.getString(this.cursor.getColumnIndex("VillageCode")) == null || this.cursor.getString(this.cursor.getColumnIndex("VillageCode")).equalsIgnoreCase("null")) {
                    tbloosg.setVillageCode("");
                } else {
                    tbloosg.setVillageCode(this.cursor.getString(this.cursor.getColumnIndex("VillageCode")));
                }
                if (this.cursor.getString(this.cursor.getColumnIndex("ActivityDate")) == null || this.cursor.getString(this.cursor.getColumnIndex("ActivityDate")).equalsIgnoreCase("null")) {
                    tbloosg.setActivityDate("");
                } else {
                    tbloosg.setActivityDate(this.cursor.getString(this.cursor.getColumnIndex("ActivityDate")));
                }
                // Integer columns are read directly, with no null or "null" check like the one on
                // the text columns.
                tbloosg.setContactType(this.cursor.getInt(this.cursor.getColumnIndex("ContactType")));
                tbloosg.setMeetingType(this.cursor.getInt(this.cursor.getColumnIndex("MeetingType")));
                tbloosg.setDeleteFlag(this.cursor.getInt(this.cursor.getColumnIndex("DeleteFlag")));
                if (this.cursor.getString(this.cursor.getColumnIndex("MeetingOther")) == null || this.cursor.getString(this.cursor.getColumnIndex("MeetingOther")).equalsIgnoreCase("null")) {
                    tbloosg.setMeetingOther("");
                } else {
                    tbloosg.setMeetingOther(this.cursor.getString(this.cursor.getColumnIndex("MeetingOther")));
                }
                tbloosg.setIndividualType(this.cursor.getInt(this.cursor.getColumnIndex("IndividualType")));
                if (this.cursor.getString(this.cursor.getColumnIndex("IndividualOther")) == null || this.cursor.getString(this.cursor.getColumnIndex("IndividualOther")).equalsIgnoreCase("null")) {
                    tbloosg.setIndividualOther("");
                } else {
                    tbloosg.setIndividualOther(this.cursor.getString(this.cursor.getColumnIndex("IndividualOther")));
                }
                tbloosg.setCIOOSG(this.cursor.getInt(this.cursor.getColumnIndex("CIOOSG")));
                if (this.cursor.getString(this.cursor.getColumnIndex("CreateDate")) == null || this.cursor.getString(this.cursor.getColumnIndex("CreateDate")).equalsIgnoreCase("null")) {
                    tbloosg.setCreateDate("");
                } else {
                    tbloosg.setCreateDate(this.cursor.getString(this.cursor.getColumnIndex("CreateDate")));
                }
                if (this.cursor.getString(this.cursor.getColumnIndex("CreateBy")) == null || this.cursor.getString(this.cursor.getColumnIndex("CreateBy")).equalsIgnoreCase("null")) {
                    tbloosg.setCreateBy("");
                } else {
                    tbloosg.setCreateBy(this.cursor.getString(this.cursor.getColumnIndex("CreateBy")));
                }
                if (this.cursor.getString(this.cursor.getColumnIndex("ModifyDate")) == null || this.cursor.getString(this.cursor.getColumnIndex("ModifyDate")).equalsIgnoreCase("null")) {
                    tbloosg.setModifyDate("");
                } else {
                    tbloosg.setModifyDate(this.cursor.getString(this.cursor.getColumnIndex("ModifyDate")));
                }
                if (this.cursor.getString(this.cursor.getColumnIndex("ModifyBy")) == null || this.cursor.getString(this.cursor.getColumnIndex("ModifyBy")).equalsIgnoreCase("null")) {
                    tbloosg.setModifyBy("");
                } else {
                    tbloosg.setModifyBy(this.cursor.getString(this.cursor.getColumnIndex("ModifyBy")));
                }
                if (this.cursor.getString(this.cursor.getColumnIndex("TBCode")) == null || this.cursor.getString(this.cursor.getColumnIndex("TBCode")).equalsIgnoreCase("null")) {
                    tbloosg.setTBCode("");
                } else {
                    tbloosg.setTBCode(this.cursor.getString(this.cursor.getColumnIndex("TBCode")));
                }
                tbloosg.setIsFCTB(this.cursor.getInt(this.cursor.getColumnIndex("IsFCTB")));
                arrayList.add(tbloosg);
                // Advancing after each add is what ends the loop. Without it, the same row would
                // be appended forever.
                this.cursor.moveToNext();
            }
            // The cursor is closed only after every row has been copied. Closing earlier would
            // make the getString and getInt calls fail.
            this.cursor.close();
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        return arrayList;
    }

    /**
     * Returns every tblChildOOSG row with Is_Edited=0, with no filter on parent or child code. The
     * null, empty and partial-result rules are the same as in getOOSGUpload1.
     */
    public ArrayList<tblChildOOSG> getChildOOSGUpload(String str) {
        StringBuffer sb = new StringBuffer();
        sb.append("Select * from tblChildOOSG where Is_Edited=0");
        ArrayList<tblChildOOSG> arrayList = null;
        this.cursor = null;
        try {
            if (this.dbEDUCATEGIRLS == null) {
                this.dbEDUCATEGIRLS = this.dbHelper.getDatabase();
            }
            // The query has no placeholders, so no selection arguments are passed.
            Cursor rawQuery = this.dbEDUCATEGIRLS.rawQuery(sb.toString(), null);
            this.cursor = rawQuery;
            if (rawQuery == null) {
                return arrayList;
            }
            arrayList = new ArrayList<>();
            this.cursor.moveToFirst();
            while (!this.cursor.isAfterLast()) {
                tblChildOOSG tblchildoosg = new tblChildOOSG();
                // Each text column gets the same rule: SQL NULL or the text "null" in any case
                // becomes "".
                if (this.cursor.getString(this.cursor.getColumnIndex("UniqueOOSGChildCode")) == null || this.cursor.getString(this.cursor.getColumnIndex("UniqueOOSGChildCode")).equalsIgnoreCase("null")) {
                    tblchildoosg.setUniqueOOSGChildCode("");
                } else {
                    tblchildoosg.setUniqueOOSGChildCode(this.cursor.getString(this.cursor.getColumnIndex("UniqueOOSGChildCode")));
                }
                if (this.cursor.getString(this.cursor.getColumnIndex("UniqueOOSGCode")) == null || this.cursor.getString(this.cursor.getColumnIndex("UniqueOOSGCode")).equalsIgnoreCase("null")) {
                    tblchildoosg.setUniqueOOSGCode("");
                } else {
                    tblchildoosg.setUniqueOOSGCode(this.cursor.getString(this.cursor.getColumnIndex("UniqueOOSGCode")));
                }
                if (this.cursor.getString(this.cursor.getColumnIndex("ChildName")) == null || this.cursor.getString(this.cursor.getColumnIndex("ChildName")).equalsIgnoreCase("null")) {
                    tblchildoosg.setChildName("");
                } else {
                    tblchildoosg.setChildName(this.cursor.getString(this.cursor.getColumnIndex("ChildName")));
                }
                if (this.cursor.getString(this.cursor.getColumnIndex("FatherName")) == null || this.cursor.getString(this.cursor.getColumnIndex("FatherName")).equalsIgnoreCase("null")) {
                    tblchildoosg.setFatherName("");
                } else {
                    tblchildoosg.setFatherName(this.cursor.getString(this.cursor.getColumnIndex("FatherName")));
                }
                // Gender and DeleteFlag are read as ints without the "null" text check applied to
                // the string columns.
                tblchildoosg.setGender(this.cursor.getInt(this.cursor.getColumnIndex("Gender")));
                if (this.cursor.getString(this.cursor.getColumnIndex("Landmark")) == null || this.cursor.getString(this.cursor.getColumnIndex("Landmark")).equalsIgnoreCase("null")) {
                    tblchildoosg.setLandmark("");
                } else {
                    tblchildoosg.setLandmark(this.cursor.getString(this.cursor.getColumnIndex("Landmark")));
                }
                if (this.cursor.getString(this.cursor.getColumnIndex("CreateDate")) == null || this.cursor.getString(this.cursor.getColumnIndex("CreateDate")).equalsIgnoreCase("null")) {
                    tblchildoosg.setCreateDate("");
                } else {
                    tblchildoosg.setCreateDate(this.cursor.getString(this.cursor.getColumnIndex("CreateDate")));
                }
                if (this.cursor.getString(this.cursor.getColumnIndex("CreateBy")) == null || this.cursor.getString(this.cursor.getColumnIndex("CreateBy")).equalsIgnoreCase("null")) {
                    tblchildoosg.setCreateBy("");
                } else {
                    tblchildoosg.setCreateBy(this.cursor.getString(this.cursor.getColumnIndex("CreateBy")));
                }
                if (this.cursor.getString(this.cursor.getColumnIndex("ModifyDate")) == null || this.cursor.getString(this.cursor.getColumnIndex("ModifyDate")).equalsIgnoreCase("null")) {
                    tblchildoosg.setModifyDate("");
                } else {
                    tblchildoosg.setModifyDate(this.cursor.getString(this.cursor.getColumnIndex("ModifyDate")));
                }
                if (this.cursor.getString(this.cursor.getColumnIndex("ModifyBy")) == null || this.cursor.getString(this.cursor.getColumnIndex("ModifyBy")).equalsIgnoreCase("null")) {
                    tblchildoosg.setModifyBy("");
                } else {
                    tblchildoosg.setModifyBy(this.cursor.getString(this.cursor.getColumnIndex("ModifyBy")));
                }
                tblchildoosg.setDeleteFlag(this.cursor.getInt(this.cursor.getColumnIndex("DeleteFlag")));
                arrayList.add(tblchildoosg);
                this.cursor.moveToNext();
            }
            // The cursor is closed only after the loop has finished. If an exception is thrown
            // first, execution jumps straight to the catch.
            this.cursor.close();
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        return arrayList;
    }

    /**
     * Returns the unedited tblChildOOSG rows whose UniqueOOSGChildCode equals str2. The null,
     * empty and partial-result rules are the same as in getOOSGUpload1.
     */
    public ArrayList<tblChildOOSG> getChildOOSGUpload1(String str, String str2) {
        StringBuffer sb = new StringBuffer();
        sb.append("Select * from tblChildOOSG where Is_Edited=0 and UniqueOOSGChildCode=?");
        ArrayList<tblChildOOSG> arrayList = null;
        this.cursor = null;
        try {
            if (this.dbEDUCATEGIRLS == null) {
                this.dbEDUCATEGIRLS = this.dbHelper.getDatabase();
            }
            // A null str2 is bound as the text "null" by String.valueOf. It then matches only a
            // child code stored literally as that text.
            Cursor rawQuery = this.dbEDUCATEGIRLS.rawQuery(sb.toString(), new String[]{String.valueOf(str2)});
            this.cursor = rawQuery;
            if (rawQuery == null) {
                return arrayList;
            }
            arrayList = new ArrayList<>();
            this.cursor.moveToFirst();
            while (!this.cursor.isAfterLast()) {
                tblChildOOSG tblchildoosg = new tblChildOOSG();
                // SQL NULL and the text "null" in any letter case are both stored as "". Other
                // values are copied unchanged.
                if (this.cursor.getString(this.cursor.getColumnIndex("UniqueOOSGChildCode")) == null || this.cursor.getString(this.cursor.getColumnIndex("UniqueOOSGChildCode")).equalsIgnoreCase("null")) {
                    tblchildoosg.setUniqueOOSGChildCode("");
                } else {
                    tblchildoosg.setUniqueOOSGChildCode(this.cursor.getString(this.cursor.getColumnIndex("UniqueOOSGChildCode")));
                }
                if (this.cursor.getString(this.cursor.getColumnIndex("UniqueOOSGCode")) == null || this.cursor.getString(this.cursor.getColumnIndex("UniqueOOSGCode")).equalsIgnoreCase("null")) {
                    tblchildoosg.setUniqueOOSGCode("");
                } else {
                    tblchildoosg.setUniqueOOSGCode(this.cursor.getString(this.cursor.getColumnIndex("UniqueOOSGCode")));
                }
                if (this.cursor.getString(this.cursor.getColumnIndex("ChildName")) == null || this.cursor.getString(this.cursor.getColumnIndex("ChildName")).equalsIgnoreCase("null")) {
                    tblchildoosg.setChildName("");
                } else {
                    tblchildoosg.setChildName(this.cursor.getString(this.cursor.getColumnIndex("ChildName")));
                }
                if (this.cursor.getString(this.cursor.getColumnIndex("FatherName")) == null || this.cursor.getString(this.cursor.getColumnIndex("FatherName")).equalsIgnoreCase("null")) {
                    tblchildoosg.setFatherName("");
                } else {
                    tblchildoosg.setFatherName(this.cursor.getString(this.cursor.getColumnIndex("FatherName")));
                }
                tblchildoosg.setGender(this.cursor.getInt(this.cursor.getColumnIndex("Gender")));
                if (this.cursor.getString(this.cursor.getColumnIndex("Landmark")) == null || this.cursor.getString(this.cursor.getColumnIndex("Landmark")).equalsIgnoreCase("null")) {
                    tblchildoosg.setLandmark("");
                } else {
                    tblchildoosg.setLandmark(this.cursor.getString(this.cursor.getColumnIndex("Landmark")));
                }
                if (this.cursor.getString(this.cursor.getColumnIndex("CreateDate")) == null || this.cursor.getString(this.cursor.getColumnIndex("CreateDate")).equalsIgnoreCase("null")) {
                    tblchildoosg.setCreateDate("");
                } else {
                    tblchildoosg.setCreateDate(this.cursor.getString(this.cursor.getColumnIndex("CreateDate")));
                }
                if (this.cursor.getString(this.cursor.getColumnIndex("CreateBy")) == null || this.cursor.getString(this.cursor.getColumnIndex("CreateBy")).equalsIgnoreCase("null")) {
                    tblchildoosg.setCreateBy("");
                } else {
                    tblchildoosg.setCreateBy(this.cursor.getString(this.cursor.getColumnIndex("CreateBy")));
                }
                if (this.cursor.getString(this.cursor.getColumnIndex("ModifyDate")) == null || this.cursor.getString(this.cursor.getColumnIndex("ModifyDate")).equalsIgnoreCase("null")) {
                    tblchildoosg.setModifyDate("");
                } else {
                    tblchildoosg.setModifyDate(this.cursor.getString(this.cursor.getColumnIndex("ModifyDate")));
                }
                if (this.cursor.getString(this.cursor.getColumnIndex("ModifyBy")) == null || this.cursor.getString(this.cursor.getColumnIndex("ModifyBy")).equalsIgnoreCase("null")) {
                    tblchildoosg.setModifyBy("");
                } else {
                    tblchildoosg.setModifyBy(this.cursor.getString(this.cursor.getColumnIndex("ModifyBy")));
                }
                // DeleteFlag is copied as an int, so a caller can tell flagged rows apart from the
                // rest in the returned list.
                tblchildoosg.setDeleteFlag(this.cursor.getInt(this.cursor.getColumnIndex("DeleteFlag")));
                arrayList.add(tblchildoosg);
                this.cursor.moveToNext();
            }
            this.cursor.close();
        } catch (Exception e) {
            // The exception is printed and the method falls through to return the list as it
            // stood, possibly null or holding only the earlier rows.
            System.out.println(e.toString());
        }
        return arrayList;
    }

}
