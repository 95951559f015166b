package com.zenmevia.dataprovider;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.object.TBl_MstSchool;
import com.zenmevia.object.Tbl_mstLookup;

import java.util.ArrayList;

public class DataProvider {

    public SQLiteDatabase dbEDUCATEGIRLS;
    private Cursor cursor;
    private DatabaseHelper dbHelper;

    /**
     * Returns the schools of one village that have WorkingStatus 1, as one TBl_MstSchool per row.
     * Returns null if the cursor is null or if the work fails before the list is created. If a row
     * fails partway, the rows read before it are still returned. The Language argument is not read
     * here.
     */
    public ArrayList<TBl_MstSchool> getTBl_MstSchoolNew(String VillageCode,
                                                        int Language) {
        ArrayList<TBl_MstSchool> villageArray = null;
        String query = "";
        try {

            query = "Select * from mstSchool where VillageCode=?"
                    + " and WorkingStatus=1";

            // cursor is a field shared by every query method, so it is cleared here before the new
            // query replaces it.
            cursor = null;

            // The database is opened on first use and then reused by every later call. If dbHelper
            // has not been set, this throws, and the catch returns null.
            if (dbEDUCATEGIRLS == null) {
                dbEDUCATEGIRLS = dbHelper.getDatabase();
            }

            // String.valueOf turns a null VillageCode into the text "null", so the query then
            // matches only rows whose code is literally that text, not rows with a NULL code.
            cursor = dbEDUCATEGIRLS.rawQuery(query,
                    new String[]{String.valueOf(VillageCode)});


            if (cursor == null)
                return null;
            villageArray = new ArrayList<>();

            // On an empty result, moveToFirst leaves the cursor after the last row. The loop is
            // then skipped and an empty list is returned, not null.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                TBl_MstSchool village = new TBl_MstSchool();

                // A column that is SQL NULL or holds the text "null" in any letter case becomes an
                // empty string, so callers never get null or "null" from these getters. Every text
                // column below follows the same rule.
                if (cursor.getString(cursor.getColumnIndex("VillageCode")) != null
                        && !cursor.getString(
                        cursor.getColumnIndex("VillageCode"))
                        .equalsIgnoreCase("null"))
                    village.setVillageCode(cursor.getString(cursor
                            .getColumnIndex("VillageCode")));
                else
                    village.setVillageCode("");

                if (cursor.getString(cursor.getColumnIndex("SchoolCode")) != null
                        && !cursor.getString(
                        cursor.getColumnIndex("SchoolCode"))
                        .equalsIgnoreCase("null"))
                    village.setSchoolCode(cursor.getString(cursor
                            .getColumnIndex("SchoolCode")));
                else
                    village.setSchoolCode("");

                if (cursor.getString(cursor.getColumnIndex("SchoolCodeId")) != null
                        && !cursor.getString(
                        cursor.getColumnIndex("SchoolCodeId"))
                        .equalsIgnoreCase("null"))
                    village.setSchoolCodeId(cursor.getString(cursor
                            .getColumnIndex("SchoolCodeId")));
                else
                    village.setSchoolCodeId("");

                if (cursor.getString(cursor.getColumnIndex("DISECode")) != null
                        && !cursor.getString(
                        cursor.getColumnIndex("DISECode"))
                        .equalsIgnoreCase("null"))
                    village.setDISECode(cursor.getString(cursor
                            .getColumnIndex("DISECode")));
                else
                    village.setDISECode("");

                if (cursor.getString(cursor.getColumnIndex("Name")) != null
                        && !cursor.getString(cursor.getColumnIndex("Name"))
                        .equalsIgnoreCase("null"))
                    village.setName(cursor.getString(cursor
                            .getColumnIndex("Name")));
                else
                    village.setName("");

                if (cursor.getString(cursor.getColumnIndex("NameLocalLng")) != null
                        && !cursor.getString(
                        cursor.getColumnIndex("NameLocalLng"))
                        .equalsIgnoreCase("null"))
                    village.setNameLocalLng(cursor.getString(cursor
                            .getColumnIndex("NameLocalLng")));
                else
                    village.setNameLocalLng("");

                if (cursor.getString(cursor.getColumnIndex("Address")) != null
                        && !cursor.getString(cursor.getColumnIndex("Address"))
                        .equalsIgnoreCase("null"))
                    village.setAddress(cursor.getString(cursor
                            .getColumnIndex("Address")));
                else
                    village.setAddress("");
                // getColumnIndex returns -1 for a column the table lacks. The read then throws,
                // and the catch ends the loop with the rows built so far.
                village.setSchoolLevel(cursor.getInt(cursor
                        .getColumnIndex("SchoolLevel")));
                if (cursor.getString(cursor.getColumnIndex("Name")) != null
                        && !cursor.getString(cursor.getColumnIndex("Name"))
                        .equalsIgnoreCase("null"))
                    village.setName(cursor.getString(cursor
                            .getColumnIndex("Name")));
                else
                    village.setName("");
                if (cursor.getString(cursor.getColumnIndex("PrincipalName")) != null
                        && !cursor.getString(
                        cursor.getColumnIndex("PrincipalName"))
                        .equalsIgnoreCase("null"))
                    village.setPrincipalName(cursor.getString(cursor
                            .getColumnIndex("PrincipalName")));
                else
                    village.setPrincipalName("");
                if (cursor.getString(cursor
                        .getColumnIndex("PrincipalContact")) != null
                        && !cursor.getString(
                        cursor.getColumnIndex("PrincipalContact"))
                        .equalsIgnoreCase("null"))
                    village.setPrincipalContact(cursor.getString(cursor
                            .getColumnIndex("PrincipalContact")));
                else
                    village.setPrincipalContact("");
                if (cursor.getString(cursor
                        .getColumnIndex("InterventionStartDt")) != null
                        && !cursor.getString(
                        cursor.getColumnIndex("InterventionStartDt"))
                        .equalsIgnoreCase("null")) {
                    village.setInterventionStartDt(cursor.getString(cursor
                            .getColumnIndex("InterventionStartDt")));
                } else {
                    village.setInterventionStartDt("");
                }
                if (cursor.getString(cursor
                        .getColumnIndex("InterventionPlanDt")) != null
                        && !cursor.getString(
                        cursor.getColumnIndex("InterventionPlanDt"))
                        .equalsIgnoreCase("null"))
                    village.setInterventionPlanDt(cursor.getString(cursor
                            .getColumnIndex("InterventionPlanDt")));
                else
                    village.setInterventionPlanDt("");
                // Photo is read as an int, not as image data.
                village.setPhoto(cursor.getInt(cursor.getColumnIndex("Photo")));

                if (cursor.getString(cursor.getColumnIndex("BhamashahName")) != null
                        && !cursor.getString(
                        cursor.getColumnIndex("BhamashahName"))
                        .equalsIgnoreCase("null"))
                    village.setBhamashahName(cursor.getString(cursor
                            .getColumnIndex("BhamashahName")));
                else
                    village.setBhamashahName("");

                if (cursor.getString(cursor.getColumnIndex("BhamashahAddress")) != null
                        && !cursor.getString(
                        cursor.getColumnIndex("BhamashahAddress"))
                        .equalsIgnoreCase("null"))
                    village.setBhamashahAddress(cursor.getString(cursor
                            .getColumnIndex("BhamashahAddress")));
                else
                    village.setBhamashahAddress("");

                if (cursor.getString(cursor.getColumnIndex("BhamashahContact")) != null
                        && !cursor.getString(
                        cursor.getColumnIndex("BhamashahContact"))
                        .equalsIgnoreCase("null"))
                    village.setBhamashahContact(cursor.getString(cursor
                            .getColumnIndex("BhamashahContact")));
                else
                    village.setBhamashahContact("");

                village.setActive(cursor.getInt(cursor
                        .getColumnIndex("Active")));

                if (cursor.getString(cursor.getColumnIndex("ActiveTill")) != null
                        && !cursor.getString(cursor.getColumnIndex("ActiveTill"))
                        .equalsIgnoreCase("null"))
                    village.setActiveTill(cursor.getString(cursor
                            .getColumnIndex("ActiveTill")));
                else
                    village.setActiveTill("");

                village.setControl(cursor.getInt(cursor
                        .getColumnIndex("Control")));
                if (cursor.getString(cursor
                        .getColumnIndex("TeacherContactNo")) != null
                        && !cursor.getString(
                        cursor.getColumnIndex("TeacherContactNo"))
                        .equalsIgnoreCase("null"))
                    village.setTeacherContactNo(cursor.getString(cursor
                            .getColumnIndex("TeacherContactNo")));
                else
                    village.setTeacherContactNo("");
                if (cursor.getString(cursor
                        .getColumnIndex("TeacherName")) != null
                        && !cursor.getString(
                        cursor.getColumnIndex("TeacherName"))
                        .equalsIgnoreCase("null"))
                    village.setTeacherName(cursor.getString(cursor
                            .getColumnIndex("TeacherName")));
                else
                    village.setTeacherName("");
                village.setWorkingStatus(cursor.getInt(cursor
                        .getColumnIndex("WorkingStatus")));
                village.setManagementType(cursor.getInt(cursor
                        .getColumnIndex("ManagementType")));
                villageArray.add(village);
                cursor.moveToNext();
            }
            // Only reached when every row was read. After an exception, control jumps straight to
            // the catch, past this close.
            cursor.close();
        } catch (Exception ex) {
            // The error is only logged. The caller learns of it only through a null or short list.
            Log.e("DataProvider",
                    "Error in Tblschool :: " + ex.getMessage());
        }
        return villageArray;
    }

    /**
     * Returns the lookup rows for one LookupFlag and one language, ordered by LookupCode. The
     * return rules match getTBl_MstSchoolNew: null before the list exists, and a partial list if a
     * row fails.
     */
    public ArrayList<Tbl_mstLookup> getTbl_mstLookup2(String flag, int Lng) {
        ArrayList<Tbl_mstLookup> Tbl_mstLookupArray = null;
        String query = "";
        try {

            // Lng is an int and is spliced into the SQL text as digits, while flag is bound
            // through the ? placeholder. Rows come back ordered by LookupCode.
            query = "Select * from mstLookup where LookupFlag = ?"
                    + " and  Language=" + Lng + " order by LookupCode";

            cursor = null;

            if (dbEDUCATEGIRLS == null) {
                dbEDUCATEGIRLS = dbHelper.getDatabase();
            }

            // If flag is null, String.valueOf binds the text "null", so only rows whose LookupFlag
            // is that text match.
            cursor = dbEDUCATEGIRLS.rawQuery(query,
                    new String[]{String.valueOf(flag)});


            if (cursor == null)
                return null;
            Tbl_mstLookupArray = new ArrayList<>();

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Tbl_mstLookup Tbl_mstLookup = new Tbl_mstLookup();

                if (cursor.getString(cursor.getColumnIndex("LookupFlag")) != null
                        && !cursor.getString(cursor.getColumnIndex("LookupFlag"))
                        .equalsIgnoreCase("null"))
                    Tbl_mstLookup.setLookupFlag(cursor.getString(cursor
                            .getColumnIndex("LookupFlag")));
                else
                    Tbl_mstLookup.setLookupFlag("");

                // LookupCode, SeqNo, Active, Language and IsDefault are read as ints and are not
                // passed through the "null" text check.
                Tbl_mstLookup.setLookupCode(cursor.getInt(cursor
                        .getColumnIndex("LookupCode")));
                Tbl_mstLookup.setSeqNo(cursor.getInt(cursor
                        .getColumnIndex("SeqNo")));

                Tbl_mstLookup.setActive(cursor.getInt(cursor
                        .getColumnIndex("Active")));

                if (cursor.getString(cursor.getColumnIndex("Description")) != null
                        && !cursor.getString(
                        cursor.getColumnIndex("Description"))
                        .equalsIgnoreCase("null"))
                    Tbl_mstLookup.setDescription(cursor.getString(cursor
                            .getColumnIndex("Description")));
                else
                    Tbl_mstLookup.setDescription("");

                Tbl_mstLookup.setLanguage(cursor.getInt(cursor
                        .getColumnIndex("Language")));

                Tbl_mstLookup.setIsDefault(cursor.getInt(cursor
                        .getColumnIndex("IsDefault")));
                // RequiresQualifier is kept as a string with the same rule: empty when NULL or
                // "null".
                if (cursor.getString(cursor.getColumnIndex("RequiresQualifier")) != null
                        && !cursor.getString(
                        cursor.getColumnIndex("RequiresQualifier"))
                        .equalsIgnoreCase("null"))
                    Tbl_mstLookup.setRequiresQualifier(cursor.getString(cursor
                            .getColumnIndex("RequiresQualifier")));
                else
                    Tbl_mstLookup.setRequiresQualifier("");

                Tbl_mstLookupArray.add(Tbl_mstLookup);
                cursor.moveToNext();
            }
            // Reached only after the last row. An exception skips this close and goes to the
            // catch.
            cursor.close();
        } catch (Exception ex) {
            Log.e("DataProvider",
                    "Error in Tbllookup :: " + ex.getMessage());
        }
        return Tbl_mstLookupArray;
    }


}
