package com.zenmevia.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.object.mst5Village;

import java.util.ArrayList;

/**
 * Holds one cached database handle in dbEDUCATEGIRLS; the read method opens it on first use, and
 * the update methods use it as it stands, so it must already be set when they run.
 */
public class DataProvider {
    private DatabaseHelper dbHelper;
    private Cursor cursor;
    public SQLiteDatabase dbEDUCATEGIRLS;
    /**
     * Returns every row of mst5Village as one object each, in cursor order. The result is null if
     * the query gives no cursor or fails before the list is made; after an exception it holds the
     * rows read so far.
     */
    public ArrayList<mst5Village> getmst5Villagecommob()
    {
        cursor = null;
        mst5Village TblVillage = null;
        ArrayList<mst5Village> Tblvillage = null;
        try {
            // The handle is opened once and then reused, so later calls skip dbHelper.
            if (dbEDUCATEGIRLS == null) {
                dbEDUCATEGIRLS = dbHelper.getDatabase();
            }

            cursor = dbEDUCATEGIRLS.rawQuery("Select * from mst5Village",null);

            // A missing cursor gives null, not an empty list, so callers must handle both.
            if (cursor == null)
                return null;

            // The list is created only after the query succeeds, so an exception thrown earlier
            // leaves the return value null.
            Tblvillage = new ArrayList<mst5Village>();

            // On an empty table moveToFirst leaves the cursor after the last row, the loop never
            // runs, and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                TblVillage = new mst5Village();
                // Text columns holding SQL NULL or the literal "null" are stored as empty strings
                if(cursor.getString(cursor.getColumnIndex("StateCode")) != null)
                {
                    // The comparison ignores case, so stored values "null", "NULL" and "Null" all
                    // become "".
                    if(!cursor.getString(cursor.getColumnIndex("StateCode")).equalsIgnoreCase("null"))
                        TblVillage.setStateCode(cursor.getString(cursor.getColumnIndex("StateCode")));
                    else
                        TblVillage.setStateCode("");
                }
                else {
                    TblVillage.setStateCode("");
                }
                if(cursor.getString(cursor.getColumnIndex("DistrictCode")) != null)
                {
                    if(!cursor.getString(cursor.getColumnIndex("DistrictCode")).equalsIgnoreCase("null"))
                        TblVillage.setDistrictCode(cursor.getString(cursor.getColumnIndex("DistrictCode")));
                    else
                        TblVillage.setDistrictCode("");
                }
                else {
                    TblVillage.setDistrictCode("");
                }
                if(cursor.getString(cursor.getColumnIndex("BlockCode")) != null)
                {
                    if(!cursor.getString(cursor.getColumnIndex("BlockCode")).equalsIgnoreCase("null"))
                        TblVillage.setBlockCode(cursor.getString(cursor.getColumnIndex("BlockCode")));
                    else
                        TblVillage.setBlockCode("");
                }
                else {
                    TblVillage.setBlockCode("");
                }
                if(cursor.getString(cursor.getColumnIndex("PanchayatCode")) != null)
                {
                    if(!cursor.getString(cursor.getColumnIndex("PanchayatCode")).equalsIgnoreCase("null"))
                        TblVillage.setPanchayatCode(cursor.getString(cursor.getColumnIndex("PanchayatCode")));
                    else
                        TblVillage.setPanchayatCode("");
                }
                else {
                    TblVillage.setPanchayatCode("");
                }
                if(cursor.getString(cursor.getColumnIndex("VillageCode")) != null)
                {
                    if(!cursor.getString(cursor.getColumnIndex("VillageCode")).equalsIgnoreCase("null"))
                        TblVillage.setVillageCode(cursor.getString(cursor.getColumnIndex("VillageCode")));
                    else
                        TblVillage.setVillageCode("");
                }
                else {
                    TblVillage.setVillageCode("");
                }
                if(cursor.getString(cursor.getColumnIndex("PanchayatShort")) != null)
                {
                    if(!cursor.getString(cursor.getColumnIndex("PanchayatShort")).equalsIgnoreCase("null"))
                        TblVillage.setPanchayatShort(cursor.getString(cursor.getColumnIndex("PanchayatShort")));
                    else
                        TblVillage.setPanchayatShort("");
                }
                else {
                    TblVillage.setPanchayatShort("");
                }
                if(cursor.getString(cursor.getColumnIndex("VillageName")) != null)
                {
                    if(!cursor.getString(cursor.getColumnIndex("VillageName")).equalsIgnoreCase("null"))
                        TblVillage.setVillageName(cursor.getString(cursor.getColumnIndex("VillageName")));
                    else
                        TblVillage.setVillageName("");
                }
                else {
                    TblVillage.setVillageName("");
                }
                if(cursor.getString(cursor.getColumnIndex("NameLocalLng")) != null)
                {
                    if(!cursor.getString(cursor.getColumnIndex("NameLocalLng")).equalsIgnoreCase("null"))
                        TblVillage.setNameLocalLng(cursor.getString(cursor.getColumnIndex("NameLocalLng")));
                    else
                        TblVillage.setNameLocalLng("");
                }
                else {
                    TblVillage.setNameLocalLng("");
                }
                if(cursor.getString(cursor.getColumnIndex("CensusCode")) != null)
                {
                    if(!cursor.getString(cursor.getColumnIndex("CensusCode")).equalsIgnoreCase("null"))
                        TblVillage.setCensusCode(cursor.getString(cursor.getColumnIndex("CensusCode")));
                    else
                        TblVillage.setCensusCode("");
                }
                else {
                    TblVillage.setCensusCode("");
                }
                if(cursor.getString(cursor.getColumnIndex("ClusterCode")) != null)
                {
                    if(!cursor.getString(cursor.getColumnIndex("ClusterCode")).equalsIgnoreCase("null"))
                        TblVillage.setClusterCode(cursor.getString(cursor.getColumnIndex("ClusterCode")));
                    else
                        TblVillage.setClusterCode("");
                }
                else {
                    TblVillage.setClusterCode("");
                }
                if(cursor.getString(cursor.getColumnIndex("SurveyNo")) != null)
                {
                    if(!cursor.getString(cursor.getColumnIndex("SurveyNo")).equalsIgnoreCase("null"))
                        TblVillage.setSurveyNo(cursor.getString(cursor.getColumnIndex("SurveyNo")));
                    else
                        TblVillage.setSurveyNo("");
                }
                else {
                    TblVillage.setSurveyNo("");
                }
                // Integer columns are read directly with getInt and skip the mapping to "" that
                // text columns get.
                TblVillage.setSurveyorID(cursor.getInt(cursor
                        .getColumnIndex("SurveyorID")));
                if(cursor.getString(cursor.getColumnIndex("SurveyDate")) != null)
                {
                    if(!cursor.getString(cursor.getColumnIndex("SurveyDate")).equalsIgnoreCase("null"))
                        TblVillage.setSurveyDate(cursor.getString(cursor.getColumnIndex("SurveyDate")));
                    else
                        TblVillage.setSurveyDate("");
                }
                else {
                    TblVillage.setSurveyDate("");
                }
                if(cursor.getString(cursor.getColumnIndex("Pincode")) != null)
                {
                    if(!cursor.getString(cursor.getColumnIndex("Pincode")).equalsIgnoreCase("null"))
                        TblVillage.setPincode(cursor.getString(cursor.getColumnIndex("Pincode")));
                    else
                        TblVillage.setPincode("");
                }
                else {
                    TblVillage.setPincode("");
                }
                if(cursor.getString(cursor.getColumnIndex("FieldCoordinator")) != null)
                {
                    if(!cursor.getString(cursor.getColumnIndex("FieldCoordinator")).equalsIgnoreCase("null"))
                        TblVillage.setFieldCoordinator(cursor.getString(cursor.getColumnIndex("FieldCoordinator")));
                    else
                        TblVillage.setFieldCoordinator("");
                }
                else {
                    TblVillage.setFieldCoordinator("");
                }
                if(cursor.getString(cursor.getColumnIndex("DistanceDistrict")) != null)
                {
                    if(!cursor.getString(cursor.getColumnIndex("DistanceDistrict")).equalsIgnoreCase("null"))
                        TblVillage.setDistanceDistrict(cursor.getString(cursor.getColumnIndex("DistanceDistrict")));
                    else
                        TblVillage.setDistanceDistrict("");
                }
                else {
                    TblVillage.setDistanceDistrict("");
                }
                if(cursor.getString(cursor.getColumnIndex("DistanceGP")) != null)
                {
                    if(!cursor.getString(cursor.getColumnIndex("DistanceGP")).equalsIgnoreCase("null"))
                        TblVillage.setDistanceGP(cursor.getString(cursor.getColumnIndex("DistanceGP")));
                    else
                        TblVillage.setDistanceGP("");
                }
                else {
                    TblVillage.setDistanceGP("");
                }
                if(cursor.getString(cursor.getColumnIndex("NoWards")) != null)
                {
                    if(!cursor.getString(cursor.getColumnIndex("NoWards")).equalsIgnoreCase("null"))
                        TblVillage.setNoWards(cursor.getString(cursor.getColumnIndex("NoWards")));
                    else
                        TblVillage.setNoWards("");
                }
                else {
                    TblVillage.setNoWards("");
                }
                if(cursor.getString(cursor.getColumnIndex("CastesTribes")) != null)
                {
                    if(!cursor.getString(cursor.getColumnIndex("CastesTribes")).equalsIgnoreCase("null"))
                        TblVillage.setCastesTribes(cursor.getString(cursor.getColumnIndex("CastesTribes")));
                    else
                        TblVillage.setCastesTribes("");
                }
                else {
                    TblVillage.setCastesTribes("");
                }
                // MainOccupation and SecondaryOccupation are integer columns, read the same way as
                // SurveyorID.
                TblVillage.setMainOccupation(cursor.getInt(cursor
                        .getColumnIndex("MainOccupation")));
                TblVillage.setSecondaryOccupation(cursor.getInt(cursor
                        .getColumnIndex("SecondaryOccupation")));
                if(cursor.getString(cursor.getColumnIndex("HealthFacilities")) != null)
                {
                    if(!cursor.getString(cursor.getColumnIndex("HealthFacilities")).equalsIgnoreCase("null"))
                        TblVillage.setHealthFacilities(cursor.getString(cursor.getColumnIndex("HealthFacilities")));
                    else
                        TblVillage.setHealthFacilities("");
                }
                else {
                    TblVillage.setHealthFacilities("");
                }
                if(cursor.getString(cursor.getColumnIndex("Transport")) != null)
                {
                    if(!cursor.getString(cursor.getColumnIndex("Transport")).equalsIgnoreCase("null"))
                        TblVillage.setTransport(cursor.getString(cursor.getColumnIndex("Transport")));
                    else
                        TblVillage.setTransport("");
                }
                else {
                    TblVillage.setTransport("");
                }
                if(cursor.getString(cursor.getColumnIndex("VillageAccess")) != null)
                {
                    if(!cursor.getString(cursor.getColumnIndex("VillageAccess")).equalsIgnoreCase("null"))
                        TblVillage.setVillageAccess(cursor.getString(cursor.getColumnIndex("VillageAccess")));
                    else
                        TblVillage.setVillageAccess("");
                }
                else {
                    TblVillage.setVillageAccess("");
                }
                // The row is added only after all of its fields are set, so the list never holds a
                // half-filled object.
                Tblvillage.add(TblVillage);
                cursor.moveToNext();
            }
            cursor.close();
        }
        catch(Exception ex)
        {
            // The error is logged and swallowed; the caller sees it only as a null or short list.
            Log.e("DataProvider","Error in Tblvillages:: "+ ex.getMessage());
        }
        return Tblvillage;
    }

    /**
     * Sets the contact fields on the tblDTD rows whose UniqueChildCode matches. uniqueChildCode
     * must not be null, since length() is called on it; an empty code changes nothing.
     */
    public void Studentcontact(String uniqueChildCode, String Contacton, String ContactedBy){
        if(uniqueChildCode.length()!=0) {
            String query = null;
            Object[] args = null;
            // With Contacton null, query and args both stay null, and execSQL(String, Object[])
            // rejects a null args array. The failure is caught and logged, and no row changes.
            if (Contacton != null) {
                // Values are bound through ? placeholders, so quotes in the codes or names cannot
                // alter the statement. Every matching row is updated; if none match, nothing
                // happens and nothing is reported.
                query = "update tblDTD set Contacton=?, ContactedBy=? where UniqueChildCode=?";
                args = new Object[]{Contacton, ContactedBy, uniqueChildCode};
            }
            try {
                dbEDUCATEGIRLS.execSQL(query, args);
            } catch (Exception ex) {
                Log.e("DataProvider","Error in dbEDUCATEGIRLS:"+ ex.getMessage());
            }
        }
    }

    /**
     * Writes date to TodayContactDt exactly as given, with no format check. A null date is bound
     * as SQL NULL. Unlike Studentcontact, an empty code is not screened out.
     */
    public void dtdupdatedt(String uniqueChildCode, String date){
        String query = "update tblDTD set TodayContactDt=? where UniqueChildCode=?";
        try{
            dbEDUCATEGIRLS.execSQL(query, new Object[]{date, uniqueChildCode});
        }catch(Exception ex){
            Log.e("DataProvider","Error in dbEDUCATEGIRLS:"+ ex.getMessage());
        }
    }

}
