package com.zenmevia.dataprovider;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenmevia.educategirl.Global;
import com.zenmevia.object.Tbl_Object_D2D_Upload;
import com.zenmevia.object.Tbl_Report;
import com.zenmevia.object.tblActivityUpdate_Village;

import java.util.ArrayList;

/**
 * Reads and writes the EDUCATEGIRLS SQLite tables. The reader methods open the database from
 * dbHelper on first use and keep the handle in dbEDUCATEGIRLS for later calls.
 */
public class DataProvider {

    private DatabaseHelper dbHelper;
    public SQLiteDatabase dbEDUCATEGIRLS;
    /**
     * Every reader here resets and reassigns this one field, so a second read started on the same
     * instance before the first finishes replaces the first read's cursor.
     */
    private Cursor cursor;

    Global g;

    /**
     * Returns one object per row of tblActivityUpdate_Village still at Is_Edited=0, with only
     * GUID_Village filled in. An empty table gives an empty list: moveToFirst on an empty cursor
     * leaves isAfterLast true, so the loop never runs.
     */
    public ArrayList<tblActivityUpdate_Village> getVillageUpload1() {
        ArrayList<tblActivityUpdate_Village> list = null;
        tblActivityUpdate_Village rm;
        String sql = "";
        cursor = null;
        try {
            // The handle is opened only once and then reused by later reads and by the save
            // methods.
            if (dbEDUCATEGIRLS == null)
                dbEDUCATEGIRLS = dbHelper.getDatabase();
            sql = "Select GUID_Village from tblActivityUpdate_Village  where Is_Edited=0";
            cursor = dbEDUCATEGIRLS.rawQuery(sql, null);
            if (cursor != null) {
                list = new ArrayList<tblActivityUpdate_Village>();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    rm = new tblActivityUpdate_Village();
                    // A NULL column and the literal text "null" both become "", so callers never
                    // see a null GUID.
                    if (cursor.getString(cursor.getColumnIndex("GUID_Village")) != null && !(cursor.getString(cursor.getColumnIndex("GUID_Village")).equalsIgnoreCase("null")))
                        rm.setGUID_Village(cursor.getString(cursor.getColumnIndex("GUID_Village")));
                    else
                        rm.setGUID_Village("");

                    list.add(rm);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception ex) {
            Log.e("DataProvider", "Error in Tblvillageactivity :: " + ex.getMessage());
        }
        // If the query itself throws, this is still null. If a row read throws partway through,
        // the list already holds the rows before it, and those are returned.
        return list;

    }

    public ArrayList<Tbl_Object_D2D_Upload> getTbl_DTDUpload(String sGUID)
    {
        ArrayList<Tbl_Object_D2D_Upload>list=null;
        Tbl_Object_D2D_Upload list1;
        String sql="";
        cursor = null;
        try
        {
            if(dbEDUCATEGIRLS==null)
                dbEDUCATEGIRLS=this.dbHelper.getDatabase();
            // Only rows still at Is_Edited=0 are read. Text columns that are NULL or hold "null"
            // become "", and the three counters are read with getInt.
            sql="Select UniqueChildCode,FirstContactDt,status,TBorFC,FollowUPCount,GUIDDTDActivityID from " +
                    "tblDTD where Is_Edited=0";

            cursor=dbEDUCATEGIRLS.rawQuery(sql,null);
            if(cursor!=null)
            {
                list=new ArrayList<Tbl_Object_D2D_Upload>();

                cursor.moveToFirst();
                while (!cursor.isAfterLast())
                {
                    list1=new Tbl_Object_D2D_Upload();
                    if (cursor.getString(cursor.getColumnIndex("UniqueChildCode")) != null && !(cursor.getString(cursor.getColumnIndex("UniqueChildCode")).equalsIgnoreCase("null")))
                        list1.setUniqueChildCode(cursor.getString(cursor.getColumnIndex("UniqueChildCode")));
                    else
                        list1.setUniqueChildCode("");

                    if (cursor.getString(cursor.getColumnIndex("FirstContactDt")) != null && !(cursor.getString(cursor.getColumnIndex("FirstContactDt")).equalsIgnoreCase("null")))
                        list1.setFirstContactDt(cursor.getString(cursor.getColumnIndex("FirstContactDt")));
                    else
                        list1.setFirstContactDt("");
                    list1.setStatus(cursor.getInt(cursor.getColumnIndex("Status")));
                    list1.setTBorFC(cursor.getInt(cursor.getColumnIndex("TBorFC")));
                    list1.setFollowUPCount(cursor.getInt(cursor.getColumnIndex("FollowUPCount")));
                    if (cursor.getString(cursor.getColumnIndex("GUIDDTDActivityID")) != null && !(cursor.getString(cursor.getColumnIndex("GUIDDTDActivityID")).equalsIgnoreCase("null")))
                        list1.setGUIDDTDActivityID(cursor.getString(cursor.getColumnIndex("GUIDDTDActivityID")));
                    else
                        list1.setGUIDDTDActivityID("");
                    list.add(list1);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        }

        catch (Exception e)
        {
            Log.e("DataProvider", "Error in Tbldtd :: "+e.getMessage());
        }
        return list;


    }
    public ArrayList<Tbl_Object_D2D_Upload> getTbl_DTDUpload2(String sGUID,String strDTDHHGUID)
    {
        ArrayList<Tbl_Object_D2D_Upload>list=null;
        Tbl_Object_D2D_Upload list1;
        String sql="",where="";
        cursor = null;
        try
        {
            if(dbEDUCATEGIRLS==null)
                dbEDUCATEGIRLS=this.dbHelper.getDatabase();
            where+=" where  UniqueChildCode=?";
            // Unlike getTbl_DTDUpload there is no Is_Edited filter, so edited and unedited rows
            // for this child both come back.
            sql="Select UniqueChildCode,FirstContactDt,status,TBorFC,FollowUPCount,GUIDDTDActivityID from " +
                    "tblDTD"+where;

            // String.valueOf turns a null code into the text "null". A null argument therefore
            // matches rows whose UniqueChildCode is that literal text, not rows where it is NULL.
            cursor=dbEDUCATEGIRLS.rawQuery(sql,new String[]{String.valueOf(strDTDHHGUID)});
            if(cursor!=null)
            {
                list=new ArrayList<Tbl_Object_D2D_Upload>();

                cursor.moveToFirst();
                while (!cursor.isAfterLast())
                {
                    list1=new Tbl_Object_D2D_Upload();
                    if (cursor.getString(cursor.getColumnIndex("UniqueChildCode")) != null && !(cursor.getString(cursor.getColumnIndex("UniqueChildCode")).equalsIgnoreCase("null")))
                        list1.setUniqueChildCode(cursor.getString(cursor.getColumnIndex("UniqueChildCode")));
                    else
                        list1.setUniqueChildCode("");



                    if (cursor.getString(cursor.getColumnIndex("FirstContactDt")) != null && !(cursor.getString(cursor.getColumnIndex("FirstContactDt")).equalsIgnoreCase("null")))
                        list1.setFirstContactDt(cursor.getString(cursor.getColumnIndex("FirstContactDt")));
                    else
                        list1.setFirstContactDt("");
                    list1.setStatus(cursor.getInt(cursor.getColumnIndex("Status")));
                    list1.setTBorFC(cursor.getInt(cursor.getColumnIndex("TBorFC")));
                    list1.setFollowUPCount(cursor.getInt(cursor.getColumnIndex("FollowUPCount")));
                    if (cursor.getString(cursor.getColumnIndex("GUIDDTDActivityID")) != null && !(cursor.getString(cursor.getColumnIndex("GUIDDTDActivityID")).equalsIgnoreCase("null")))
                        list1.setGUIDDTDActivityID(cursor.getString(cursor.getColumnIndex("GUIDDTDActivityID")));
                    else
                        list1.setGUIDDTDActivityID("");
                    list.add(list1);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        }

        catch (Exception e)
        {
            Log.e("DataProvider", "Error in Tbldtd :: "+e.getMessage());
        }
        return list;


    }

    /**
     * Returns every row of Tbl_Report in ascending IsSequence order. Text columns that are NULL or
     * hold "null" become "", and all other columns are read with getInt.
     */
    public ArrayList<Tbl_Report> getTbl_Report()
    {
        ArrayList<Tbl_Report>list=null;
        Tbl_Report list1;
        String sql="";
        cursor = null;
        try
        {
            if(dbEDUCATEGIRLS==null)
                dbEDUCATEGIRLS=this.dbHelper.getDatabase();
            // Because of Select *, each column name read below must exist in Tbl_Report.
            // getColumnIndex gives -1 for a missing name, the read then throws, and the loop ends
            // with only the rows read so far.
            sql="Select * from Tbl_Report order by IsSequence asc";


            cursor=dbEDUCATEGIRLS.rawQuery(sql,null);
            if(cursor!=null)
            {
                list=new ArrayList<Tbl_Report>();

                cursor.moveToFirst();
                while (!cursor.isAfterLast())
                {
                    list1=new Tbl_Report();
                    if (cursor.getString(cursor.getColumnIndex("NameOfVillage")) != null && !(cursor.getString(cursor.getColumnIndex("NameOfVillage")).equalsIgnoreCase("null")))
                        list1.setNameOfVillage(cursor.getString(cursor.getColumnIndex("NameOfVillage")));
                    else
                        list1.setNameOfVillage("");
                    list1.setNoOfVillages(cursor.getInt(cursor.getColumnIndex("NoOfVillages")));


                    if (cursor.getString(cursor.getColumnIndex("NameOfSchool")) != null && !(cursor.getString(cursor.getColumnIndex("NameOfSchool")).equalsIgnoreCase("null")))
                        list1.setNameOfSchool(cursor.getString(cursor.getColumnIndex("NameOfSchool")));
                    else
                        list1.setNameOfSchool("");

                    list1.setNoOfSchool(cursor.getInt(cursor.getColumnIndex("NoOfSchool")));
                    list1.setNoOfTBHH(cursor.getInt(cursor.getColumnIndex("NoOfTBHH")));
                    list1.setVillageProfile(cursor.getInt(cursor.getColumnIndex("VillageProfile")));
                    list1.setSIC(cursor.getInt(cursor.getColumnIndex("SIC")));
                    list1.setGSS(cursor.getInt(cursor.getColumnIndex("GSS")));
                    list1.setMM(cursor.getInt(cursor.getColumnIndex("MM")));
                    list1.setD2Dhh(cursor.getInt(cursor.getColumnIndex("D2Dhh")));
                    list1.setRetentionAnnualData(cursor.getInt(cursor.getColumnIndex("RetentionAnnualData")));
                    list1.setSMCOrientation(cursor.getInt(cursor.getColumnIndex("SMCOrientation")));
                    list1.setSMCMemberTrained(cursor.getInt(cursor.getColumnIndex("SMCMemberTrained")));
                    list1.setSMCFemaleTrained(cursor.getInt(cursor.getColumnIndex("SMCFemaleTrained")));
                    list1.setSMCMeeting(cursor.getInt(cursor.getColumnIndex("SMCMeeting")));
                    list1.setSIPprepared(cursor.getInt(cursor.getColumnIndex("SIPprepared")));
                    list1.setSIPcompleted(cursor.getInt(cursor.getColumnIndex("SIPcompleted")));

                    list1.setBC_Form (cursor.getInt(cursor.getColumnIndex("BC_Form")));
                    list1.setBC_Kit(cursor.getInt(cursor.getColumnIndex("BC_Kit")));
                    list1.setBC_Chart(cursor.getInt(cursor.getColumnIndex("BC_Chart")));
                    list1.setBC_Orientation(cursor.getInt(cursor.getColumnIndex("BC_Orientation")));
                    list1.setClt_Kit(cursor.getInt(cursor.getColumnIndex("Clt_Kit")));
                    list1.setClt_Pre(cursor.getInt(cursor.getColumnIndex("Clt_Pre")));
                    list1.setClt_Post(cursor.getInt(cursor.getColumnIndex("Clt_Post")));
                    list1.setClt_Mid(cursor.getInt(cursor.getColumnIndex("Clt_Mid")));
                    list1.setSAC_Update(cursor.getInt(cursor.getColumnIndex("SAC_Update")));
                    list1.setGirls_Contact(cursor.getInt(cursor.getColumnIndex("Girls_Contact")));
                    list1.setBoys_Contact(cursor.getInt(cursor.getColumnIndex("Boys_Contact")));
                    list1.setPRI_Contact(cursor.getInt(cursor.getColumnIndex("PRI_Contact")));
                    list1.setSSA_Activity(cursor.getInt(cursor.getColumnIndex("SSA_Activity")));
                    list1.setMeeting(cursor.getInt(cursor.getColumnIndex("Meeting")));
                    if (cursor.getString(cursor.getColumnIndex("ReportType")) != null && !(cursor.getString(cursor.getColumnIndex("ReportType")).equalsIgnoreCase("null")))
                        list1.setReportType(cursor.getString(cursor.getColumnIndex("ReportType")));
                    else
                        list1.setReportType("");
                    if (cursor.getString(cursor.getColumnIndex("ReportDate")) != null && !(cursor.getString(cursor.getColumnIndex("ReportDate")).equalsIgnoreCase("null")))
                        list1.setReportDate(cursor.getString(cursor.getColumnIndex("ReportDate")));
                    else
                        list1.setReportDate("");
                    list1.setIsSequence(cursor.getInt(cursor.getColumnIndex("IsSequence")));
                    list.add(list1);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        }

        catch (Exception e)
        {
            Log.e("DataProvider", "Error in Tbl_Report :: "+e.getMessage());
        }
        return list;


    }

    /**
     * g is read outside the try, so a null g throws to the caller. dbEDUCATEGIRLS must already be
     * open, because this method never opens it. Any failure inside the try is only printed: no row
     * is inserted and the caller is not told.
     */
    public void getSaveSchoolGames(String GUID_School,String LifeSkillGameEntry,String ActivityDate, String CreatedOn,String VillageCode,String SchoolCode,String UserID) {

        // The SchoolMerge value is concatenated into the SQL text rather than bound, and is read
        // when the string is built. A new row always starts with Is_Edited=1 and IsUpload=0.
        String strSQL = "Insert into tblActivityUpdate_School(GUID_School," +
                "LifeSkillGameEntry,ActivityDate," +
                "CreatedOn,VillageCode," +
                "SchoolCode,Is_Edited,IsUpload,UserID,SchoolMerge) values(?,?,?," +
                "?,?,?,1,0,?,"+g.getGlobalSchoolMerge()+")";


        try {
            // Each argument goes through String.valueOf, so a null argument is stored as the text
            // "null" rather than as NULL.
            dbEDUCATEGIRLS.execSQL(strSQL, new Object[]{String.valueOf(GUID_School),
                    String.valueOf(LifeSkillGameEntry), String.valueOf(ActivityDate),
                    String.valueOf(CreatedOn), String.valueOf(VillageCode),
                    String.valueOf(SchoolCode), String.valueOf(UserID)});

        } catch (Exception e) {

            System.out.println(e);
        }


    }
    public void getSaveSchoolInfraUpdate(String GUID_School,String LifeSkillGameEntry,String ActivityDate, String CreatedOn,String VillageCode,String SchoolCode) {

        // Rows are matched on both GUID_School and CreatedOn. If no row has that pair, nothing
        // changes and no row is added. Every matched row is set to Is_Edited=1 and IsUpload=0.
        String strSQL = "Update tblActivityUpdate_School set LifeSkillGameEntry=?,ActivityDate=?," +
                "VillageCode=?," +
                "SchoolCode=?,Is_Edited=1,IsUpload=0,SchoolMerge="+g.getGlobalSchoolMerge()+" where GUID_School=? and CreatedOn=?" ;


        try {
            dbEDUCATEGIRLS.execSQL(strSQL, new Object[]{String.valueOf(LifeSkillGameEntry),
                    String.valueOf(ActivityDate), String.valueOf(VillageCode),
                    String.valueOf(SchoolCode), String.valueOf(GUID_School),
                    String.valueOf(CreatedOn)});

        } catch (Exception e) {

            System.out.println(e);
        }


    }


}
