package com.zenmevia.dataprovider;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenmevia.educategirl.Global;
import com.zenmevia.object.TBl_MstSchool;

import java.util.ArrayList;

/**
 * Data access over the shared Educategirl SQLite database. Every query method overwrites the
 * single cursor field, so one instance serves one query at a time.
 */
public class DataProvider {

    private Context context;
    Global g;
    private Cursor cursor;
    public android.database.sqlite.SQLiteDatabase dbEDUCATEGIRLS;
    private DatabaseHelper dbHelper;
    static final int DATABASE_VERSION = 3;
    static final String DATABASE_NAME = "Educategirl";

    /**
     * Failures are only logged, so the object can still be built with dbEDUCATEGIRLS or g left
     * null.
     */
    public DataProvider(Context context) {

        try {

            this.context = context;
            // The database comes from DatabaseHelper.getInstance, so every DataProvider shares the
            // connection it returns.
            dbEDUCATEGIRLS = DatabaseHelper.getInstance(context, DATABASE_NAME).getDatabase();
            cursor = null;
             // The application context must be Global. Otherwise the cast throws, and the
             // exception is logged like any other.
             g = ((Global) context.getApplicationContext());
        } catch (Exception e) {
            Log.e("test", e.toString());
        }
    }

    /**
     * Errors are logged and swallowed, so the caller cannot tell whether the statement ran.
     */
    public void executeSql(String sqlQuery) {
        try {
            if(dbEDUCATEGIRLS==null) {
                dbEDUCATEGIRLS = dbHelper.getDatabase();
            }
            dbEDUCATEGIRLS.execSQL(sqlQuery);
        } catch (Exception e) {
            Log.e("DataProvider", "Error in executeSql: " + e.getMessage());
        }
    }



    /**
     * Reads column 0 of every row and keeps the last one. Rows returning 3 then 7 give 7. No rows
     * or any error gives 0.
     */
    public int getMaxRecord(String selectQuery) {
        int maxRec = 0;
        try {
            cursor = null;
            if(dbEDUCATEGIRLS==null) {
                dbEDUCATEGIRLS = dbHelper.getDatabase();
            }
            cursor = dbEDUCATEGIRLS.rawQuery(selectQuery, null);

            if (cursor != null) {

                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    maxRec = cursor.getInt(0);
                }

                cursor.close();
            }
        } catch (Exception e) {
            Log.e("DataProvider", "Error in getMaxRecord :: " + e.getMessage());
        }

        return maxRec;
    }
    /**
     * Same as getMaxRecord, but returns the last row's column 0 as text. No rows or an error gives
     * "". A SQL NULL in that last value gives null.
     */
    public String getRecord(String selectQuery) {
        String maxRec = "";
        try {
            cursor = null;
            if(dbEDUCATEGIRLS==null) {
                dbEDUCATEGIRLS = dbHelper.getDatabase();
            }
            cursor = dbEDUCATEGIRLS.rawQuery(selectQuery, null);

            if (cursor != null) {

                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    maxRec = cursor.getString(0);
                }

                cursor.close();
            }
        } catch (Exception e) {
            Log.e("DataProvider", "Error in getMaxRecord :: " + e.getMessage());
        }

        return maxRec;
    }
    /**
     * Returns null if the query fails or yields no cursor, and an empty list when no school
     * matches.
     */
    public ArrayList<TBl_MstSchool> getTBl_MstSchool(String villagecode, int appbasedtcnt) {
        String selectQuery = "Select * from mstSchool where VillageCode=?";
        cursor = null;
        ArrayList<TBl_MstSchool> lstSchool = null;
        // lstSchool is assigned before the loop, so an exception mid-loop still returns the rows
        // read up to that point.
        try {
            if (dbEDUCATEGIRLS == null) {
                dbEDUCATEGIRLS = dbHelper.getDatabase();
            }
            // String.valueOf keeps a null village code matching the literal 'null' as before
            cursor = dbEDUCATEGIRLS.rawQuery(selectQuery, new String[]{String.valueOf(villagecode)});
            if (cursor == null) {
                return null;
            }
            lstSchool = new ArrayList<TBl_MstSchool>();
            // getColumnIndex returns -1 for a column the table lacks. The following get call then
            // throws, and the catch below ends the loop.
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                TBl_MstSchool objvil = new TBl_MstSchool();
                // Each text column maps both SQL NULL and the text "null" (any case) to "".
                // Callers therefore never see null or the literal string.
                if (cursor.getString(cursor.getColumnIndex("VillageCode")) != null && !cursor.getString(cursor.getColumnIndex("VillageCode")).equalsIgnoreCase("null"))
                    objvil.setVillageCode(cursor.getString(cursor.getColumnIndex("VillageCode")));
                else objvil.setVillageCode("");

                if (cursor.getString(cursor.getColumnIndex("SchoolCode")) != null && !cursor.getString(cursor.getColumnIndex("SchoolCode")).equalsIgnoreCase("null"))
                    objvil.setSchoolCode(cursor.getString(cursor.getColumnIndex("SchoolCode")));
                else objvil.setSchoolCode("");
                if (cursor.getString(cursor.getColumnIndex("SchoolCodeId")) != null && !cursor.getString(cursor.getColumnIndex("SchoolCodeId")).equalsIgnoreCase("null"))
                    objvil.setSchoolCodeId(cursor.getString(cursor.getColumnIndex("SchoolCodeId")));
                else objvil.setSchoolCodeId("");

                if (cursor.getString(cursor.getColumnIndex("DISECode")) != null && !cursor.getString(cursor.getColumnIndex("DISECode")).equalsIgnoreCase("null"))
                    objvil.setDISECode(cursor.getString(cursor.getColumnIndex("DISECode")));
                else objvil.setDISECode("");

                if (cursor.getString(cursor.getColumnIndex("Name")) != null && !cursor.getString(cursor.getColumnIndex("Name")).equalsIgnoreCase("null"))
                    objvil.setName(cursor.getString(cursor.getColumnIndex("Name")));
                else objvil.setName("");

                if (cursor.getString(cursor.getColumnIndex("NameLocalLng")) != null && !cursor.getString(cursor.getColumnIndex("NameLocalLng")).equalsIgnoreCase("null"))
                    objvil.setNameLocalLng(cursor.getString(cursor.getColumnIndex("NameLocalLng")));
                else objvil.setNameLocalLng("");

                if (cursor.getString(cursor.getColumnIndex("Address")) != null && !cursor.getString(cursor.getColumnIndex("Address")).equalsIgnoreCase("null"))
                    objvil.setAddress(cursor.getString(cursor.getColumnIndex("Address")));
                else objvil.setAddress("");

                // Integer columns are read directly, without the null mapping used for text.
                objvil.setSchoolLevel(cursor.getInt(cursor.getColumnIndex("SchoolLevel")));

                if (cursor.getString(cursor.getColumnIndex("Name")) != null && !cursor.getString(cursor.getColumnIndex("Name")).equalsIgnoreCase("null"))
                    objvil.setName(cursor.getString(cursor.getColumnIndex("Name")));
                else objvil.setName("");

                if (cursor.getString(cursor.getColumnIndex("PrincipalName")) != null && !cursor.getString(cursor.getColumnIndex("PrincipalName")).equalsIgnoreCase("null"))
                    objvil.setPrincipalName(cursor.getString(cursor.getColumnIndex("PrincipalName")));
                else objvil.setPrincipalName("");

                if (cursor.getString(cursor.getColumnIndex("PrincipalContact")) != null && !cursor.getString(cursor.getColumnIndex("PrincipalContact")).equalsIgnoreCase("null"))
                    objvil.setPrincipalContact(cursor.getString(cursor.getColumnIndex("PrincipalContact")));
                else objvil.setPrincipalContact("");

                if (cursor.getString(cursor.getColumnIndex("InterventionStartDt")) != null && !cursor.getString(cursor.getColumnIndex("InterventionStartDt")).equalsIgnoreCase("null"))
                    objvil.setInterventionStartDt(cursor.getString(cursor.getColumnIndex("InterventionStartDt")));
                else objvil.setInterventionStartDt("");

                if (cursor.getString(cursor.getColumnIndex("InterventionPlanDt")) != null && !cursor.getString(cursor.getColumnIndex("InterventionPlanDt")).equalsIgnoreCase("null"))
                    objvil.setInterventionPlanDt(cursor.getString(cursor.getColumnIndex("InterventionPlanDt")));
                else objvil.setInterventionPlanDt("");

                objvil.setPhoto(cursor.getInt(cursor.getColumnIndex("Photo")));

                if (cursor.getString(cursor.getColumnIndex("BhamashahName")) != null && !cursor.getString(cursor.getColumnIndex("BhamashahName")).equalsIgnoreCase("null"))
                    objvil.setBhamashahName(cursor.getString(cursor.getColumnIndex("BhamashahName")));
                else objvil.setBhamashahName("");

                if (cursor.getString(cursor.getColumnIndex("BhamashahAddress")) != null && !cursor.getString(cursor.getColumnIndex("BhamashahAddress")).equalsIgnoreCase("null"))
                    objvil.setBhamashahAddress(cursor.getString(cursor.getColumnIndex("BhamashahAddress")));
                else objvil.setBhamashahAddress("");

                if (cursor.getString(cursor.getColumnIndex("BhamashahContact")) != null && !cursor.getString(cursor.getColumnIndex("BhamashahContact")).equalsIgnoreCase("null"))
                    objvil.setBhamashahContact(cursor.getString(cursor.getColumnIndex("BhamashahContact")));
                else objvil.setBhamashahContact("");

                objvil.setActive(cursor.getInt(cursor.getColumnIndex("Active")));

                if (cursor.getString(cursor.getColumnIndex("ActiveTill")) != null && !cursor.getString(cursor.getColumnIndex("ActiveTill")).equalsIgnoreCase("null"))
                    objvil.setActiveTill(cursor.getString(cursor.getColumnIndex("ActiveTill")));
                else objvil.setActiveTill("");
                objvil.setControl(cursor.getInt(cursor.getColumnIndex("Control")));

                if (cursor.getString(cursor.getColumnIndex("TeacherContactNo")) != null && !cursor.getString(cursor.getColumnIndex("TeacherContactNo")).equalsIgnoreCase("null"))
                    objvil.setTeacherContactNo(cursor.getString(cursor.getColumnIndex("TeacherContactNo")));
                else objvil.setTeacherContactNo("");

                if (cursor.getString(cursor.getColumnIndex("TeacherName")) != null && !cursor.getString(cursor.getColumnIndex("TeacherName")).equalsIgnoreCase("null"))
                    objvil.setTeacherName(cursor.getString(cursor.getColumnIndex("TeacherName")));
                else objvil.setTeacherName("");
                objvil.setWorkingStatus(cursor.getInt(cursor.getColumnIndex("WorkingStatus")));
                objvil.setManagementType(cursor.getInt(cursor.getColumnIndex("ManagementType")));
                // One object per row, in the order the query returns rows.
                lstSchool.add(objvil);
            }
            // The cursor is released only after the last row has been read.
            cursor.close();

        } catch (Exception e) {
            Log.e("DataProvider", "Error in Tblschool :: " + e.getMessage());
        }
        return lstSchool;
    }


}
