package com.zenmevia.dataprovider;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.object.tblActivityUpdate_School;

import java.util.ArrayList;

/**
 * Reads and writes the app's local SQLite tables through one shared database handle.
 */
public class DataProvider {

	private DatabaseHelper dbHelper;
	/**
	 * Opened lazily by the read method and reused afterwards; updateStatus uses it directly.
	 */
	public SQLiteDatabase dbEDUCATEGIRLS;
	private Cursor cursor;

	/**
	 * Returns every live tblActivityUpdate_School row for one school GUID and one VillageCode,
	 * each mapped column by column into an object. If reading fails partway, the rows mapped so
	 * far are returned.
	 */
	public ArrayList<tblActivityUpdate_School> gettblActivityUpdate_School(String GUID,
            String type) {
		StringBuilder strBuild;
		String SQL = "";
		ArrayList<tblActivityUpdate_School> array_list = null;
		// The cursor is held in a field rather than a local. It is reset here so a cursor left
		// from an earlier call is never read.
		this.cursor = null;
		try {
			// The database is opened on first use and kept in the public field for later calls,
			// including updateStatus.
			if (this.dbEDUCATEGIRLS == null) {
				this.dbEDUCATEGIRLS = dbHelper.getDatabase();
			}
			strBuild = new StringBuilder();
			strBuild.append("Select * from ");
			// Rows whose IsDeleteFlag is NULL or 0 count as live; any other value hides the row
			// from this read.
			strBuild.append("tblActivityUpdate_School where (IsDeleteFlag IS NULL or IsDeleteFlag=0) and GUID_School=? and VillageCode=?");

			SQL = strBuild.toString();
			// The second argument is bound to VillageCode. String.valueOf turns a null argument
			// into the text "null", so a null GUID does not fail; it matches only rows that store
			// that word.
			this.cursor = this.dbEDUCATEGIRLS.rawQuery(SQL, new String[] { String.valueOf(GUID), String.valueOf(type) });
			if (this.cursor != null) {
				array_list = new ArrayList<tblActivityUpdate_School>();
			} else {
				// Null comes back only when rawQuery gives no cursor. Callers must handle both
				// null and an empty list.
				return null;
			}

			// On an empty result moveToFirst leaves the cursor after the last row. The loop then
			// never runs, and an empty list, not null, is returned.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				tblActivityUpdate_School objtblActivityUpdate_School = new tblActivityUpdate_School();


				// Text columns all follow one rule: SQL NULL and the stored word "null" in any
				// letter case both become "". These fields are never null on the returned objects,
				// and a stored "null" can't be told apart from a missing value.
				if (cursor.getString(cursor.getColumnIndex("GUID_School")) != null
						&& !cursor.getString(cursor.getColumnIndex("GUID_School"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School.setGUID_School((cursor.getString(cursor
							.getColumnIndex("GUID_School"))));
				} else {
					objtblActivityUpdate_School.setGUID_School("");
				}

				if (cursor.getString(cursor.getColumnIndex("VillageCode")) != null
						&& !cursor.getString(cursor.getColumnIndex("VillageCode"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School.setVillageCode((cursor.getString(cursor
							.getColumnIndex("VillageCode"))));
				} else {
					objtblActivityUpdate_School.setVillageCode("");
				}

				if (cursor.getString(cursor.getColumnIndex("BalSabaTBCode")) != null
						&& !cursor.getString(cursor.getColumnIndex("BalSabaTBCode"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School.setBalSabaTBCode((cursor.getString(cursor
							.getColumnIndex("BalSabaTBCode"))));
				} else {
					objtblActivityUpdate_School.setBalSabaTBCode("");
				}

				// Integer columns get no null check. On Android's SQLite cursor a NULL reads as 0,
				// so 0 and "not filled in" look the same to callers. A column name missing from
				// the table makes getColumnIndex return -1 and the read throw, which ends the loop
				// through the catch below.
				objtblActivityUpdate_School.setMtgDetails(cursor.getInt(cursor
						.getColumnIndex("MtgDetails")));
				objtblActivityUpdate_School.setMtgDetInRegister(cursor.getInt(cursor
						.getColumnIndex("MtgDetInRegister")));
				objtblActivityUpdate_School.setMtgResolutions(cursor.getInt(cursor
						.getColumnIndex("MtgResolutions")));
				objtblActivityUpdate_School.setSignature(cursor.getInt(cursor
						.getColumnIndex("Signature")));
				objtblActivityUpdate_School.setMembersPresent(cursor.getInt(cursor
						.getColumnIndex("MembersPresent")));

				if (cursor.getString(cursor.getColumnIndex("MtgPhoto")) != null
						&& !cursor.getString(cursor.getColumnIndex("MtgPhoto"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School.setMtgPhoto((cursor.getString(cursor
							.getColumnIndex("MtgPhoto"))));
				} else {
					objtblActivityUpdate_School.setMtgPhoto("");
				}

				if (cursor.getString(cursor.getColumnIndex("UserID")) != null
						&& !cursor.getString(cursor.getColumnIndex("UserID"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School.setUserID((cursor.getString(cursor
							.getColumnIndex("UserID"))));
				} else {
					objtblActivityUpdate_School.setUserID("");
				}

				if (cursor.getString(cursor.getColumnIndex("TBCodesmc")) != null
						&& !cursor.getString(cursor.getColumnIndex("TBCodesmc"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School.setTBCodesmc((cursor.getString(cursor
							.getColumnIndex("TBCodesmc"))));
				} else {
					objtblActivityUpdate_School.setTBCodesmc("");
				}

				if (cursor.getString(cursor.getColumnIndex("SchoolCode")) != null
						&& !cursor.getString(cursor.getColumnIndex("SchoolCode"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School.setSchoolCode((cursor.getString(cursor
							.getColumnIndex("SchoolCode"))));
				} else {
					objtblActivityUpdate_School.setSchoolCode("");
				}

				if (cursor.getString(cursor.getColumnIndex("SMCPresident")) != null
						&& !cursor.getString(cursor.getColumnIndex("SMCPresident"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School.setSMCPresident((cursor.getString(cursor
							.getColumnIndex("SMCPresident"))));
				} else {
					objtblActivityUpdate_School.setSMCPresident("");
				}

				if (cursor.getString(cursor.getColumnIndex("OtherDiseCode")) != null
						&& !cursor.getString(cursor.getColumnIndex("OtherDiseCode"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School.setOtherDiseCode((cursor.getString(cursor
							.getColumnIndex("OtherDiseCode"))));
				} else {
					objtblActivityUpdate_School.setOtherDiseCode("");
				}

				if (cursor.getString(cursor.getColumnIndex("ActivityDate")) != null
						&& !cursor.getString(cursor.getColumnIndex("ActivityDate"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School.setActivityDate((cursor.getString(cursor
							.getColumnIndex("ActivityDate"))));
				} else {
					objtblActivityUpdate_School.setActivityDate("");
				}

				objtblActivityUpdate_School.setTBMeet(cursor.getInt(cursor
						.getColumnIndex("TBMeet")));
				objtblActivityUpdate_School.setInfrastructure(cursor.getInt(cursor
						.getColumnIndex("Infrastructure")));
				objtblActivityUpdate_School.setClassrooms(cursor.getInt(cursor
						.getColumnIndex("Classrooms")));
				objtblActivityUpdate_School.setDrinkingWater(cursor.getInt(cursor
						.getColumnIndex("DrinkingWater")));
				objtblActivityUpdate_School.setGirlsToilet(cursor.getInt(cursor
						.getColumnIndex("GirlsToilet")));
				objtblActivityUpdate_School.setElectricity(cursor.getInt(cursor
						.getColumnIndex("Electricity")));
				objtblActivityUpdate_School.setPlayground(cursor.getInt(cursor
						.getColumnIndex("Playground")));
				objtblActivityUpdate_School.setSlide(cursor.getInt(cursor
						.getColumnIndex("Slide")));
				objtblActivityUpdate_School.setBoundaryWall(cursor.getInt(cursor
						.getColumnIndex("BoundaryWall")));
				objtblActivityUpdate_School.setKitchen(cursor.getInt(cursor
						.getColumnIndex("Kitchen")));
				objtblActivityUpdate_School.setBoysToilet(cursor.getInt(cursor
						.getColumnIndex("BoysToilet")));

				objtblActivityUpdate_School.setTapWaterSupply(cursor.getInt(cursor
						.getColumnIndex("TapWaterSupply")));
				objtblActivityUpdate_School.setTilingToilet(cursor.getInt(cursor
						.getColumnIndex("TilingToilet")));
				objtblActivityUpdate_School.setHandicappedAccessibleToilet(cursor.getInt(cursor
						.getColumnIndex("HandicappedAccessibleToilet")));
				objtblActivityUpdate_School.setMultipleHandwashingUnit(cursor.getInt(cursor
						.getColumnIndex("MultipleHandwashingUnit")));
				objtblActivityUpdate_School.setTilingClassroomFloor(cursor.getInt(cursor
						.getColumnIndex("TilingClassroomFloor")));
				objtblActivityUpdate_School.setBlackboardsinClassrooms(cursor.getInt(cursor
						.getColumnIndex("BlackboardsinClassrooms")));
				objtblActivityUpdate_School.setProperPaintingSchool(cursor.getInt(cursor
						.getColumnIndex("ProperPaintingSchool")));
				objtblActivityUpdate_School.setDisabledAccessibleRamp(cursor.getInt(cursor
						.getColumnIndex("DisabledAccessibleRamp")));
				objtblActivityUpdate_School.setAppropriateElectricalWiring(cursor.getInt(cursor
						.getColumnIndex("AppropriateElectricalWiring")));

				objtblActivityUpdate_School.setBoysUrinal(cursor.getInt(cursor
						.getColumnIndex("BoysUrinal")));
				objtblActivityUpdate_School.setGirlsUrinal(cursor.getInt(cursor
						.getColumnIndex("GirlsUrinal")));
				objtblActivityUpdate_School.setFurniture(cursor.getInt(cursor
						.getColumnIndex("Furniture")));
				objtblActivityUpdate_School.setTapWaterFacility(cursor.getInt(cursor
						.getColumnIndex("TapWaterFacility")));
				objtblActivityUpdate_School.setTeachers_Male(cursor.getInt(cursor
						.getColumnIndex("Teachers_Male")));
				objtblActivityUpdate_School.setTeachers_Female(cursor.getInt(cursor
						.getColumnIndex("Teachers_Female")));
				objtblActivityUpdate_School.setBooks(cursor.getInt(cursor
						.getColumnIndex("Books")));
				objtblActivityUpdate_School.setCLT_Kit(cursor.getInt(cursor
						.getColumnIndex("CLT_Kit")));

				objtblActivityUpdate_School.setAnnualData(cursor.getInt(cursor
						.getColumnIndex("AnnualData")));
				objtblActivityUpdate_School.setSIP_Annual(cursor.getInt(cursor
						.getColumnIndex("SIP_Annual")));
				objtblActivityUpdate_School.setRetention_Annual(cursor.getInt(cursor
						.getColumnIndex("Retention_Annual")));
				objtblActivityUpdate_School.setStatusUpdate(cursor.getInt(cursor
						.getColumnIndex("StatusUpdate")));
				objtblActivityUpdate_School.setStatusUpdate_TB(cursor.getInt(cursor
						.getColumnIndex("StatusUpdate_TB")));
				objtblActivityUpdate_School.setStatusUpdate_FC(cursor.getInt(cursor
						.getColumnIndex("StatusUpdate_FC")));
				objtblActivityUpdate_School.setTB_Handholding(cursor.getInt(cursor
						.getColumnIndex("TB_Handholding")));

				objtblActivityUpdate_School.setSMC(cursor.getInt(cursor
						.getColumnIndex("SMC")));
				objtblActivityUpdate_School.setSMC_TB(cursor.getInt(cursor
						.getColumnIndex("SMC_TB")));
				objtblActivityUpdate_School.setSMC_FC(cursor.getInt(cursor
						.getColumnIndex("SMC_FC")));
				objtblActivityUpdate_School.setSMC_Orientation(cursor.getInt(cursor
						.getColumnIndex("SMC_Orientation")));
				objtblActivityUpdate_School.setSMC_TotTrained(cursor.getInt(cursor
						.getColumnIndex("SMC_TotTrained")));
				objtblActivityUpdate_School.setSMC_FemaleTrained(cursor.getInt(cursor
						.getColumnIndex("SMC_FemaleTrained")));
				objtblActivityUpdate_School.setSMC_Mtg(cursor.getInt(cursor
						.getColumnIndex("SMC_Mtg")));
				objtblActivityUpdate_School.setSMC_OtherSIP(cursor.getInt(cursor
						.getColumnIndex("SMC_OtherSIP")));
				objtblActivityUpdate_School.setSchoolMerge(cursor.getInt(cursor
						.getColumnIndex("SchoolMerge")));
				if (cursor.getString(cursor.getColumnIndex("SMC_OtherDiscussions")) != null
						&& !cursor.getString(cursor.getColumnIndex("SMC_OtherDiscussions"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School.setSMC_OtherDiscussions((cursor
							.getString(cursor.getColumnIndex("SMC_OtherDiscussions"))));
				} else {
					objtblActivityUpdate_School.setSMC_OtherDiscussions("");
				}

				if (cursor.getString(cursor.getColumnIndex("SMC_OtherDiscussions_Oth")) != null
						&& !cursor.getString(cursor.getColumnIndex("SMC_OtherDiscussions_Oth"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School.setSMC_OtherDiscussions_Oth((cursor
							.getString(cursor.getColumnIndex("SMC_OtherDiscussions_Oth"))));
				} else {
					objtblActivityUpdate_School.setSMC_OtherDiscussions_Oth("");
				}

				objtblActivityUpdate_School.setSACUpdate(cursor.getInt(cursor
						.getColumnIndex("SACUpdate")));
				objtblActivityUpdate_School.setSACUpdate_TB(cursor.getInt(cursor
						.getColumnIndex("SACUpdate_TB")));
				objtblActivityUpdate_School.setSACUpdate_FC(cursor.getInt(cursor
						.getColumnIndex("SACUpdate_FC")));
				objtblActivityUpdate_School.setBalSabha(cursor.getInt(cursor
						.getColumnIndex("BalSabha")));
				objtblActivityUpdate_School.setBalSabha_TB(cursor.getInt(cursor
						.getColumnIndex("BalSabha_TB")));
				objtblActivityUpdate_School.setBalSabha_FC(cursor.getInt(cursor
						.getColumnIndex("BalSabha_FC")));
				objtblActivityUpdate_School.setBalSabha_Formation(cursor.getInt(cursor
						.getColumnIndex("BalSabha_Formation")));
				objtblActivityUpdate_School.setBalSabha_Orientation(cursor.getInt(cursor
						.getColumnIndex("BalSabha_Orientation")));
				objtblActivityUpdate_School.setBalSabha_Chart(cursor.getInt(cursor
						.getColumnIndex("BalSabha_Chart")));
				objtblActivityUpdate_School.setBalSabha_Kit(cursor.getInt(cursor
						.getColumnIndex("BalSabha_Kit")));
				objtblActivityUpdate_School.setLifeskill_Games(cursor.getInt(cursor
						.getColumnIndex("Lifeskill_Games")));
				objtblActivityUpdate_School.setLifeskill_Games_TB(cursor.getInt(cursor
						.getColumnIndex("Lifeskill_Games_TB")));

				objtblActivityUpdate_School.setLifeskill_Games_FC(cursor.getInt(cursor
						.getColumnIndex("Lifeskill_Games_FC")));
				objtblActivityUpdate_School.setCLT(cursor.getInt(cursor
						.getColumnIndex("CLT")));
				objtblActivityUpdate_School.setCLT_TB(cursor.getInt(cursor
						.getColumnIndex("CLT_TB")));
				objtblActivityUpdate_School.setCLT_FC(cursor.getInt(cursor
						.getColumnIndex("CLT_FC")));
				objtblActivityUpdate_School.setCLT_Pretest(cursor.getInt(cursor
						.getColumnIndex("CLT_Pretest")));
				objtblActivityUpdate_School.setCLT_Posttest(cursor.getInt(cursor
						.getColumnIndex("CLT_Posttest")));
				objtblActivityUpdate_School.setCTL_Midtest(cursor.getInt(cursor
						.getColumnIndex("CTL_Midtest")));
				objtblActivityUpdate_School.setOthers(cursor.getInt(cursor
						.getColumnIndex("Others")));

				if (cursor.getString(cursor.getColumnIndex("Others_Description")) != null
						&& !cursor.getString(cursor.getColumnIndex("Others_Description"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School.setOthers_Description((cursor.getString(cursor
							.getColumnIndex("Others_Description"))));
				} else {
					objtblActivityUpdate_School.setOthers_Description("");
				}

				if (cursor.getString(cursor.getColumnIndex("CreatedOn")) != null
						&& !cursor.getString(cursor.getColumnIndex("CreatedOn"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School.setCreatedOn((cursor.getString(cursor
							.getColumnIndex("CreatedOn"))));
				} else {
					objtblActivityUpdate_School.setCreatedOn("");
				}

				if (cursor.getString(cursor.getColumnIndex("UpdatedOn")) != null
						&& !cursor.getString(cursor.getColumnIndex("UpdatedOn"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School.setUpdatedOn((cursor.getString(cursor
							.getColumnIndex("UpdatedOn"))));
				} else {
					objtblActivityUpdate_School.setUpdatedOn("");
				}

				objtblActivityUpdate_School.setSAC_No_Of_Attended(cursor.getInt(cursor
						.getColumnIndex("SAC_No_Of_Attended")));
				objtblActivityUpdate_School.setSAC_Periodic_Checkup(cursor.getInt(cursor
						.getColumnIndex("SAC_Periodic_Checkup")));
				objtblActivityUpdate_School.setSAC_Listing_Name_Of_Girls(cursor.getInt(cursor
						.getColumnIndex("SAC_Listing_Name_Of_Girls")));
				objtblActivityUpdate_School.setSAC_Listing_Name_Of_Boys(cursor.getInt(cursor
						.getColumnIndex("SAC_Listing_Name_Of_Boys")));
				objtblActivityUpdate_School.setSAC_Girls_Left(cursor.getInt(cursor
						.getColumnIndex("SAC_Girls_Left")));
				objtblActivityUpdate_School.setSAC_Boys_Left(cursor.getInt(cursor
						.getColumnIndex("SAC_Boys_Left")));

				objtblActivityUpdate_School.setSAC_Girls_Not_Joined_School(cursor.getInt(cursor
						.getColumnIndex("SAC_Girls_Not_Joined_School")));
				objtblActivityUpdate_School.setSAC_Boys_Not_Joined_School(cursor.getInt(cursor
						.getColumnIndex("SAC_Boys_Not_Joined_School")));
				objtblActivityUpdate_School.setOther_TB(cursor.getInt(cursor
						.getColumnIndex("Other_TB")));
				objtblActivityUpdate_School.setOther_FC(cursor.getInt(cursor
						.getColumnIndex("Other_FC")));
				objtblActivityUpdate_School.setInfrastructure_FC(cursor.getInt(cursor
						.getColumnIndex("Infrastructure_FC")));
				objtblActivityUpdate_School.setInfrastructure_TB(cursor.getInt(cursor
						.getColumnIndex("Infrastructure_TB")));
				objtblActivityUpdate_School.setSIP_Annual_FC(cursor.getInt(cursor
						.getColumnIndex("SIP_Annual_FC")));
				objtblActivityUpdate_School.setSIP_Annual_TB(cursor.getInt(cursor
						.getColumnIndex("SIP_Annual_TB")));
				objtblActivityUpdate_School.setRetention_Annual_FC(cursor.getInt(cursor
						.getColumnIndex("Retention_Annual_FC")));
				objtblActivityUpdate_School.setRetention_Annual_TB(cursor.getInt(cursor
						.getColumnIndex("Retention_Annual_TB")));

				objtblActivityUpdate_School.setCLT_Pretest_FC(cursor.getInt(cursor
						.getColumnIndex("CLT_Pretest_FC")));
				objtblActivityUpdate_School.setCLT_Pretest_TB(cursor.getInt(cursor
						.getColumnIndex("CLT_Pretest_TB")));
				objtblActivityUpdate_School.setCTL_Midtest_FC(cursor.getInt(cursor
						.getColumnIndex("CTL_Midtest_FC")));
				objtblActivityUpdate_School.setCTL_Midtest_TB(cursor.getInt(cursor
						.getColumnIndex("CTL_Midtest_TB")));
				objtblActivityUpdate_School.setCLT_Posttest_FC(cursor.getInt(cursor
						.getColumnIndex("CLT_Posttest_FC")));
				objtblActivityUpdate_School.setCLT_Posttest_TB(cursor.getInt(cursor
						.getColumnIndex("CLT_Posttest_TB")));

				if (cursor.getString(cursor.getColumnIndex("Reason_For_FC")) != null
						&& !cursor.getString(cursor.getColumnIndex("Reason_For_FC"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School.setReason_For_FC((cursor.getString(cursor
							.getColumnIndex("Reason_For_FC"))));
				} else {
					objtblActivityUpdate_School.setReason_For_FC("");
				}

				if (cursor.getString(cursor.getColumnIndex("Longitude")) != null
						&& !cursor.getString(cursor.getColumnIndex("Longitude"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School
							.setLongitude((cursor.getString(cursor.getColumnIndex("Longitude"))));
				} else {
					objtblActivityUpdate_School.setLongitude("");
				}

				if (cursor.getString(cursor.getColumnIndex("Latitude")) != null
						&& !cursor.getString(cursor.getColumnIndex("Latitude"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School.setLatitude((cursor.getString(cursor
							.getColumnIndex("Latitude"))));
				} else {
					objtblActivityUpdate_School.setLatitude("");
				}

				if (cursor.getString(cursor.getColumnIndex("Accuracy")) != null
						&& !cursor.getString(cursor.getColumnIndex("Accuracy"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School.setAccuracy((cursor.getString(cursor
							.getColumnIndex("Accuracy"))));
				} else {
					objtblActivityUpdate_School.setAccuracy("");
				}

				if (cursor.getString(cursor.getColumnIndex("Time")) != null
						&& !cursor.getString(cursor.getColumnIndex("Time"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School.setTime((cursor.getString(cursor
							.getColumnIndex("Time"))));
				} else {
					objtblActivityUpdate_School.setTime("");
				}

				objtblActivityUpdate_School.setIsLatLongOriginal(cursor.getInt(cursor
						.getColumnIndex("IsLatLongOriginal")));

				// Read as text with the same null rule as the other string columns, unlike the
				// integer IsLatLongOriginal just above.
				if (cursor.getString(cursor.getColumnIndex("IsTimeDiffinsec")) != null
						&& !cursor.getString(cursor.getColumnIndex("IsTimeDiffinsec"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School.setIsTimeDiffinsec((cursor
							.getString(cursor.getColumnIndex("IsTimeDiffinsec"))));
				} else {
					objtblActivityUpdate_School.setIsTimeDiffinsec("");
				}

				if (cursor.getString(cursor.getColumnIndex("SIP_PC")) != null
						&& !cursor.getString(cursor.getColumnIndex("SIP_PC"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School.setSIP_PC((cursor.getString(cursor
							.getColumnIndex("SIP_PC"))));
				} else {
					objtblActivityUpdate_School.setSIP_PC("");
				}

				if (cursor.getString(cursor.getColumnIndex("Retention_PC")) != null
						&& !cursor.getString(cursor.getColumnIndex("Retention_PC"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School.setRetention_PC((cursor.getString(cursor
							.getColumnIndex("Retention_PC"))));
				} else {
					objtblActivityUpdate_School.setRetention_PC("");
				}

				if (cursor.getString(cursor.getColumnIndex("Clt_Pre_PC")) != null
						&& !cursor.getString(cursor.getColumnIndex("Clt_Pre_PC"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School.setClt_Pre_PC((cursor.getString(cursor
							.getColumnIndex("Clt_Pre_PC"))));
				} else {
					objtblActivityUpdate_School.setClt_Pre_PC("");
				}

				if (cursor.getString(cursor.getColumnIndex("Clt_Mid_PC")) != null
						&& !cursor.getString(cursor.getColumnIndex("Clt_Mid_PC"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School.setClt_Mid_PC((cursor.getString(cursor
							.getColumnIndex("Clt_Mid_PC"))));
				} else {
					objtblActivityUpdate_School.setClt_Mid_PC("");
				}

				if (cursor.getString(cursor.getColumnIndex("Clt_Post_PC")) != null
						&& !cursor.getString(cursor.getColumnIndex("Clt_Post_PC"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School.setClt_Post_PC((cursor.getString(cursor
							.getColumnIndex("Clt_Post_PC"))));
				} else {
					objtblActivityUpdate_School.setClt_Post_PC("");
				}

				objtblActivityUpdate_School.setSMC_Meeting_TB(cursor.getInt(cursor
						.getColumnIndex("SMC_Meeting_TB")));
				objtblActivityUpdate_School.setSMC_Meeting_FC(cursor.getInt(cursor
						.getColumnIndex("SMC_Meeting_FC")));
				objtblActivityUpdate_School.setSMC_Meeting(cursor.getInt(cursor
						.getColumnIndex("SMC_Meeting")));
				objtblActivityUpdate_School.setBalSabha_Impossible(cursor.getInt(cursor
						.getColumnIndex("BalSabha_Impossible")));
				objtblActivityUpdate_School.setIs_Edited(cursor.getInt(cursor
						.getColumnIndex("Is_Edited")));

				if (cursor.getString(cursor.getColumnIndex("Clt_Post_PC")) != null
						&& !cursor.getString(cursor.getColumnIndex("Clt_Post_PC"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School.setClt_Post_PC((cursor.getString(cursor
							.getColumnIndex("Clt_Post_PC"))));
				} else {
					objtblActivityUpdate_School.setClt_Post_PC("");
				}

				if (cursor.getString(cursor.getColumnIndex("Clt_Post_PC")) != null
						&& !cursor.getString(cursor.getColumnIndex("Clt_Post_PC"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School.setClt_Post_PC((cursor.getString(cursor
							.getColumnIndex("Clt_Post_PC"))));
				} else {
					objtblActivityUpdate_School.setClt_Post_PC("");
				}

				if (cursor.getString(cursor.getColumnIndex("CLTHindi")) != null
						&& !cursor.getString(cursor.getColumnIndex("CLTHindi"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School.setCLTHindi((cursor
							.getString(cursor.getColumnIndex("CLTHindi"))));
				} else {
					objtblActivityUpdate_School.setCLTHindi("");
				}

				if (cursor.getString(cursor.getColumnIndex("CLTEnglish")) != null
						&& !cursor.getString(cursor.getColumnIndex("CLTEnglish"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School.setCLTEnglish((cursor.getString(cursor
							.getColumnIndex("CLTEnglish"))));
				} else {
					objtblActivityUpdate_School.setCLTEnglish("");
				}

				if (cursor.getString(cursor.getColumnIndex("CLTMath")) != null
						&& !cursor.getString(cursor.getColumnIndex("CLTMath"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School.setCLTMath((cursor.getString(cursor
							.getColumnIndex("CLTMath"))));
				} else {
					objtblActivityUpdate_School.setCLTMath("");
				}

				if (cursor.getString(cursor.getColumnIndex("LifeSkillGameEntry")) != null
						&& !cursor.getString(cursor.getColumnIndex("LifeSkillGameEntry"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School
							.setLifeSkillGameEntry((cursor.getString(cursor
									.getColumnIndex("LifeSkillGameEntry"))));
				} else {
					objtblActivityUpdate_School.setLifeSkillGameEntry("");
				}

				if (cursor.getString(cursor.getColumnIndex("GKP_Level1")) != null
						&& !cursor.getString(cursor.getColumnIndex("GKP_Level1"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School
							.setGKP_Level1((cursor.getString(cursor.getColumnIndex("GKP_Level1"))));
				} else {
					objtblActivityUpdate_School.setGKP_Level1("");
				}

				if (cursor.getString(cursor.getColumnIndex("GKP_Level2")) != null
						&& !cursor.getString(cursor.getColumnIndex("GKP_Level2"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School
							.setGKP_Level2((cursor.getString(cursor.getColumnIndex("GKP_Level2"))));
				} else {
					objtblActivityUpdate_School.setGKP_Level2("");
				}

				if (cursor.getString(cursor.getColumnIndex("GKP_Level3")) != null
						&& !cursor.getString(cursor.getColumnIndex("GKP_Level3"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School
							.setGKP_Level3((cursor.getString(cursor.getColumnIndex("GKP_Level3"))));
				} else {
					objtblActivityUpdate_School.setGKP_Level3("");
				}

				if (cursor.getString(cursor.getColumnIndex("GKP_Session1")) != null
						&& !cursor.getString(cursor.getColumnIndex("GKP_Session1"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School.setGKP_Session1((cursor.getString(cursor
							.getColumnIndex("GKP_Session1"))));
				} else {
					objtblActivityUpdate_School.setGKP_Session1("");
				}

				if (cursor.getString(cursor.getColumnIndex("GKP_Session2")) != null
						&& !cursor.getString(cursor.getColumnIndex("GKP_Session2"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School.setGKP_Session2((cursor.getString(cursor
							.getColumnIndex("GKP_Session2"))));
				} else {
					objtblActivityUpdate_School.setGKP_Session2("");
				}

				if (cursor.getString(cursor.getColumnIndex("GKP_Session3")) != null
						&& !cursor.getString(cursor.getColumnIndex("GKP_Session3"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School.setGKP_Session3((cursor.getString(cursor
							.getColumnIndex("GKP_Session3"))));
				} else {
					objtblActivityUpdate_School.setGKP_Session3("");
				}

				objtblActivityUpdate_School.setGKP_FC(cursor.getInt(cursor
						.getColumnIndex("GKP_FC")));
				objtblActivityUpdate_School.setGKP_TB(cursor.getInt(cursor
						.getColumnIndex("GKP_TB")));

				if (cursor.getString(cursor.getColumnIndex("Photo")) != null
						&& !cursor.getString(cursor.getColumnIndex("Photo"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School
							.setPhoto((cursor.getString(cursor.getColumnIndex("Photo"))));
				} else {
					objtblActivityUpdate_School.setPhoto("");
				}


				if (cursor.getString(cursor.getColumnIndex("BalsabaType")) != null
						&& !cursor.getString(cursor.getColumnIndex("BalsabaType"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School
							.setBalsabaType((cursor.getString(cursor.getColumnIndex("BalsabaType"))));
				} else {
					objtblActivityUpdate_School.setBalsabaType("");
				}

				if (cursor.getString(cursor.getColumnIndex("Balsabareason")) != null
						&& !cursor.getString(cursor.getColumnIndex("Balsabareason"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School
							.setBalsabareason((cursor.getString(cursor.getColumnIndex("Balsabareason"))));
				} else {
					objtblActivityUpdate_School.setBalsabareason("");
				}

				objtblActivityUpdate_School.setSMCDirector(cursor.getInt(cursor
						.getColumnIndex("SMCDirector")));
				objtblActivityUpdate_School.setSMCRegister(cursor.getInt(cursor
						.getColumnIndex("SMCRegister")));

				if (cursor.getString(cursor.getColumnIndex("SMC_Purpose")) != null
						&& !cursor.getString(cursor.getColumnIndex("SMC_Purpose"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School
							.setSMC_Purpose((cursor.getString(cursor.getColumnIndex("SMC_Purpose"))));
				} else {
					objtblActivityUpdate_School.setSMC_Purpose("");
				}



				objtblActivityUpdate_School.setContactFCTB(cursor.getInt(cursor
						.getColumnIndex("ContactFCTB")));
				objtblActivityUpdate_School.setContactOption(cursor.getInt(cursor
						.getColumnIndex("ContactOption")));
				if (cursor.getString(cursor.getColumnIndex("SchoolContactOption")) != null
						&& !cursor.getString(cursor.getColumnIndex("SchoolContactOption"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School
							.setSchoolContactOption((cursor.getString(cursor.getColumnIndex("SchoolContactOption"))));
				} else {
					objtblActivityUpdate_School.setSchoolContactOption("");
				}

					objtblActivityUpdate_School.setSacCls1F(cursor.getInt(cursor
							.getColumnIndex("SacCls1F")));
				objtblActivityUpdate_School.setSacCls2F(cursor.getInt(cursor
						.getColumnIndex("SacCls2F")));
				objtblActivityUpdate_School.setSacCls3F(cursor.getInt(cursor
						.getColumnIndex("SacCls3F")));
				objtblActivityUpdate_School.setSacCls4F(cursor.getInt(cursor
						.getColumnIndex("SacCls4F")));
				objtblActivityUpdate_School.setSacCls5F(cursor.getInt(cursor
						.getColumnIndex("SacCls5F")));
				objtblActivityUpdate_School.setSacCls6F(cursor.getInt(cursor
						.getColumnIndex("SacCls6F")));
				objtblActivityUpdate_School.setSacCls7F(cursor.getInt(cursor
						.getColumnIndex("SacCls7F")));
				objtblActivityUpdate_School.setSacCls8F(cursor.getInt(cursor
						.getColumnIndex("SacCls8F")));
				objtblActivityUpdate_School.setSacCls1M(cursor.getInt(cursor
						.getColumnIndex("SacCls1M")));
				objtblActivityUpdate_School.setSacCls2M(cursor.getInt(cursor
						.getColumnIndex("SacCls2M")));
				objtblActivityUpdate_School.setSacCls3M(cursor.getInt(cursor
						.getColumnIndex("SacCls3M")));
				objtblActivityUpdate_School.setSacCls4M(cursor.getInt(cursor
						.getColumnIndex("SacCls4M")));
				objtblActivityUpdate_School.setSacCls5M(cursor.getInt(cursor
						.getColumnIndex("SacCls5M")));
				objtblActivityUpdate_School.setSacCls6M(cursor.getInt(cursor
						.getColumnIndex("SacCls6M")));
				objtblActivityUpdate_School.setSacCls7M(cursor.getInt(cursor
						.getColumnIndex("SacCls7M")));
				objtblActivityUpdate_School.setSacCls8M(cursor.getInt(cursor
						.getColumnIndex("SacCls8M")));
				objtblActivityUpdate_School.setSacPermTecherF(cursor.getInt(cursor
						.getColumnIndex("SacPermTecherF")));
				objtblActivityUpdate_School.setSacPermTeacherM(cursor.getInt(cursor
						.getColumnIndex("SacPermTeacherM")));
				objtblActivityUpdate_School.setSacTempTeacherF(cursor.getInt(cursor
						.getColumnIndex("SacTempTeacherF")));
				objtblActivityUpdate_School.setSacTempTeacherM(cursor.getInt(cursor
						.getColumnIndex("SacTempTeacherM")));
				if (cursor.getString(cursor.getColumnIndex("SacSclDiseCode")) != null
						&& !cursor.getString(cursor.getColumnIndex("SacSclDiseCode"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School
							.setSacSclDiseCode((cursor.getString(cursor.getColumnIndex("SacSclDiseCode"))));
				} else {
					objtblActivityUpdate_School.setSacSclDiseCode("");
				}

				if (cursor.getString(cursor.getColumnIndex("SacChartPhoto")) != null
						&& !cursor.getString(cursor.getColumnIndex("SacChartPhoto"))
                        .equalsIgnoreCase("null")) {
					objtblActivityUpdate_School
							.setSacChartPhoto((cursor.getString(cursor.getColumnIndex("SacChartPhoto"))));
				} else {
					objtblActivityUpdate_School.setSacChartPhoto("");
				}



				// A row is added only after every column has been read. A row that throws partway
				// is left out entirely, along with every row after it.
				array_list.add(objtblActivityUpdate_School);
				cursor.moveToNext();
			}
			cursor.close();
		} catch (Exception error) {
			// If the failure comes before the query returns a cursor, array_list is still null,
			// and null is what the caller gets.
			Log.e("DataProvider", "Error in Tblschoolactivity :: " + error.getMessage());
			// rows read before the failure are still returned
			return array_list;
		}

		return array_list;
	}

	/**
	 * Records one contact outcome for a child. It updates the child's tblDTD row, then inserts one
	 * tblDTDMobileActivity row. firstcontactdt, with its parts reversed, feeds both FirstContactDt
	 * and ActivityDate; datetime becomes CreateDate and CreatedBy becomes CreateBy.
	 */
	public void updateStatus(String  UniqueChildCode,int Status, String firstcontactdt,int TBorFC,String LastContactDT, int TotalFollowUPCount, int FollowUPCount,int FCCount,int TBCount,String datetime,String GUId,String CreatedBy,String lattitude,String longitude,int captureLocation) {
          String firstcontactdt1="";
          // A null or empty first contact date is stored as "" in both FirstContactDt and the
          // activity's ActivityDate.
          if(firstcontactdt!=null && firstcontactdt.length()!=0){
          	// reverse the order of the date parts
          	String[] dt=firstcontactdt.split("-");
          	// The parts are swapped around, not parsed as a date, so "x-y-z" becomes "z-y-x". A
          	// value with fewer than three dash-separated parts throws
          	// ArrayIndexOutOfBoundsException here. That happens outside any try, so it reaches the
          	// caller before either table is touched. Any parts after the third are silently
          	// dropped.
          	firstcontactdt1= dt[2] + "-" + dt[1] + "-" + dt[0]; 
          }else{
          	 firstcontactdt1="";
          }
        // Status, TBorFC and FollowUPCount are ints concatenated into the text, so only digits can
        // enter the SQL that way; every string goes through a ? placeholder. Is_Edited is reset to
        // 0 on every call.
        String sql ="Update tblDTD set Status="+Status+", FirstContactDt=?,Is_Edited=0,TBorFC="+TBorFC+",LastContactDt=?,FollowUPCount="+FollowUPCount+",GUIDDTDActivityID=? where UniqueChildCode=? ";
        // This method does not open the database itself. If the field is still null, both
        // statements throw NullPointerException, which is only printed.
        try{
        // A failure here is only printed, and the insert below still runs. An activity row can
        // therefore exist without the matching tblDTD change. A UniqueChildCode that matches no
        // row updates nothing and raises no error.
        dbEDUCATEGIRLS.execSQL(sql, new Object[] { firstcontactdt1, String.valueOf(LastContactDT), String.valueOf(GUId), String.valueOf(UniqueChildCode) });
        }catch(Exception err){
         // Errors go to standard output rather than Log, so they do not appear under the
         // DataProvider tag used by the read method.
         System.out.println(err);  
        }
        String sql3;
        Object[] args3;
        // Only a value of exactly 1 stores the coordinates. Any other value leaves latitude and
        // longitude out of the insert, so those columns take their defaults.
        if(captureLocation==1)
        {
           // This insert writes FollowUPCount as the literal 1 and Is_Edited as 0, whatever the
           // arguments say; the FollowUPCount argument reaches only tblDTD. GUId fills both
           // GUIDDTDMobileActivity and GUIDOtherMobileActivity. The update above stores the same
           // value in GUIDDTDActivityID, which is what ties the tblDTD row to this activity row.
           sql3 ="Insert into tblDTDMobileActivity(GUIDDTDMobileActivity,UniqueCode,ActivityStatus,TBorFC,FollowUPCount,ActivityDate,Is_Edited,CreateDate,CreateBy,GUIDOtherMobileActivity, latitude, longitude) values(?,"
                   + "?,"+Status+","+TBorFC+",1,?,0,?,?,?,?,?)";
           // Values must follow the order of the ? marks: GUID, child code, activity date, create
           // date, creator, second GUID, latitude, longitude. That is eight placeholders and eight
           // values. String.valueOf turns a null argument into the text "null", and that text is
           // what gets stored.
           args3 = new Object[] { String.valueOf(GUId), String.valueOf(UniqueChildCode), firstcontactdt1, String.valueOf(datetime), String.valueOf(CreatedBy), String.valueOf(GUId), String.valueOf(lattitude), String.valueOf(longitude) };
        }
        else{
           sql3 ="Insert into tblDTDMobileActivity(GUIDDTDMobileActivity,UniqueCode,ActivityStatus,TBorFC,FollowUPCount,ActivityDate,Is_Edited,CreateDate,CreateBy,GUIDOtherMobileActivity) values(?,"+ "?,"+Status+","+TBorFC+",1,?,0,"
				+ "?,?,?)";
           // Same order as the located branch without latitude and longitude: six placeholders,
           // six values.
           args3 = new Object[] { String.valueOf(GUId), String.valueOf(UniqueChildCode), firstcontactdt1, String.valueOf(datetime), String.valueOf(CreatedBy), String.valueOf(GUId) };
        }
        // The two statements don't share a transaction, so either one can take effect without the
        // other.
        try{
        dbEDUCATEGIRLS.execSQL(sql3, args3);
        }catch(Exception err){
         System.out.println(err);  
        }

	}




}
