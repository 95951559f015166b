package com.zenmevia.dataprovider;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.object.mst5Village;

import java.util.ArrayList;

public class DataProvider {

    private DatabaseHelper dbHelper;
    public SQLiteDatabase dbEDUCATEGIRLS;
    private Cursor cursor;

    /**
     * Reads every mst5Village row whose downloasStatus is 0 into a new list, in the order the
     * query returns them. It returns an empty list when no row matches. It returns null if the
     * cursor is null or if a failure occurs before the list exists. A failure later returns the
     * rows built so far.
     */
    public ArrayList<mst5Village> getmst5Villagedelete() {
        ArrayList<mst5Village> mst5Village = null;
        // The cursor is an instance field shared by this object, so one DataProvider should not
        // run this method on two threads at once.
        this.cursor = null;
        try {
            if (this.dbEDUCATEGIRLS == null) {
                // The database is opened on the first call only and kept for later calls. If
                // dbHelper is null here, the exception is caught below and the method returns
                // null.
                this.dbEDUCATEGIRLS = this.dbHelper.getDatabase();
            }
            // The column name downloasStatus must match the table schema exactly as spelled.
            String sql = "Select * from mst5Village where downloasStatus=0";
            this.cursor = this.dbEDUCATEGIRLS.rawQuery(sql, null);
            // A null cursor gives null, not an empty list, so callers must handle both results.
            if (this.cursor == null) {
                return null;
            }
            mst5Village = new ArrayList<>();
            // On an empty result, moveToFirst leaves the cursor after the last row, so the loop is
            // skipped and the list stays empty.
            this.cursor.moveToFirst();
            while (!this.cursor.isAfterLast()) {
                mst5Village objAppVersionInfo = new mst5Village();
                // SQL NULL and the text "null" in any letter case both become "". Every text field
                // set from here on is therefore non-null.
                if (this.cursor.getString(this.cursor.getColumnIndex("StateCode")) == null || this.cursor.getString(this.cursor.getColumnIndex("StateCode")).equalsIgnoreCase("null")) {
                    objAppVersionInfo.setStateCode("");
                } else {
                    objAppVersionInfo.setStateCode(this.cursor.getString(this.cursor.getColumnIndex("StateCode")));
                }
                if (this.cursor.getString(this.cursor.getColumnIndex("DistrictCode")) == null || this.cursor.getString(this.cursor.getColumnIndex("DistrictCode")).equalsIgnoreCase("null")) {
                    objAppVersionInfo.setDistrictCode("");
                } else {
                    objAppVersionInfo.setDistrictCode(this.cursor.getString(this.cursor.getColumnIndex("DistrictCode")));
                }
                if (this.cursor.getString(this.cursor.getColumnIndex("BlockCode")) == null || this.cursor.getString(this.cursor.getColumnIndex("BlockCode")).equalsIgnoreCase("null")) {
                    objAppVersionInfo.setBlockCode("");
                } else {
                    objAppVersionInfo.setBlockCode(this.cursor.getString(this.cursor.getColumnIndex("BlockCode")));
                }
                if (this.cursor.getString(this.cursor.getColumnIndex("PanchayatCode")) == null || this.cursor.getString(this.cursor.getColumnIndex("PanchayatCode")).equalsIgnoreCase("null")) {
                    objAppVersionInfo.setPanchayatCode("");
                } else {
                    objAppVersionInfo.setPanchayatCode(this.cursor.getString(this.cursor.getColumnIndex("PanchayatCode")));
                }
                if (this.cursor.getString(this.cursor.getColumnIndex("VillageCode")) == null || this.cursor.getString(this.cursor.getColumnIndex("VillageCode")).equalsIgnoreCase("null")) {
                    objAppVersionInfo.setVillageCode("");
                } else {
                    objAppVersionInfo.setVillageCode(this.cursor.getString(this.cursor.getColumnIndex("VillageCode")));
                }
                if (this.cursor.getString(this.cursor.getColumnIndex("PanchayatShort")) == null || this.cursor.getString(this.cursor.getColumnIndex("PanchayatShort")).equalsIgnoreCase("null")) {
                    objAppVersionInfo.setPanchayatShort("");
                } else {
                    objAppVersionInfo.setPanchayatShort(this.cursor.getString(this.cursor.getColumnIndex("PanchayatShort")));
                }
                if (this.cursor.getString(this.cursor.getColumnIndex("VillageName")) == null || this.cursor.getString(this.cursor.getColumnIndex("VillageName")).equalsIgnoreCase("null")) {
                    objAppVersionInfo.setVillageName("");
                } else {
                    objAppVersionInfo.setVillageName(this.cursor.getString(this.cursor.getColumnIndex("VillageName")));
                }
                if (this.cursor.getString(this.cursor.getColumnIndex("NameLocalLng")) == null || this.cursor.getString(this.cursor.getColumnIndex("NameLocalLng")).equalsIgnoreCase("null")) {
                    objAppVersionInfo.setNameLocalLng("");
                } else {
                    objAppVersionInfo.setNameLocalLng(this.cursor.getString(this.cursor.getColumnIndex("NameLocalLng")));
                }
                if (this.cursor.getString(this.cursor.getColumnIndex("CensusCode")) == null || this.cursor.getString(this.cursor.getColumnIndex("CensusCode")).equalsIgnoreCase("null")) {
                    objAppVersionInfo.setCensusCode("");
                } else {
                    objAppVersionInfo.setCensusCode(this.cursor.getString(this.cursor.getColumnIndex("CensusCode")));
                }
                if (this.cursor.getString(this.cursor.getColumnIndex("ClusterCode")) == null || this.cursor.getString(this.cursor.getColumnIndex("ClusterCode")).equalsIgnoreCase("null")) {
                    objAppVersionInfo.setClusterCode("");
                } else {
                    objAppVersionInfo.setClusterCode(this.cursor.getString(this.cursor.getColumnIndex("ClusterCode")));
                }
                if (this.cursor.getString(this.cursor.getColumnIndex("SurveyNo")) == null || this.cursor.getString(this.cursor.getColumnIndex("SurveyNo")).equalsIgnoreCase("null")) {
                    objAppVersionInfo.setSurveyNo("");
                } else {
                    objAppVersionInfo.setSurveyNo(this.cursor.getString(this.cursor.getColumnIndex("SurveyNo")));
                }

                // SurveyorID is read as an int with no null check. With the SQLite cursor, a NULL
                // value reads as 0, so a missing ID cannot be told apart from 0.
                objAppVersionInfo.setSurveyorID(this.cursor.getInt(this.cursor.getColumnIndex("SurveyorID")));

                if (this.cursor.getString(this.cursor.getColumnIndex("SurveyDate")) == null || this.cursor.getString(this.cursor.getColumnIndex("SurveyDate")).equalsIgnoreCase("null")) {
                    objAppVersionInfo.setSurveyDate("");
                } else {
                    objAppVersionInfo.setSurveyDate(this.cursor.getString(this.cursor.getColumnIndex("SurveyDate")));
                }
                if (this.cursor.getString(this.cursor.getColumnIndex("Pincode")) == null || this.cursor.getString(this.cursor.getColumnIndex("Pincode")).equalsIgnoreCase("null")) {
                    objAppVersionInfo.setPincode("");
                } else {
                    objAppVersionInfo.setPincode(this.cursor.getString(this.cursor.getColumnIndex("Pincode")));
                }
                if (this.cursor.getString(this.cursor.getColumnIndex("FieldCoordinator")) == null || this.cursor.getString(this.cursor.getColumnIndex("FieldCoordinator")).equalsIgnoreCase("null")) {
                    objAppVersionInfo.setFieldCoordinator("");
                } else {
                    objAppVersionInfo.setFieldCoordinator(this.cursor.getString(this.cursor.getColumnIndex("FieldCoordinator")));
                }
                if (this.cursor.getString(this.cursor.getColumnIndex("DistanceDistrict")) == null || this.cursor.getString(this.cursor.getColumnIndex("DistanceDistrict")).equalsIgnoreCase("null")) {
                    objAppVersionInfo.setDistanceDistrict("");
                } else {
                    objAppVersionInfo.setDistanceDistrict(this.cursor.getString(this.cursor.getColumnIndex("DistanceDistrict")));
                }
                if (this.cursor.getString(this.cursor.getColumnIndex("DistanceGP")) == null || this.cursor.getString(this.cursor.getColumnIndex("DistanceGP")).equalsIgnoreCase("null")) {
                    objAppVersionInfo.setDistanceGP("");
                } else {
                    objAppVersionInfo.setDistanceGP(this.cursor.getString(this.cursor.getColumnIndex("DistanceGP")));
                }
                if (this.cursor.getString(this.cursor.getColumnIndex("NoWards")) == null || this.cursor.getString(this.cursor.getColumnIndex("NoWards")).equalsIgnoreCase("null")) {
                    objAppVersionInfo.setNoWards("");
                } else {
                    objAppVersionInfo.setNoWards(this.cursor.getString(this.cursor.getColumnIndex("NoWards")));
                }
                if (this.cursor.getString(this.cursor.getColumnIndex("CastesTribes")) == null || this.cursor.getString(this.cursor.getColumnIndex("CastesTribes")).equalsIgnoreCase("null")) {
                    objAppVersionInfo.setCastesTribes("");
                } else {
                    objAppVersionInfo.setCastesTribes(this.cursor.getString(this.cursor.getColumnIndex("CastesTribes")));
                }
                // As with SurveyorID, a NULL occupation reads as 0.
                objAppVersionInfo.setMainOccupation(this.cursor.getInt(this.cursor.getColumnIndex("MainOccupation")));
                objAppVersionInfo.setSecondaryOccupation(this.cursor.getInt(this.cursor.getColumnIndex("SecondaryOccupation")));
                if (this.cursor.getString(this.cursor.getColumnIndex("HealthFacilities")) == null || this.cursor.getString(this.cursor.getColumnIndex("HealthFacilities")).equalsIgnoreCase("null")) {
                    objAppVersionInfo.setHealthFacilities("");
                } else {
                    objAppVersionInfo.setHealthFacilities(this.cursor.getString(this.cursor.getColumnIndex("HealthFacilities")));
                }
                if (this.cursor.getString(this.cursor.getColumnIndex("Transport")) == null || this.cursor.getString(this.cursor.getColumnIndex("Transport")).equalsIgnoreCase("null")) {
                    objAppVersionInfo.setTransport("");
                } else {
                    objAppVersionInfo.setTransport(this.cursor.getString(this.cursor.getColumnIndex("Transport")));
                }
                if (this.cursor.getString(this.cursor.getColumnIndex("VillageAccess")) == null || this.cursor.getString(this.cursor.getColumnIndex("VillageAccess")).equalsIgnoreCase("null")) {
                    objAppVersionInfo.setVillageAccess("");
                } else {
                    objAppVersionInfo.setVillageAccess(this.cursor.getString(this.cursor.getColumnIndex("VillageAccess")));
                }
                mst5Village.add(objAppVersionInfo);
                // The cursor must advance before the next isAfterLast check, or the loop never
                // ends.
                this.cursor.moveToNext();

            }
            this.cursor.close();
        } catch (Exception e) {
            // rows read before the failure are still returned
            Log.e("DataProvider", "Error in Tblvillages:: " + e.getMessage());
        }
        // After a failure mid-loop, this list holds only the rows completed before it.
        return mst5Village;
    }
}
