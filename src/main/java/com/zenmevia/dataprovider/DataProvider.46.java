package com.zenmevia.dataprovider;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.educategirl.Validate;
import com.zenmevia.object.Tbl_DTD;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads and writes tblDTD and tblDTDMobileActivity through dbEDUCATEGIRLS.
 */
public class DataProvider {
    private Cursor cursor;
    private DatabaseHelper dbHelper;
    public SQLiteDatabase dbEDUCATEGIRLS;

    /**
     * Resets the tblDTD row whose UniqueChildCode equals UniqueAddhaarNo, then records the delete
     * on the activity row. Each update has its own try, so a failure in the first does not stop
     * the second, and the two are not one transaction.
     */
    public void getDeleteUpdate(String GUIDIntraddhamOtherActivity,String UniqueAddhaarNo,String DILPlanGUID,String strTwoDigit,String DeleteBy,String deletedate)
    {
        // With Status set to 0, the row is returned again by getTbl_DTDshowStatus when it is
        // called with status 0.
        String Updatetbldtd = "Update tblDTD set Status=0,Is_Edited=0,GUIDDTDActivityID='',LastContactDt='' where UniqueChildCode=? ";
        try {
            dbEDUCATEGIRLS.execSQL(Updatetbldtd, new Object[]{String.valueOf(UniqueAddhaarNo)});


        } catch (Exception e) {
            System.out.println(e);
        }

        String Update_tblRCHOtherActivity = "Update tblDTDMobileActivity set IsActive=1,Is_Edited=0,DeleteBy=?,DeleteDate=? where GUIDOtherMobileActivity=? ";
        try {
            // String.valueOf on a null String gives the text "null", so a null DeleteBy or
            // deletedate is stored as that text.
            dbEDUCATEGIRLS.execSQL(Update_tblRCHOtherActivity, new Object[]{String.valueOf(DeleteBy), String.valueOf(deletedate), String.valueOf(GUIDIntraddhamOtherActivity)});

        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * ActivityStatus is always 4, FollowUPCount 1 and Is_Edited 0, because they are literals in
     * the SQL and not taken from the arguments.
     */
    public void Insert4thStatus(String GUIDRCHTypeActivitySAE, String strActivityDate, int intLookUPCode, String strTwoDigit, int PreviousActivityStatus,
                         int Is_Edited, int intFollowUPCount, int intActivityStatus, String CreateDate, String UniqueCode, String CreatedBy, String GUIDRCHOtherActivity, String Latitude, String Longitude) {
        String InsertSAEQuery = "Insert into tblDTDMobileActivity(GUIDDTDMobileActivity,UniqueCode,ActivityStatus,ActivityDate,FollowUPCount,Is_Edited,CreateDate,CreateBy,GUIDOtherMobileActivity,latitude,longitude) "
                + "values(?,?,4,?,1,0,?,?,?,?,?)";
        try {
            // The eight bound values must follow the placeholder order: GUID, UniqueCode,
            // ActivityDate, CreateDate, CreateBy, GUIDOtherMobileActivity, latitude, longitude.
            dbEDUCATEGIRLS.execSQL(InsertSAEQuery, new Object[]{String.valueOf(GUIDRCHTypeActivitySAE), String.valueOf(UniqueCode),
                    String.valueOf(strActivityDate), String.valueOf(CreateDate), String.valueOf(CreatedBy),
                    String.valueOf(GUIDRCHOtherActivity), String.valueOf(Latitude), String.valueOf(Longitude)});

        } catch (Exception er) {
            System.out.println(er);
        }
    }

    /**
     * Returns an empty list when no row matches. Returns null if the query fails before the list
     * is created. Returns the rows read so far if a later row fails.
     */
    public ArrayList<Tbl_DTD> getTbl_DTDshowStatus(String vcode, int status) {
        ArrayList<Tbl_DTD> showTbl_DTDshowStatus = null;
        Tbl_DTD showTbldtd;
        ArrayList<HashMap<String, String>> dynamicVal;
        String dynamicSequence = "select * from mstLookup where LookupFlag ='D2d'";
        dynamicVal = getDynamicVal(dynamicSequence);
        if (dynamicVal.size() > 0) {
            Validate.returnintValue(dynamicVal.get(0).get("LookupCode"));
            Validate.returnintValue(dynamicVal.get(0).get("SeqNo"));
        }

        // The int status is joined into the SQL text, and vcode is bound. Only rows with
        // EnrollStatus=1 and BatchID=1 come back, ordered by HHNo.
        String selectQuery = "select * from tbldTD where VillageCode=?  and  status=" + status + " and EnrollStatus=1 and BatchID=1 order by HHNo";

        cursor = null;
        try {
            // The database is opened on first use only.
            if (dbEDUCATEGIRLS == null) {
                dbEDUCATEGIRLS = dbHelper.getDatabase();
            }
            cursor = dbEDUCATEGIRLS.rawQuery(selectQuery, new String[]{String.valueOf(vcode)});

            if (cursor != null) {
                showTbl_DTDshowStatus = new ArrayList<Tbl_DTD>();
                // On an empty cursor, moveToFirst leaves isAfterLast true, so the loop does not
                // run.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    showTbldtd = new Tbl_DTD();


                    // SQL NULL and the stored text "null" (any case) both become "", so callers
                    // never get null for these text fields.
                    if (cursor.getString(cursor.getColumnIndex("UniqueChildCode")) != null && !cursor.getString(cursor.getColumnIndex("UniqueChildCode")).equalsIgnoreCase("null"))
                        showTbldtd.setUniqueChildCode(cursor.getString(cursor.getColumnIndex("UniqueChildCode")));
                    else
                        showTbldtd.setUniqueChildCode("");

                    if (cursor.getString(cursor.getColumnIndex("VillageCode")) != null && !cursor.getString(cursor.getColumnIndex("VillageCode")).equalsIgnoreCase("null"))
                        showTbldtd.setVillageCode(cursor.getString(cursor.getColumnIndex("VillageCode")));
                    else
                        showTbldtd.setVillageCode("");

                    // For integer columns, a NULL value is read as 0.
                    showTbldtd.setVerified(cursor.getInt(cursor.getColumnIndex("Verified")));
                    showTbldtd.setGender(cursor.getInt(cursor.getColumnIndex("Gender")));
                    showTbldtd.setGender1(cursor.getInt(cursor.getColumnIndex("Gender1")));
                    showTbldtd.setSerial(cursor.getInt(cursor.getColumnIndex("Serial")));


                    if (cursor.getString(cursor.getColumnIndex("HHNo")) != null && !cursor.getString(cursor.getColumnIndex("HHNo")).equalsIgnoreCase("null"))
                        showTbldtd.setHHNo(cursor.getString(cursor.getColumnIndex("HHNo")));
                    else
                        showTbldtd.setHHNo("");

                    if (cursor.getString(cursor.getColumnIndex("ChildName")) != null && !cursor.getString(cursor.getColumnIndex("ChildName")).equalsIgnoreCase("null"))
                        showTbldtd.setChildName(cursor.getString(cursor.getColumnIndex("ChildName")));
                    else
                        showTbldtd.setChildName("");

                    if (cursor.getString(cursor.getColumnIndex("FathersName")) != null && !cursor.getString(cursor.getColumnIndex("FathersName")).equalsIgnoreCase("null"))
                        showTbldtd.setFathersName(cursor.getString(cursor.getColumnIndex("FathersName")));
                    else
                        showTbldtd.setFathersName("");


                    if (cursor.getString(cursor.getColumnIndex("LastContactDt")) != null && !cursor.getString(cursor.getColumnIndex("LastContactDt")).equalsIgnoreCase("null"))
                        showTbldtd.setLastContactDt(cursor.getString(cursor.getColumnIndex("LastContactDt")));
                    else
                        showTbldtd.setLastContactDt("");

                    if (cursor.getString(cursor.getColumnIndex("FirstContactDt")) != null && !cursor.getString(cursor.getColumnIndex("FirstContactDt")).equalsIgnoreCase("null"))
                        showTbldtd.setFirstContactDt(cursor.getString(cursor.getColumnIndex("FirstContactDt")));
                    else
                        showTbldtd.setFirstContactDt("");

                    showTbldtd.setStatus(cursor.getInt(cursor.getColumnIndex("Status")));

                    if (cursor.getString(cursor.getColumnIndex("Createdate")) != null && !cursor.getString(cursor.getColumnIndex("Createdate")).equalsIgnoreCase("null"))
                        showTbldtd.setCreatedate(cursor.getString(cursor.getColumnIndex("Createdate")));
                    else
                        showTbldtd.setCreatedate("");


                    showTbldtd.setEnrollStatus(cursor.getInt(cursor.getColumnIndex("EnrollStatus")));

                    showTbldtd.setIs_Edited(cursor.getInt(cursor.getColumnIndex("Is_Edited")));

                    showTbldtd.setTBorFC(cursor.getInt(cursor.getColumnIndex("TBorFC")));

                    showTbldtd.setFollowUPCount(cursor.getInt(cursor.getColumnIndex("FollowUPCount")));

                    if (cursor.getString(cursor.getColumnIndex("GUIDDTDActivityID")) != null && !cursor.getString(cursor.getColumnIndex("GUIDDTDActivityID")).equalsIgnoreCase("null"))
                        showTbldtd.setGUIDDTDActivityID(cursor.getString(cursor.getColumnIndex("GUIDDTDActivityID")));
                    else
                        showTbldtd.setGUIDDTDActivityID("");


                    showTbl_DTDshowStatus.add(showTbldtd);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            Log.e("DataProvider", "Error in Tbldtd :: " + e.getMessage());
        }
        return showTbl_DTDshowStatus;
    }
}
