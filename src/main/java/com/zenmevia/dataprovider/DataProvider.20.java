package com.zenmevia.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.object.tblActivityUpdate_School;

import java.util.ArrayList;

/**
 * Reads rows of tblActivityUpdate_School from the local SQLite database into
 * tblActivityUpdate_School objects. The open database handle and the current cursor are held in
 * fields and shared across calls.
 */
public class DataProvider {

	public SQLiteDatabase dbEDUCATEGIRLS;
	private DatabaseHelper dbHelper;
	private Cursor cursor;

	/**
	 * Returns the activity rows for one school and village, chosen by ActivityFlag. Flag 1 gives
	 * all Infrastructure=1 rows, newest ActivityDate first. Flag 2 gives only the newest of those.
	 * Flag 3 gives the newest SACUpdate=1 row. Flag 4 gives the row with the earliest
	 * ActivityDate. Blockcode takes no part in any query. The result is null if a failure occurs
	 * before the list is created. It is empty when the cursor has no rows. If a failure occurs
	 * part way through, it holds the rows built up to that point.
	 */
	public ArrayList<tblActivityUpdate_School> getReturnData(String SchoolCode,
															  String Blockcode, String villageCode, int ActivityFlag) {
		ArrayList<tblActivityUpdate_School> arrayList = null;
		// Any ActivityFlag other than 1 to 4 leaves the query empty and the arguments null.
		String selectQuery = "";
		String[] selectionArgs = null;
		// Cleared so that a failed query cannot leave the previous call's cursor behind.
		this.cursor = null;
		if (ActivityFlag == 1) {
			// ActivityDate is read as day, month and year at character positions 1-2, 4-5 and
			// 7-10, and rebuilt as ISO text so DATE() can compare it. For example, "05-03-2021"
			// becomes "2021-03-05". The characters at positions 3 and 6 are ignored. A value
			// DATE() cannot parse yields NULL, which SQLite sorts last in a descending order.
			selectQuery = "Select * from tblActivityUpdate_School where (IsDeleteFlag IS NULL or IsDeleteFlag=0) and SchoolCode=?"
					+ " and Villagecode=? and Infrastructure=1 order by DATE(substr(ActivityDate,7,4)||'-'||substr(ActivityDate,4,2)||'-'||substr(ActivityDate,1,2))"+ " desc";
			// String.valueOf on a null String gives the text "null", so a null code matches rows
			// whose code is the literal text "null" rather than matching nothing.
			selectionArgs = new String[] { String.valueOf(SchoolCode), String.valueOf(villageCode) };
		} else if (ActivityFlag == 2) {
			selectQuery = "Select * from tblActivityUpdate_School where (IsDeleteFlag IS NULL or IsDeleteFlag=0) and SchoolCode=?"
					+ " and Villagecode=? and Infrastructure=1 order by DATE(substr(ActivityDate,7,4)||'-'||substr(ActivityDate,4,2)||'-'||substr(ActivityDate,1,2))"+ " desc"+ " limit 1" ;
			selectionArgs = new String[] { String.valueOf(SchoolCode), String.valueOf(villageCode) };
		} else if (ActivityFlag == 3) {
			selectQuery = "Select * from tblActivityUpdate_School where (IsDeleteFlag IS NULL or IsDeleteFlag=0) and SchoolCode=?"
					+ " and Villagecode=? and SACUpdate=1 order by DATE(substr(ActivityDate,7,4)||'-'||substr(ActivityDate,4,2)||'-'||substr(ActivityDate,1,2))"+ " desc"+ " limit 1" ;
			selectionArgs = new String[] { String.valueOf(SchoolCode), String.valueOf(villageCode) };
		} else if (ActivityFlag == 4) {
			// min() with no GROUP BY makes this an aggregate over all matching rows, so the query
			// returns exactly one row. SQLite fills the bare "*" columns from the row holding the
			// minimum date, which makes this the earliest activity. The ORDER BY has no effect on
			// a single row. Even with no matching rows, one row comes back with every column NULL.
			// That row is mapped like any other, with its text fields becoming "".
			selectQuery = "Select *,min(DATE(substr(ActivityDate,7,4)||'-'||substr(ActivityDate,4,2)||'-'||substr(ActivityDate,1,2))) from tblActivityUpdate_School where (IsDeleteFlag IS NULL or IsDeleteFlag=0) and SchoolCode=?"
					+ " and Villagecode=? and Infrastructure=1 order by DATE(substr(ActivityDate,7,4)||'-'||substr(ActivityDate,4,2)||'-'||substr(ActivityDate,1,2))"+ " desc";
			selectionArgs = new String[] { String.valueOf(SchoolCode), String.valueOf(villageCode) };
		}
		try {
			// The database is opened on first use and then reused by later calls on this instance.
			if (this.dbEDUCATEGIRLS == null) {
				this.dbEDUCATEGIRLS = this.dbHelper.getDatabase();
			}
			this.cursor = this.dbEDUCATEGIRLS.rawQuery(selectQuery, selectionArgs);
			if (this.cursor != null) {
				// The list is created before any row is read, so a cursor with no rows gives an
				// empty list rather than null.
				arrayList = new ArrayList<>();
				// moveToFirst on an empty cursor leaves it after the last row, so the loop body is
				// skipped.
				this.cursor.moveToFirst();
				while (!this.cursor.isAfterLast()) {
					tblActivityUpdate_School tblactivityupdate = new tblActivityUpdate_School();
					// Text columns follow one rule. A database NULL, or the stored text "null" in
					// any letter case, becomes "". Any other value is copied as it is.
					if (this.cursor.getString(this.cursor
							.getColumnIndex("GUID_School")) != null
							&& !this.cursor
									.getString(
											this.cursor
													.getColumnIndex("GUID_School"))
									.equalsIgnoreCase("null")) {
						tblactivityupdate.setGUID_School(this.cursor
								.getString(this.cursor
										.getColumnIndex("GUID_School")));
					} else {
						tblactivityupdate.setGUID_School("");
					}
					if (this.cursor.getString(this.cursor
							.getColumnIndex("VillageCode")) != null
							&& !this.cursor
									.getString(
											this.cursor
													.getColumnIndex("VillageCode"))
									.equalsIgnoreCase("null")) {
						tblactivityupdate.setVillageCode(this.cursor
								.getString(this.cursor
										.getColumnIndex("VillageCode")));
					} else {
						tblactivityupdate.setVillageCode("");
					}
					if (this.cursor.getString(this.cursor
							.getColumnIndex("UserID")) != null
							&& !this.cursor
									.getString(
											this.cursor
													.getColumnIndex("UserID"))
									.equalsIgnoreCase("null")) {
						tblactivityupdate.setUserID(this.cursor
								.getString(this.cursor
										.getColumnIndex("UserID")));
					} else {
						tblactivityupdate.setUserID("");
					}
					if (this.cursor.getString(this.cursor
							.getColumnIndex("SchoolCode")) != null
							&& !this.cursor
									.getString(
											this.cursor
													.getColumnIndex("SchoolCode"))
									.equalsIgnoreCase("null")) {
						tblactivityupdate.setSchoolCode(this.cursor
								.getString(this.cursor
										.getColumnIndex("SchoolCode")));
					} else {
						tblactivityupdate.setSchoolCode("");
					}
					if (this.cursor.getString(this.cursor
							.getColumnIndex("ActivityDate")) != null
							&& !this.cursor
									.getString(
											this.cursor
													.getColumnIndex("ActivityDate"))
									.equalsIgnoreCase("null")) {
						tblactivityupdate.setActivityDate(this.cursor
								.getString(this.cursor
										.getColumnIndex("ActivityDate")));
					} else {
						tblactivityupdate.setActivityDate("");
					}
					// Integer columns are copied directly, without the NULL or "null" check
					// applied to text columns.
					tblactivityupdate.setInfrastructure(this.cursor
							.getInt(this.cursor
									.getColumnIndex("Infrastructure")));
					tblactivityupdate.setClassrooms(this.cursor.getInt(this.cursor
							.getColumnIndex("Classrooms")));
					tblactivityupdate.setDrinkingWater(this.cursor
							.getInt(this.cursor
									.getColumnIndex("DrinkingWater")));
					tblactivityupdate.setGirlsToilet(this.cursor.getInt(this.cursor
							.getColumnIndex("GirlsToilet")));
					tblactivityupdate.setElectricity(this.cursor.getInt(this.cursor
							.getColumnIndex("Electricity")));
					tblactivityupdate.setPlayground(this.cursor.getInt(this.cursor
							.getColumnIndex("Playground")));
					tblactivityupdate.setSlide(this.cursor.getInt(this.cursor
							.getColumnIndex("Slide")));
					tblactivityupdate.setBoundaryWall(this.cursor.getInt(this.cursor
							.getColumnIndex("BoundaryWall")));
					tblactivityupdate.setKitchen(this.cursor.getInt(this.cursor
							.getColumnIndex("Kitchen")));
					tblactivityupdate.setBoysToilet(this.cursor.getInt(this.cursor
							.getColumnIndex("BoysToilet")));
					tblactivityupdate.setTapWaterSupply(this.cursor
							.getInt(this.cursor
									.getColumnIndex("TapWaterSupply")));
					tblactivityupdate.setTilingToilet(this.cursor.getInt(this.cursor
							.getColumnIndex("TilingToilet")));
					tblactivityupdate.setHandicappedAccessibleToilet(this.cursor
							.getInt(this.cursor
									.getColumnIndex("HandicappedAccessibleToilet")));
					tblactivityupdate.setMultipleHandwashingUnit(this.cursor
							.getInt(this.cursor
									.getColumnIndex("MultipleHandwashingUnit")));
					tblactivityupdate.setTilingClassroomFloor(this.cursor
							.getInt(this.cursor
									.getColumnIndex("TilingClassroomFloor")));
					tblactivityupdate.setBlackboardsinClassrooms(this.cursor
							.getInt(this.cursor
									.getColumnIndex("BlackboardsinClassrooms")));
					tblactivityupdate.setProperPaintingSchool(this.cursor
							.getInt(this.cursor
									.getColumnIndex("ProperPaintingSchool")));
					tblactivityupdate.setDisabledAccessibleRamp(this.cursor
							.getInt(this.cursor
									.getColumnIndex("DisabledAccessibleRamp")));
					tblactivityupdate
							.setAppropriateElectricalWiring(this.cursor
									.getInt(this.cursor
											.getColumnIndex("AppropriateElectricalWiring")));
					tblactivityupdate.setBoysUrinal(this.cursor.getInt(this.cursor
							.getColumnIndex("BoysUrinal")));
					tblactivityupdate.setGirlsUrinal(this.cursor.getInt(this.cursor
							.getColumnIndex("GirlsUrinal")));
					tblactivityupdate.setFurniture(this.cursor.getInt(this.cursor
							.getColumnIndex("Furniture")));
					tblactivityupdate.setTapWaterFacility(this.cursor
							.getInt(this.cursor
									.getColumnIndex("TapWaterFacility")));
					tblactivityupdate.setTeachers_Male(this.cursor.getInt(this.cursor
							.getColumnIndex("Teachers_Male")));
					tblactivityupdate.setTeachers_Female(this.cursor
							.getInt(this.cursor
									.getColumnIndex("Teachers_Female")));
					tblactivityupdate.setBooks(this.cursor.getInt(this.cursor
							.getColumnIndex("Books")));
					tblactivityupdate.setCLT_Kit(this.cursor.getInt(this.cursor
							.getColumnIndex("CLT_Kit")));
					tblactivityupdate.setAnnualData(this.cursor.getInt(this.cursor
							.getColumnIndex("AnnualData")));
					tblactivityupdate.setSIP_Annual(this.cursor.getInt(this.cursor
							.getColumnIndex("SIP_Annual")));
					tblactivityupdate.setRetention_Annual(this.cursor
							.getInt(this.cursor
									.getColumnIndex("Retention_Annual")));
					tblactivityupdate.setStatusUpdate(this.cursor.getInt(this.cursor
							.getColumnIndex("StatusUpdate")));
					tblactivityupdate.setStatusUpdate_TB(this.cursor.getInt(this.cursor
							.getColumnIndex("StatusUpdate_TB")));
					tblactivityupdate.setStatusUpdate_FC(this.cursor.getInt(this.cursor
							.getColumnIndex("StatusUpdate_FC")));
					tblactivityupdate.setTB_Handholding(this.cursor.getInt(this.cursor
							.getColumnIndex("TB_Handholding")));
					tblactivityupdate.setSMC(this.cursor.getInt(this.cursor
							.getColumnIndex("SMC")));
					tblactivityupdate.setSMC_TB(this.cursor.getInt(this.cursor
							.getColumnIndex("SMC_TB")));
					tblactivityupdate.setSMC_FC(this.cursor.getInt(this.cursor
							.getColumnIndex("SMC_FC")));
					tblactivityupdate.setSMC_Orientation(this.cursor
							.getInt(this.cursor
									.getColumnIndex("SMC_Orientation")));
					tblactivityupdate.setSMC_TotTrained(this.cursor
							.getInt(this.cursor
									.getColumnIndex("SMC_TotTrained")));
					tblactivityupdate
							.setSMC_FemaleTrained(this.cursor
									.getInt(this.cursor
											.getColumnIndex("SMC_FemaleTrained")));
					tblactivityupdate.setSMC_Mtg(this.cursor.getInt(this.cursor
							.getColumnIndex("SMC_Mtg")));
					tblactivityupdate.setSMC_OtherSIP(this.cursor.getInt(this.cursor
							.getColumnIndex("SMC_OtherSIP")));
					// The two SMC discussion fields are text and follow the same rule as the other
					// text columns.
					if (this.cursor.getString(this.cursor
							.getColumnIndex("SMC_OtherDiscussions")) != null
							&& !this.cursor
									.getString(
											this.cursor
													.getColumnIndex("SMC_OtherDiscussions"))
									.equalsIgnoreCase("null")) {
						tblactivityupdate.setSMC_OtherDiscussions(this.cursor
								.getString(this.cursor
										.getColumnIndex("SMC_OtherDiscussions")));
					} else {
						tblactivityupdate.setSMC_OtherDiscussions("");
					}
					if (this.cursor.getString(this.cursor
							.getColumnIndex("SMC_OtherDiscussions_Oth")) != null
							&& !this.cursor
									.getString(
											this.cursor
													.getColumnIndex("SMC_OtherDiscussions_Oth"))
									.equalsIgnoreCase("null")) {
						tblactivityupdate.setSMC_OtherDiscussions_Oth(this.cursor
								.getString(this.cursor
										.getColumnIndex("SMC_OtherDiscussions_Oth")));
					} else {
						tblactivityupdate.setSMC_OtherDiscussions_Oth("");
					}
					tblactivityupdate.setSACUpdate(this.cursor.getInt(this.cursor
							.getColumnIndex("SACUpdate")));
					tblactivityupdate.setSACUpdate_TB(this.cursor.getInt(this.cursor
							.getColumnIndex("SACUpdate_TB")));
					tblactivityupdate.setSACUpdate_FC(this.cursor.getInt(this.cursor
							.getColumnIndex("SACUpdate_FC")));
					tblactivityupdate.setBalSabha(this.cursor.getInt(this.cursor
							.getColumnIndex("BalSabha")));
					tblactivityupdate.setBalSabha_TB(this.cursor.getInt(this.cursor
							.getColumnIndex("BalSabha_TB")));
					tblactivityupdate.setBalSabha_FC(this.cursor.getInt(this.cursor
							.getColumnIndex("BalSabha_FC")));
					tblactivityupdate.setBalSabha_Formation(this.cursor
							.getInt(this.cursor
									.getColumnIndex("BalSabha_Formation")));
					tblactivityupdate.setBalSabha_Orientation(this.cursor
							.getInt(this.cursor
									.getColumnIndex("BalSabha_Orientation")));
					tblactivityupdate.setBalSabha_Chart(this.cursor.getInt(this.cursor
							.getColumnIndex("BalSabha_Chart")));
					tblactivityupdate.setBalSabha_Kit(this.cursor.getInt(this.cursor
							.getColumnIndex("BalSabha_Kit")));
					tblactivityupdate.setLifeskill_Games(this.cursor.getInt(this.cursor
									.getColumnIndex("Lifeskill_Games")));
					tblactivityupdate.setLifeskill_Games_TB(this.cursor.getInt(this.cursor
							.getColumnIndex("Lifeskill_Games_TB")));
					tblactivityupdate.setLifeskill_Games_FC(this.cursor.getInt(this.cursor
							.getColumnIndex("Lifeskill_Games_FC")));
					tblactivityupdate.setCLT(this.cursor.getInt(this.cursor
							.getColumnIndex("CLT")));
					tblactivityupdate.setCLT_TB(this.cursor.getInt(this.cursor
							.getColumnIndex("CLT_TB")));
					tblactivityupdate.setCLT_FC(this.cursor.getInt(this.cursor
							.getColumnIndex("CLT_FC")));
					tblactivityupdate.setCLT_Pretest(this.cursor.getInt(this.cursor
							.getColumnIndex("CLT_Pretest")));
					tblactivityupdate
							.setCLT_Posttest(this.cursor.getInt(this.cursor
									.getColumnIndex("CLT_Posttest")));
					tblactivityupdate.setCTL_Midtest(this.cursor.getInt(this.cursor
							.getColumnIndex("CTL_Midtest")));
					tblactivityupdate.setOthers(this.cursor.getInt(this.cursor
							.getColumnIndex("Others")));
					// Others_Description is text and follows the same "null"-to-"" rule as the
					// other text columns.
					if (this.cursor.getString(this.cursor
							.getColumnIndex("Others_Description")) != null
							&& !this.cursor
									.getString(
											this.cursor
													.getColumnIndex("Others_Description"))
									.equalsIgnoreCase("null")) {
						tblactivityupdate.setOthers_Description(this.cursor
								.getString(this.cursor
										.getColumnIndex("Others_Description")));
					} else {
						tblactivityupdate.setOthers_Description("");
					}
					// CreatedOn and UpdatedOn are kept as the stored text. Nothing here parses
					// them as dates.
					if (this.cursor.getString(this.cursor
							.getColumnIndex("CreatedOn")) != null
							&& !this.cursor
									.getString(
											this.cursor
													.getColumnIndex("CreatedOn"))
									.equalsIgnoreCase("null")) {
						tblactivityupdate.setCreatedOn(this.cursor
								.getString(this.cursor
										.getColumnIndex("CreatedOn")));
					} else {
						tblactivityupdate.setCreatedOn("");
					}
					if (this.cursor.getString(this.cursor
							.getColumnIndex("UpdatedOn")) != null
							&& !this.cursor
									.getString(
											this.cursor
													.getColumnIndex("UpdatedOn"))
									.equalsIgnoreCase("null")) {
						tblactivityupdate.setUpdatedOn(this.cursor
								.getString(this.cursor
										.getColumnIndex("UpdatedOn")));
					} else {
						tblactivityupdate.setUpdatedOn("");
					}
					tblactivityupdate.setSAC_No_Of_Attended(this.cursor
							.getInt(this.cursor
									.getColumnIndex("SAC_No_Of_Attended")));
					tblactivityupdate.setSAC_Periodic_Checkup(this.cursor
							.getInt(this.cursor
									.getColumnIndex("SAC_Periodic_Checkup")));
					tblactivityupdate
							.setSAC_Listing_Name_Of_Girls(this.cursor
									.getInt(this.cursor
											.getColumnIndex("SAC_Listing_Name_Of_Girls")));
					tblactivityupdate
							.setSAC_Listing_Name_Of_Boys(this.cursor
									.getInt(this.cursor
											.getColumnIndex("SAC_Listing_Name_Of_Boys")));
					tblactivityupdate.setSAC_Girls_Left(this.cursor
							.getInt(this.cursor
									.getColumnIndex("SAC_Girls_Left")));
					tblactivityupdate.setSAC_Boys_Left(this.cursor.getInt(this.cursor
							.getColumnIndex("SAC_Boys_Left")));
					tblactivityupdate.setSAC_Girls_Not_Joined_School(this.cursor
							.getInt(this.cursor
									.getColumnIndex("SAC_Girls_Not_Joined_School")));
					tblactivityupdate.setSAC_Boys_Not_Joined_School(this.cursor
							.getInt(this.cursor
									.getColumnIndex("SAC_Boys_Not_Joined_School")));
					tblactivityupdate.setOther_TB(this.cursor.getInt(this.cursor
							.getColumnIndex("Other_TB")));
					tblactivityupdate.setOther_FC(this.cursor.getInt(this.cursor
							.getColumnIndex("Other_FC")));
					tblactivityupdate.setInfrastructure_FC(this.cursor
							.getInt(this.cursor
									.getColumnIndex("Infrastructure_FC")));
					tblactivityupdate.setInfrastructure_TB(this.cursor
							.getInt(this.cursor
									.getColumnIndex("Infrastructure_TB")));
					tblactivityupdate.setSIP_Annual_FC(this.cursor.getInt(this.cursor
							.getColumnIndex("SIP_Annual_FC")));
					tblactivityupdate.setSIP_Annual_TB(this.cursor.getInt(this.cursor
							.getColumnIndex("SIP_Annual_TB")));
					tblactivityupdate
							.setRetention_Annual_FC(this.cursor
									.getInt(this.cursor
											.getColumnIndex("Retention_Annual_FC")));
					tblactivityupdate
							.setRetention_Annual_TB(this.cursor
									.getInt(this.cursor
											.getColumnIndex("Retention_Annual_TB")));
					// The value from CLT_Pretest_TB below is passed to setCLT_Pretest_FC. Because
					// it runs second, it replaces the CLT_Pretest_FC value read here.
					tblactivityupdate.setCLT_Pretest_FC(this.cursor.getInt(this.cursor
							.getColumnIndex("CLT_Pretest_FC")));
					tblactivityupdate.setCLT_Pretest_FC(this.cursor.getInt(this.cursor
							.getColumnIndex("CLT_Pretest_TB")));
					tblactivityupdate.setCTL_Midtest_FC(this.cursor.getInt(this.cursor
							.getColumnIndex("CTL_Midtest_FC")));
					tblactivityupdate.setCTL_Midtest_TB(this.cursor.getInt(this.cursor
							.getColumnIndex("CTL_Midtest_TB")));
					tblactivityupdate
							.setCLT_Posttest_FC(this.cursor.getInt(this.cursor
									.getColumnIndex("CLT_Posttest_FC")));
					tblactivityupdate
							.setCLT_Posttest_TB(this.cursor.getInt(this.cursor
									.getColumnIndex("CLT_Posttest_TB")));
					if (this.cursor.getString(this.cursor
							.getColumnIndex("Reason_For_FC")) != null
							&& !this.cursor
									.getString(
											this.cursor
													.getColumnIndex("Reason_For_FC"))
									.equalsIgnoreCase("null")) {
						tblactivityupdate.setReason_For_FC(this.cursor
								.getString(this.cursor
										.getColumnIndex("Reason_For_FC")));
					} else {
						tblactivityupdate.setReason_For_FC("");
					}
					// Longitude, Latitude and Accuracy are kept as text, not converted to numbers.
					if (this.cursor.getString(this.cursor
							.getColumnIndex("Longitude")) != null
							&& !this.cursor
									.getString(
											this.cursor
													.getColumnIndex("Longitude"))
									.equalsIgnoreCase("null")) {
						tblactivityupdate.setLongitude(this.cursor
								.getString(this.cursor
										.getColumnIndex("Longitude")));
					} else {
						tblactivityupdate.setLongitude("");
					}
					if (this.cursor.getString(this.cursor
							.getColumnIndex("Latitude")) != null
							&& !this.cursor
									.getString(
											this.cursor
													.getColumnIndex("Latitude"))
									.equalsIgnoreCase("null")) {
						tblactivityupdate.setLatitude(this.cursor
								.getString(this.cursor
										.getColumnIndex("Latitude")));
					} else {
						tblactivityupdate.setLatitude("");
					}
					if (this.cursor.getString(this.cursor
							.getColumnIndex("Accuracy")) != null
							&& !this.cursor
									.getString(
											this.cursor
													.getColumnIndex("Accuracy"))
									.equalsIgnoreCase("null")) {
						tblactivityupdate.setAccuracy(this.cursor
								.getString(this.cursor
										.getColumnIndex("Accuracy")));
					} else {
						tblactivityupdate.setAccuracy("");
					}
					if (this.cursor.getString(this.cursor
							.getColumnIndex("Time")) != null
							&& !this.cursor
									.getString(
											this.cursor
													.getColumnIndex("Time"))
									.equalsIgnoreCase("null")) {
						tblactivityupdate.setTime(this.cursor
								.getString(this.cursor
										.getColumnIndex("Time")));
					} else {
						tblactivityupdate.setTime("");
					}
					// IsLatLongOriginal is read as an integer, while IsTimeDiffinsec below is read
					// as text.
					tblactivityupdate
							.setIsLatLongOriginal(this.cursor
									.getInt(this.cursor
											.getColumnIndex("IsLatLongOriginal")));
					if (this.cursor.getString(this.cursor
							.getColumnIndex("IsTimeDiffinsec")) != null
							&& !this.cursor
							.getString(
									this.cursor
											.getColumnIndex("IsTimeDiffinsec"))
							.equalsIgnoreCase("null")) {
						tblactivityupdate.setIsTimeDiffinsec(this.cursor
								.getString(this.cursor
										.getColumnIndex("IsTimeDiffinsec")));
					} else {
						tblactivityupdate.setIsTimeDiffinsec("");
					}
					// The five "_PC" columns are read as text even though they sit among
					// integer-valued fields.
					if (this.cursor.getString(this.cursor
							.getColumnIndex("SIP_PC")) != null
							&& !this.cursor
							.getString(
									this.cursor
											.getColumnIndex("SIP_PC"))
							.equalsIgnoreCase("null")) {
						tblactivityupdate.setSIP_PC(this.cursor
								.getString(this.cursor
										.getColumnIndex("SIP_PC")));
					} else {
						tblactivityupdate.setSIP_PC("");
					}
					if (this.cursor.getString(this.cursor
							.getColumnIndex("Retention_PC")) != null
							&& !this.cursor
							.getString(
									this.cursor
											.getColumnIndex("Retention_PC"))
							.equalsIgnoreCase("null")) {
						tblactivityupdate.setRetention_PC(this.cursor
								.getString(this.cursor
										.getColumnIndex("Retention_PC")));
					} else {
						tblactivityupdate.setRetention_PC("");
					}
					if (this.cursor.getString(this.cursor
							.getColumnIndex("Clt_Pre_PC")) != null
							&& !this.cursor
							.getString(
									this.cursor
											.getColumnIndex("Clt_Pre_PC"))
							.equalsIgnoreCase("null")) {
						tblactivityupdate.setClt_Pre_PC(this.cursor
								.getString(this.cursor
										.getColumnIndex("Clt_Pre_PC")));
					} else {
						tblactivityupdate.setClt_Pre_PC("");
					}
					if (this.cursor.getString(this.cursor
							.getColumnIndex("Clt_Mid_PC")) != null
							&& !this.cursor
							.getString(
									this.cursor
											.getColumnIndex("Clt_Mid_PC"))
							.equalsIgnoreCase("null")) {
						tblactivityupdate.setClt_Mid_PC(this.cursor
								.getString(this.cursor
										.getColumnIndex("Clt_Mid_PC")));
					} else {
						tblactivityupdate.setClt_Mid_PC("");
					}
					if (this.cursor.getString(this.cursor
							.getColumnIndex("Clt_Post_PC")) != null
							&& !this.cursor
							.getString(
									this.cursor
											.getColumnIndex("Clt_Post_PC"))
							.equalsIgnoreCase("null")) {
						tblactivityupdate.setClt_Post_PC(this.cursor
								.getString(this.cursor
										.getColumnIndex("Clt_Post_PC")));
					} else {
						tblactivityupdate.setClt_Post_PC("");
					}
					tblactivityupdate
							.setSMC_Meeting_TB(this.cursor
									.getInt(this.cursor
											.getColumnIndex("SMC_Meeting_TB")));
					tblactivityupdate
							.setSMC_Meeting_FC(this.cursor
									.getInt(this.cursor
											.getColumnIndex("SMC_Meeting_FC")));
					tblactivityupdate
							.setSMC_Meeting(this.cursor.getInt(this.cursor
									.getColumnIndex("SMC_Meeting")));
					tblactivityupdate
							.setBalSabha_Impossible(this.cursor
									.getInt(this.cursor
											.getColumnIndex("BalSabha_Impossible")));
					// The object is added only after every column has been read. A failure on any
					// column therefore drops that row, and the rows already added are still
					// returned.
					arrayList.add(tblactivityupdate);
					this.cursor.moveToNext();
				}
				// The cursor is closed only after the loop completes. When an exception leaves the
				// loop early, this line is skipped.
				this.cursor.close();
			}
		} catch (Exception e) {
			// Errors are only logged. The caller sees them as a null, empty or partly filled list
			// and must check for each case.
			Log.e("DataProvider",
					"Error in Tblschoolactivity :: " + e.getMessage());
		}
		return arrayList;
	}

}
