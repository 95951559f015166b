package com.zenmevia.dataprovider;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.object.mst5Village;

import java.util.ArrayList;

/**
 * Reads village master rows from the local SQLite database and maps them into mst5Village objects.
 */
public class DataProvider {


	private DatabaseHelper dbHelper;
	/**
	 * Shared across calls; each query resets it before use.
	 */
	private Cursor cursor;
	/**
	 * Opened lazily from dbHelper on first query and kept open for later calls.
	 */
	public SQLiteDatabase dbEDUCATEGIRLS;

	/**
	 * The value in blockCode is matched against PanchayatCode. Returns null if the cursor is null
	 * or the query fails before the list exists, and an empty list when no row matches.
	 */
	public ArrayList<mst5Village> getmst5VillageNew(String blockCode, String proaCode, int surveyType)
	{
		ArrayList<mst5Village> tblVillageNewslist = null;
		String query = "";
		cursor = null;

		// survey type 1 lists every village of the panchayat, any other type only those with DistanceGP '1'
		if(surveyType == 1){
			query = "Select * from mst5Village where PanchayatCode=?";
		}
		else {
			query = "Select * from mst5Village where PanchayatCode=?"
					+ " and DistanceGP='1'";
		}

		try {

			// Open the database only once; later calls reuse the same handle.
			if (dbEDUCATEGIRLS == null) {
				dbEDUCATEGIRLS = dbHelper.getDatabase();
			}

			// String.valueOf turns a null blockCode into the text "null", so the query runs and
			// matches only that literal instead of failing on a null bind argument.
			cursor = dbEDUCATEGIRLS.rawQuery(query, new String[]{String.valueOf(blockCode)});
			if (cursor != null) {
				tblVillageNewslist = new ArrayList<>();
				// On an empty result moveToFirst leaves the cursor after the last row, so the loop
				// body never runs.
				cursor.moveToFirst();
				while(cursor.isAfterLast() == false)
				{
					mst5Village tbl = new mst5Village();
					// Each text column maps a SQL NULL or the text "null" (any case, e.g. "NULL")
					// to an empty string, so text getters never return null. An unknown column
					// name gives index -1 and throws, which ends the loop in the catch below.
					if(cursor.getString(cursor.getColumnIndex("StateCode"))!=null &&
							!cursor.getString(cursor.getColumnIndex("StateCode")).equalsIgnoreCase("null"))
					{
						tbl.setStateCode(cursor.getString(cursor.getColumnIndex("StateCode")));
					} else
						tbl.setStateCode("");

					if(cursor.getString(cursor.getColumnIndex("DistrictCode"))!=null &&
							!cursor.getString(cursor.getColumnIndex("DistrictCode")).equalsIgnoreCase("null"))
					{
						tbl.setDistrictCode(cursor.getString(cursor.getColumnIndex("DistrictCode")));
					} else
						tbl.setDistrictCode("");

					if(cursor.getString(cursor.getColumnIndex("BlockCode"))!=null &&
							!cursor.getString(cursor.getColumnIndex("BlockCode")).equalsIgnoreCase("null"))
					{
						tbl.setBlockCode(cursor.getString(cursor.getColumnIndex("BlockCode")));
					} else
						tbl.setBlockCode("");

					if(cursor.getString(cursor.getColumnIndex("PanchayatCode"))!=null &&
							!cursor.getString(cursor.getColumnIndex("PanchayatCode")).equalsIgnoreCase("null"))
					{
						tbl.setPanchayatCode(cursor.getString(cursor.getColumnIndex("PanchayatCode")));
					} else
						tbl.setPanchayatCode("");

					if(cursor.getString(cursor.getColumnIndex("VillageCode"))!=null &&
							!cursor.getString(cursor.getColumnIndex("VillageCode")).equalsIgnoreCase("null"))
					{
						tbl.setVillageCode(cursor.getString(cursor.getColumnIndex("VillageCode")));
					} else
						tbl.setVillageCode("");

					if(cursor.getString(cursor.getColumnIndex("PanchayatShort"))!=null &&
							!cursor.getString(cursor.getColumnIndex("PanchayatShort")).equalsIgnoreCase("null"))
					{
						tbl.setPanchayatShort(cursor.getString(cursor.getColumnIndex("PanchayatShort")));
					}else

						tbl.setPanchayatShort("");

					if(cursor.getString(cursor.getColumnIndex("VillageName"))!=null &&
							!cursor.getString(cursor.getColumnIndex("VillageName")).equalsIgnoreCase("null"))
					{
						tbl.setVillageName(cursor.getString(cursor.getColumnIndex("VillageName")));
					}else

						tbl.setVillageName("");

					if(cursor.getString(cursor.getColumnIndex("NameLocalLng"))!=null &&
							!cursor.getString(cursor.getColumnIndex("NameLocalLng")).equalsIgnoreCase("null"))
					{
						tbl.setNameLocalLng(cursor.getString(cursor.getColumnIndex("NameLocalLng")));
					}else

						tbl.setNameLocalLng("");


					if(cursor.getString(cursor.getColumnIndex("CensusCode"))!=null &&
							!cursor.getString(cursor.getColumnIndex("CensusCode")).equalsIgnoreCase("null"))
					{
						tbl.setCensusCode(cursor.getString(cursor.getColumnIndex("CensusCode")));
					}else

						tbl.setCensusCode("");

					if(cursor.getString(cursor.getColumnIndex("ClusterCode"))!=null &&
							!cursor.getString(cursor.getColumnIndex("ClusterCode")).equalsIgnoreCase("null"))
					{
						tbl.setClusterCode(cursor.getString(cursor.getColumnIndex("ClusterCode")));
					}else

						tbl.setClusterCode("");

					if(cursor.getString(cursor.getColumnIndex("SurveyNo"))!=null &&
							!cursor.getString(cursor.getColumnIndex("SurveyNo")).equalsIgnoreCase("null"))
					{
						tbl.setSurveyNo(cursor.getString(cursor.getColumnIndex("SurveyNo")));
					}else

						tbl.setSurveyNo("");

					// Integer columns skip the null check, so a NULL here comes through as
					// whatever getInt returns.
					tbl.setSurveyorID(cursor.getInt(cursor.getColumnIndex("SurveyorID")));

					if(cursor.getString(cursor.getColumnIndex("SurveyDate"))!=null &&
							!cursor.getString(cursor.getColumnIndex("SurveyDate")).equalsIgnoreCase("null"))
					{
						tbl.setSurveyDate(cursor.getString(cursor.getColumnIndex("SurveyDate")));
					}else

						tbl.setSurveyDate("");

					if(cursor.getString(cursor.getColumnIndex("Pincode"))!=null &&
							!cursor.getString(cursor.getColumnIndex("Pincode")).equalsIgnoreCase("null"))
					{
						tbl.setPincode(cursor.getString(cursor.getColumnIndex("Pincode")));

					}else
						tbl.setPincode("");

					if(cursor.getString(cursor.getColumnIndex("FieldCoordinator"))!=null &&
							!cursor.getString(cursor.getColumnIndex("FieldCoordinator")).equalsIgnoreCase("null"))
					{
						tbl.setFieldCoordinator(cursor.getString(cursor.getColumnIndex("FieldCoordinator")));
					}else

						tbl.setFieldCoordinator("");

					if(cursor.getString(cursor.getColumnIndex("DistanceDistrict"))!=null &&

							!cursor.getString(cursor.getColumnIndex("DistanceDistrict")).equalsIgnoreCase("null"))
					{
						tbl.setDistanceDistrict(cursor.getString(cursor.getColumnIndex("DistanceDistrict")));
					}else

						tbl.setDistanceDistrict("");

					if(cursor.getString(cursor.getColumnIndex("DistanceGP"))!=null &&
							!cursor.getString(cursor.getColumnIndex("DistanceGP")).equalsIgnoreCase("null"))
					{
						tbl.setDistanceGP(cursor.getString(cursor.getColumnIndex("DistanceGP")));
					}else

						tbl.setDistanceGP("");

					if(cursor.getString(cursor.getColumnIndex("NoWards"))!=null &&
							!cursor.getString(cursor.getColumnIndex("NoWards")).equalsIgnoreCase("null"))
					{
						tbl.setNoWards(cursor.getString(cursor.getColumnIndex("NoWards")));
					}else

						tbl.setNoWards("");

					if(cursor.getString(cursor.getColumnIndex("CastesTribes"))!=null &&
							!cursor.getString(cursor.getColumnIndex("CastesTribes")).equalsIgnoreCase("null"))
					{
						tbl.setCastesTribes(cursor.getString(cursor.getColumnIndex("CastesTribes")));
					}else

						tbl.setCastesTribes("");

					tbl.setMainOccupation(cursor.getInt(cursor.getColumnIndex("MainOccupation")));
					tbl.setSecondaryOccupation(cursor.getInt(cursor.getColumnIndex("SecondaryOccupation")));

					if(cursor.getString(cursor.getColumnIndex("HealthFacilities"))!=null &&
							!cursor.getString(cursor.getColumnIndex("HealthFacilities")).equalsIgnoreCase("null"))
					{
						tbl.setHealthFacilities(cursor.getString(cursor.getColumnIndex("HealthFacilities")));
					}else

						tbl.setHealthFacilities("");

					if(cursor.getString(cursor.getColumnIndex("Transport"))!=null &&
							!cursor.getString(cursor.getColumnIndex("Transport")).equalsIgnoreCase("null"))
					{
						tbl.setTransport(cursor.getString(cursor.getColumnIndex("Transport")));
					}else

						tbl.setTransport("");

					if(cursor.getString(cursor.getColumnIndex("VillageAccess"))!=null &&
							!cursor.getString(cursor.getColumnIndex("VillageAccess")).equalsIgnoreCase("null"))
					{
						tbl.setVillageAccess(cursor.getString(cursor.getColumnIndex("VillageAccess")));
					}else

						tbl.setVillageAccess("");

					tblVillageNewslist.add(tbl);
					cursor.moveToNext();
				}
				// Closed only after every row has been read.
				cursor.close();
			}
		} catch (Exception e) {
			// After a failure mid-loop the rows already added stay in the list and are still
			// returned.
			Log.e("DataProvider", "Error in Tblvillages:: " + e.getMessage());
		}
		return tblVillageNewslist;
	}
}
