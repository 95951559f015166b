package com.zenmevia.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.educategirl.Validate;
import com.zenmevia.object.tblActivityUpdate_School;

import java.util.ArrayList;

/**
 * Reads activity update rows from the local SQLite database through a lazily opened handle. The
 * cursor is a field, so calls that overlap on one instance share it.
 */
public class DataProvider {

	// Database helper instanse
	private DatabaseHelper dbHelper;
	
	// Database instance;
	public SQLiteDatabase dbEDUCATEGIRLS;

	// Cursor
	private Cursor cursor;

	/**
	 * Reads the activity updates of a school in a village and keeps those for which
	 * Validate.DateCopare(CurrentDate, ActivityDate) returns 3. If reading a row fails,
	 * the rows collected so far are returned.
	 */
	public ArrayList<tblActivityUpdate_School> gettblActivityUpdate_SchoolDate(String VillageCode, String CurrentDate, String SchoolCode)
	{
		String strSQL;
		// lst stays null until a cursor exists. If opening the database or running the query
		// throws, the caller gets null. A failure inside the row loop instead returns the rows
		// collected so far.
		ArrayList<tblActivityUpdate_School> lst = null;
		// A row counts as not deleted when IsDeleteFlag is NULL or 0. Any other value hides it.
		strSQL = "Select * from tblActivityUpdate_School where (IsDeleteFlag IS NULL or IsDeleteFlag=0) and VillageCode=? and SchoolCode=?";
		// Cleared first so that a failed query leaves no cursor from an earlier call in the field.
		cursor = null;
		try {
			// The database is opened only on first use and then kept in the public field for later
			// calls.
			if (dbEDUCATEGIRLS == null)
				dbEDUCATEGIRLS = dbHelper.getDatabase();
			// String.valueOf turns a null code into the text "null", so a null argument becomes a
			// literal match on "null" rather than an exception. A null cursor makes the method
			// return null, not an empty list.
			if ((cursor = dbEDUCATEGIRLS.rawQuery(strSQL, new String[] { String.valueOf(VillageCode), String.valueOf(SchoolCode) })) == null)
				return null;
			lst = new ArrayList<tblActivityUpdate_School>();
			// On an empty result, moveToFirst fails and isAfterLast is already true, so the loop
			// is skipped and an empty list is returned.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				// A new object per row, filled column by column. If any named column is absent,
				// getColumnIndex gives -1 and the read throws, which ends the scan.
				tblActivityUpdate_School objtblActivityUpdate_School = new tblActivityUpdate_School();


				// Text columns go through one rule: SQL NULL and the literal text "null" in any
				// letter case both become "". Getters therefore never return null for these
				// fields.
				if(cursor.getString(cursor.getColumnIndex("GUID_School")) != null && !cursor.getString(cursor.getColumnIndex("GUID_School")).equalsIgnoreCase("null"))
					objtblActivityUpdate_School.setGUID_School(cursor.getString(cursor.getColumnIndex("GUID_School")));
				else
					objtblActivityUpdate_School.setGUID_School("");

				if(cursor.getString(cursor.getColumnIndex("VillageCode")) != null && !cursor.getString(cursor.getColumnIndex("VillageCode")).equalsIgnoreCase("null"))
					objtblActivityUpdate_School.setVillageCode(cursor.getString(cursor.getColumnIndex("VillageCode")));
				else
					objtblActivityUpdate_School.setVillageCode("");

				if(cursor.getString(cursor.getColumnIndex("UserID")) != null && !cursor.getString(cursor.getColumnIndex("UserID")).equalsIgnoreCase("null"))
					objtblActivityUpdate_School.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
				else
					objtblActivityUpdate_School.setUserID("");

				if(cursor.getString(cursor.getColumnIndex("SchoolCode")) != null && !cursor.getString(cursor.getColumnIndex("SchoolCode")).equalsIgnoreCase("null"))
					objtblActivityUpdate_School.setSchoolCode(cursor.getString(cursor.getColumnIndex("SchoolCode")));
				else
					objtblActivityUpdate_School.setSchoolCode("");

				if(cursor.getString(cursor.getColumnIndex("ActivityDate")) != null && !cursor.getString(cursor.getColumnIndex("ActivityDate")).equalsIgnoreCase("null"))
					objtblActivityUpdate_School.setActivityDate(cursor.getString(cursor.getColumnIndex("ActivityDate")));
				else
					objtblActivityUpdate_School.setActivityDate("");

				// Integer columns are read straight through getInt, with no check for NULL or the
				// text "null", unlike the text columns.
				objtblActivityUpdate_School.setInfrastructure(cursor.getInt(cursor.getColumnIndex("Infrastructure")));

				objtblActivityUpdate_School.setClassrooms(cursor.getInt(cursor.getColumnIndex("Classrooms")));

				objtblActivityUpdate_School.setDrinkingWater(cursor.getInt(cursor.getColumnIndex("DrinkingWater")));

				objtblActivityUpdate_School.setGirlsToilet(cursor.getInt(cursor.getColumnIndex("GirlsToilet")));

				objtblActivityUpdate_School.setElectricity(cursor.getInt(cursor.getColumnIndex("Electricity")));

				objtblActivityUpdate_School.setPlayground(cursor.getInt(cursor.getColumnIndex("Playground")));

				objtblActivityUpdate_School.setSlide(cursor.getInt(cursor.getColumnIndex("Slide")));

				objtblActivityUpdate_School.setBoundaryWall(cursor.getInt(cursor.getColumnIndex("BoundaryWall")));

				objtblActivityUpdate_School.setKitchen(cursor.getInt(cursor.getColumnIndex("Kitchen")));

				objtblActivityUpdate_School.setBoysToilet(cursor.getInt(cursor.getColumnIndex("BoysToilet")));

				objtblActivityUpdate_School.setTapWaterSupply(cursor.getInt(cursor.getColumnIndex("TapWaterSupply")));

				objtblActivityUpdate_School.setTilingToilet(cursor.getInt(cursor.getColumnIndex("TilingToilet")));

				objtblActivityUpdate_School.setHandicappedAccessibleToilet(cursor.getInt(cursor.getColumnIndex("HandicappedAccessibleToilet")));

				objtblActivityUpdate_School.setMultipleHandwashingUnit(cursor.getInt(cursor.getColumnIndex("MultipleHandwashingUnit")));

				objtblActivityUpdate_School.setTilingClassroomFloor(cursor.getInt(cursor.getColumnIndex("TilingClassroomFloor")));

				objtblActivityUpdate_School.setBlackboardsinClassrooms(cursor.getInt(cursor.getColumnIndex("BlackboardsinClassrooms")));

				objtblActivityUpdate_School.setProperPaintingSchool(cursor.getInt(cursor.getColumnIndex("ProperPaintingSchool")));

				objtblActivityUpdate_School.setDisabledAccessibleRamp(cursor.getInt(cursor.getColumnIndex("DisabledAccessibleRamp")));

				objtblActivityUpdate_School.setAppropriateElectricalWiring(cursor.getInt(cursor.getColumnIndex("AppropriateElectricalWiring")));

				objtblActivityUpdate_School.setBoysUrinal(cursor.getInt(cursor.getColumnIndex("BoysUrinal")));

				objtblActivityUpdate_School.setGirlsUrinal(cursor.getInt(cursor.getColumnIndex("GirlsUrinal")));

				objtblActivityUpdate_School.setFurniture(cursor.getInt(cursor.getColumnIndex("Furniture")));

				objtblActivityUpdate_School.setTapWaterFacility(cursor.getInt(cursor.getColumnIndex("TapWaterFacility")));

				objtblActivityUpdate_School.setTeachers_Male(cursor.getInt(cursor.getColumnIndex("Teachers_Male")));

				objtblActivityUpdate_School.setTeachers_Female(cursor.getInt(cursor.getColumnIndex("Teachers_Female")));

				objtblActivityUpdate_School.setBooks(cursor.getInt(cursor.getColumnIndex("Books")));

				objtblActivityUpdate_School.setCLT_Kit(cursor.getInt(cursor.getColumnIndex("CLT_Kit")));

				objtblActivityUpdate_School.setAnnualData(cursor.getInt(cursor.getColumnIndex("AnnualData")));

				objtblActivityUpdate_School.setSIP_Annual(cursor.getInt(cursor.getColumnIndex("SIP_Annual")));

				objtblActivityUpdate_School.setRetention_Annual(cursor.getInt(cursor.getColumnIndex("Retention_Annual")));

				objtblActivityUpdate_School.setStatusUpdate(cursor.getInt(cursor.getColumnIndex("StatusUpdate")));

				objtblActivityUpdate_School.setStatusUpdate_TB(cursor.getInt(cursor.getColumnIndex("StatusUpdate_TB")));

				objtblActivityUpdate_School.setStatusUpdate_FC(cursor.getInt(cursor.getColumnIndex("StatusUpdate_FC")));

				objtblActivityUpdate_School.setTB_Handholding(cursor.getInt(cursor.getColumnIndex("TB_Handholding")));

				objtblActivityUpdate_School.setSMC(cursor.getInt(cursor.getColumnIndex("SMC")));

				objtblActivityUpdate_School.setSMC_TB(cursor.getInt(cursor.getColumnIndex("SMC_TB")));

				objtblActivityUpdate_School.setSMC_FC(cursor.getInt(cursor.getColumnIndex("SMC_FC")));

				objtblActivityUpdate_School.setSMC_Orientation(cursor.getInt(cursor.getColumnIndex("SMC_Orientation")));

				objtblActivityUpdate_School.setSMC_TotTrained(cursor.getInt(cursor.getColumnIndex("SMC_TotTrained")));

				objtblActivityUpdate_School.setSMC_FemaleTrained(cursor.getInt(cursor.getColumnIndex("SMC_FemaleTrained")));

				objtblActivityUpdate_School.setSMC_Mtg(cursor.getInt(cursor.getColumnIndex("SMC_Mtg")));

				objtblActivityUpdate_School.setSMC_OtherSIP(cursor.getInt(cursor.getColumnIndex("SMC_OtherSIP")));

				// Free-text discussion fields use the same NULL or "null" to "" rule as the key
				// columns.
				if(cursor.getString(cursor.getColumnIndex("SMC_OtherDiscussions")) != null && !cursor.getString(cursor.getColumnIndex("SMC_OtherDiscussions")).equalsIgnoreCase("null"))
					objtblActivityUpdate_School.setSMC_OtherDiscussions(cursor.getString(cursor.getColumnIndex("SMC_OtherDiscussions")));
				else
					objtblActivityUpdate_School.setSMC_OtherDiscussions("");

				if(cursor.getString(cursor.getColumnIndex("SMC_OtherDiscussions_Oth")) != null && !cursor.getString(cursor.getColumnIndex("SMC_OtherDiscussions_Oth")).equalsIgnoreCase("null"))
					objtblActivityUpdate_School.setSMC_OtherDiscussions_Oth(cursor.getString(cursor.getColumnIndex("SMC_OtherDiscussions_Oth")));
				else
					objtblActivityUpdate_School.setSMC_OtherDiscussions_Oth("");

				objtblActivityUpdate_School.setSACUpdate(cursor.getInt(cursor.getColumnIndex("SACUpdate")));

				objtblActivityUpdate_School.setSACUpdate_TB(cursor.getInt(cursor.getColumnIndex("SACUpdate_TB")));

				objtblActivityUpdate_School.setSACUpdate_FC(cursor.getInt(cursor.getColumnIndex("SACUpdate_FC")));

				objtblActivityUpdate_School.setBalSabha(cursor.getInt(cursor.getColumnIndex("BalSabha")));

				objtblActivityUpdate_School.setBalSabha_TB(cursor.getInt(cursor.getColumnIndex("BalSabha_TB")));

				objtblActivityUpdate_School.setBalSabha_FC(cursor.getInt(cursor.getColumnIndex("BalSabha_FC")));

				objtblActivityUpdate_School.setBalSabha_Formation(cursor.getInt(cursor.getColumnIndex("BalSabha_Formation")));

				objtblActivityUpdate_School.setBalSabha_Orientation(cursor.getInt(cursor.getColumnIndex("BalSabha_Orientation")));

				objtblActivityUpdate_School.setBalSabha_Chart(cursor.getInt(cursor.getColumnIndex("BalSabha_Chart")));

				objtblActivityUpdate_School.setBalSabha_Kit(cursor.getInt(cursor.getColumnIndex("BalSabha_Kit")));

				objtblActivityUpdate_School.setLifeskill_Games(cursor.getInt(cursor.getColumnIndex("Lifeskill_Games")));

				objtblActivityUpdate_School.setLifeskill_Games_TB(cursor.getInt(cursor.getColumnIndex("Lifeskill_Games_TB")));

				objtblActivityUpdate_School.setLifeskill_Games_FC(cursor.getInt(cursor.getColumnIndex("Lifeskill_Games_FC")));

				objtblActivityUpdate_School.setCLT(cursor.getInt(cursor.getColumnIndex("CLT")));

				objtblActivityUpdate_School.setCLT_TB(cursor.getInt(cursor.getColumnIndex("CLT_TB")));

				objtblActivityUpdate_School.setCLT_FC(cursor.getInt(cursor.getColumnIndex("CLT_FC")));

				objtblActivityUpdate_School.setCLT_Pretest(cursor.getInt(cursor.getColumnIndex("CLT_Pretest")));

				objtblActivityUpdate_School.setCLT_Posttest(cursor.getInt(cursor.getColumnIndex("CLT_Posttest")));

				objtblActivityUpdate_School.setCTL_Midtest(cursor.getInt(cursor.getColumnIndex("CTL_Midtest")));

				objtblActivityUpdate_School.setOthers(cursor.getInt(cursor.getColumnIndex("Others")));

				// Others_Description pairs with the Others flag read just above and follows the
				// same empty-string rule.
				if(cursor.getString(cursor.getColumnIndex("Others_Description")) != null && !cursor.getString(cursor.getColumnIndex("Others_Description")).equalsIgnoreCase("null"))
					objtblActivityUpdate_School.setOthers_Description(cursor.getString(cursor.getColumnIndex("Others_Description")));
				else
					objtblActivityUpdate_School.setOthers_Description("");

				// CreatedOn and UpdatedOn stay as stored text. No date parsing is done here.
				if(cursor.getString(cursor.getColumnIndex("CreatedOn")) != null && !cursor.getString(cursor.getColumnIndex("CreatedOn")).equalsIgnoreCase("null"))
					objtblActivityUpdate_School.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
				else
					objtblActivityUpdate_School.setCreatedOn("");

				if(cursor.getString(cursor.getColumnIndex("UpdatedOn")) != null && !cursor.getString(cursor.getColumnIndex("UpdatedOn")).equalsIgnoreCase("null"))
					objtblActivityUpdate_School.setUpdatedOn(cursor.getString(cursor.getColumnIndex("UpdatedOn")));
				else
					objtblActivityUpdate_School.setUpdatedOn("");

				// SAC counts are read as integers, like the other activity fields.
				objtblActivityUpdate_School.setSAC_No_Of_Attended(cursor.getInt(cursor.getColumnIndex("SAC_No_Of_Attended")));

				objtblActivityUpdate_School.setSAC_Periodic_Checkup(cursor.getInt(cursor.getColumnIndex("SAC_Periodic_Checkup")));

				objtblActivityUpdate_School.setSAC_Listing_Name_Of_Girls(cursor.getInt(cursor.getColumnIndex("SAC_Listing_Name_Of_Girls")));

				objtblActivityUpdate_School.setSAC_Listing_Name_Of_Boys(cursor.getInt(cursor.getColumnIndex("SAC_Listing_Name_Of_Boys")));

				objtblActivityUpdate_School.setSAC_Girls_Left(cursor.getInt(cursor.getColumnIndex("SAC_Girls_Left")));

				objtblActivityUpdate_School.setSAC_Boys_Left(cursor.getInt(cursor.getColumnIndex("SAC_Boys_Left")));

				objtblActivityUpdate_School.setSAC_Girls_Not_Joined_School(cursor.getInt(cursor.getColumnIndex("SAC_Girls_Not_Joined_School")));

				objtblActivityUpdate_School.setSAC_Boys_Not_Joined_School(cursor.getInt(cursor.getColumnIndex("SAC_Boys_Not_Joined_School")));

				objtblActivityUpdate_School.setOther_TB(cursor.getInt(cursor.getColumnIndex("Other_TB")));

				objtblActivityUpdate_School.setOther_FC(cursor.getInt(cursor.getColumnIndex("Other_FC")));

				objtblActivityUpdate_School.setInfrastructure_FC(cursor.getInt(cursor.getColumnIndex("Infrastructure_FC")));

				objtblActivityUpdate_School.setInfrastructure_TB(cursor.getInt(cursor.getColumnIndex("Infrastructure_TB")));

				objtblActivityUpdate_School.setSIP_Annual_FC(cursor.getInt(cursor.getColumnIndex("SIP_Annual_FC")));

				objtblActivityUpdate_School.setSIP_Annual_TB(cursor.getInt(cursor.getColumnIndex("SIP_Annual_TB")));

				objtblActivityUpdate_School.setRetention_Annual_FC(cursor.getInt(cursor.getColumnIndex("Retention_Annual_FC")));

				objtblActivityUpdate_School.setRetention_Annual_TB(cursor.getInt(cursor.getColumnIndex("Retention_Annual_TB")));

				objtblActivityUpdate_School.setCLT_Pretest_FC(cursor.getInt(cursor.getColumnIndex("CLT_Pretest_FC")));

				objtblActivityUpdate_School.setCLT_Pretest_FC(cursor.getInt(cursor.getColumnIndex("CLT_Pretest_TB")));

				objtblActivityUpdate_School.setCTL_Midtest_FC(cursor.getInt(cursor.getColumnIndex("CTL_Midtest_FC")));

				objtblActivityUpdate_School.setCTL_Midtest_TB(cursor.getInt(cursor.getColumnIndex("CTL_Midtest_TB")));

				objtblActivityUpdate_School.setCLT_Posttest_FC(cursor.getInt(cursor.getColumnIndex("CLT_Posttest_FC")));

				objtblActivityUpdate_School.setCLT_Posttest_TB(cursor.getInt(cursor.getColumnIndex("CLT_Posttest_TB")));

				// Reason_For_FC is text, so it gets the "" default instead of an integer read.
				if(cursor.getString(cursor.getColumnIndex("Reason_For_FC")) != null && !cursor.getString(cursor.getColumnIndex("Reason_For_FC")).equalsIgnoreCase("null"))
					objtblActivityUpdate_School.setReason_For_FC(cursor.getString(cursor.getColumnIndex("Reason_For_FC")));
				else
					objtblActivityUpdate_School.setReason_For_FC("");

				// Longitude, Latitude and Accuracy are kept as text exactly as stored. A missing
				// value becomes "", not 0.
				if(cursor.getString(cursor.getColumnIndex("Longitude")) != null && !cursor.getString(cursor.getColumnIndex("Longitude")).equalsIgnoreCase("null"))
					objtblActivityUpdate_School.setLongitude(cursor.getString(cursor.getColumnIndex("Longitude")));
				else
					objtblActivityUpdate_School.setLongitude("");

				if(cursor.getString(cursor.getColumnIndex("Latitude")) != null && !cursor.getString(cursor.getColumnIndex("Latitude")).equalsIgnoreCase("null"))
					objtblActivityUpdate_School.setLatitude(cursor.getString(cursor.getColumnIndex("Latitude")));
				else
					objtblActivityUpdate_School.setLatitude("");

				if(cursor.getString(cursor.getColumnIndex("Accuracy")) != null && !cursor.getString(cursor.getColumnIndex("Accuracy")).equalsIgnoreCase("null"))
					objtblActivityUpdate_School.setAccuracy(cursor.getString(cursor.getColumnIndex("Accuracy")));
				else
					objtblActivityUpdate_School.setAccuracy("");

				if(cursor.getString(cursor.getColumnIndex("Time")) != null && !cursor.getString(cursor.getColumnIndex("Time")).equalsIgnoreCase("null"))
					objtblActivityUpdate_School.setTime(cursor.getString(cursor.getColumnIndex("Time")));
				else
					objtblActivityUpdate_School.setTime("");

				// IsLatLongOriginal is read as an integer, while IsTimeDiffinsec below is text.
				objtblActivityUpdate_School.setIsLatLongOriginal(cursor.getInt(cursor.getColumnIndex("IsLatLongOriginal")));

				if(cursor.getString(cursor.getColumnIndex("IsTimeDiffinsec")) != null && !cursor.getString(cursor.getColumnIndex("IsTimeDiffinsec")).equalsIgnoreCase("null"))
					objtblActivityUpdate_School.setIsTimeDiffinsec(cursor.getString(cursor.getColumnIndex("IsTimeDiffinsec")));
				else
					objtblActivityUpdate_School.setIsTimeDiffinsec("");

				// The _PC columns are read as text, not integers, and default to "".
				if(cursor.getString(cursor.getColumnIndex("SIP_PC")) != null && !cursor.getString(cursor.getColumnIndex("SIP_PC")).equalsIgnoreCase("null"))
					objtblActivityUpdate_School.setSIP_PC(cursor.getString(cursor.getColumnIndex("SIP_PC")));
				else
					objtblActivityUpdate_School.setSIP_PC("");

				if(cursor.getString(cursor.getColumnIndex("Retention_PC")) != null && !cursor.getString(cursor.getColumnIndex("Retention_PC")).equalsIgnoreCase("null"))
					objtblActivityUpdate_School.setRetention_PC(cursor.getString(cursor.getColumnIndex("Retention_PC")));
				else
					objtblActivityUpdate_School.setRetention_PC("");

				if(cursor.getString(cursor.getColumnIndex("Clt_Pre_PC")) != null && !cursor.getString(cursor.getColumnIndex("Clt_Pre_PC")).equalsIgnoreCase("null"))
					objtblActivityUpdate_School.setClt_Pre_PC(cursor.getString(cursor.getColumnIndex("Clt_Pre_PC")));
				else
					objtblActivityUpdate_School.setClt_Pre_PC("");

				if(cursor.getString(cursor.getColumnIndex("Clt_Mid_PC")) != null && !cursor.getString(cursor.getColumnIndex("Clt_Mid_PC")).equalsIgnoreCase("null"))
					objtblActivityUpdate_School.setClt_Mid_PC(cursor.getString(cursor.getColumnIndex("Clt_Mid_PC")));
				else
					objtblActivityUpdate_School.setClt_Mid_PC("");

				if(cursor.getString(cursor.getColumnIndex("Clt_Post_PC")) != null && !cursor.getString(cursor.getColumnIndex("Clt_Post_PC")).equalsIgnoreCase("null"))
					objtblActivityUpdate_School.setClt_Post_PC(cursor.getString(cursor.getColumnIndex("Clt_Post_PC")));
				else
					objtblActivityUpdate_School.setClt_Post_PC("");

				// These last integer columns are read the same way. Their order does not matter
				// because each sets its own field.
				objtblActivityUpdate_School.setSMC_Meeting_TB(cursor.getInt(cursor.getColumnIndex("SMC_Meeting_TB")));
				objtblActivityUpdate_School.setSMC_Meeting_FC(cursor.getInt(cursor.getColumnIndex("SMC_Meeting_FC")));
				objtblActivityUpdate_School.setBalSabha_Impossible(cursor.getInt(cursor.getColumnIndex("BalSabha_Impossible")));
				objtblActivityUpdate_School.setIs_Edited(cursor.getInt(cursor.getColumnIndex("Is_Edited")));
				objtblActivityUpdate_School.setSIP_Complete(cursor.getInt(cursor.getColumnIndex("SIP_Complete")));

				// Rows with an empty ActivityDate are dropped before the comparison, so DateCopare
				// is never called with an empty date. All other rows are still fully read and only
				// then filtered, so a bad value in any column ends the scan even for rows that
				// would be filtered out.
				if (objtblActivityUpdate_School.getActivityDate().length() > 0 && Validate.DateCopare(CurrentDate, objtblActivityUpdate_School.getActivityDate()) == 3)
					lst.add(objtblActivityUpdate_School);

				// Move to next
				cursor.moveToNext();
			}

			// Reached only when every row was read without an exception.
			cursor.close();
		} catch (Exception ex) {
			// Every failure is logged here and not rethrown. The caller can tell it apart only by
			// a null or shorter list.
			Log.e("DataProvider", "Error in Tblschoolactivity :: " + ex.getMessage());
		}
		// Returns null, an empty list, the filtered list, or the part read before a failure.
		return lst;
	}

}
