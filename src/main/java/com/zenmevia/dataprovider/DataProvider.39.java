package com.zenmevia.dataprovider;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.object.TblActivityUpdate_Baseline;
import com.zenmevia.object.mst5Village;

import java.util.ArrayList;

/**
 * Each query runs on the single cursor field, and each row is copied into a new object before the
 * cursor moves on.
 */
public class DataProvider {
    private DatabaseHelper dbHelper;
    public SQLiteDatabase dbEDUCATEGIRLS;
    private Cursor cursor;

    //region Get mst5Village rows of a village with downloasStatus 0
    public ArrayList<mst5Village> getmst5VillageCount(String VillageCode) {
        // Only rows with downloasStatus 0 are returned, so a village whose rows all have another
        // status gives an empty list.
        String sqlquery = "Select * from mst5Village where VillageCode=? and downloasStatus=0";
        ArrayList<mst5Village> pplarraylist = null;
        // The shared cursor field is cleared first so the null check below tests only this query's
        // result.
        cursor = null;
        try {
            // The database is fetched from dbHelper only once and then reused by every later call
            // on this instance.
            if (dbEDUCATEGIRLS == null)
                dbEDUCATEGIRLS = dbHelper.getDatabase();
            // String.valueOf on a null code yields the text "null", so a null VillageCode matches
            // rows whose code is that text, not rows where it is NULL. A null cursor returns null,
            // unlike the empty list returned when no row matches.
            if ((cursor = dbEDUCATEGIRLS.rawQuery(sqlquery, new String[]{String.valueOf(VillageCode)})) == null)
                return null;
            pplarraylist = new ArrayList<mst5Village>();
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop
            // never runs and an empty list is returned.
            cursor.moveToFirst();
            while (cursor.isAfterLast() == false) {
                mst5Village tblReconciliationMst = new mst5Village();
                // Every text column follows this rule: SQL NULL and the literal text "null" (any
                // case) both become "", so the setters never receive null. getColumnIndex gives -1
                // for a missing column, and getString then throws. That lands in the catch with
                // the rows read so far.
                if (cursor.getString(cursor.getColumnIndex("StateCode")) != null && !cursor.getString(cursor.getColumnIndex("StateCode")).equalsIgnoreCase("null"))
                    tblReconciliationMst.setStateCode(cursor.getString(cursor.getColumnIndex("StateCode")));
                else
                    tblReconciliationMst.setStateCode("");

                if (cursor.getString(cursor.getColumnIndex("DistrictCode")) != null && !cursor.getString(cursor.getColumnIndex("DistrictCode")).equalsIgnoreCase("null"))
                    tblReconciliationMst.setDistrictCode(cursor.getString(cursor.getColumnIndex("DistrictCode")));
                else
                    tblReconciliationMst.setDistrictCode("");

                if (cursor.getString(cursor.getColumnIndex("BlockCode")) != null && !cursor.getString(cursor.getColumnIndex("BlockCode")).equalsIgnoreCase("null"))
                    tblReconciliationMst.setBlockCode(cursor.getString(cursor.getColumnIndex("BlockCode")));
                else
                    tblReconciliationMst.setBlockCode("");
                if (cursor.getString(cursor.getColumnIndex("PanchayatCode")) != null && !cursor.getString(cursor.getColumnIndex("PanchayatCode")).equalsIgnoreCase("null"))
                    tblReconciliationMst.setPanchayatCode(cursor.getString(cursor.getColumnIndex("PanchayatCode")));
                else
                    tblReconciliationMst.setPanchayatCode("");

                if (cursor.getString(cursor.getColumnIndex("VillageCode")) != null && !cursor.getString(cursor.getColumnIndex("VillageCode")).equalsIgnoreCase("null"))
                    tblReconciliationMst.setVillageCode(cursor.getString(cursor.getColumnIndex("VillageCode")));
                else
                    tblReconciliationMst.setVillageCode("");
                if (cursor.getString(cursor.getColumnIndex("PanchayatShort")) != null && !cursor.getString(cursor.getColumnIndex("PanchayatShort")).equalsIgnoreCase("null"))
                    tblReconciliationMst.setPanchayatShort(cursor.getString(cursor.getColumnIndex("PanchayatShort")));
                else
                    tblReconciliationMst.setPanchayatShort("");
                if (cursor.getString(cursor.getColumnIndex("VillageName")) != null && !cursor.getString(cursor.getColumnIndex("VillageName")).equalsIgnoreCase("null"))
                    tblReconciliationMst.setVillageName(cursor.getString(cursor.getColumnIndex("VillageName")));
                else
                    tblReconciliationMst.setVillageName("");
                if (cursor.getString(cursor.getColumnIndex("NameLocalLng")) != null && !cursor.getString(cursor.getColumnIndex("NameLocalLng")).equalsIgnoreCase("null"))
                    tblReconciliationMst.setNameLocalLng(cursor.getString(cursor.getColumnIndex("NameLocalLng")));
                else
                    tblReconciliationMst.setNameLocalLng("");
                if (cursor.getString(cursor.getColumnIndex("CensusCode")) != null && !cursor.getString(cursor.getColumnIndex("CensusCode")).equalsIgnoreCase("null"))
                    tblReconciliationMst.setCensusCode(cursor.getString(cursor.getColumnIndex("CensusCode")));
                else
                    tblReconciliationMst.setCensusCode("");
                if (cursor.getString(cursor.getColumnIndex("ClusterCode")) != null && !cursor.getString(cursor.getColumnIndex("ClusterCode")).equalsIgnoreCase("null"))
                    tblReconciliationMst.setClusterCode(cursor.getString(cursor.getColumnIndex("ClusterCode")));
                else
                    tblReconciliationMst.setClusterCode("");
                if (cursor.getString(cursor.getColumnIndex("SurveyNo")) != null && !cursor.getString(cursor.getColumnIndex("SurveyNo")).equalsIgnoreCase("null"))
                    tblReconciliationMst.setSurveyNo(cursor.getString(cursor.getColumnIndex("SurveyNo")));
                else
                    tblReconciliationMst.setSurveyNo("");
                // SurveyorID is read as an int with no null or "null" check, unlike the text
                // columns around it.
                tblReconciliationMst.setSurveyorID(cursor.getInt(cursor.getColumnIndex("SurveyorID")));
                if (cursor.getString(cursor.getColumnIndex("SurveyDate")) != null && !cursor.getString(cursor.getColumnIndex("SurveyDate")).equalsIgnoreCase("null"))
                    tblReconciliationMst.setSurveyDate(cursor.getString(cursor.getColumnIndex("SurveyDate")));
                else
                    tblReconciliationMst.setSurveyDate("");
                if (cursor.getString(cursor.getColumnIndex("Pincode")) != null && !cursor.getString(cursor.getColumnIndex("Pincode")).equalsIgnoreCase("null"))
                    tblReconciliationMst.setPincode(cursor.getString(cursor.getColumnIndex("Pincode")));
                else
                    tblReconciliationMst.setPincode("");
                if (cursor.getString(cursor.getColumnIndex("FieldCoordinator")) != null && !cursor.getString(cursor.getColumnIndex("FieldCoordinator")).equalsIgnoreCase("null"))
                    tblReconciliationMst.setFieldCoordinator(cursor.getString(cursor.getColumnIndex("FieldCoordinator")));
                else
                    tblReconciliationMst.setFieldCoordinator("");
                if (cursor.getString(cursor.getColumnIndex("DistanceDistrict")) != null && !cursor.getString(cursor.getColumnIndex("DistanceDistrict")).equalsIgnoreCase("null"))
                    tblReconciliationMst.setDistanceDistrict(cursor.getString(cursor.getColumnIndex("DistanceDistrict")));
                else
                    tblReconciliationMst.setDistanceDistrict("");
                if (cursor.getString(cursor.getColumnIndex("DistanceGP")) != null && !cursor.getString(cursor.getColumnIndex("DistanceGP")).equalsIgnoreCase("null"))
                    tblReconciliationMst.setDistanceGP(cursor.getString(cursor.getColumnIndex("DistanceGP")));
                else
                    tblReconciliationMst.setDistanceGP("");
                if (cursor.getString(cursor.getColumnIndex("NoWards")) != null && !cursor.getString(cursor.getColumnIndex("NoWards")).equalsIgnoreCase("null"))
                    tblReconciliationMst.setNoWards(cursor.getString(cursor.getColumnIndex("NoWards")));
                else
                    tblReconciliationMst.setNoWards("");
                if (cursor.getString(cursor.getColumnIndex("CastesTribes")) != null && !cursor.getString(cursor.getColumnIndex("CastesTribes")).equalsIgnoreCase("null"))
                    tblReconciliationMst.setCastesTribes(cursor.getString(cursor.getColumnIndex("CastesTribes")));
                else
                    tblReconciliationMst.setCastesTribes("");
                // The occupation columns are read as ints with no null check, like SurveyorID.
                tblReconciliationMst.setMainOccupation(cursor.getInt(cursor.getColumnIndex("MainOccupation")));
                tblReconciliationMst.setSecondaryOccupation(cursor.getInt(cursor.getColumnIndex("SecondaryOccupation")));
                if (cursor.getString(cursor.getColumnIndex("HealthFacilities")) != null && !cursor.getString(cursor.getColumnIndex("HealthFacilities")).equalsIgnoreCase("null"))
                    tblReconciliationMst.setHealthFacilities(cursor.getString(cursor.getColumnIndex("HealthFacilities")));
                else

                    tblReconciliationMst.setHealthFacilities("");
                if (cursor.getString(cursor.getColumnIndex("Transport")) != null && !cursor.getString(cursor.getColumnIndex("Transport")).equalsIgnoreCase("null"))
                    tblReconciliationMst.setTransport(cursor.getString(cursor.getColumnIndex("Transport")));
                else
                    tblReconciliationMst.setTransport("");
                if (cursor.getString(cursor.getColumnIndex("VillageAccess")) != null && !cursor.getString(cursor.getColumnIndex("VillageAccess")).equalsIgnoreCase("null"))
                    tblReconciliationMst.setVillageAccess(cursor.getString(cursor.getColumnIndex("VillageAccess")));
                else
                    tblReconciliationMst.setVillageAccess("");
                pplarraylist.add(tblReconciliationMst);
                cursor.moveToNext();
            }
            cursor.close();
            return pplarraylist;

        } catch (Exception error) {
            Log.e("DataProvider", "Error in Tblvillages:: " + error.getMessage());
            // rows read before the failure are still returned
            return pplarraylist;
        }

    }
    //endregion

    //region Get TblActivityUpdate_Baseline GUIDs of a village for an activity date
    public ArrayList<TblActivityUpdate_Baseline> getBaselineDatefill(String villageCode, String activityDate) {
        // Only GUID_Baseline is selected, so every other field of the returned objects is left at
        // its default. Reading another column here would need it added to this select.
        String sqlquery = "Select GUID_Baseline from TblActivityUpdate_Baseline where ActivityDate=? and VillageCode=?";
        ArrayList<TblActivityUpdate_Baseline> pplarraylist = null;
        cursor = null;
        try {
            if (dbEDUCATEGIRLS == null)
                dbEDUCATEGIRLS = dbHelper.getDatabase();
            // The argument order must match the placeholders: activityDate binds to ActivityDate
            // and villageCode to VillageCode. Swapping them still runs but matches nothing.
            if ((cursor = dbEDUCATEGIRLS.rawQuery(sqlquery, new String[]{String.valueOf(activityDate), String.valueOf(villageCode)})) == null)
                return null;
            pplarraylist = new ArrayList<TblActivityUpdate_Baseline>();
            cursor.moveToFirst();
            while (cursor.isAfterLast() == false) {
                TblActivityUpdate_Baseline tblActivityUpdate_baseline = new TblActivityUpdate_Baseline();

                // This uses the same null and "null" to "" rule as the village columns.
                if (cursor.getString(cursor.getColumnIndex("GUID_Baseline")) != null && !cursor.getString(cursor.getColumnIndex("GUID_Baseline")).equalsIgnoreCase("null"))
                    tblActivityUpdate_baseline.setGUID_Baseline(cursor.getString(cursor.getColumnIndex("GUID_Baseline")));
                else
                    tblActivityUpdate_baseline.setGUID_Baseline("");
                pplarraylist.add(tblActivityUpdate_baseline);
                cursor.moveToNext();
            }
            cursor.close();
            return pplarraylist;

        } catch (Exception error) {
            Log.e("DataProvider", "Error in Tbl :: " + error.getMessage());
            // rows read before the failure are still returned
            return pplarraylist;
        }

    }
    //endregion
}
