package com.zenmevia.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.object.Tbl_Mst3Block;
import com.zenmevia.object.Tbl_MstPanchayat;

import java.util.ArrayList;

/**
 * Reads block and panchayat master rows into lists of row objects, one object per row, in cursor
 * order.
 */
public class DataProvider {
    private DatabaseHelper dbHelper;
    public SQLiteDatabase dbEDUCATEGIRLS;
    private Cursor cursor;


    /**
     * Returns the mst3Block rows whose DistrictCode equals districtId.
     */
    public ArrayList<Tbl_Mst3Block> getBlock(String districtId) {
        String sql = "";
        String[] args;
        ArrayList<Tbl_Mst3Block> objarray = null;
        cursor = null;
        try {
            sql = "Select * from mst3Block where DistrictCode=?";
            // String.valueOf turns a null districtId into the text "null", so the query then
            // matches only rows whose DistrictCode is literally "null".
            args = new String[]{String.valueOf(districtId)};

            // The database is opened once and kept in the field, so later calls reuse the same
            // handle.
            if (dbEDUCATEGIRLS == null) {
                dbEDUCATEGIRLS = dbHelper.getDatabase();
            }

            cursor = dbEDUCATEGIRLS.rawQuery(sql, args);

            if (cursor != null) {
                objarray = new ArrayList<Tbl_Mst3Block>();
                // On an empty result moveToFirst leaves the cursor after the last row, so the loop
                // is skipped and an empty list is returned.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Tbl_Mst3Block ob = new Tbl_Mst3Block();
                    // A column that is SQL NULL or holds the text "null" in any case becomes "",
                    // so callers never get null fields. The same rule applies to every column
                    // below.
                    if (cursor.getString(cursor.getColumnIndex("StateCode")) != null && !cursor.getString(cursor.getColumnIndex("StateCode")).equalsIgnoreCase("null"))
                        ob.setStateCode(cursor.getString(cursor.getColumnIndex("StateCode")));
                    else
                        ob.setStateCode("");
                    if (cursor.getString(cursor.getColumnIndex("DistrictCode")) != null && !cursor.getString(cursor.getColumnIndex("DistrictCode")).equalsIgnoreCase("null"))
                        ob.setDistrictCode(cursor.getString(cursor.getColumnIndex("DistrictCode")));
                    else
                        ob.setDistrictCode("");
                    if (cursor.getString(cursor.getColumnIndex("BlockCode")) != null && !cursor.getString(cursor.getColumnIndex("BlockCode")).equalsIgnoreCase("null"))
                        ob.setBlockCode(cursor.getString(cursor.getColumnIndex("BlockCode")));
                    else
                        ob.setBlockCode("");
                    if (cursor.getString(cursor.getColumnIndex("BlockName")) != null && !cursor.getString(cursor.getColumnIndex("BlockName")).equalsIgnoreCase("null"))
                        ob.setBlockName(cursor.getString(cursor.getColumnIndex("BlockName")));
                    else
                        ob.setBlockName("");
                    if (cursor.getString(cursor.getColumnIndex("BlockShort")) != null && !cursor.getString(cursor.getColumnIndex("BlockShort")).equalsIgnoreCase("null"))
                        ob.setBlockShort(cursor.getString(cursor.getColumnIndex("BlockShort")));
                    else
                        ob.setBlockShort("");
                    if (cursor.getString(cursor.getColumnIndex("NameLocalLng")) != null && !cursor.getString(cursor.getColumnIndex("NameLocalLng")).equalsIgnoreCase("null"))
                        ob.setNameLocalLng(cursor.getString(cursor.getColumnIndex("NameLocalLng")));
                    else
                        ob.setNameLocalLng("");
                    if (cursor.getString(cursor.getColumnIndex("InterventionStart")) != null && !cursor.getString(cursor.getColumnIndex("InterventionStart")).equalsIgnoreCase("null"))
                        ob.setInterventionStart(cursor.getString(cursor.getColumnIndex("InterventionStart")));
                    else
                        ob.setInterventionStart("");

                    objarray.add(ob);
                    cursor.moveToNext();
                }

                cursor.close();
            }

        } catch (Exception e) {
            Log.e("DataProvider", "Error in Tblblocks :: " + e.getMessage());
        }
        return objarray;
    }


    /**
     * Returns the mstPanchayat rows of blockCode, filtered by mainData as noted below. It has the
     * same null-to-"" mapping and the same failure returns as getBlock.
     */
    public ArrayList<Tbl_MstPanchayat> getTbl_MstPanchayat(String blockCode, int mainData) {
        String sql = "";
        String[] args;
        ArrayList<Tbl_MstPanchayat> objarray = null;
        cursor = null;
        try {
            // mainData == 1 lists all panchayats of the block, otherwise only those with a village at DistanceGP '1'
            if (mainData == 1) {
                sql = "Select * from mstPanchayat where BlockCode=?";
                args = new String[]{String.valueOf(blockCode)};
            } else {
                // DistanceGP is compared with the text '1'.
                sql = "Select * from mstPanchayat where BlockCode=? and PanchayatCode in (Select PanchayatCode from mst5Village where BlockCode=? and DistanceGP='1')";
                // blockCode is bound twice because the outer query and the subquery each have
                // their own placeholder, filled in order.
                args = new String[]{String.valueOf(blockCode), String.valueOf(blockCode)};
            }

            if (dbEDUCATEGIRLS == null) {
                dbEDUCATEGIRLS = dbHelper.getDatabase();
            }

            cursor = dbEDUCATEGIRLS.rawQuery(sql, args);

            if (cursor != null) {
                objarray = new ArrayList<Tbl_MstPanchayat>();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Tbl_MstPanchayat mstPanchayat = new Tbl_MstPanchayat();
                    if (cursor.getString(cursor.getColumnIndex("StateCode")) != null && !cursor.getString(cursor.getColumnIndex("StateCode")).equalsIgnoreCase("null"))
                        mstPanchayat.setStateCode(cursor.getString(cursor.getColumnIndex("StateCode")));
                    else
                        mstPanchayat.setStateCode("");
                    if (cursor.getString(cursor.getColumnIndex("DistrictCode")) != null && !cursor.getString(cursor.getColumnIndex("DistrictCode")).equalsIgnoreCase("null"))
                        mstPanchayat.setDistrictCode(cursor.getString(cursor.getColumnIndex("DistrictCode")));
                    else
                        mstPanchayat.setDistrictCode("");
                    if (cursor.getString(cursor.getColumnIndex("BlockCode")) != null && !cursor.getString(cursor.getColumnIndex("BlockCode")).equalsIgnoreCase("null"))
                        mstPanchayat.setBlockCode(cursor.getString(cursor.getColumnIndex("BlockCode")));
                    else
                        mstPanchayat.setBlockCode("");
                    if (cursor.getString(cursor.getColumnIndex("PanchayatCode")) != null && !cursor.getString(cursor.getColumnIndex("PanchayatCode")).equalsIgnoreCase("null"))
                        mstPanchayat.setPanchayatCode(cursor.getString(cursor.getColumnIndex("PanchayatCode")));
                    else
                        mstPanchayat.setPanchayatCode("");
                    if (cursor.getString(cursor.getColumnIndex("PanchayatName")) != null && !cursor.getString(cursor.getColumnIndex("PanchayatName")).equalsIgnoreCase("null"))
                        mstPanchayat.setPanchayatName(cursor.getString(cursor.getColumnIndex("PanchayatName")));
                    else
                        mstPanchayat.setPanchayatName("");
                    if (cursor.getString(cursor.getColumnIndex("NameLocalLng")) != null && !cursor.getString(cursor.getColumnIndex("NameLocalLng")).equalsIgnoreCase("null"))
                        mstPanchayat.setNameLocalLng(cursor.getString(cursor.getColumnIndex("NameLocalLng")));
                    else
                        mstPanchayat.setNameLocalLng("");
                    if (cursor.getString(cursor.getColumnIndex("SarpanchName")) != null && !cursor.getString(cursor.getColumnIndex("SarpanchName")).equalsIgnoreCase("null"))
                        mstPanchayat.setSarpanchName(cursor.getString(cursor.getColumnIndex("SarpanchName")));
                    else
                        mstPanchayat.setSarpanchName("");
                    if (cursor.getString(cursor.getColumnIndex("SarpanchContact")) != null && !cursor.getString(cursor.getColumnIndex("SarpanchContact")).equalsIgnoreCase("null"))
                        mstPanchayat.setSarpanchContact(cursor.getString(cursor.getColumnIndex("SarpanchContact")));
                    else
                        mstPanchayat.setSarpanchContact("");

                    objarray.add(mstPanchayat);
                    cursor.moveToNext();
                }

                cursor.close();
            }

        } catch (Exception e) {
            Log.e("DataProvider", "Error in Tblpanchayats :: " + e.getMessage());
        }
        return objarray;
    }

}
