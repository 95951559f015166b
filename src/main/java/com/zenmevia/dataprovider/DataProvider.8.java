package com.zenmevia.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenmevia.object.MSTtopicDiscuss;
import com.zenmevia.object.Tbl_DTD;
import com.zenmevia.object.Tbl_Mst1State;

import java.util.ArrayList;

public class DataProvider {

    public SQLiteDatabase dbEDUCATEGIRLS;
    private DatabaseHelper dbHelper;

    /**
     * Shared by every query method; each call overwrites it.
     */
    private Cursor cursor;

    /**
     * Returns rows of tbldTD for one village. Rows with status 3 or 5 are kept only when their
     * FirstContactDt falls on the given day. All other statuses from 0 to 4 are kept whatever
     * their date. Returns null if the query fails.
     */
    public ArrayList<Tbl_DTD> getTbl_DTDshow(String FirstContactDate, String code, String villagecode, int status,String DTDValue,int Flag,int SearchBy) {
        String date="";
        if (FirstContactDate != null && FirstContactDate.length() != 0) {
            // date parts reversed, e.g. dd-MM-yyyy to yyyyMMdd
            String[] parts = FirstContactDate.split("-");
            String date1 = parts[0];
            String date2 = parts[1];
            String date3 = parts[2];

            // With parts DD, MM and YYYY this builds YYYYMMDD, the same digit layout as year*10000
            // + month*100 + day in the SQL.
            date = date3+date2+date1;
        }
        String values = "";
        String[] args = null;

        // When Flag is not 1, SearchBy and DTDValue are ignored. When Flag is 1 and SearchBy is
        // outside 1 to 4, values stays empty and args stays null.
        if(Flag==1)
        {
            if(SearchBy==1)
            {
                // When date is empty, CAST gives 0. A real FirstContactDt always yields more than
                // 0 and a NULL one yields NULL, so no status 3 or 5 row is returned.
                values = "select * from tbldTD where VillageCode=? and Serial=? and status in (0,1,2,3,4,5) and ((status in (3,5) and strftime('%Y',FirstContactDt)*10000+strftime('%m',FirstContactDt)*100 + strftime('%d',FirstContactDt)=CAST(? AS INTEGER) ) or status not in (3,5)) ";
                // String.valueOf turns a null DTDValue into the text "null", so that text is what
                // gets matched.
                args = new String[]{String.valueOf(villagecode), String.valueOf(DTDValue), date};
            }
            if(SearchBy==2){
                // Only the column side is lowercased in SQL. DTDValue is lowercased here, so the
                // match is exact but case-insensitive. A null DTDValue throws here, outside the
                // try.
                values = "select * from tbldTD where VillageCode=? and  Lower(HHNo) =? and status in (0,1,2,3,4,5) and ((status in (3,5) and strftime('%Y',FirstContactDt)*10000+strftime('%m',FirstContactDt)*100 + strftime('%d',FirstContactDt)=CAST(? AS INTEGER) ) or status not in (3,5)) ";
                args = new String[]{String.valueOf(villagecode), DTDValue.toLowerCase(), date};
            }
            if(SearchBy==3) {
                // A substring match. Any % or _ in DTDValue acts as a LIKE wildcard, and SQLite
                // LIKE ignores ASCII case.
                values = "select * from tbldTD where VillageCode=? and  ChildName like '%' || ? || '%' and status in (0,1,2,3,4,5) and ((status in (3,5) and strftime('%Y',FirstContactDt)*10000+strftime('%m',FirstContactDt)*100 + strftime('%d',FirstContactDt)=CAST(? AS INTEGER) )or status not in (3,5)) ";
                args = new String[]{String.valueOf(villagecode), String.valueOf(DTDValue), date};
            }
            if(SearchBy==4) {
                values = "select * from tbldTD where VillageCode=? and  FathersName like '%' || ? || '%' and status in (0,1,2,3,4,5) and ((status in (3,5) and strftime('%Y',FirstContactDt)*10000+strftime('%m',FirstContactDt)*100 + strftime('%d',FirstContactDt)=CAST(? AS INTEGER) )or status not in (3,5)) ";
                args = new String[]{String.valueOf(villagecode), String.valueOf(DTDValue), date};
            }
        }
        else {
            values = "select * from tbldTD where VillageCode=? and status in (0,1,2,3,4,5) and ((status in (3,5) and strftime('%Y',FirstContactDt)*10000+strftime('%m',FirstContactDt)*100 + strftime('%d',FirstContactDt)=CAST(? AS INTEGER) ) or status not in (3,5))";
            args = new String[]{String.valueOf(villagecode), date};
        }

        // Stays null only if an exception is thrown or rawQuery gives no cursor. Callers must tell
        // null apart from an empty list.
        ArrayList<Tbl_DTD> arrayList = null;
        cursor = null;
        try {
            // The database is opened on first use and reused by later calls.
            if (dbEDUCATEGIRLS == null)
                dbEDUCATEGIRLS = dbHelper.getDatabase();
            cursor = dbEDUCATEGIRLS.rawQuery(values, args);
            if (cursor != null) {

                arrayList = new ArrayList<>();
                // On an empty result, moveToFirst leaves the cursor after the last row, so the
                // loop is skipped and an empty list is returned.
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {

                    Tbl_DTD data = new Tbl_DTD();

                    // A SQL NULL and a stored text "null" in any case both become "". The same
                    // rule applies to every text column below.
                    if (cursor.getString(cursor.getColumnIndex("UniqueChildCode")) != null && !(cursor.getString(cursor.getColumnIndex("UniqueChildCode"))).equalsIgnoreCase("null"))
                        data.setUniqueChildCode(cursor.getString(cursor.getColumnIndex("UniqueChildCode")));
                    else
                        data.setUniqueChildCode("");

                    if (cursor.getString(cursor.getColumnIndex("VillageCode")) != null && !(cursor.getString(cursor.getColumnIndex("VillageCode"))).equalsIgnoreCase("null"))
                        data.setVillageCode(cursor.getString(cursor.getColumnIndex("VillageCode")));
                    else
                        data.setVillageCode("");

                    // Integer columns are read with getInt, so a NULL value arrives as 0.
                    data.setSerial(cursor.getInt(cursor.getColumnIndex("Serial")));

                    if (cursor.getString(cursor.getColumnIndex("HHNo")) != null && !(cursor.getString(cursor.getColumnIndex("HHNo"))).equalsIgnoreCase("null"))
                        data.setHHNo(cursor.getString(cursor.getColumnIndex("HHNo")));
                    else
                        data.setHHNo("");
                    if (cursor.getString(cursor.getColumnIndex("ChildName")) != null && !(cursor.getString(cursor.getColumnIndex("ChildName"))).equalsIgnoreCase("null"))
                        data.setChildName(cursor.getString(cursor.getColumnIndex("ChildName")));
                    else
                        data.setChildName("");
                    if (cursor.getString(cursor.getColumnIndex("FathersName")) != null && !(cursor.getString(cursor.getColumnIndex("FathersName"))).equalsIgnoreCase("null"))
                        data.setFathersName(cursor.getString(cursor.getColumnIndex("FathersName")));
                    else
                        data.setFathersName("");

                    data.setGender(cursor.getInt(cursor.getColumnIndex("Gender")));

                    if (cursor.getString(cursor.getColumnIndex("LastContactDt")) != null && !(cursor.getString(cursor.getColumnIndex("LastContactDt"))).equalsIgnoreCase("null"))
                        data.setLastContactDt(cursor.getString(cursor.getColumnIndex("LastContactDt")));
                    else
                        data.setLastContactDt("");

                    if (cursor.getString(cursor.getColumnIndex("FirstContactDt")) != null && !(cursor.getString(cursor.getColumnIndex("FirstContactDt"))).equalsIgnoreCase("null"))
                        data.setFirstContactDt(cursor.getString(cursor.getColumnIndex("FirstContactDt")));
                    else
                        data.setFirstContactDt("");
                    data.setContactedBy(cursor.getInt(cursor.getColumnIndex("ContactedBy")));

                    data.setStatus(cursor.getInt(cursor.getColumnIndex("Status")));

                    if (cursor.getString(cursor.getColumnIndex("Createdate")) != null && !(cursor.getString(cursor.getColumnIndex("Createdate"))).equalsIgnoreCase("null"))
                        data.setCreatedate(cursor.getString(cursor.getColumnIndex("Createdate")));
                    else
                        data.setCreatedate("");
                    data.setEnrollStatus(cursor.getInt(cursor.getColumnIndex("EnrollStatus")));
                    if (cursor.getString(cursor.getColumnIndex("Contacton")) != null && !(cursor.getString(cursor.getColumnIndex("Contacton"))).equalsIgnoreCase("null"))
                        data.setContacton(cursor.getString(cursor.getColumnIndex("Contacton")));
                    else
                        data.setContacton("");
                    data.setIs_Edited(cursor.getInt(cursor.getColumnIndex("Is_Edited")));

                    data.setTBorFC(cursor.getInt(cursor.getColumnIndex("TBorFC")));

                    data.setFollowUPCount(cursor.getInt(cursor.getColumnIndex("FollowUPCount")));

                    if (cursor.getString(cursor.getColumnIndex("GUIDDTDActivityID")) != null && !(cursor.getString(cursor.getColumnIndex("GUIDDTDActivityID"))).equalsIgnoreCase("null"))
                        data.setGUIDDTDActivityID(cursor.getString(cursor.getColumnIndex("GUIDDTDActivityID")));
                    else
                        data.setGUIDDTDActivityID("");
                    arrayList.add(data);
                    cursor.moveToNext();
                }

                cursor.close();
            }

        } catch (Exception ex) {
            // Any failure, including a column name that is not in the table, ends here and makes
            // the method return null.
            Log.e("DataProvider", "Error in Tbldtd :: " + ex.getMessage());
        }
        return arrayList;
    }

    /**
     * Returns topic rows for one Language and Flag pair. Returns null if the query fails.
     */
    public ArrayList<MSTtopicDiscuss> getMSTtopicDiscuss(int language,int flag) {
        // Both values are ints, so the concatenated SQL can only contain digits here.
        String values="Select * from MSTtopicDiscuss where Language="+language+" and Flag="+flag;
        ArrayList<MSTtopicDiscuss> arrayList = null;
        cursor = null;
        try {
            if (dbEDUCATEGIRLS == null)
                dbEDUCATEGIRLS = dbHelper.getDatabase();
            cursor = dbEDUCATEGIRLS.rawQuery(values, null);
            if (cursor != null) {

                arrayList = new ArrayList<>();
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {

                    MSTtopicDiscuss data = new MSTtopicDiscuss();
                    data.setTopicDIscussID(cursor.getInt(cursor.getColumnIndex("TopicDIscussID")));
                    // Only this method fills TopicDIscussIDNew; the two methods below leave it
                    // unset.
                    data.setTopicDIscussIDNew(cursor.getInt(cursor.getColumnIndex("TopicDIscussIDNew")));
                    if (cursor.getString(cursor.getColumnIndex("TopicDiscussName")) != null && !(cursor.getString(cursor.getColumnIndex("TopicDiscussName"))).equalsIgnoreCase("null"))
                        data.setTopicDiscussName(cursor.getString(cursor.getColumnIndex("TopicDiscussName")));
                    else
                        data.setTopicDiscussName("");
                    data.setIsDeleted(cursor.getInt(cursor.getColumnIndex("IsDeleted")));

                    arrayList.add(data);
                    cursor.moveToNext();
                }

                cursor.close();
            }

        } catch (Exception ex) {
            Log.e("DataProvider", "Error in Tbldiscuss :: " + ex.getMessage());
        }
        return arrayList;
    }
    /**
     * Returns every topic row with flag 3, whatever its language.
     */
    public ArrayList<MSTtopicDiscuss> getMSTtopicDiscussgroup() {
        String values="Select * from MSTtopicDiscuss where flag="+3;
        ArrayList<MSTtopicDiscuss> arrayList = null;
        cursor = null;
        try {
            if (dbEDUCATEGIRLS == null)
                dbEDUCATEGIRLS = dbHelper.getDatabase();
            cursor = dbEDUCATEGIRLS.rawQuery(values, null);
            if (cursor != null) {

                arrayList = new ArrayList<>();
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {

                    MSTtopicDiscuss data = new MSTtopicDiscuss();
                    data.setTopicDIscussID(cursor.getInt(cursor.getColumnIndex("TopicDIscussID")));
                    if (cursor.getString(cursor.getColumnIndex("TopicDiscussName")) != null && !(cursor.getString(cursor.getColumnIndex("TopicDiscussName"))).equalsIgnoreCase("null"))
                        data.setTopicDiscussName(cursor.getString(cursor.getColumnIndex("TopicDiscussName")));
                    else
                        data.setTopicDiscussName("");
                    data.setIsDeleted(cursor.getInt(cursor.getColumnIndex("IsDeleted")));

                    arrayList.add(data);
                    cursor.moveToNext();
                }

                cursor.close();
            }

        } catch (Exception ex) {
            Log.e("DataProvider", "Error in Tbldiscuss :: " + ex.getMessage());
        }
        return arrayList;
    }
    /**
     * Returns every topic row with flag 2, whatever its language.
     */
    public ArrayList<MSTtopicDiscuss> getMSTtopicDiscussactivity() {
        String values="Select * from MSTtopicDiscuss where flag="+2;
        ArrayList<MSTtopicDiscuss> arrayList = null;
        cursor = null;
        try {
            if (dbEDUCATEGIRLS == null)
                dbEDUCATEGIRLS = dbHelper.getDatabase();
            cursor = dbEDUCATEGIRLS.rawQuery(values, null);
            if (cursor != null) {

                arrayList = new ArrayList<>();
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {

                    MSTtopicDiscuss data = new MSTtopicDiscuss();
                    data.setTopicDIscussID(cursor.getInt(cursor.getColumnIndex("TopicDIscussID")));

                    if (cursor.getString(cursor.getColumnIndex("TopicDiscussName")) != null && !(cursor.getString(cursor.getColumnIndex("TopicDiscussName"))).equalsIgnoreCase("null"))
                        data.setTopicDiscussName(cursor.getString(cursor.getColumnIndex("TopicDiscussName")));
                    else
                        data.setTopicDiscussName("");
                    data.setIsDeleted(cursor.getInt(cursor.getColumnIndex("IsDeleted")));

                    arrayList.add(data);
                    cursor.moveToNext();
                }

                cursor.close();
            }

        } catch (Exception ex) {
            Log.e("DataProvider", "Error in Tbldiscuss :: " + ex.getMessage());
        }
        return arrayList;
    }

    /**
     * Returns the mst1State rows whose NameLocalLng equals the given string. Returns null if the
     * query fails.
     */
    public ArrayList<Tbl_Mst1State> getTBl_MstState(String language)
    {
        String values="Select * from mst1State where NameLocalLng=?";
        ArrayList<Tbl_Mst1State> arrayList=null;
        cursor=null;
        try {
            if (dbEDUCATEGIRLS == null)
                dbEDUCATEGIRLS = dbHelper.getDatabase();
            // A null language becomes the text "null" here.
            cursor = dbEDUCATEGIRLS.rawQuery(values, new String[]{String.valueOf(language)});
            if (cursor != null)
            {
                arrayList=new ArrayList<>();
                cursor.moveToFirst();
                while (!cursor.isAfterLast())
                {
                    Tbl_Mst1State data=new Tbl_Mst1State();
                    if (cursor.getString(cursor.getColumnIndex("StateCode")) != null && !(cursor.getString(cursor.getColumnIndex("StateCode"))).equalsIgnoreCase("null"))
                        data.setStateCode(cursor.getString(cursor.getColumnIndex("StateCode")));
                    else
                        data.setStateCode("");

                    if (cursor.getString(cursor.getColumnIndex("StateName")) != null && !(cursor.getString(cursor.getColumnIndex("StateName"))).equalsIgnoreCase("null"))
                        data.setStateName(cursor.getString(cursor.getColumnIndex("StateName")));
                    else
                        data.setStateName("");

                    if (cursor.getString(cursor.getColumnIndex("StateShort")) != null && !(cursor.getString(cursor.getColumnIndex("StateShort"))).equalsIgnoreCase("null"))
                        data.setStateShort(cursor.getString(cursor.getColumnIndex("StateShort")));
                    else
                        data.setStateShort("");

                    if (cursor.getString(cursor.getColumnIndex("NameLocalLng")) != null && !(cursor.getString(cursor.getColumnIndex("NameLocalLng"))).equalsIgnoreCase("null"))
                        data.setNameLocalLng(cursor.getString(cursor.getColumnIndex("NameLocalLng")));
                    else
                        data.setNameLocalLng("");

                    // The column name must keep this exact spelling, since getColumnIndex looks it
                    // up by name.
                    if (cursor.getString(cursor.getColumnIndex("LangaugeCode")) != null && !(cursor.getString(cursor.getColumnIndex("LangaugeCode"))).equalsIgnoreCase("null"))
                        data.setLangaugeCode(cursor.getString(cursor.getColumnIndex("LangaugeCode")));
                    else
                        data.setLangaugeCode("");
                    if (cursor.getString(cursor.getColumnIndex("InterventionStart")) != null && !(cursor.getString(cursor.getColumnIndex("InterventionStart"))).equalsIgnoreCase("null"))
                        data.setInterventionStart(cursor.getString(cursor.getColumnIndex("InterventionStart")));
                    else
                        data.setInterventionStart("");

                    data.setActive(cursor.getInt(cursor.getColumnIndex("Active")));
                    arrayList.add(data);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        }
        catch (Exception ex)
        {
            Log.e("DataProvider", "Error in Tblcommunity :: " + ex.getMessage());
        }
        return  arrayList;
    }

}
