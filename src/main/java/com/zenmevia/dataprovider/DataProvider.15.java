package com.zenmevia.dataprovider;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.object.tblActivityUpdate_School;

import java.util.ArrayList;

/**
 * Reads rows from the local SQLite tables into the app's model objects. Each instance holds one
 * database handle and one cursor that all of its query methods share.
 */
public class DataProvider
{
	private DatabaseHelper dbHelper;
	/**
	 * Opened lazily on the first query that finds it null. After that it is reused by later calls
	 * on the same instance. Because it is public, it can also be replaced from outside.
	 */
	public SQLiteDatabase dbEDUCATEGIRLS;
	/**
	 * This is an instance field, not a local variable. Two overlapping calls on the same instance
	 * would overwrite each other's cursor.
	 */
	private Cursor cursor;

	/**
	 * Reads the non-deleted school activity rows for one school, village and activity date,
	 * newest first. On a failure while reading rows, the rows read so far are returned.
	 */
	public ArrayList<tblActivityUpdate_School> getReturnData2(String SchoolCode,
			String userid, int iStatusUpdate, String Villagecode, String ActivityDate)
	{
		String query = "";
		
		// Stays null when anything fails before the list is created, such as a missing helper or a
		// rejected query. Callers must therefore handle null as well as an empty or partial list.
		ArrayList<tblActivityUpdate_School> activitydatte = null;

		// Both a NULL and a 0 in IsDeleteFlag count as not deleted. The ORDER BY rebuilds
		// ActivityDate from day-first text into ISO order: "05/03/2021" has year at 7..10, month
		// at 4..5 and day at 1..2, giving "2021-03-05". That form is what DATE() parses and what
		// sorts by time. Because the WHERE clause pins ActivityDate to a single value, all matched
		// rows tie on this key, and their relative order is whatever SQLite returns.
		query = "Select * from tblActivityUpdate_School where (IsDeleteFlag IS NULL or IsDeleteFlag=0) and SchoolCode=?"
				+ " " + " and ActivityDate=?" + " " + " and Villagecode=?" + " " +
				"order by DATE(substr(ActivityDate,7,4)||'-'||substr(ActivityDate,4,2)||'-'||substr(ActivityDate,1,2)) desc";

		// Cleared first so that this call never works on a cursor left over from an earlier query.
		cursor = null;
		try
		{
			// The helper is asked for the database only once per instance. A handle assigned to
			// the field earlier is used as is.
			if (dbEDUCATEGIRLS == null)
			{
				dbEDUCATEGIRLS = dbHelper.getDatabase();
			}

			// The bind values must stay in the same order as the placeholders: SchoolCode, then
			// ActivityDate, then Villagecode. String.valueOf turns a null argument into the text
			// "null" instead of an SQL NULL. Such a call binds without error but matches only rows
			// that store that literal text.
			cursor = dbEDUCATEGIRLS.rawQuery(query, new String[] { String.valueOf(SchoolCode),
					String.valueOf(ActivityDate), String.valueOf(Villagecode) });

			// A null cursor gives null, not an empty list. This keeps "no result set" apart from
			// "no matching rows".
			if (cursor == null)
			{
				return null;
			}
			activitydatte = new ArrayList<tblActivityUpdate_School>();
			// On an empty result, moveToFirst leaves the cursor after the last row. The loop then
			// never runs and an empty list is returned.
			cursor.moveToFirst();
			while (!cursor.isAfterLast())
			{
				tblActivityUpdate_School activityUpdate_School = new tblActivityUpdate_School();
				
				// For every text column in this loop, both SQL NULL and the stored text "null" (in
				// any letter case) become "". The mapped object therefore never carries null or
				// "null" in these fields.
				if ((cursor.getString(cursor.getColumnIndex("GUID_School")) != null) && 
						(!cursor.getString(cursor.getColumnIndex("GUID_School")).equalsIgnoreCase("null")))
				{
					activityUpdate_School.setGUID_School(cursor.getString(cursor
							.getColumnIndex("GUID_School")));
				}
				else
				{
					activityUpdate_School.setGUID_School("");
				}
				
				if ((cursor.getString(cursor.getColumnIndex("VillageCode")) != null) && 
						(!cursor.getString(cursor.getColumnIndex("VillageCode")).equalsIgnoreCase("null")))
				{
					activityUpdate_School.setVillageCode(cursor.getString(cursor.getColumnIndex("VillageCode")));
				}
				else
				{
					activityUpdate_School.setVillageCode("");
				}
				
				
				if ((cursor.getString(cursor.getColumnIndex("UserID")) != null) && 
						(!cursor.getString(cursor.getColumnIndex("UserID")).equalsIgnoreCase("null")))
				{
					activityUpdate_School.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
				}
				else
				{
					activityUpdate_School.setUserID("");
				}
				
				
				if ((cursor.getString(cursor.getColumnIndex("SchoolCode")) != null) && 
						(!cursor.getString(cursor.getColumnIndex("SchoolCode")).equalsIgnoreCase("null")))
				{
					activityUpdate_School.setSchoolCode(cursor.getString(cursor.getColumnIndex("SchoolCode")));
				}
				else
				{
					activityUpdate_School.setSchoolCode("");
				}
			
				
				if ((cursor.getString(cursor.getColumnIndex("ActivityDate")) != null) && 
						(!cursor.getString(cursor.getColumnIndex("ActivityDate")).equalsIgnoreCase("null")))
				{
					activityUpdate_School.setActivityDate(cursor.getString(cursor.getColumnIndex("ActivityDate")));
				}
				else
				{
					activityUpdate_School.setActivityDate("");
				}
				
				
				
				// Integer columns are read without a null check. With the platform's SQLite
				// cursor, a NULL reads as 0, so an unset value and a stored 0 look the same here.
				// A column name missing from the table gives index -1, and getInt then throws.
				// That exception ends the loop and goes to the catch below.
				activityUpdate_School.setInfrastructure(cursor.getInt(cursor.getColumnIndex("Infrastructure")));
				activityUpdate_School.setClassrooms(cursor.getInt(cursor.getColumnIndex("Classrooms")));
				activityUpdate_School.setDrinkingWater(cursor.getInt(cursor.getColumnIndex("DrinkingWater")));
				activityUpdate_School.setGirlsToilet(cursor.getInt(cursor.getColumnIndex("GirlsToilet")));
				activityUpdate_School.setElectricity(cursor.getInt(cursor.getColumnIndex("Electricity")));
				activityUpdate_School.setPlayground(cursor.getInt(cursor.getColumnIndex("Playground")));
				activityUpdate_School.setSlide(cursor.getInt(cursor.getColumnIndex("Slide")));
				activityUpdate_School.setBoundaryWall(cursor.getInt(cursor.getColumnIndex("BoundaryWall")));
				activityUpdate_School.setKitchen(cursor.getInt(cursor.getColumnIndex("Kitchen")));
				activityUpdate_School.setBoysToilet(cursor.getInt(cursor.getColumnIndex("BoysToilet")));
				activityUpdate_School.setTapWaterSupply(cursor.getInt(cursor.getColumnIndex("TapWaterSupply")));
				activityUpdate_School.setTilingToilet(cursor.getInt(cursor.getColumnIndex("TilingToilet")));
				activityUpdate_School.setHandicappedAccessibleToilet(cursor.getInt(cursor.getColumnIndex("HandicappedAccessibleToilet")));
				activityUpdate_School.setMultipleHandwashingUnit(cursor.getInt(cursor.getColumnIndex("MultipleHandwashingUnit")));
				activityUpdate_School.setTilingClassroomFloor(cursor.getInt(cursor.getColumnIndex("TilingClassroomFloor")));
				activityUpdate_School.setBlackboardsinClassrooms(cursor.getInt(cursor.getColumnIndex("BlackboardsinClassrooms")));
				activityUpdate_School.setProperPaintingSchool(cursor.getInt(cursor.getColumnIndex("ProperPaintingSchool")));
				activityUpdate_School.setDisabledAccessibleRamp(cursor.getInt(cursor.getColumnIndex("DisabledAccessibleRamp")));
				activityUpdate_School.setAppropriateElectricalWiring(cursor.getInt(cursor.getColumnIndex("AppropriateElectricalWiring")));
				activityUpdate_School.setBoysUrinal(cursor.getInt(cursor.getColumnIndex("BoysUrinal")));
				activityUpdate_School.setGirlsUrinal(cursor.getInt(cursor.getColumnIndex("GirlsUrinal")));
				activityUpdate_School.setFurniture(cursor.getInt(cursor.getColumnIndex("Furniture")));
				activityUpdate_School.setTapWaterFacility(cursor.getInt(cursor.getColumnIndex("TapWaterFacility")));
				activityUpdate_School.setTeachers_Male(cursor.getInt(cursor.getColumnIndex("Teachers_Male")));
				activityUpdate_School.setTeachers_Female(cursor.getInt(cursor.getColumnIndex("Teachers_Female")));
				activityUpdate_School.setBooks(cursor.getInt(cursor.getColumnIndex("Books")));
				activityUpdate_School.setCLT_Kit(cursor.getInt(cursor.getColumnIndex("CLT_Kit")));
				activityUpdate_School.setAnnualData(cursor.getInt(cursor.getColumnIndex("AnnualData")));
				activityUpdate_School.setSIP_Annual(cursor.getInt(cursor.getColumnIndex("SIP_Annual")));
				activityUpdate_School.setRetention_Annual(cursor.getInt(cursor.getColumnIndex("Retention_Annual")));
				activityUpdate_School.setStatusUpdate(cursor.getInt(cursor.getColumnIndex("StatusUpdate")));
				activityUpdate_School.setStatusUpdate_TB(cursor.getInt(cursor.getColumnIndex("StatusUpdate_TB")));
				activityUpdate_School.setStatusUpdate_FC(cursor.getInt(cursor.getColumnIndex("StatusUpdate_FC")));
				
				activityUpdate_School.setTB_Handholding(cursor.getInt(cursor.getColumnIndex("TB_Handholding")));
				activityUpdate_School.setSMC(cursor.getInt(cursor.getColumnIndex("SMC")));
				activityUpdate_School.setSMC_TB(cursor.getInt(cursor.getColumnIndex("SMC_TB")));
				activityUpdate_School.setSMC_FC(cursor.getInt(cursor.getColumnIndex("SMC_FC")));
				activityUpdate_School.setSMC_Orientation(cursor.getInt(cursor.getColumnIndex("SMC_Orientation")));
				activityUpdate_School.setSMC_TotTrained(cursor.getInt(cursor.getColumnIndex("SMC_TotTrained")));
				activityUpdate_School.setSMC_FemaleTrained(cursor.getInt(cursor.getColumnIndex("SMC_FemaleTrained")));
				activityUpdate_School.setSMC_Mtg(cursor.getInt(cursor.getColumnIndex("SMC_Mtg")));
				activityUpdate_School.setSMC_OtherSIP(cursor.getInt(cursor.getColumnIndex("SMC_OtherSIP")));
				if ((cursor.getString(cursor.getColumnIndex("SMC_OtherDiscussions")) != null) && 
						(!cursor.getString(cursor.getColumnIndex("SMC_OtherDiscussions")).equalsIgnoreCase("null")))
				{
					activityUpdate_School.setSMC_OtherDiscussions(cursor.getString(cursor.getColumnIndex("SMC_OtherDiscussions")));
				}
				else
				{
					activityUpdate_School.setSMC_OtherDiscussions("");
				}
				
				if ((cursor.getString(cursor.getColumnIndex("SMC_OtherDiscussions_Oth")) != null) && 
						(!cursor.getString(cursor.getColumnIndex("SMC_OtherDiscussions_Oth")).equalsIgnoreCase("null")))
				{
					activityUpdate_School.setSMC_OtherDiscussions_Oth(cursor.getString(cursor.getColumnIndex("SMC_OtherDiscussions_Oth")));
				}
				else
				{
					activityUpdate_School.setSMC_OtherDiscussions_Oth("");
				}
				
				activityUpdate_School.setSACUpdate(cursor.getInt(cursor.getColumnIndex("SACUpdate")));
				activityUpdate_School.setSACUpdate_TB(cursor.getInt(cursor.getColumnIndex("SACUpdate_TB")));
				activityUpdate_School.setSACUpdate_FC(cursor.getInt(cursor.getColumnIndex("SACUpdate_FC")));
				activityUpdate_School.setBalSabha(cursor.getInt(cursor.getColumnIndex("BalSabha")));
				activityUpdate_School.setBalSabha_TB(cursor.getInt(cursor.getColumnIndex("BalSabha_TB")));
				activityUpdate_School.setBalSabha_FC(cursor.getInt(cursor.getColumnIndex("BalSabha_FC")));
				activityUpdate_School.setBalSabha_Formation(cursor.getInt(cursor.getColumnIndex("BalSabha_Formation")));
				activityUpdate_School.setBalSabha_Orientation(cursor.getInt(cursor.getColumnIndex("BalSabha_Orientation")));
				activityUpdate_School.setBalSabha_Chart(cursor.getInt(cursor.getColumnIndex("BalSabha_Chart")));
				activityUpdate_School.setBalSabha_Kit(cursor.getInt(cursor.getColumnIndex("BalSabha_Kit")));
				activityUpdate_School.setLifeskill_Games(cursor.getInt(cursor.getColumnIndex("Lifeskill_Games")));
				activityUpdate_School.setLifeskill_Games_TB(cursor.getInt(cursor.getColumnIndex("Lifeskill_Games_TB")));
				activityUpdate_School.setLifeskill_Games_FC(cursor.getInt(cursor.getColumnIndex("Lifeskill_Games_FC")));
				activityUpdate_School.setCLT(cursor.getInt(cursor.getColumnIndex("CLT")));
				activityUpdate_School.setCLT_TB(cursor.getInt(cursor.getColumnIndex("CLT_TB")));
				activityUpdate_School.setCLT_FC(cursor.getInt(cursor.getColumnIndex("CLT_FC")));
				activityUpdate_School.setCLT_Pretest(cursor.getInt(cursor.getColumnIndex("CLT_Pretest")));
				activityUpdate_School.setCLT_Posttest(cursor.getInt(cursor.getColumnIndex("CLT_Posttest")));
				activityUpdate_School.setCTL_Midtest(cursor.getInt(cursor.getColumnIndex("CTL_Midtest")));
				activityUpdate_School.setOthers(cursor.getInt(cursor.getColumnIndex("Others")));
				
				if ((cursor.getString(cursor.getColumnIndex("Others_Description")) != null) && 
						(!cursor.getString(cursor.getColumnIndex("Others_Description")).equalsIgnoreCase("null")))
				{
					activityUpdate_School.setOthers_Description(cursor.getString(cursor.getColumnIndex("Others_Description")));
				}
				else
				{
					activityUpdate_School.setOthers_Description("");
				}
				
				if ((cursor.getString(cursor.getColumnIndex("CreatedOn")) != null) && 
						(!cursor.getString(cursor.getColumnIndex("CreatedOn")).equalsIgnoreCase("null")))
				{
					activityUpdate_School.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
				}
				else
				{
					activityUpdate_School.setCreatedOn("");
				}
				
				
				if ((cursor.getString(cursor.getColumnIndex("UpdatedOn")) != null) && 
						(!cursor.getString(cursor.getColumnIndex("UpdatedOn")).equalsIgnoreCase("null")))
				{
					activityUpdate_School.setUpdatedOn(cursor.getString(cursor.getColumnIndex("UpdatedOn")));
				}
				else
				{
					activityUpdate_School.setUpdatedOn("");
				}
				
			
				activityUpdate_School.setSAC_No_Of_Attended(cursor.getInt(cursor.getColumnIndex("SAC_No_Of_Attended")));
				activityUpdate_School.setSAC_Periodic_Checkup(cursor.getInt(cursor.getColumnIndex("SAC_Periodic_Checkup")));
				activityUpdate_School.setSAC_Listing_Name_Of_Girls(cursor.getInt(cursor.getColumnIndex("SAC_Listing_Name_Of_Girls")));
				activityUpdate_School.setSAC_Listing_Name_Of_Boys(cursor.getInt(cursor.getColumnIndex("SAC_Listing_Name_Of_Boys")));
				activityUpdate_School.setSAC_Girls_Left(cursor.getInt(cursor.getColumnIndex("SAC_Girls_Left")));
				activityUpdate_School.setSAC_Boys_Left(cursor.getInt(cursor.getColumnIndex("SAC_Boys_Left")));
				activityUpdate_School.setSAC_Girls_Not_Joined_School(cursor.getInt(cursor.getColumnIndex("SAC_Girls_Not_Joined_School")));
				activityUpdate_School.setSAC_Boys_Not_Joined_School(cursor.getInt(cursor.getColumnIndex("SAC_Boys_Not_Joined_School")));
				activityUpdate_School.setOther_TB(cursor.getInt(cursor.getColumnIndex("Other_TB")));
				activityUpdate_School.setOther_FC(cursor.getInt(cursor.getColumnIndex("Other_FC")));
				activityUpdate_School.setInfrastructure_FC(cursor.getInt(cursor.getColumnIndex("Infrastructure_FC")));
				activityUpdate_School.setInfrastructure_TB(cursor.getInt(cursor.getColumnIndex("Infrastructure_TB")));
				activityUpdate_School.setSIP_Annual_FC(cursor.getInt(cursor.getColumnIndex("SIP_Annual_FC")));
				activityUpdate_School.setSIP_Annual_TB(cursor.getInt(cursor.getColumnIndex("SIP_Annual_TB")));
				activityUpdate_School.setRetention_Annual_FC(cursor.getInt(cursor.getColumnIndex("Retention_Annual_FC")));
				activityUpdate_School.setRetention_Annual_TB(cursor.getInt(cursor.getColumnIndex("Retention_Annual_TB")));
				activityUpdate_School.setCLT_Pretest_FC(cursor.getInt(cursor.getColumnIndex("CLT_Pretest_FC")));
				activityUpdate_School.setCLT_Pretest_FC(cursor.getInt(cursor.getColumnIndex("CLT_Pretest_TB")));
				activityUpdate_School.setCTL_Midtest_FC(cursor.getInt(cursor.getColumnIndex("CTL_Midtest_FC")));
				activityUpdate_School.setCTL_Midtest_TB(cursor.getInt(cursor.getColumnIndex("CTL_Midtest_TB")));
				activityUpdate_School.setCLT_Posttest_FC(cursor.getInt(cursor.getColumnIndex("CLT_Posttest_FC")));
				activityUpdate_School.setCLT_Posttest_TB(cursor.getInt(cursor.getColumnIndex("CLT_Posttest_TB")));
				if ((cursor.getString(cursor.getColumnIndex("Reason_For_FC")) != null) && 
						(!cursor.getString(cursor.getColumnIndex("Reason_For_FC")).equalsIgnoreCase("null")))
				{
					activityUpdate_School.setReason_For_FC(cursor.getString(cursor.getColumnIndex("Reason_For_FC")));
				}
				else
				{
					activityUpdate_School.setReason_For_FC("");
				}
				
				
				if ((cursor.getString(cursor.getColumnIndex("Longitude")) != null) && 
						(!cursor.getString(cursor.getColumnIndex("Longitude")).equalsIgnoreCase("null")))
				{
					activityUpdate_School.setLongitude(cursor.getString(cursor.getColumnIndex("Longitude")));
				}
				else
				{
					activityUpdate_School.setLongitude("");
				}
				
				
				if ((cursor.getString(cursor.getColumnIndex("Latitude")) != null) && 
						(!cursor.getString(cursor.getColumnIndex("Latitude")).equalsIgnoreCase("null")))
				{
					activityUpdate_School.setLatitude(cursor.getString(cursor.getColumnIndex("Latitude")));
				}
				else
				{
					activityUpdate_School.setLatitude("");
				}
				
				
				if ((cursor.getString(cursor.getColumnIndex("Accuracy")) != null) && 
						(!cursor.getString(cursor.getColumnIndex("Accuracy")).equalsIgnoreCase("null")))
				{
					activityUpdate_School.setAccuracy(cursor.getString(cursor.getColumnIndex("Accuracy")));
				}
				else
				{
					activityUpdate_School.setAccuracy("");
				}
				
				
				if ((cursor.getString(cursor.getColumnIndex("Time")) != null) && 
						(!cursor.getString(cursor.getColumnIndex("Time")).equalsIgnoreCase("null")))
				{
					activityUpdate_School.setTime(cursor.getString(cursor.getColumnIndex("Time")));
				}
				else
				{
					activityUpdate_School.setTime("");
				}
				
				
				
				// Read as an integer, so a NULL here also becomes 0.
				activityUpdate_School.setIsLatLongOriginal(cursor.getInt(cursor.getColumnIndex("IsLatLongOriginal")));
				
				if ((cursor.getString(cursor.getColumnIndex("IsTimeDiffinsec")) != null) && 
						(!cursor.getString(cursor.getColumnIndex("IsTimeDiffinsec")).equalsIgnoreCase("null")))
				{
					activityUpdate_School.setIsTimeDiffinsec(cursor.getString(cursor.getColumnIndex("IsTimeDiffinsec")));
				}
				else
				{
					activityUpdate_School.setIsTimeDiffinsec("");
				}
				
				
				
				if ((cursor.getString(cursor.getColumnIndex("SIP_PC")) != null) && 
						(!cursor.getString(cursor.getColumnIndex("SIP_PC")).equalsIgnoreCase("null")))
				{
					activityUpdate_School.setSIP_PC(cursor.getString(cursor.getColumnIndex("SIP_PC")));
				}
				else
				{
					activityUpdate_School.setSIP_PC("");
				}
				
				if ((cursor.getString(cursor.getColumnIndex("Retention_PC")) != null) && 
						(!cursor.getString(cursor.getColumnIndex("Retention_PC")).equalsIgnoreCase("null")))
				{
					activityUpdate_School.setRetention_PC(cursor.getString(cursor.getColumnIndex("Retention_PC")));
				}
				else
				{
					activityUpdate_School.setRetention_PC("");
				}
				
				
				
				if ((cursor.getString(cursor.getColumnIndex("Clt_Pre_PC")) != null) && 
						(!cursor.getString(cursor.getColumnIndex("Clt_Pre_PC")).equalsIgnoreCase("null")))
				{
					activityUpdate_School.setClt_Pre_PC(cursor.getString(cursor.getColumnIndex("Clt_Pre_PC")));
				}
				else
				{
					activityUpdate_School.setClt_Pre_PC("");
				}
				
				
				if ((cursor.getString(cursor.getColumnIndex("Clt_Mid_PC")) != null) && 
						(!cursor.getString(cursor.getColumnIndex("Clt_Mid_PC")).equalsIgnoreCase("null")))
				{
					activityUpdate_School.setClt_Mid_PC(cursor.getString(cursor.getColumnIndex("Clt_Mid_PC")));
				}
				else
				{
					activityUpdate_School.setClt_Mid_PC("");
				}
				
				if ((cursor.getString(cursor.getColumnIndex("Clt_Post_PC")) != null) && 
						(!cursor.getString(cursor.getColumnIndex("Clt_Post_PC")).equalsIgnoreCase("null")))
				{
					activityUpdate_School.setClt_Post_PC(cursor.getString(cursor.getColumnIndex("Clt_Post_PC")));
				}
				else
				{
					activityUpdate_School.setClt_Post_PC("");
				}
				
				

				activityUpdate_School.setSMC_Meeting_TB(cursor.getInt(cursor.getColumnIndex("SMC_Meeting_TB")));

				activityUpdate_School.setSMC_Meeting_FC(cursor.getInt(cursor.getColumnIndex("SMC_Meeting_FC")));

				activityUpdate_School.setSMC_Meeting(cursor.getInt(cursor.getColumnIndex("SMC_Meeting")));

				activityUpdate_School.setBalSabha_Impossible(cursor.getInt(cursor.getColumnIndex("BalSabha_Impossible")));
				// A row joins the list only after every column has been mapped. A row that throws
				// partway through is dropped, and so are all rows after it.
				activitydatte.add(activityUpdate_School);
				// This advance is the only exit path for the loop. Removing it or moving it inside
				// a branch would make the loop never end.
				cursor.moveToNext();
			}
			cursor.close();
		} catch (Exception e)
		{
			// Only the message is logged and the exception is swallowed. The caller cannot tell a
			// complete list from one cut short by an error.
			Log.e("DataProvider",
					"Error in Tblschoolactivity :: " + e.getMessage());
		}
		// The result is null if the failure came before the list was created, or if the cursor was
		// null. Otherwise it holds the rows mapped before any failure, in query order.
		return activitydatte;

	}
}
