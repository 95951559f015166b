package com.zenmevia.dataprovider;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.object.mst5Village;

import java.util.ArrayList;

/**
 * Reads rows from the local SQLite database into mst5Village objects.
 */
public class DataProvider {
    private Cursor cursor;
    private DatabaseHelper dbHelper;
    /**
     * The handle is opened on first use and then reused by later calls.
     */
    public  SQLiteDatabase dbEDUCATEGIRLS;

    /**
     * Loads every mst5Village row whose PanchayatCode matches, one object per row. Returns null
     * when no cursor is obtained or a failure happens before the list exists. Returns an empty
     * list when no row matches. Returns the rows mapped so far when mapping a later row fails.
     */
    public ArrayList<mst5Village> getmst5Village(String PanchayatCode, String VillageCode) {
        // Stays null until a cursor is in hand, so callers can tell "no query result" (null) from
        // "no matching rows" (empty list).
        ArrayList<mst5Village> mst5Villages = null;
        mst5Village mst5Village;
        // Only PanchayatCode filters the rows, and there is no ORDER BY, so rows come back in
        // whatever order SQLite yields.
        String sql = "Select * from mst5Village where PanchayatCode=?";
        // The cursor is a field shared across calls, so it is cleared before each query.
        cursor = null;
        try {
            // The database is opened only if no handle is held yet.
            if (dbEDUCATEGIRLS == null)
                dbEDUCATEGIRLS = dbHelper.getDatabase();

            // String.valueOf never hands a Java null to the binding: a null PanchayatCode is bound
            // as the text "null" and matches only rows holding that text.
            cursor = dbEDUCATEGIRLS.rawQuery(sql, new String[]{String.valueOf(PanchayatCode)});
            if (cursor == null)
                return null;
            mst5Villages = new ArrayList<mst5Village>();

            // On an empty result moveToFirst fails and isAfterLast is already true, so the loop is
            // skipped and an empty list is returned.
            cursor.moveToFirst();

            // A failure while mapping rows is logged by the inner handler, and the rows already
            // added are still returned.
            try {
            // Text columns that are SQL NULL or hold the text "null" are stored as ""
            while (cursor.isAfterLast() == false) {
                mst5Village = new mst5Village();

                // The "null" text match ignores case, so "NULL" and "Null" also become "".
                if (cursor.getString(cursor
                        .getColumnIndex("StateCode")) != null
                        && !cursor
                        .getString(
                                cursor.getColumnIndex("StateCode"))
                        .equalsIgnoreCase("null"))
                    mst5Village
                            .setStateCode(cursor.getString(cursor
                                    .getColumnIndex("StateCode")));
                else
                    mst5Village.setStateCode("");


                if (cursor.getString(cursor
                        .getColumnIndex("DistrictCode")) != null
                        && !cursor
                        .getString(
                                cursor.getColumnIndex("DistrictCode"))
                        .equalsIgnoreCase("null"))
                    mst5Village
                            .setDistrictCode(cursor.getString(cursor
                                    .getColumnIndex("DistrictCode")));
                else
                    mst5Village.setDistrictCode("");


                if (cursor.getString(cursor
                        .getColumnIndex("BlockCode")) != null
                        && !cursor
                        .getString(
                                cursor.getColumnIndex("BlockCode"))
                        .equalsIgnoreCase("null"))
                    mst5Village
                            .setBlockCode(cursor.getString(cursor
                                    .getColumnIndex("BlockCode")));
                else
                    mst5Village.setBlockCode("");


                if (cursor.getString(cursor
                        .getColumnIndex("PanchayatCode")) != null
                        && !cursor
                        .getString(
                                cursor.getColumnIndex("PanchayatCode"))
                        .equalsIgnoreCase("null"))
                    mst5Village
                            .setPanchayatCode(cursor.getString(cursor
                                    .getColumnIndex("PanchayatCode")));
                else
                    mst5Village.setPanchayatCode("");


                if (cursor.getString(cursor
                        .getColumnIndex("VillageCode")) != null
                        && !cursor
                        .getString(
                                cursor.getColumnIndex("VillageCode"))
                        .equalsIgnoreCase("null"))
                    mst5Village
                            .setVillageCode(cursor.getString(cursor
                                    .getColumnIndex("VillageCode")));
                else
                    mst5Village.setVillageCode("");


                if (cursor.getString(cursor
                        .getColumnIndex("PanchayatShort")) != null
                        && !cursor
                        .getString(
                                cursor.getColumnIndex("PanchayatShort"))
                        .equalsIgnoreCase("null"))
                    mst5Village
                            .setPanchayatShort(cursor.getString(cursor
                                    .getColumnIndex("PanchayatShort")));
                else
                    mst5Village.setPanchayatShort("");



                if (cursor.getString(cursor
                        .getColumnIndex("VillageName")) != null
                        && !cursor
                        .getString(
                                cursor.getColumnIndex("VillageName"))
                        .equalsIgnoreCase("null"))
                    mst5Village
                            .setVillageName(cursor.getString(cursor
                                    .getColumnIndex("VillageName")));
                else
                    mst5Village.setVillageName("");


                if (cursor.getString(cursor
                        .getColumnIndex("NameLocalLng")) != null
                        && !cursor
                        .getString(
                                cursor.getColumnIndex("NameLocalLng"))
                        .equalsIgnoreCase("null"))
                    mst5Village
                            .setNameLocalLng(cursor.getString(cursor
                                    .getColumnIndex("NameLocalLng")));
                else
                    mst5Village.setNameLocalLng("");


                if (cursor.getString(cursor
                        .getColumnIndex("CensusCode")) != null
                        && !cursor
                        .getString(
                                cursor.getColumnIndex("CensusCode"))
                        .equalsIgnoreCase("null"))
                    mst5Village
                            .setCensusCode(cursor.getString(cursor
                                    .getColumnIndex("CensusCode")));
                else
                    mst5Village.setCensusCode("");


                if (cursor.getString(cursor
                        .getColumnIndex("ClusterCode")) != null
                        && !cursor
                        .getString(
                                cursor.getColumnIndex("ClusterCode"))
                        .equalsIgnoreCase("null"))
                    mst5Village
                            .setClusterCode(cursor.getString(cursor
                                    .getColumnIndex("ClusterCode")));
                else
                    mst5Village.setClusterCode("");


                if (cursor.getString(cursor
                        .getColumnIndex("SurveyNo")) != null
                        && !cursor
                        .getString(
                                cursor.getColumnIndex("SurveyNo"))
                        .equalsIgnoreCase("null"))
                    mst5Village
                            .setSurveyNo(cursor.getString(cursor
                                    .getColumnIndex("SurveyNo")));
                else
                    mst5Village.setSurveyNo("");


                // Integer columns skip the empty-string mapping and are read straight through
                // getInt.
                mst5Village.setSurveyorID(cursor.getInt(cursor
                        .getColumnIndex("SurveyorID")));



                if (cursor.getString(cursor
                        .getColumnIndex("SurveyDate")) != null
                        && !cursor
                        .getString(
                                cursor.getColumnIndex("SurveyDate"))
                        .equalsIgnoreCase("null"))
                    mst5Village
                            .setSurveyDate(cursor.getString(cursor
                                    .getColumnIndex("SurveyDate")));
                else
                    mst5Village.setSurveyDate("");


                if (cursor.getString(cursor
                        .getColumnIndex("Pincode")) != null
                        && !cursor
                        .getString(
                                cursor.getColumnIndex("Pincode"))
                        .equalsIgnoreCase("null"))
                    mst5Village
                            .setPincode(cursor.getString(cursor
                                    .getColumnIndex("Pincode")));
                else
                    mst5Village.setPincode("");


                if (cursor.getString(cursor
                        .getColumnIndex("FieldCoordinator")) != null
                        && !cursor
                        .getString(
                                cursor.getColumnIndex("FieldCoordinator"))
                        .equalsIgnoreCase("null"))
                    mst5Village
                            .setFieldCoordinator(cursor.getString(cursor
                                    .getColumnIndex("FieldCoordinator")));
                else
                    mst5Village.setFieldCoordinator("");


                if (cursor.getString(cursor
                        .getColumnIndex("DistanceDistrict")) != null
                        && !cursor
                        .getString(
                                cursor.getColumnIndex("DistanceDistrict"))
                        .equalsIgnoreCase("null"))
                    mst5Village
                            .setDistanceDistrict(cursor.getString(cursor
                                    .getColumnIndex("DistanceDistrict")));
                else
                    mst5Village.setDistanceDistrict("");



                if (cursor.getString(cursor
                        .getColumnIndex("DistanceGP")) != null
                        && !cursor
                        .getString(
                                cursor.getColumnIndex("DistanceGP"))
                        .equalsIgnoreCase("null"))
                    mst5Village
                            .setDistanceGP(cursor.getString(cursor
                                    .getColumnIndex("DistanceGP")));
                else
                    mst5Village.setDistanceGP("");




                if (cursor.getString(cursor
                        .getColumnIndex("NoWards")) != null
                        && !cursor
                        .getString(
                                cursor.getColumnIndex("NoWards"))
                        .equalsIgnoreCase("null"))
                    mst5Village
                            .setNoWards(cursor.getString(cursor
                                    .getColumnIndex("NoWards")));
                else
                    mst5Village.setNoWards("");


                if (cursor.getString(cursor
                        .getColumnIndex("CastesTribes")) != null
                        && !cursor
                        .getString(
                                cursor.getColumnIndex("CastesTribes"))
                        .equalsIgnoreCase("null"))
                    mst5Village
                            .setCastesTribes(cursor.getString(cursor
                                    .getColumnIndex("CastesTribes")));
                else
                    mst5Village.setCastesTribes("");


                // Read as an integer like SurveyorID, with no "null" text check.
                mst5Village.setMainOccupation(cursor.getInt(cursor
                        .getColumnIndex("MainOccupation")));



                // Read as an integer like SurveyorID, with no "null" text check.
                mst5Village.setSecondaryOccupation(cursor.getInt(cursor
                        .getColumnIndex("SecondaryOccupation")));



                if (cursor.getString(cursor
                        .getColumnIndex("HealthFacilities")) != null
                        && !cursor
                        .getString(
                                cursor.getColumnIndex("HealthFacilities"))
                        .equalsIgnoreCase("null"))
                    mst5Village
                            .setHealthFacilities(cursor.getString(cursor
                                    .getColumnIndex("HealthFacilities")));
                else
                    mst5Village.setHealthFacilities("");


                if (cursor.getString(cursor
                        .getColumnIndex("Transport")) != null
                        && !cursor
                        .getString(
                                cursor.getColumnIndex("Transport"))
                        .equalsIgnoreCase("null"))
                    mst5Village
                            .setTransport(cursor.getString(cursor
                                    .getColumnIndex("Transport")));
                else
                    mst5Village.setTransport("");


                if (cursor.getString(cursor
                        .getColumnIndex("VillageAccess")) != null
                        && !cursor
                        .getString(
                                cursor.getColumnIndex("VillageAccess"))
                        .equalsIgnoreCase("null"))
                    mst5Village
                            .setVillageAccess(cursor.getString(cursor
                                    .getColumnIndex("VillageAccess")));
                else
                    mst5Village.setVillageAccess("");
                // Each row gets a fresh object, so list entries never share state.
                mst5Villages.add(mst5Village);
                // Advancing only after the add keeps exactly one object per row. Stepping past the
                // last row ends the loop.
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
                Log.e("DataProvider", "Error in Tblvillages:: "+e.getMessage());
            }
        } catch (Exception ex) {
            // Failures while opening the database or running the query land here. The list is
            // still null at that point, so null is returned.
            Log.e("DataProvider", "Error in Tblvillages:: "+ex.getMessage());
        }
        return mst5Villages;
    }
}
