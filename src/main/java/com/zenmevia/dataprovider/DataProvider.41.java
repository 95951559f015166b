package com.zenmevia.dataprovider;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.educategirl.Validate;
import com.zenmevia.object.TblActivityUpdate_Baseline;
import com.zenmevia.object.Tbl_GKPObject;

import java.util.ArrayList;

/**
 * Reads rows from the local SQLite database into row objects. Each getter returns null when the
 * query could not run or no cursor was made, an empty list when nothing matches, and otherwise one
 * object per row in cursor order.
 */
public class DataProvider {

    private DatabaseHelper dbHelper;
    public SQLiteDatabase dbEDUCATEGIRLS;
    private Cursor cursor;

    public ArrayList<TblActivityUpdate_Baseline> gettblActivityUpdate_Baseline2(String GUID_Baseline) {

        TblActivityUpdate_Baseline tblActivityUpdate = null;
        // The list stays null until the query has returned a cursor. A failure while opening the
        // database or running the query therefore returns null, not an empty list.
        ArrayList<TblActivityUpdate_Baseline> array_list = null;
        String query = "Select * from TblActivityUpdate_Baseline where GUID_Baseline=? ";

        String msg;

        // The cursor is a field shared by both readers, so it is cleared before each query.
        cursor = null;

        try {

            // The database handle is opened once and kept in the field, and later calls on this
            // instance reuse it.
            if (dbEDUCATEGIRLS == null) {
                dbEDUCATEGIRLS = dbHelper.getDatabase();

            }

            // String.valueOf turns a null GUID_Baseline into the text "null", so the bind argument
            // itself is never null.
            cursor = dbEDUCATEGIRLS.rawQuery(query, new String[]{String.valueOf(GUID_Baseline)});

            if (cursor == null) {
                return null;
            }
            array_list = new ArrayList<TblActivityUpdate_Baseline>();

            // On an empty result, moveToFirst leaves the cursor after the last row. The loop then
            // never runs and the empty list is returned.
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                tblActivityUpdate = new TblActivityUpdate_Baseline();
                // Integer columns are read directly and get no null or "null" check, unlike the
                // text columns.
                tblActivityUpdate.setUserID(cursor.getInt(cursor
                        .getColumnIndex("UserID")));
                // A text column counts as empty when it is SQL NULL or holds the word "null" in
                // any case. Both cases become "", so callers get "" and never null for these
                // fields.
                if (cursor.getString(cursor
                        .getColumnIndex("GUID_Baseline")) == null
                        || cursor.getString(
                        cursor.getColumnIndex("GUID_Baseline"))
                        .equalsIgnoreCase("null")) {

                    tblActivityUpdate.setGUID_Baseline("");
                } else {
                    tblActivityUpdate.setGUID_Baseline(cursor
                            .getString(cursor
                                    .getColumnIndex("GUID_Baseline")));
                }
                tblActivityUpdate.setVillageProfile_FC(cursor.getInt(cursor
                        .getColumnIndex("VillageProfile_FC")));
                if (cursor.getString(cursor
                        .getColumnIndex("VillageProfile_PC")) == null
                        || cursor.getString(
                        cursor.getColumnIndex("VillageProfile_PC"))
                        .equalsIgnoreCase("null")) {

                    tblActivityUpdate.setVillageProfile_PC("");
                } else {
                    tblActivityUpdate.setVillageProfile_PC(cursor
                            .getString(cursor
                                    .getColumnIndex("VillageProfile_PC")));
                }
                if (cursor.getString(cursor
                        .getColumnIndex("SchoolCode")) == null
                        || cursor.getString(
                        cursor.getColumnIndex("SchoolCode"))
                        .equalsIgnoreCase("null")) {

                    tblActivityUpdate.setSchoolCode("");
                } else {
                    tblActivityUpdate.setSchoolCode(cursor
                            .getString(cursor
                                    .getColumnIndex("SchoolCode")));
                }
                if (cursor.getString(cursor
                        .getColumnIndex("VillageCode")) == null
                        || cursor.getString(
                        cursor.getColumnIndex("VillageCode"))
                        .equalsIgnoreCase("null")) {

                    tblActivityUpdate.setVillageCode("");
                } else {
                    tblActivityUpdate.setVillageCode(cursor
                            .getString(cursor
                                    .getColumnIndex("VillageCode")));
                }
                if (cursor.getString(cursor
                        .getColumnIndex("ActivityDate")) == null
                        || cursor.getString(
                        cursor.getColumnIndex("ActivityDate"))
                        .equalsIgnoreCase("null")) {

                    tblActivityUpdate.setActivityDate("");
                } else {
                    // ActivityDate and CreatedOn are the only columns passed through
                    // Validate.changeDateFormat. An empty or "null" value skips the conversion and
                    // stays "".
                    tblActivityUpdate.setActivityDate(Validate.changeDateFormat(cursor
                            .getString(cursor
                                    .getColumnIndex("ActivityDate"))));
                }
                if (cursor.getString(cursor
                        .getColumnIndex("CreatedOn")) == null
                        || cursor.getString(
                        cursor.getColumnIndex("CreatedOn"))
                        .equalsIgnoreCase("null")) {

                    tblActivityUpdate.setCreatedOn("");
                } else {
                    tblActivityUpdate.setCreatedOn(Validate.changeDateFormat(cursor
                            .getString(cursor
                                    .getColumnIndex("CreatedOn"))));
                }
                tblActivityUpdate.setD2D_FC(cursor.getInt(cursor
                        .getColumnIndex("D2D_FC")));
                tblActivityUpdate.setD2D_TB(cursor.getInt(cursor
                        .getColumnIndex("D2D_TB")));
                tblActivityUpdate.setNoOfSurvey(cursor.getInt(cursor
                        .getColumnIndex("NoOfSurvey")));
                if (cursor.getString(cursor
                        .getColumnIndex("D2D_PC")) == null
                        || cursor.getString(
                        cursor.getColumnIndex("D2D_PC"))
                        .equalsIgnoreCase("null")) {

                    tblActivityUpdate.setD2D_PC("");
                } else {
                    tblActivityUpdate.setD2D_PC(cursor
                            .getString(cursor
                                    .getColumnIndex("D2D_PC")));
                }
                if (cursor.getString(cursor
                        .getColumnIndex("School_PC")) == null
                        || cursor.getString(
                        cursor.getColumnIndex("School_PC"))
                        .equalsIgnoreCase("null")) {

                    tblActivityUpdate.setSchool_PC("");
                } else {
                    tblActivityUpdate.setSchool_PC(cursor
                            .getString(cursor
                                    .getColumnIndex("School_PC")));
                }
                tblActivityUpdate.setSchool_FC(cursor.getInt(cursor
                        .getColumnIndex("School_FC")));
                tblActivityUpdate.setVillageProfile(cursor.getInt(cursor
                        .getColumnIndex("VillageProfile")));
                tblActivityUpdate.setD2D(cursor.getInt(cursor
                        .getColumnIndex("D2D")));
                tblActivityUpdate.setSchool_Camp(cursor.getInt(cursor
                        .getColumnIndex("School_Camp")));
                if (cursor.getString(cursor
                        .getColumnIndex("Longitude")) == null
                        || cursor.getString(
                        cursor.getColumnIndex("Longitude"))
                        .equalsIgnoreCase("null")) {

                    tblActivityUpdate.setLongitude("");
                } else {
                    tblActivityUpdate.setLongitude(cursor
                            .getString(cursor
                                    .getColumnIndex("Longitude")));
                }
                if (cursor.getString(cursor
                        .getColumnIndex("Latitude")) == null
                        || cursor.getString(cursor
                        .getColumnIndex("Latitude"))
                        .equalsIgnoreCase("null")) {

                    tblActivityUpdate.setLatitude("");
                } else {
                    tblActivityUpdate.setLatitude(cursor
                            .getString(cursor
                                    .getColumnIndex("Latitude")));
                }

                if (cursor.getString(cursor
                        .getColumnIndex("IsTimeDiffinsec")) == null
                        || cursor.getString(cursor
                        .getColumnIndex("IsTimeDiffinsec"))
                        .equalsIgnoreCase("null")) {

                    tblActivityUpdate.setIsTimeDiffinsec("");
                } else {
                    tblActivityUpdate.setIsTimeDiffinsec(cursor
                            .getString(cursor
                                    .getColumnIndex("IsTimeDiffinsec")));
                }
                if (cursor.getString(cursor
                        .getColumnIndex("Accuracy")) == null
                        || cursor.getString(cursor
                        .getColumnIndex("Accuracy"))
                        .equalsIgnoreCase("null")) {

                    tblActivityUpdate.setAccuracy("");
                } else {
                    tblActivityUpdate.setAccuracy(cursor
                            .getString(cursor
                                    .getColumnIndex("Accuracy")));
                }
                if (cursor.getString(cursor
                        .getColumnIndex("Time")) == null
                        || cursor.getString(cursor
                        .getColumnIndex("Time"))
                        .equalsIgnoreCase("null")) {

                    tblActivityUpdate.setTime("");
                } else {
                    tblActivityUpdate.setTime(cursor
                            .getString(cursor
                                    .getColumnIndex("Time")));
                }

                // IsLatLongOriginal is stored as an int flag, while the other location fields
                // (Longitude, Latitude, Accuracy, Time) stay as text.
                tblActivityUpdate.setIsLatLongOriginal(cursor.getInt(cursor
                        .getColumnIndex("IsLatLongOriginal")));
                // Rows are added one by one. If a later row throws, the rows before it are already
                // in the list.
                array_list.add(tblActivityUpdate);
                cursor.moveToNext();
            }
            // The cursor is closed only after every row has been read.
            cursor.close();
        } catch (Exception e) {
            msg = e.getMessage();
            // The log tag and message identify which reader failed. Only the exception message is
            // logged, not the stack trace.
            Log.e("DataProvider", "Error in TblBaselineactivity :: " + msg);
            // rows read before the failure are still returned
            return array_list;
        }

        return array_list;
    }

    /**
     * Only States 1 and 2 build a query. State 1 limits the result to one GUID_GKP, and State 2
     * returns every row with IsUpload=0. Both leave rows that are already uploaded out of the
     * result.
     */
    public ArrayList<Tbl_GKPObject> getTblGKPUpload(String GUID_GKP, int State) {

        Tbl_GKPObject tblgkpobj = null;
        // This list also stays null until a cursor exists, so a failure before that point returns
        // null.
        ArrayList<Tbl_GKPObject> array_list = null;

        String query = "";
        String[] args = null;
        if (State == 1) {
            query = "Select * from Tbl_GKP where GUID_GKP=? and IsUpload=0";
            // Only State 1 has a placeholder, so only State 1 gets bind arguments. State 2 passes
            // null args because its query has no "?".
            args = new String[]{String.valueOf(GUID_GKP)};
        } else if (State == 2)
            query = "Select * from Tbl_GKP where IsUpload=0";
        String msg;
        // The cursor is cleared here for the same reason: both readers share this field.
        cursor = null;

        try {

            // This is the same lazy open as in the baseline read, and it shares the same field.
            if (dbEDUCATEGIRLS == null) {
                dbEDUCATEGIRLS = dbHelper.getDatabase();
            }

            cursor = dbEDUCATEGIRLS.rawQuery(query, args);

            if (cursor == null) {
                return null;
            }
            array_list = new ArrayList<Tbl_GKPObject>();

            // A query with no matching rows returns an empty list, not null.
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                tblgkpobj = new Tbl_GKPObject();
                // UserID is read here as text with the same null and "null" handling, while the
                // baseline read takes it as an int.
                if (cursor.getString(cursor
                        .getColumnIndex("UserID")) == null
                        || cursor.getString(
                        cursor.getColumnIndex("UserID"))
                        .equalsIgnoreCase("null")) {
                    tblgkpobj.setUserID("");
                } else {
                    tblgkpobj.setUserID(cursor
                            .getString(cursor
                                    .getColumnIndex("UserID")));
                }
                if (cursor.getString(cursor
                        .getColumnIndex("GUID_GKP")) == null
                        || cursor.getString(
                        cursor.getColumnIndex("GUID_GKP"))
                        .equalsIgnoreCase("null")) {
                    tblgkpobj.setGUID_GKP("");
                } else {
                    tblgkpobj.setGUID_GKP(cursor
                            .getString(cursor
                                    .getColumnIndex("GUID_GKP")));
                }
                tblgkpobj.setSubjectID(cursor.getInt(cursor
                        .getColumnIndex("SubjectID")));
                if (cursor.getString(cursor
                        .getColumnIndex("LevelID")) == null
                        || cursor.getString(
                        cursor.getColumnIndex("LevelID"))
                        .equalsIgnoreCase("null")) {

                    tblgkpobj.setLevelID("");
                } else {
                    tblgkpobj.setLevelID(cursor
                            .getString(cursor
                                    .getColumnIndex("LevelID")));
                }
                if (cursor.getString(cursor
                        .getColumnIndex("Session")) == null
                        || cursor.getString(
                        cursor.getColumnIndex("Session"))
                        .equalsIgnoreCase("null")) {

                    tblgkpobj.setSession("");
                } else {
                    tblgkpobj.setSession(cursor
                            .getString(cursor
                                    .getColumnIndex("Session")));
                }
                tblgkpobj.setGKP_fc(cursor.getInt(cursor
                        .getColumnIndex("GKP_fc")));
                tblgkpobj.setGKP_tb(cursor.getInt(cursor
                        .getColumnIndex("GKP_tb")));
                if (cursor.getString(cursor
                        .getColumnIndex("ActivityDate")) == null
                        || cursor.getString(
                        cursor.getColumnIndex("ActivityDate"))
                        .equalsIgnoreCase("null")) {

                    tblgkpobj.setActivityDate("");
                } else {
                    // As in the baseline read, the two date columns are the only ones reformatted.
                    // Other text columns are copied as stored.
                    tblgkpobj.setActivityDate(Validate.changeDateFormat(cursor
                            .getString(cursor
                                    .getColumnIndex("ActivityDate"))));
                }
                if (cursor.getString(cursor
                        .getColumnIndex("CreatedOn")) == null
                        || cursor.getString(
                        cursor.getColumnIndex("CreatedOn"))
                        .equalsIgnoreCase("null")) {

                    tblgkpobj.setCreatedOn("");
                } else {
                    tblgkpobj.setCreatedOn(Validate.changeDateFormat(cursor
                            .getString(cursor
                                    .getColumnIndex("CreatedOn"))));
                }
                if (cursor.getString(cursor
                        .getColumnIndex("VillageCode")) == null
                        || cursor.getString(
                        cursor.getColumnIndex("VillageCode"))
                        .equalsIgnoreCase("null")) {

                    tblgkpobj.setVillageCode("");
                } else {
                    tblgkpobj.setVillageCode(cursor
                            .getString(cursor
                                    .getColumnIndex("VillageCode")));
                }
                if (cursor.getString(cursor
                        .getColumnIndex("SchoolCode")) == null
                        || cursor.getString(
                        cursor.getColumnIndex("SchoolCode"))
                        .equalsIgnoreCase("null")) {

                    tblgkpobj.setSchoolCode("");
                } else {
                    tblgkpobj.setSchoolCode(cursor
                            .getString(cursor
                                    .getColumnIndex("SchoolCode")));
                }
                tblgkpobj.setIs_Edited(cursor.getInt(cursor
                        .getColumnIndex("Is_Edited")));
                tblgkpobj.setIsUpload(cursor.getInt(cursor
                        .getColumnIndex("IsUpload")));
                if (cursor.getString(cursor
                        .getColumnIndex("GUID_School")) == null
                        || cursor.getString(
                        cursor.getColumnIndex("GUID_School"))
                        .equalsIgnoreCase("null")) {
                    tblgkpobj.setGUID_School("");
                } else {
                    tblgkpobj.setGUID_School(cursor
                            .getString(cursor
                                    .getColumnIndex("GUID_School")));
                }
                // SessionType and GKPSessionID are int columns. A SQL NULL in either is not turned
                // into "" the way the text fields are.
                tblgkpobj.setSessionType(cursor.getInt(cursor
                        .getColumnIndex("SessionType")));
                tblgkpobj.setGKPSessionID(cursor.getInt(cursor
                        .getColumnIndex("GKPSessionID")));
                // Rows are added one by one, so a later failure still leaves the earlier rows in
                // the list.
                array_list.add(tblgkpobj);
                cursor.moveToNext();
            }
            // The cursor is closed only when the whole result has been read.
            cursor.close();
        } catch (Exception e) {
            msg = e.getMessage();
            // The log tag and message name the GKP reader so its failures can be told apart from
            // the baseline reader's.
            Log.e("DataProvider", "Error in Tblgkp :: " + msg);
            // rows read before the failure are still returned
            return array_list;
        }

        return array_list;
    }


}
