package com.zenmevia.dataprovider;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.educategirl.Validate;
import com.zenmevia.object.TBl_MstSchool;
import com.zenmevia.object.tblActivityUpdate_School;

import java.util.ArrayList;

/**
 * Reads report and school data from the local SQLite database. The database is opened lazily on
 * first use, and every query method replaces the shared cursor field.
 */
public class DataProvider {
    private DatabaseHelper dbHelper;
    public  SQLiteDatabase dbEDUCATEGIRLS;
    private Cursor cursor;

    public int getTbl_DTDReport(String fromDate,String toDate ,int gender) {
        String query="";
        String FD="",TD="";
        int TotalRec=0;
        // dates arrive as dd-MM-yyyy and are compared as yyyy-MM-dd
        if(fromDate == null || fromDate.length() == 0 )
        {
            FD="";
        }
        else
        {
            // The split parts are taken by position only (day, month, year), so their order must
            // match the dd-MM-yyyy input.
            String[] sFD = fromDate.split("-");
            String day = sFD[0];
            String month = sFD[1];
            String year = sFD[2];
            FD=year + "-" + month + "-" + day;
        }
        if(toDate == null || toDate.length() == 0 )
        {
            TD="";
        }
        else
        {
            String[] sTD = toDate.split("-");
            String day = sTD[0];
            String month = sTD[1];

            String year = sTD[2];
            TD=year + "-" + month + "-" + day;
        }
        // Only gender values 1 and 2 produce a query.
        if(gender==2)
        {
            // sqlEscapeString wraps each bound in single quotes and doubles any quote inside it.
            // BETWEEN is inclusive at both ends, so records on the from and to days are counted.
            query="select  count(Gender) as Gender from tbldTD where status=1 and " +
                    "Gender=2 and date(FirstContactDt) Between (" + DatabaseUtils.sqlEscapeString(FD) +") And (" + DatabaseUtils.sqlEscapeString(TD) +")";
        }
        else if(gender==1)
        {
            query="select  count(Gender) as Gender from tbldTD where status=1 and " +
                    "Gender=1 and date(FirstContactDt) Between (" + DatabaseUtils.sqlEscapeString(FD) +") And (" + DatabaseUtils.sqlEscapeString(TD) +")";
        }
        TotalRec = this.getMaxRecord(query);
        TotalRec = this.getMaxRecord(query);
        return TotalRec;
    }
    public ArrayList<tblActivityUpdate_School> getSchool(String date) {
        ArrayList<tblActivityUpdate_School> lstTDCSTC = null;
        tblActivityUpdate_School objTDSTC = null;
        // Stored ActivityDate is dd-MM-yyyy. Characters 7-10, 4-5 and 1-2 are joined into
        // yyyy-MM-dd before the equality test, so the bound value must be in that same yyyy-MM-dd
        // form to match. DISTINCT gives one row per school code.
        String selectQuery =  "Select Distinct(SchoolCode) from tblActivityUpdate_School where " +
                "(IsDeleteFlag IS NULL or IsDeleteFlag=0) and "+
                "(substr(ActivityDate, 7, 4) ||'-'|| substr(ActivityDate, 4, 2) ||'-'|| substr(ActivityDate, 1, 2))=?";

        cursor = null;
        try {
            if (dbEDUCATEGIRLS == null) {
                dbEDUCATEGIRLS = dbHelper.getDatabase();
            }

            // If an exception is thrown after the list is created, the caller gets the rows read
            // so far. If it is thrown before, the caller gets null.
            cursor = dbEDUCATEGIRLS.rawQuery(selectQuery, new String[]{String.valueOf(Validate.dayndateConverter(date))});
            if (cursor != null) {
                lstTDCSTC = new ArrayList<tblActivityUpdate_School>();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    objTDSTC = new tblActivityUpdate_School();
                    // Both SQL NULL and the literal text "null" (in any case) are stored as an
                    // empty string, so callers never see null codes.
                    if(cursor!=null && cursor.getString(cursor.getColumnIndex("SchoolCode")) != null && !cursor.getString(cursor.getColumnIndex("SchoolCode")).equalsIgnoreCase("null"))
                        objTDSTC.setSchoolCode(cursor.getString(cursor.getColumnIndex("SchoolCode")));
                    else objTDSTC.setSchoolCode("");
                    lstTDCSTC.add(objTDSTC);
                    cursor.moveToNext();
                }
            } else {
                lstTDCSTC = null;
            }
        } catch (Exception e) {
            Log.e("DataProvider", "Error in Tbl :: " + e.getMessage());

        }
        return lstTDCSTC;
    }
    public ArrayList<TBl_MstSchool> getsclnames() {
        ArrayList<TBl_MstSchool> lstSclTbl = null;
        TBl_MstSchool objScl = null;
        String selectQuery = "Select * from mstSchool";
        cursor = null;
        try {
            if (dbEDUCATEGIRLS == null) {
                dbEDUCATEGIRLS = dbHelper.getDatabase();
            }
            // Reads every column of mstSchool. If a column named below is absent, getColumnIndex
            // returns -1 and the read throws. The loop then stops and a partial list is returned.
            cursor = dbEDUCATEGIRLS.rawQuery(selectQuery, null);
            if (cursor != null) {
                lstSclTbl = new ArrayList<TBl_MstSchool>();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    objScl = new TBl_MstSchool();
                    if (cursor != null && cursor.getString(cursor.getColumnIndex("VillageCode")) != null && !cursor.getString(cursor.getColumnIndex("VillageCode")).equalsIgnoreCase("null"))
                        objScl.setVillageCode(cursor.getString(cursor.getColumnIndex("VillageCode")));
                    else
                        objScl.setVillageCode("");
                    if (cursor != null && cursor.getString(cursor.getColumnIndex("SchoolCode")) != null && !cursor.getString(cursor.getColumnIndex("SchoolCode")).equalsIgnoreCase("null"))
                        objScl.setSchoolCode(cursor.getString(cursor.getColumnIndex("SchoolCode")));
                    else
                        objScl.setSchoolCode("");
                    if (cursor != null && cursor.getString(cursor.getColumnIndex("SchoolCodeId")) != null && !cursor.getString(cursor.getColumnIndex("SchoolCodeId")).equalsIgnoreCase("null"))
                        objScl.setSchoolCodeId(cursor.getString(cursor.getColumnIndex("SchoolCodeId")));
                    else
                        objScl.setSchoolCodeId("");
                    if (cursor != null && cursor.getString(cursor.getColumnIndex("DISECode")) != null && !cursor.getString(cursor.getColumnIndex("DISECode")).equalsIgnoreCase("null"))
                        objScl.setDISECode(cursor.getString(cursor.getColumnIndex("DISECode")));
                    else
                        objScl.setDISECode("");
                    if (cursor != null && cursor.getString(cursor.getColumnIndex("Name")) != null && !cursor.getString(cursor.getColumnIndex("Name")).equalsIgnoreCase("null"))
                        objScl.setName(cursor.getString(cursor.getColumnIndex("Name")));
                    else
                        objScl.setName("");
                    if (cursor != null && cursor.getString(cursor.getColumnIndex("NameLocalLng")) != null && !cursor.getString(cursor.getColumnIndex("NameLocalLng")).equalsIgnoreCase("null"))
                        objScl.setNameLocalLng(cursor.getString(cursor.getColumnIndex("NameLocalLng")));
                    else
                        objScl.setNameLocalLng("");
                    if (cursor != null && cursor.getString(cursor.getColumnIndex("Address")) != null && !cursor.getString(cursor.getColumnIndex("Address")).equalsIgnoreCase("null"))
                        objScl.setAddress(cursor.getString(cursor.getColumnIndex("Address")));
                    else
                        objScl.setAddress("");
                    // Integer columns are read straight with getInt, without the null-to-empty
                    // handling used for the text columns.
                    objScl.setSchoolLevel(cursor.getInt(cursor.getColumnIndex("SchoolLevel")));
                    if (cursor != null && cursor.getString(cursor.getColumnIndex("Name")) != null && !cursor.getString(cursor.getColumnIndex("Name")).equalsIgnoreCase("null"))
                        objScl.setName(cursor.getString(cursor.getColumnIndex("Name")));
                    else
                        objScl.setName("");
                    if (cursor != null && cursor.getString(cursor.getColumnIndex("PrincipalName")) != null && !cursor.getString(cursor.getColumnIndex("PrincipalName")).equalsIgnoreCase("null"))
                        objScl.setPrincipalName(cursor.getString(cursor.getColumnIndex("PrincipalName")));
                    else
                        objScl.setPrincipalName("");
                    if (cursor != null && cursor.getString(cursor.getColumnIndex("PrincipalContact")) != null && !cursor.getString(cursor.getColumnIndex("PrincipalContact")).equalsIgnoreCase("null"))
                        objScl.setPrincipalContact(cursor.getString(cursor.getColumnIndex("PrincipalContact")));
                    else
                        objScl.setPrincipalContact("");
                    if (cursor != null && cursor.getString(cursor.getColumnIndex("InterventionStartDt")) != null && !cursor.getString(cursor.getColumnIndex("InterventionStartDt")).equalsIgnoreCase("null"))
                        objScl.setInterventionStartDt(cursor.getString(cursor.getColumnIndex("InterventionStartDt")));
                    else
                        objScl.setInterventionStartDt("");
                    if (cursor != null && cursor.getString(cursor.getColumnIndex("InterventionPlanDt")) != null && !cursor.getString(cursor.getColumnIndex("InterventionPlanDt")).equalsIgnoreCase("null"))
                        objScl.setInterventionPlanDt(cursor.getString(cursor.getColumnIndex("InterventionPlanDt")));
                    else
                        objScl.setInterventionPlanDt("");
                    objScl.setPhoto(cursor.getInt(cursor.getColumnIndex("Photo")));
                    if (cursor != null && cursor.getString(cursor.getColumnIndex("BhamashahName")) != null && !cursor.getString(cursor.getColumnIndex("BhamashahName")).equalsIgnoreCase("null"))
                        objScl.setBhamashahName(cursor.getString(cursor.getColumnIndex("BhamashahName")));
                    else
                        objScl.setBhamashahName("");
                    if (cursor != null && cursor.getString(cursor.getColumnIndex("BhamashahAddress")) != null && !cursor.getString(cursor.getColumnIndex("BhamashahAddress")).equalsIgnoreCase("null"))
                        objScl.setBhamashahAddress(cursor.getString(cursor.getColumnIndex("BhamashahAddress")));
                    else
                        objScl.setBhamashahAddress("");
                    if (cursor != null && cursor.getString(cursor.getColumnIndex("BhamashahContact")) != null && !cursor.getString(cursor.getColumnIndex("BhamashahContact")).equalsIgnoreCase("null"))
                        objScl.setBhamashahContact(cursor.getString(cursor.getColumnIndex("BhamashahContact")));
                    else
                        objScl.setBhamashahContact("");
                    objScl.setActive(cursor.getInt(cursor.getColumnIndex("Active")));
                    if (cursor != null && cursor.getString(cursor.getColumnIndex("ActiveTill")) != null && !cursor.getString(cursor.getColumnIndex("ActiveTill")).equalsIgnoreCase("null"))
                        objScl.setActiveTill(cursor.getString(cursor.getColumnIndex("ActiveTill")));
                    else
                        objScl.setActiveTill("");
                    objScl.setControl(cursor.getInt(cursor.getColumnIndex("Control")));
                    if (cursor != null && cursor.getString(cursor.getColumnIndex("TeacherContactNo")) != null && !cursor.getString(cursor.getColumnIndex("TeacherContactNo")).equalsIgnoreCase("null"))
                        objScl.setTeacherContactNo(cursor.getString(cursor.getColumnIndex("TeacherContactNo")));
                    else
                        objScl.setTeacherContactNo("");
                    if (cursor != null && cursor.getString(cursor.getColumnIndex("TeacherName")) != null && !cursor.getString(cursor.getColumnIndex("TeacherName")).equalsIgnoreCase("null"))
                        objScl.setTeacherName(cursor.getString(cursor.getColumnIndex("TeacherName")));
                    else
                        objScl.setTeacherName("");
                    objScl.setWorkingStatus(cursor.getInt(cursor.getColumnIndex("WorkingStatus")));
                    objScl.setManagementType(cursor.getInt(cursor.getColumnIndex("ManagementType")));
                    lstSclTbl.add(objScl);
                    cursor.moveToNext();
                }
                cursor.close();
            } else {
                lstSclTbl = null;
            }
        } catch (Exception e) {
            Log.e("DataProvider", "Error in Tblschool :: " + e.getMessage());
        }
        return lstSclTbl;

    }

    public ArrayList<tblActivityUpdate_School> getInfrastructure(String schoolcode,String vcode) {
        String selectQuery = "";
        ArrayList<tblActivityUpdate_School> lstSCL = null;
        tblActivityUpdate_School obgetSCL = null;
        cursor = null;
        // Keeps only rows flagged Infrastructure=1. The dd-MM-yyyy ActivityDate is turned into
        // yyyy-MM-dd inside DATE() so the descending sort runs by year, then month, then day
        // (newest first) rather than by day-of-month text.
        selectQuery = "Select * from tblActivityUpdate_School where (IsDeleteFlag IS NULL or IsDeleteFlag=0) and SchoolCode=? and Villagecode=? and Infrastructure=1 order by DATE(substr(ActivityDate,7,4)||'-'||substr(ActivityDate,4,2)||'-'||substr(ActivityDate,1,2)) desc";

        try {
            if (dbEDUCATEGIRLS == null) {
                dbEDUCATEGIRLS = dbHelper.getDatabase();
            }
            // String.valueOf on a null code gives the text "null", so a null argument is matched
            // as that literal string and not as SQL NULL.
            cursor = dbEDUCATEGIRLS.rawQuery(selectQuery, new String[]{String.valueOf(schoolcode), String.valueOf(vcode)});
            if (cursor != null) {
                lstSCL = new ArrayList<tblActivityUpdate_School>();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    obgetSCL = new tblActivityUpdate_School();

                    // Only ActivityDate is copied into each result, and missing or "null" values
                    // become an empty string.
                    if (cursor != null && cursor.getString(cursor.getColumnIndex("ActivityDate")) != null && !cursor.getString(cursor.getColumnIndex("ActivityDate")).equalsIgnoreCase("null"))
                        obgetSCL.setActivityDate(cursor.getString(cursor.getColumnIndex("ActivityDate")));
                    else
                        obgetSCL.setActivityDate("");

                    lstSCL.add(obgetSCL);
                    cursor.moveToNext();
                }
                cursor.close();
            } else {
                lstSCL = null;
            }
        } catch (Exception e) {
            Log.e("DataProvider", "Error in Tblschoolactivity :: " + e.getMessage());
        }
        return lstSCL;
    }
}
