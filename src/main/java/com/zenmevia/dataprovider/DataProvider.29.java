package com.zenmevia.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.educategirl.Validate;
import com.zenmevia.object.tblActivityUpdate_School;

import java.util.ArrayList;

/**
 * Reads rows of the local SQLite database into objects. One database handle and one cursor field
 * are kept per instance and reused across calls.
 */
public class DataProvider {
    /**
     * Used only to open the database while dbEDUCATEGIRLS is still null.
     */
    private DatabaseHelper dbHelper;



    /** Database variable */
    public SQLiteDatabase dbEDUCATEGIRLS;










    /** Cursor variable */
    private Cursor cursor;







    /**
     * Reads the school activity update rows of the given school.
     * Text columns holding null or the text "null" are set to an empty string.
     *
     * @return the rows read, null when the query could not be run, or the rows read so far after a read error
     */

    public ArrayList<tblActivityUpdate_School> getSchoolUpload(String GUID_School) {
        // Select * returns every column of tblActivityUpdate_School. Each column below is looked
        // up by name, so column order in the table does not matter, but every name used here must
        // exist in the table exactly as written.
        String sqlquery = "Select * "
                +" from tblActivityUpdate_School where GUID_School=?";
        // The list stays null until a cursor exists. Returning it at the end therefore yields null
        // whenever the database could not be opened or the query could not be run.
        ArrayList<tblActivityUpdate_School> lstSchoolActivity = null;
        tblActivityUpdate_School objSchoolActivity = null;
        // The shared cursor field is cleared first. After a failure while opening the database, it
        // holds null rather than the cursor of an earlier call.
        cursor = null;
        try {
            // The database is opened through dbHelper only while no handle is held. Later calls
            // reuse the handle kept in dbEDUCATEGIRLS.
            if (dbEDUCATEGIRLS == null) {
                dbEDUCATEGIRLS = dbHelper.getDatabase();
            }
            // The school GUID is bound as a parameter, so quotes or other SQL characters in it
            // need no escaping. String.valueOf turns a null argument into the four-letter text
            // "null". A null GUID_School therefore matches only rows whose GUID_School is stored
            // as that text, not rows where it is SQL NULL.
            cursor = dbEDUCATEGIRLS.rawQuery(sqlquery, new String[]{String.valueOf(GUID_School)});
            // A null cursor returns null at once, before any list is made.
            if (cursor == null)
                return null;
            else {
                // Created only once the query has given a cursor. From here on the method returns
                // a list, possibly empty.
                lstSchoolActivity= new ArrayList<tblActivityUpdate_School>();
                // When the query matches no rows, moveToFirst leaves the cursor after the last
                // row, so the loop body never runs and an empty list is returned, not null. A null
                // result means the query did not run, while an empty list means this school has no
                // rows.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // A new object is made per row, so entries in the list never share state.
                    objSchoolActivity= new tblActivityUpdate_School();

                    // Each text column is read through this same pattern. SQL NULL and the stored
                    // text "null" in any letter case, such as "NULL" or "Null", both become "",
                    // and any other value is kept as stored. Callers never get null from these
                    // fields but must treat "" as missing. A new text column should follow the
                    // same pattern to keep that rule.
                    if(cursor.getString(cursor.getColumnIndex("GUID_School"))!=null && !cursor.getString(cursor.getColumnIndex("GUID_School")).equalsIgnoreCase("null"))
                        objSchoolActivity.setGUID_School(cursor.getString(cursor.getColumnIndex("GUID_School")));
                    else
                        objSchoolActivity.setGUID_School("");

                    if(cursor.getString(cursor.getColumnIndex("VillageCode"))!=null && !cursor.getString(cursor.getColumnIndex("VillageCode")).equalsIgnoreCase("null"))
                        objSchoolActivity.setVillageCode(cursor.getString(cursor.getColumnIndex("VillageCode")));
                    else
                        objSchoolActivity.setVillageCode("");

                    if(cursor.getString(cursor.getColumnIndex("UserID"))!=null && !cursor.getString(cursor.getColumnIndex("UserID")).equalsIgnoreCase("null"))
                        objSchoolActivity.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
                    else
                        objSchoolActivity.setUserID("");

                    if(cursor.getString(cursor.getColumnIndex("SchoolCode"))!=null && !cursor.getString(cursor.getColumnIndex("SchoolCode")).equalsIgnoreCase("null"))
                        objSchoolActivity.setSchoolCode(cursor.getString(cursor.getColumnIndex("SchoolCode")));
                    else
                        objSchoolActivity.setSchoolCode("");

                    if(cursor.getString(cursor.getColumnIndex("BalSabaTBCode"))!=null && !cursor.getString(cursor.getColumnIndex("BalSabaTBCode")).equalsIgnoreCase("null"))
                        objSchoolActivity.setBalSabaTBCode(cursor.getString(cursor.getColumnIndex("BalSabaTBCode")));
                    else
                        objSchoolActivity.setBalSabaTBCode("");

                    // ActivityDate goes through Validate.changeDateFormat before it is stored, so
                    // the object holds the converted text, not the value as kept in the table.
                    // Only ActivityDate and CreatedOn are converted in this method.
                    if(cursor.getString(cursor.getColumnIndex("ActivityDate"))!=null && !cursor.getString(cursor.getColumnIndex("ActivityDate")).equalsIgnoreCase("null"))
                        objSchoolActivity.setActivityDate(Validate.changeDateFormat(cursor.getString(cursor.getColumnIndex("ActivityDate"))));
                    else
                        objSchoolActivity.setActivityDate("");

                    // Integer columns are read with getInt and set directly. Unlike the text
                    // columns, they get no check for NULL or for the text "null", and no
                    // substitute value is chosen here.
                    objSchoolActivity.setInfrastructure(cursor.getInt(cursor.getColumnIndex("Infrastructure")));
                    objSchoolActivity.setIsDeleteFlag(cursor.getInt(cursor.getColumnIndex("IsDeleteFlag")));
                    objSchoolActivity.setClassrooms(cursor.getInt(cursor.getColumnIndex("Classrooms")));
                    objSchoolActivity.setDrinkingWater(cursor.getInt(cursor.getColumnIndex("DrinkingWater")));
                    objSchoolActivity.setGirlsToilet(cursor.getInt(cursor.getColumnIndex("GirlsToilet")));
                    objSchoolActivity.setElectricity(cursor.getInt(cursor.getColumnIndex("Electricity")));
                    objSchoolActivity.setPlayground(cursor.getInt(cursor.getColumnIndex("Playground")));
                    objSchoolActivity.setSlide(cursor.getInt(cursor.getColumnIndex("Slide")));
                    objSchoolActivity.setBoundaryWall(cursor.getInt(cursor.getColumnIndex("BoundaryWall")));
                    objSchoolActivity.setKitchen(cursor.getInt(cursor.getColumnIndex("Kitchen")));
                    objSchoolActivity.setBoysToilet(cursor.getInt(cursor.getColumnIndex("BoysToilet")));
                    objSchoolActivity.setTapWaterSupply(cursor.getInt(cursor.getColumnIndex("TapWaterSupply")));
                    objSchoolActivity.setTilingToilet(cursor.getInt(cursor.getColumnIndex("TilingToilet")));
                    objSchoolActivity.setHandicappedAccessibleToilet(cursor.getInt(cursor.getColumnIndex("HandicappedAccessibleToilet")));
                    objSchoolActivity.setMultipleHandwashingUnit(cursor.getInt(cursor.getColumnIndex("MultipleHandwashingUnit")));
                    objSchoolActivity.setTilingClassroomFloor(cursor.getInt(cursor.getColumnIndex("TilingClassroomFloor")));
                    objSchoolActivity.setBlackboardsinClassrooms(cursor.getInt(cursor.getColumnIndex("BlackboardsinClassrooms")));
                    objSchoolActivity.setProperPaintingSchool(cursor.getInt(cursor.getColumnIndex("ProperPaintingSchool")));
                    objSchoolActivity.setDisabledAccessibleRamp(cursor.getInt(cursor.getColumnIndex("DisabledAccessibleRamp")));
                    objSchoolActivity.setAppropriateElectricalWiring(cursor.getInt(cursor.getColumnIndex("AppropriateElectricalWiring")));
                    objSchoolActivity.setBoysUrinal(cursor.getInt(cursor.getColumnIndex("BoysUrinal")));
                    objSchoolActivity.setGirlsUrinal(cursor.getInt(cursor.getColumnIndex("GirlsUrinal")));
                    objSchoolActivity.setFurniture(cursor.getInt(cursor.getColumnIndex("Furniture")));
                    objSchoolActivity.setTapWaterFacility(cursor.getInt(cursor.getColumnIndex("TapWaterFacility")));
                    objSchoolActivity.setTeachers_Male(cursor.getInt(cursor.getColumnIndex("Teachers_Male")));
                    objSchoolActivity.setTeachers_Female(cursor.getInt(cursor.getColumnIndex("Teachers_Female")));
                    objSchoolActivity.setBooks(cursor.getInt(cursor.getColumnIndex("Books")));
                    objSchoolActivity.setCLT_Kit(cursor.getInt(cursor.getColumnIndex("CLT_Kit")));
                    objSchoolActivity.setAnnualData(cursor.getInt(cursor.getColumnIndex("AnnualData")));
                    objSchoolActivity.setSIP_Annual(cursor.getInt(cursor.getColumnIndex("SIP_Annual")));
                    objSchoolActivity.setRetention_Annual(cursor.getInt(cursor.getColumnIndex("Retention_Annual")));
                    objSchoolActivity.setStatusUpdate(cursor.getInt(cursor.getColumnIndex("StatusUpdate")));
                    objSchoolActivity.setStatusUpdate_TB(cursor.getInt(cursor.getColumnIndex("StatusUpdate_TB")));
                    objSchoolActivity.setStatusUpdate_FC(cursor.getInt(cursor.getColumnIndex("StatusUpdate_FC")));
                    objSchoolActivity.setTB_Handholding(cursor.getInt(cursor.getColumnIndex("TB_Handholding")));
                    objSchoolActivity.setSMC(cursor.getInt(cursor.getColumnIndex("SMC")));
                    objSchoolActivity.setSMC_TB(cursor.getInt(cursor.getColumnIndex("SMC_TB")));
                    objSchoolActivity.setSMC_FC(cursor.getInt(cursor.getColumnIndex("SMC_FC")));
                    objSchoolActivity.setSMC_Orientation(cursor.getInt(cursor.getColumnIndex("SMC_Orientation")));
                    objSchoolActivity.setSMC_TotTrained(cursor.getInt(cursor.getColumnIndex("SMC_TotTrained")));
                    objSchoolActivity.setSMC_FemaleTrained(cursor.getInt(cursor.getColumnIndex("SMC_FemaleTrained")));
                    objSchoolActivity.setSMC_Mtg(cursor.getInt(cursor.getColumnIndex("SMC_Mtg")));
                    objSchoolActivity.setSMC_OtherSIP(cursor.getInt(cursor.getColumnIndex("SMC_OtherSIP")));

                    if(cursor.getString(cursor.getColumnIndex("SMC_OtherDiscussions"))!=null && !cursor.getString(cursor.getColumnIndex("SMC_OtherDiscussions")).equalsIgnoreCase("null"))
                        objSchoolActivity.setSMC_OtherDiscussions(cursor.getString(cursor.getColumnIndex("SMC_OtherDiscussions")));
                    else
                        objSchoolActivity.setSMC_OtherDiscussions("");

                    if(cursor.getString(cursor.getColumnIndex("SMC_OtherDiscussions_Oth"))!=null && !cursor.getString(cursor.getColumnIndex("SMC_OtherDiscussions_Oth")).equalsIgnoreCase("null"))
                        objSchoolActivity.setSMC_OtherDiscussions_Oth(cursor.getString(cursor.getColumnIndex("SMC_OtherDiscussions_Oth")));
                    else
                        objSchoolActivity.setSMC_OtherDiscussions_Oth("");

                    objSchoolActivity.setSACUpdate(cursor.getInt(cursor.getColumnIndex("SACUpdate")));
                    objSchoolActivity.setSACUpdate_TB(cursor.getInt(cursor.getColumnIndex("SACUpdate_TB")));
                    objSchoolActivity.setSACUpdate_FC(cursor.getInt(cursor.getColumnIndex("SACUpdate_FC")));
                    objSchoolActivity.setBalSabha(cursor.getInt(cursor.getColumnIndex("BalSabha")));
                    objSchoolActivity.setBalSabha_TB(cursor.getInt(cursor.getColumnIndex("BalSabha_TB")));
                    objSchoolActivity.setBalSabha_FC(cursor.getInt(cursor.getColumnIndex("BalSabha_FC")));
                    objSchoolActivity.setBalSabha_Formation(cursor.getInt(cursor.getColumnIndex("BalSabha_Formation")));
                    objSchoolActivity.setBalSabha_Orientation(cursor.getInt(cursor.getColumnIndex("BalSabha_Orientation")));
                    objSchoolActivity.setBalSabha_Chart(cursor.getInt(cursor.getColumnIndex("BalSabha_Chart")));
                    objSchoolActivity.setBalSabha_Kit(cursor.getInt(cursor.getColumnIndex("BalSabha_Kit")));
                    objSchoolActivity.setLifeskill_Games(cursor.getInt(cursor.getColumnIndex("Lifeskill_Games")));
                    objSchoolActivity.setLifeskill_Games_TB(cursor.getInt(cursor.getColumnIndex("Lifeskill_Games_TB")));
                    objSchoolActivity.setLifeskill_Games_FC(cursor.getInt(cursor.getColumnIndex("Lifeskill_Games_FC")));
                    objSchoolActivity.setCLT(cursor.getInt(cursor.getColumnIndex("CLT")));
                    objSchoolActivity.setCLT_TB(cursor.getInt(cursor.getColumnIndex("CLT_TB")));
                    objSchoolActivity.setCLT_FC(cursor.getInt(cursor.getColumnIndex("CLT_FC")));
                    objSchoolActivity.setCLT_Pretest(cursor.getInt(cursor.getColumnIndex("CLT_Pretest")));
                    objSchoolActivity.setCLT_Posttest(cursor.getInt(cursor.getColumnIndex("CLT_Posttest")));
                    // Column names are looked up exactly as written, including CTL_Midtest beside
                    // CLT_Pretest and CLT_Posttest. Changing one of them here without the table
                    // makes its lookup fail.
                    objSchoolActivity.setCTL_Midtest(cursor.getInt(cursor.getColumnIndex("CTL_Midtest")));

                    objSchoolActivity.setOthers(cursor.getInt(cursor.getColumnIndex("Others")));
                    objSchoolActivity.setSchoolMerge(cursor.getInt(cursor.getColumnIndex("SchoolMerge")));
                    if(cursor.getString(cursor.getColumnIndex("Others_Description"))!=null && !cursor.getString(cursor.getColumnIndex("Others_Description")).equalsIgnoreCase("null"))
                        objSchoolActivity.setOthers_Description(cursor.getString(cursor.getColumnIndex("Others_Description")));
                    else
                        objSchoolActivity.setOthers_Description("");

                    // CreatedOn is converted in the same way as ActivityDate.
                    if(cursor.getString(cursor.getColumnIndex("CreatedOn"))!=null && !cursor.getString(cursor.getColumnIndex("CreatedOn")).equalsIgnoreCase("null"))
                        objSchoolActivity.setCreatedOn(Validate.changeDateFormat(cursor.getString(cursor.getColumnIndex("CreatedOn"))));
                    else
                        objSchoolActivity.setCreatedOn("");

                    // UpdatedOn is passed on as stored, without the conversion applied to
                    // ActivityDate and CreatedOn. The date fields of one object can therefore
                    // differ in format.
                    if(cursor.getString(cursor.getColumnIndex("UpdatedOn"))!=null && !cursor.getString(cursor.getColumnIndex("UpdatedOn")).equalsIgnoreCase("null"))
                        objSchoolActivity.setUpdatedOn(cursor.getString(cursor.getColumnIndex("UpdatedOn")));
                    else
                        objSchoolActivity.setUpdatedOn("");

                    if(cursor.getString(cursor.getColumnIndex("SMCPresident"))!=null && !cursor.getString(cursor.getColumnIndex("SMCPresident")).equalsIgnoreCase("null"))
                        objSchoolActivity.setSMCPresident(cursor.getString(cursor.getColumnIndex("SMCPresident")));
                    else
                        objSchoolActivity.setSMCPresident("");

                    if(cursor.getString(cursor.getColumnIndex("OtherDiseCode"))!=null && !cursor.getString(cursor.getColumnIndex("OtherDiseCode")).equalsIgnoreCase("null"))
                        objSchoolActivity.setOtherDiseCode(cursor.getString(cursor.getColumnIndex("OtherDiseCode")));
                    else
                        objSchoolActivity.setOtherDiseCode("");

                    if(cursor.getString(cursor.getColumnIndex("TBCodesmc"))!=null && !cursor.getString(cursor.getColumnIndex("TBCodesmc")).equalsIgnoreCase("null"))
                        objSchoolActivity.setTBCodesmc(cursor.getString(cursor.getColumnIndex("TBCodesmc")));
                    else
                        objSchoolActivity.setTBCodesmc("");

                    if(cursor.getString(cursor.getColumnIndex("MtgPhoto"))!=null && !cursor.getString(cursor.getColumnIndex("MtgPhoto")).equalsIgnoreCase("null"))
                        objSchoolActivity.setMtgPhoto(cursor.getString(cursor.getColumnIndex("MtgPhoto")));
                    else
                        objSchoolActivity.setMtgPhoto("");

                    objSchoolActivity.setTBMeet(cursor.getInt(cursor.getColumnIndex("TBMeet")));
                    objSchoolActivity.setMtgDetails(cursor.getInt(cursor.getColumnIndex("MtgDetails")));
                    objSchoolActivity.setMtgDetInRegister(cursor.getInt(cursor.getColumnIndex("MtgDetInRegister")));
                    objSchoolActivity.setMtgResolutions(cursor.getInt(cursor.getColumnIndex("MtgResolutions")));
                    objSchoolActivity.setSignature(cursor.getInt(cursor.getColumnIndex("Signature")));
                    objSchoolActivity.setMembersPresent( cursor.getInt(cursor.getColumnIndex("MembersPresent")));

                    objSchoolActivity.setSAC_No_Of_Attended(cursor.getInt(cursor.getColumnIndex("SAC_No_Of_Attended")));
                    objSchoolActivity.setSAC_Periodic_Checkup(cursor.getInt(cursor.getColumnIndex("SAC_Periodic_Checkup")));
                    objSchoolActivity.setSAC_Listing_Name_Of_Girls(cursor.getInt(cursor.getColumnIndex("SAC_Listing_Name_Of_Girls")));
                    objSchoolActivity.setSAC_Listing_Name_Of_Boys(cursor.getInt(cursor.getColumnIndex("SAC_Listing_Name_Of_Boys")));
                    objSchoolActivity.setSAC_Girls_Left(cursor.getInt(cursor.getColumnIndex("SAC_Girls_Left")));
                    objSchoolActivity.setSAC_Boys_Left(cursor.getInt(cursor.getColumnIndex("SAC_Boys_Left")));
                    objSchoolActivity.setSAC_Girls_Not_Joined_School(cursor.getInt(cursor.getColumnIndex("SAC_Girls_Not_Joined_School")));
                    objSchoolActivity.setSAC_Boys_Not_Joined_School(cursor.getInt(cursor.getColumnIndex("SAC_Boys_Not_Joined_School")));

                    objSchoolActivity.setOther_TB(cursor.getInt(cursor.getColumnIndex("Other_TB")));
                    objSchoolActivity.setOther_FC(cursor.getInt(cursor.getColumnIndex("Other_FC")));
                    objSchoolActivity.setInfrastructure_FC(cursor.getInt(cursor.getColumnIndex("Infrastructure_FC")));
                    objSchoolActivity.setInfrastructure_TB(cursor.getInt(cursor.getColumnIndex("Infrastructure_TB")));
                    objSchoolActivity.setSIP_Annual_FC(cursor.getInt(cursor.getColumnIndex("SIP_Annual_FC")));
                    objSchoolActivity.setSIP_Annual_TB(cursor.getInt(cursor.getColumnIndex("SIP_Annual_TB")));
                    objSchoolActivity.setRetention_Annual_FC(cursor.getInt(cursor.getColumnIndex("Retention_Annual_FC")));
                    objSchoolActivity.setRetention_Annual_TB(cursor.getInt(cursor.getColumnIndex("Retention_Annual_TB")));
                    objSchoolActivity.setCLT_Pretest_FC(cursor.getInt(cursor.getColumnIndex("CLT_Pretest_FC")));
                    objSchoolActivity.setCLT_Pretest_TB(cursor.getInt(cursor.getColumnIndex("CLT_Pretest_TB")));
                    objSchoolActivity.setCTL_Midtest_FC(cursor.getInt(cursor.getColumnIndex("CTL_Midtest_FC")));
                    objSchoolActivity.setCTL_Midtest_TB(cursor.getInt(cursor.getColumnIndex("CTL_Midtest_TB")));
                    objSchoolActivity.setCLT_Posttest_FC(cursor.getInt(cursor.getColumnIndex("CLT_Posttest_FC")));
                    objSchoolActivity.setCLT_Posttest_TB(cursor.getInt(cursor.getColumnIndex("CLT_Posttest_TB")));

                    if(cursor.getString(cursor.getColumnIndex("Reason_For_FC"))!=null && !cursor.getString(cursor.getColumnIndex("Reason_For_FC")).equalsIgnoreCase("null"))
                        objSchoolActivity.setReason_For_FC(cursor.getString(cursor.getColumnIndex("Reason_For_FC")));
                    else
                        objSchoolActivity.setReason_For_FC("");

                    // Longitude, Latitude and Accuracy are kept as text, and absent values become
                    // "". Code that parses them as numbers must handle "".
                    if(cursor.getString(cursor.getColumnIndex("Longitude"))!=null && !cursor.getString(cursor.getColumnIndex("Longitude")).equalsIgnoreCase("null"))
                        objSchoolActivity.setLongitude(cursor.getString(cursor.getColumnIndex("Longitude")));
                    else
                        objSchoolActivity.setLongitude("");

                    if(cursor.getString(cursor.getColumnIndex("Latitude"))!=null && !cursor.getString(cursor.getColumnIndex("Latitude")).equalsIgnoreCase("null"))
                        objSchoolActivity.setLatitude(cursor.getString(cursor.getColumnIndex("Latitude")));
                    else
                        objSchoolActivity.setLatitude("");

                    if(cursor.getString(cursor.getColumnIndex("SACLatitude"))!=null && !cursor.getString(cursor.getColumnIndex("SACLatitude")).equalsIgnoreCase("null"))
                        objSchoolActivity.setSACLatitude(cursor.getString(cursor.getColumnIndex("SACLatitude")));
                    else
                        objSchoolActivity.setSACLatitude("");

                    if(cursor.getString(cursor.getColumnIndex("SACLongitude"))!=null && !cursor.getString(cursor.getColumnIndex("SACLongitude")).equalsIgnoreCase("null"))
                        objSchoolActivity.setSACLongitude(cursor.getString(cursor.getColumnIndex("SACLongitude")));
                    else
                        objSchoolActivity.setSACLongitude("");

                    if(cursor.getString(cursor.getColumnIndex("Accuracy"))!=null && !cursor.getString(cursor.getColumnIndex("Accuracy")).equalsIgnoreCase("null"))
                        objSchoolActivity.setAccuracy(cursor.getString(cursor.getColumnIndex("Accuracy")));
                    else
                        objSchoolActivity.setAccuracy("");

                    if(cursor.getString(cursor.getColumnIndex("Time"))!=null && !cursor.getString(cursor.getColumnIndex("Time")).equalsIgnoreCase("null"))
                        objSchoolActivity.setTime(cursor.getString(cursor.getColumnIndex("Time")));
                    else
                        objSchoolActivity.setTime("");

                    // IsLatLongOriginal is read as an integer, while IsTimeDiffinsec below is read
                    // as text and gets the "null" handling.
                    objSchoolActivity.setIsLatLongOriginal((cursor.getInt(cursor.getColumnIndex("IsLatLongOriginal"))));

                    if(cursor.getString(cursor.getColumnIndex("IsTimeDiffinsec"))!=null && !cursor.getString(cursor.getColumnIndex("IsTimeDiffinsec")).equalsIgnoreCase("null"))
                        objSchoolActivity.setIsTimeDiffinsec(cursor.getString(cursor.getColumnIndex("IsTimeDiffinsec")));
                    else
                        objSchoolActivity.setIsTimeDiffinsec("");

                    if(cursor.getString(cursor.getColumnIndex("SIP_PC"))!=null && !cursor.getString(cursor.getColumnIndex("SIP_PC")).equalsIgnoreCase("null"))
                        objSchoolActivity.setSIP_PC(cursor.getString(cursor.getColumnIndex("SIP_PC")));
                    else
                        objSchoolActivity.setSIP_PC("");

                    if(cursor.getString(cursor.getColumnIndex("Retention_PC"))!=null && !cursor.getString(cursor.getColumnIndex("Retention_PC")).equalsIgnoreCase("null"))
                        objSchoolActivity.setRetention_PC(cursor.getString(cursor.getColumnIndex("Retention_PC")));
                    else
                        objSchoolActivity.setRetention_PC("");

                    if(cursor.getString(cursor.getColumnIndex("Clt_Pre_PC"))!=null && !cursor.getString(cursor.getColumnIndex("Clt_Pre_PC")).equalsIgnoreCase("null"))
                        objSchoolActivity.setClt_Pre_PC(cursor.getString(cursor.getColumnIndex("Clt_Pre_PC")));
                    else
                        objSchoolActivity.setClt_Pre_PC("");

                    if(cursor.getString(cursor.getColumnIndex("Clt_Mid_PC"))!=null && !cursor.getString(cursor.getColumnIndex("Clt_Mid_PC")).equalsIgnoreCase("null"))
                        objSchoolActivity.setClt_Mid_PC(cursor.getString(cursor.getColumnIndex("Clt_Mid_PC")));
                    else
                        objSchoolActivity.setClt_Mid_PC("");

                    if(cursor.getString(cursor.getColumnIndex("Clt_Post_PC"))!=null && !cursor.getString(cursor.getColumnIndex("Clt_Post_PC")).equalsIgnoreCase("null"))
                        objSchoolActivity.setClt_Post_PC(cursor.getString(cursor.getColumnIndex("Clt_Post_PC")));
                    else
                        objSchoolActivity.setClt_Post_PC("");

                    objSchoolActivity.setSMC_Meeting_TB(cursor.getInt(cursor.getColumnIndex("SMC_Meeting_TB")));
                    objSchoolActivity.setSMC_Meeting_FC(cursor.getInt(cursor.getColumnIndex("SMC_Meeting_FC")));
                    objSchoolActivity.setSMC_Meeting(cursor.getInt(cursor.getColumnIndex("SMC_Meeting")));
                    objSchoolActivity.setBalSabha_Impossible(cursor.getInt(cursor.getColumnIndex("BalSabha_Impossible")));

                    objSchoolActivity.setIs_Edited(cursor.getInt(cursor.getColumnIndex("Is_Edited")));
                    objSchoolActivity.setSIP_Complete(cursor.getInt(cursor.getColumnIndex("SIP_Complete")));

                    if(cursor.getString(cursor.getColumnIndex("CLTHindi"))!=null && !cursor.getString(cursor.getColumnIndex("CLTHindi")).equalsIgnoreCase("null"))
                        objSchoolActivity.setCLTHindi(cursor.getString(cursor.getColumnIndex("CLTHindi")));
                    else
                        objSchoolActivity.setCLTHindi("");

                    if(cursor.getString(cursor.getColumnIndex("CLTEnglish"))!=null && !cursor.getString(cursor.getColumnIndex("CLTEnglish")).equalsIgnoreCase("null"))
                        objSchoolActivity.setCLTEnglish(cursor.getString(cursor.getColumnIndex("CLTEnglish")));
                    else
                        objSchoolActivity.setCLTEnglish("");

                    if(cursor.getString(cursor.getColumnIndex("CLTMath"))!=null && !cursor.getString(cursor.getColumnIndex("CLTMath")).equalsIgnoreCase("null"))
                        objSchoolActivity.setCLTMath(cursor.getString(cursor.getColumnIndex("CLTMath")));
                    else
                        objSchoolActivity.setCLTMath("");

                    if(cursor.getString(cursor.getColumnIndex("LifeSkillGameEntry"))!=null && !cursor.getString(cursor.getColumnIndex("LifeSkillGameEntry")).equalsIgnoreCase("null"))
                        objSchoolActivity.setLifeSkillGameEntry(cursor.getString(cursor.getColumnIndex("LifeSkillGameEntry")));
                    else
                        objSchoolActivity.setLifeSkillGameEntry("");

                    if(cursor.getString(cursor.getColumnIndex("GKP_Level1"))!=null && !cursor.getString(cursor.getColumnIndex("GKP_Level1")).equalsIgnoreCase("null"))
                        objSchoolActivity.setGKP_Level1(cursor.getString(cursor.getColumnIndex("GKP_Level1")));
                    else
                        objSchoolActivity.setGKP_Level1("");

                    if(cursor.getString(cursor.getColumnIndex("GKP_Level2"))!=null && !cursor.getString(cursor.getColumnIndex("GKP_Level2")).equalsIgnoreCase("null"))
                        objSchoolActivity.setGKP_Level2(cursor.getString(cursor.getColumnIndex("GKP_Level2")));
                    else
                        objSchoolActivity.setGKP_Level2("");

                    if(cursor.getString(cursor.getColumnIndex("GKP_Level3"))!=null && !cursor.getString(cursor.getColumnIndex("GKP_Level3")).equalsIgnoreCase("null"))
                        objSchoolActivity.setGKP_Level3(cursor.getString(cursor.getColumnIndex("GKP_Level3")));
                    else
                        objSchoolActivity.setGKP_Level3("");

                    if(cursor.getString(cursor.getColumnIndex("GKP_Session1"))!=null && !cursor.getString(cursor.getColumnIndex("GKP_Session1")).equalsIgnoreCase("null"))
                        objSchoolActivity.setGKP_Session1(cursor.getString(cursor.getColumnIndex("GKP_Session1")));
                    else
                        objSchoolActivity.setGKP_Session1("");

                    if(cursor.getString(cursor.getColumnIndex("GKP_Session2"))!=null && !cursor.getString(cursor.getColumnIndex("GKP_Session2")).equalsIgnoreCase("null"))
                        objSchoolActivity.setGKP_Session2(cursor.getString(cursor.getColumnIndex("GKP_Session2")));
                    else
                        objSchoolActivity.setGKP_Session2("");

                    if(cursor.getString(cursor.getColumnIndex("GKP_Session3"))!=null && !cursor.getString(cursor.getColumnIndex("GKP_Session3")).equalsIgnoreCase("null"))
                        objSchoolActivity.setGKP_Session3(cursor.getString(cursor.getColumnIndex("GKP_Session3")));
                    else
                        objSchoolActivity.setGKP_Session3("");

                    objSchoolActivity.setGKP_FC(cursor.getInt(cursor.getColumnIndex("GKP_FC")));
                    objSchoolActivity.setGKP_TB(cursor.getInt(cursor.getColumnIndex("GKP_TB")));
                    objSchoolActivity.setSMCDirector((cursor.getInt(cursor.getColumnIndex("SMCDirector"))));
                    objSchoolActivity.setSMCRegister((cursor.getInt(cursor.getColumnIndex("SMCRegister"))));

                    if(cursor.getString(cursor.getColumnIndex("SMC_Purpose"))!=null && !cursor.getString(cursor.getColumnIndex("SMC_Purpose")).equalsIgnoreCase("null"))
                        objSchoolActivity.setSMC_Purpose(cursor.getString(cursor.getColumnIndex("SMC_Purpose")));
                    else
                        objSchoolActivity.setSMC_Purpose("");

                    if(cursor.getString(cursor.getColumnIndex("Photo"))!=null && !cursor.getString(cursor.getColumnIndex("Photo")).equalsIgnoreCase("null"))
                        objSchoolActivity.setPhoto(cursor.getString(cursor.getColumnIndex("Photo")));
                    else
                        objSchoolActivity.setPhoto("");

                    if(cursor.getString(cursor.getColumnIndex("BalsabaType"))!=null && !cursor.getString(cursor.getColumnIndex("BalsabaType")).equalsIgnoreCase("null"))
                        objSchoolActivity.setBalsabaType(cursor.getString(cursor.getColumnIndex("BalsabaType")));
                    else
                        objSchoolActivity.setBalsabaType("");

                    if(cursor.getString(cursor.getColumnIndex("Balsabareason"))!=null && !cursor.getString(cursor.getColumnIndex("Balsabareason")).equalsIgnoreCase("null"))
                        objSchoolActivity.setBalsabareason(cursor.getString(cursor.getColumnIndex("Balsabareason")));
                    else
                        objSchoolActivity.setBalsabareason("");

                    objSchoolActivity.setContactFCTB(cursor.getInt(cursor.getColumnIndex("ContactFCTB")));
                    objSchoolActivity.setContactOption(cursor.getInt(cursor.getColumnIndex("ContactOption")));

                    if(cursor.getString(cursor.getColumnIndex("SchoolContactOption"))!=null && !cursor.getString(cursor.getColumnIndex("SchoolContactOption")).equalsIgnoreCase("null"))
                        objSchoolActivity.setSchoolContactOption(cursor.getString(cursor.getColumnIndex("SchoolContactOption")));
                    else
                        objSchoolActivity.setSchoolContactOption("");

                    objSchoolActivity.setSacCls1F(cursor.getInt(cursor.getColumnIndex("SacCls1F")));
                    objSchoolActivity.setSacCls2F(cursor.getInt(cursor.getColumnIndex("SacCls2F")));
                    objSchoolActivity.setSacCls3F(cursor.getInt(cursor.getColumnIndex("SacCls3F")));
                    objSchoolActivity.setSacCls4F(cursor.getInt(cursor.getColumnIndex("SacCls4F")));
                    objSchoolActivity.setSacCls5F(cursor.getInt(cursor.getColumnIndex("SacCls5F")));
                    objSchoolActivity.setSacCls6F(cursor.getInt(cursor.getColumnIndex("SacCls6F")));
                    objSchoolActivity.setSacCls7F(cursor.getInt(cursor.getColumnIndex("SacCls7F")));
                    objSchoolActivity.setSacCls8F(cursor.getInt(cursor.getColumnIndex("SacCls8F")));
                    objSchoolActivity.setSacCls1M(cursor.getInt(cursor.getColumnIndex("SacCls1M")));
                    objSchoolActivity.setSacCls2M(cursor.getInt(cursor.getColumnIndex("SacCls2M")));
                    objSchoolActivity.setSacCls3M(cursor.getInt(cursor.getColumnIndex("SacCls3M")));
                    objSchoolActivity.setSacCls4M(cursor.getInt(cursor.getColumnIndex("SacCls4M")));
                    objSchoolActivity.setSacCls5M(cursor.getInt(cursor.getColumnIndex("SacCls5M")));
                    objSchoolActivity.setSacCls6M(cursor.getInt(cursor.getColumnIndex("SacCls6M")));
                    objSchoolActivity.setSacCls7M(cursor.getInt(cursor.getColumnIndex("SacCls7M")));
                    objSchoolActivity.setSacCls8M(cursor.getInt(cursor.getColumnIndex("SacCls8M")));
                    objSchoolActivity.setSacPermTecherF(cursor.getInt(cursor.getColumnIndex("SacPermTecherF")));
                    objSchoolActivity.setSacPermTeacherM(cursor.getInt(cursor.getColumnIndex("SacPermTeacherM")));
                    objSchoolActivity.setSacTempTeacherF(cursor.getInt(cursor.getColumnIndex("SacTempTeacherF")));
                    objSchoolActivity.setSacTempTeacherM(cursor.getInt(cursor.getColumnIndex("SacTempTeacherM")));

                    if(cursor.getString(cursor.getColumnIndex("SacSclDiseCode"))!=null && !cursor.getString(cursor.getColumnIndex("SacSclDiseCode")).equalsIgnoreCase("null"))
                        objSchoolActivity.setSacSclDiseCode(cursor.getString(cursor.getColumnIndex("SacSclDiseCode")));
                    else
                        objSchoolActivity.setSacSclDiseCode("");

                    if(cursor.getString(cursor.getColumnIndex("SacChartPhoto"))!=null && !cursor.getString(cursor.getColumnIndex("SacChartPhoto")).equalsIgnoreCase("null"))
                        objSchoolActivity.setSacChartPhoto(cursor.getString(cursor.getColumnIndex("SacChartPhoto")));
                    else
                        objSchoolActivity.setSacChartPhoto("");

                    // The row is added only after every field has been set. If any read in this
                    // row throws, the half-filled object is dropped and the loop stops, leaving
                    // only the earlier rows in the list.
                    lstSchoolActivity.add(objSchoolActivity);
                    // Advancing must stay the last step of the loop body. If it is skipped or
                    // moved behind an early continue, isAfterLast never becomes true and the loop
                    // keeps rereading the same row.
                    cursor.moveToNext();
                }
                // This close is reached only after the loop has read every row.
                cursor.close();
            }
        } catch (Exception ex) {
            // Exceptions are logged and not rethrown. The caller learns of a failure only through
            // a null or shorter list, as the method comment describes.
            Log.e("DataProvider", "Error in Tblschoolactivity :: "
                    + ex.getMessage());
        }

        return lstSchoolActivity;
    }






    }
