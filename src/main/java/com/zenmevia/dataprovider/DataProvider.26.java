package com.zenmevia.dataprovider;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.educategirl.Validate;
import com.zenmevia.object.tblActivityUpdate_School;

import java.util.ArrayList;

/**
 * Reads school activity rows from the local SQLite database and maps each row onto a
 * tblActivityUpdate_School object.
 */
public class DataProvider {
    /**
     * Opened on first use in gettblSchoolMonthly and reused on later calls, so it must stay open
     * for the life of this instance.
     */
    public SQLiteDatabase dbEDUCATEGIRLS;
    private DatabaseHelper dbHelper;
    /**
     * The cursor is held in a field rather than a local, so calls on one instance must not overlap
     * or one call would replace the other's cursor.
     */
    private Cursor cursor;

    /**
     * Returns the non-deleted rows whose ActivityDate passes the Validate.getDate checks against
     * minDate and maxDate. The dates are not part of the SQL, so every non-deleted row is read and
     * mapped before it is filtered. Returns null if the query gives no cursor. If anything throws,
     * returns whatever was added before the failure, or null if the list was not yet created.
     */
    public ArrayList<tblActivityUpdate_School> gettblSchoolMonthly(String minDate, String maxDate) {
        cursor = null;
        // Stays null if the database or the query throws, and callers then receive null rather
        // than an empty list.
        ArrayList<tblActivityUpdate_School> list = null;
        try {
            if (dbEDUCATEGIRLS == null)
                dbEDUCATEGIRLS = dbHelper.getDatabase();
            // A row counts as not deleted when IsDeleteFlag is NULL or 0. Any other value hides
            // it.
            cursor = dbEDUCATEGIRLS.rawQuery("Select * from tblActivityUpdate_School where (IsDeleteFlag IS NULL or IsDeleteFlag=0)", null);
            // This early return happens before the list exists, so callers get null here, not an
            // empty list.
            if (cursor == null)
                return null;
            list = new ArrayList<tblActivityUpdate_School>();


            // On an empty result isAfterLast is already true after moveToFirst, so the loop is
            // skipped and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                tblActivityUpdate_School obj = new tblActivityUpdate_School();

                // Text columns turn both SQL NULL and the literal text "null" (in any letter case)
                // into "", so callers never receive null from these getters. getColumnIndex
                // returns -1 for a column the table lacks, and reading that index throws. This
                // ends the whole loop in the catch below and keeps only the rows already added.
                if (cursor.getString(cursor.getColumnIndex("GUID_School")) != null && !cursor.getString(cursor.getColumnIndex("GUID_School")).equalsIgnoreCase("null"))
                    obj.setGUID_School(cursor.getString(cursor.getColumnIndex("GUID_School")));
                else
                    obj.setGUID_School("");

                if (cursor.getString(cursor.getColumnIndex("VillageCode")) != null && !cursor.getString(cursor.getColumnIndex("VillageCode")).equalsIgnoreCase("null"))
                    obj.setVillageCode(cursor.getString(cursor.getColumnIndex("VillageCode")));
                else
                    obj.setVillageCode("");

                if (cursor.getString(cursor.getColumnIndex("UserID")) != null && !cursor.getString(cursor.getColumnIndex("UserID")).equalsIgnoreCase("null"))
                    obj.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
                else
                    obj.setUserID("");

                if (cursor.getString(cursor.getColumnIndex("SchoolCode")) != null && !cursor.getString(cursor.getColumnIndex("SchoolCode")).equalsIgnoreCase("null"))
                    obj.setSchoolCode(cursor.getString(cursor.getColumnIndex("SchoolCode")));
                else
                    obj.setSchoolCode("");

                if (cursor.getString(cursor.getColumnIndex("ActivityDate")) != null && !cursor.getString(cursor.getColumnIndex("ActivityDate")).equalsIgnoreCase("null"))
                    obj.setActivityDate(cursor.getString(cursor.getColumnIndex("ActivityDate")));
                else
                    obj.setActivityDate("");

                // Integer columns are read without a null check, so whatever getInt gives for a
                // NULL cell is stored unchanged.
                obj.setInfrastructure(cursor.getInt(cursor.getColumnIndex("Infrastructure")));
                obj.setClassrooms(cursor.getInt(cursor.getColumnIndex("Classrooms")));
                obj.setDrinkingWater(cursor.getInt(cursor.getColumnIndex("DrinkingWater")));
                obj.setGirlsToilet(cursor.getInt(cursor.getColumnIndex("GirlsToilet")));
                obj.setElectricity(cursor.getInt(cursor.getColumnIndex("Electricity")));
                obj.setPlayground(cursor.getInt(cursor.getColumnIndex("Playground")));
                obj.setSlide(cursor.getInt(cursor.getColumnIndex("Slide")));
                obj.setBoundaryWall(cursor.getInt(cursor.getColumnIndex("BoundaryWall")));
                obj.setKitchen(cursor.getInt(cursor.getColumnIndex("Kitchen")));
                obj.setBoysToilet(cursor.getInt(cursor.getColumnIndex("BoysToilet")));
                obj.setTapWaterSupply(cursor.getInt(cursor.getColumnIndex("TapWaterSupply")));
                obj.setTilingToilet(cursor.getInt(cursor.getColumnIndex("TilingToilet")));
                obj.setHandicappedAccessibleToilet(cursor.getInt(cursor.getColumnIndex("HandicappedAccessibleToilet")));
                obj.setMultipleHandwashingUnit(cursor.getInt(cursor.getColumnIndex("MultipleHandwashingUnit")));
                obj.setTilingClassroomFloor(cursor.getInt(cursor.getColumnIndex("TilingClassroomFloor")));
                obj.setBlackboardsinClassrooms(cursor.getInt(cursor.getColumnIndex("BlackboardsinClassrooms")));
                obj.setProperPaintingSchool(cursor.getInt(cursor.getColumnIndex("ProperPaintingSchool")));
                obj.setDisabledAccessibleRamp(cursor.getInt(cursor.getColumnIndex("DisabledAccessibleRamp")));
                obj.setAppropriateElectricalWiring(cursor.getInt(cursor.getColumnIndex("AppropriateElectricalWiring")));
                obj.setBoysUrinal(cursor.getInt(cursor.getColumnIndex("BoysUrinal")));
                obj.setGirlsUrinal(cursor.getInt(cursor.getColumnIndex("GirlsUrinal")));
                obj.setFurniture(cursor.getInt(cursor.getColumnIndex("Furniture")));
                obj.setTapWaterFacility(cursor.getInt(cursor.getColumnIndex("TapWaterFacility")));
                obj.setTeachers_Male(cursor.getInt(cursor.getColumnIndex("Teachers_Male")));
                obj.setTeachers_Female(cursor.getInt(cursor.getColumnIndex("Teachers_Female")));
                obj.setBooks(cursor.getInt(cursor.getColumnIndex("Books")));
                obj.setCLT_Kit(cursor.getInt(cursor.getColumnIndex("CLT_Kit")));
                obj.setAnnualData(cursor.getInt(cursor.getColumnIndex("AnnualData")));
                obj.setSIP_Annual(cursor.getInt(cursor.getColumnIndex("SIP_Annual")));
                obj.setRetention_Annual(cursor.getInt(cursor.getColumnIndex("Retention_Annual")));
                obj.setStatusUpdate(cursor.getInt(cursor.getColumnIndex("StatusUpdate")));
                obj.setStatusUpdate_TB(cursor.getInt(cursor.getColumnIndex("StatusUpdate_TB")));
                obj.setStatusUpdate_FC(cursor.getInt(cursor.getColumnIndex("StatusUpdate_FC")));
                obj.setTB_Handholding(cursor.getInt(cursor.getColumnIndex("TB_Handholding")));
                obj.setSMC(cursor.getInt(cursor.getColumnIndex("SMC")));
                obj.setSMC_TB(cursor.getInt(cursor.getColumnIndex("SMC_TB")));
                obj.setSMC_FC(cursor.getInt(cursor.getColumnIndex("SMC_FC")));
                obj.setSMC_Orientation(cursor.getInt(cursor.getColumnIndex("SMC_Orientation")));
                obj.setSMC_TotTrained(cursor.getInt(cursor.getColumnIndex("SMC_TotTrained")));
                obj.setSMC_FemaleTrained(cursor.getInt(cursor.getColumnIndex("SMC_FemaleTrained")));
                obj.setSMC_Mtg(cursor.getInt(cursor.getColumnIndex("SMC_Mtg")));
                obj.setSMC_OtherSIP(cursor.getInt(cursor.getColumnIndex("SMC_OtherSIP")));
                // Same null and "null" to "" mapping as the text columns above.
                if (cursor.getString(cursor.getColumnIndex("SMC_OtherDiscussions")) != null && !cursor.getString(cursor.getColumnIndex("SMC_OtherDiscussions")).equalsIgnoreCase("null"))
                    obj.setSMC_OtherDiscussions(cursor.getString(cursor.getColumnIndex("SMC_OtherDiscussions")));
                else
                    obj.setSMC_OtherDiscussions("");

                if (cursor.getString(cursor.getColumnIndex("SMC_OtherDiscussions_Oth")) != null && !cursor.getString(cursor.getColumnIndex("SMC_OtherDiscussions_Oth")).equalsIgnoreCase("null"))
                    obj.setSMC_OtherDiscussions_Oth(cursor.getString(cursor.getColumnIndex("SMC_OtherDiscussions_Oth")));
                else
                    obj.setSMC_OtherDiscussions_Oth("");

                obj.setSACUpdate(cursor.getInt(cursor.getColumnIndex("SACUpdate")));
                obj.setSACUpdate_TB(cursor.getInt(cursor.getColumnIndex("SACUpdate_TB")));
                obj.setSACUpdate_FC(cursor.getInt(cursor.getColumnIndex("SACUpdate_FC")));
                obj.setBalSabha(cursor.getInt(cursor.getColumnIndex("BalSabha")));
                obj.setBalSabha_TB(cursor.getInt(cursor.getColumnIndex("BalSabha_TB")));
                obj.setBalSabha_FC(cursor.getInt(cursor.getColumnIndex("BalSabha_FC")));
                obj.setBalSabha_Formation(cursor.getInt(cursor.getColumnIndex("BalSabha_Formation")));
                obj.setBalSabha_Orientation(cursor.getInt(cursor.getColumnIndex("BalSabha_Orientation")));
                obj.setBalSabha_Chart(cursor.getInt(cursor.getColumnIndex("BalSabha_Chart")));
                obj.setBalSabha_Kit(cursor.getInt(cursor.getColumnIndex("BalSabha_Kit")));
                obj.setLifeskill_Games(cursor.getInt(cursor.getColumnIndex("Lifeskill_Games")));
                obj.setLifeskill_Games_TB(cursor.getInt(cursor.getColumnIndex("Lifeskill_Games_TB")));
                obj.setLifeskill_Games_FC(cursor.getInt(cursor.getColumnIndex("Lifeskill_Games_FC")));
                obj.setCLT(cursor.getInt(cursor.getColumnIndex("CLT")));
                obj.setCLT_TB(cursor.getInt(cursor.getColumnIndex("CLT_TB")));
                obj.setCLT_FC(cursor.getInt(cursor.getColumnIndex("CLT_FC")));
                obj.setCLT_Pretest(cursor.getInt(cursor.getColumnIndex("CLT_Pretest")));
                obj.setCLT_Posttest(cursor.getInt(cursor.getColumnIndex("CLT_Posttest")));
                obj.setCTL_Midtest(cursor.getInt(cursor.getColumnIndex("CTL_Midtest")));
                obj.setOthers(cursor.getInt(cursor.getColumnIndex("Others")));
                if (cursor.getString(cursor.getColumnIndex("Others_Description")) != null && !cursor.getString(cursor.getColumnIndex("Others_Description")).equalsIgnoreCase("null"))
                    obj.setOthers_Description(cursor.getString(cursor.getColumnIndex("Others_Description")));
                else
                    obj.setOthers_Description("");

                // CreatedOn and UpdatedOn are copied as stored text. They play no part in the date
                // filter, which uses only ActivityDate.
                if (cursor.getString(cursor.getColumnIndex("CreatedOn")) != null && !cursor.getString(cursor.getColumnIndex("CreatedOn")).equalsIgnoreCase("null"))
                    obj.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                else
                    obj.setCreatedOn("");
                if (cursor.getString(cursor.getColumnIndex("UpdatedOn")) != null && !cursor.getString(cursor.getColumnIndex("UpdatedOn")).equalsIgnoreCase("null"))
                    obj.setUpdatedOn(cursor.getString(cursor.getColumnIndex("UpdatedOn")));
                else
                    obj.setUpdatedOn("");
                obj.setSAC_No_Of_Attended(cursor.getInt(cursor.getColumnIndex("SAC_No_Of_Attended")));
                obj.setSAC_Periodic_Checkup(cursor.getInt(cursor.getColumnIndex("SAC_Periodic_Checkup")));
                obj.setSAC_Listing_Name_Of_Girls(cursor.getInt(cursor.getColumnIndex("SAC_Listing_Name_Of_Girls")));
                obj.setSAC_Listing_Name_Of_Boys(cursor.getInt(cursor.getColumnIndex("SAC_Listing_Name_Of_Boys")));
                obj.setSAC_Girls_Left(cursor.getInt(cursor.getColumnIndex("SAC_Girls_Left")));
                obj.setSAC_Boys_Left(cursor.getInt(cursor.getColumnIndex("SAC_Boys_Left")));
                obj.setSAC_Girls_Not_Joined_School(cursor.getInt(cursor.getColumnIndex("SAC_Girls_Not_Joined_School")));
                obj.setSAC_Boys_Not_Joined_School(cursor.getInt(cursor.getColumnIndex("SAC_Boys_Not_Joined_School")));
                obj.setOther_TB(cursor.getInt(cursor.getColumnIndex("Other_TB")));
                obj.setOther_FC(cursor.getInt(cursor.getColumnIndex("Other_FC")));
                obj.setInfrastructure_FC(cursor.getInt(cursor.getColumnIndex("Infrastructure_FC")));
                obj.setInfrastructure_TB(cursor.getInt(cursor.getColumnIndex("Infrastructure_TB")));
                obj.setSIP_Annual_FC(cursor.getInt(cursor.getColumnIndex("SIP_Annual_FC")));
                obj.setSIP_Annual_TB(cursor.getInt(cursor.getColumnIndex("SIP_Annual_TB")));
                obj.setRetention_Annual_FC(cursor.getInt(cursor.getColumnIndex("Retention_Annual_FC")));
                obj.setRetention_Annual_TB(cursor.getInt(cursor.getColumnIndex("Retention_Annual_TB")));
                obj.setCLT_Pretest_FC(cursor.getInt(cursor.getColumnIndex("CLT_Pretest_FC")));
                obj.setCLT_Pretest_TB(cursor.getInt(cursor.getColumnIndex("CLT_Pretest_TB")));
                obj.setCTL_Midtest_FC(cursor.getInt(cursor.getColumnIndex("CTL_Midtest_FC")));
                obj.setCTL_Midtest_TB(cursor.getInt(cursor.getColumnIndex("CTL_Midtest_TB")));
                obj.setCLT_Posttest_FC(cursor.getInt(cursor.getColumnIndex("CLT_Posttest_FC")));
                obj.setCLT_Posttest_TB(cursor.getInt(cursor.getColumnIndex("CLT_Posttest_TB")));
                if (cursor.getString(cursor.getColumnIndex("Reason_For_FC")) != null && !cursor.getString(cursor.getColumnIndex("Reason_For_FC")).equalsIgnoreCase("null"))
                    obj.setReason_For_FC(cursor.getString(cursor.getColumnIndex("Reason_For_FC")));
                else
                    obj.setReason_For_FC("");
                // Coordinates, accuracy and time stay as strings here and are not parsed, so any
                // stored text passes through unchanged.
                if (cursor.getString(cursor.getColumnIndex("Longitude")) != null && !cursor.getString(cursor.getColumnIndex("Longitude")).equalsIgnoreCase("null"))
                    obj.setLongitude(cursor.getString(cursor.getColumnIndex("Longitude")));
                else
                    obj.setLongitude("");

                if (cursor.getString(cursor.getColumnIndex("Latitude")) != null && !cursor.getString(cursor.getColumnIndex("Latitude")).equalsIgnoreCase("null"))
                    obj.setLatitude(cursor.getString(cursor.getColumnIndex("Latitude")));
                else
                    obj.setLatitude("");

                if (cursor.getString(cursor.getColumnIndex("Accuracy")) != null && !cursor.getString(cursor.getColumnIndex("Accuracy")).equalsIgnoreCase("null"))
                    obj.setAccuracy(cursor.getString(cursor.getColumnIndex("Accuracy")));
                else
                    obj.setAccuracy("");

                if (cursor.getString(cursor.getColumnIndex("Time")) != null && !cursor.getString(cursor.getColumnIndex("Time")).equalsIgnoreCase("null"))
                    obj.setTime(cursor.getString(cursor.getColumnIndex("Time")));
                else
                    obj.setTime("");

                // IsLatLongOriginal is read as an int, while the neighbouring IsTimeDiffinsec is
                // read as text with the null mapping.
                obj.setIsLatLongOriginal(cursor.getInt(cursor.getColumnIndex("IsLatLongOriginal")));

                if (cursor.getString(cursor.getColumnIndex("IsTimeDiffinsec")) != null && !cursor.getString(cursor.getColumnIndex("IsTimeDiffinsec")).equalsIgnoreCase("null"))
                    obj.setIsTimeDiffinsec(cursor.getString(cursor.getColumnIndex("IsTimeDiffinsec")));
                else
                    obj.setIsTimeDiffinsec("");

                if (cursor.getString(cursor.getColumnIndex("SIP_PC")) != null && !cursor.getString(cursor.getColumnIndex("SIP_PC")).equalsIgnoreCase("null"))
                    obj.setSIP_PC(cursor.getString(cursor.getColumnIndex("SIP_PC")));
                else
                    obj.setSIP_PC("");

                if (cursor.getString(cursor.getColumnIndex("Retention_PC")) != null && !cursor.getString(cursor.getColumnIndex("Retention_PC")).equalsIgnoreCase("null"))
                    obj.setRetention_PC(cursor.getString(cursor.getColumnIndex("Retention_PC")));
                else
                    obj.setRetention_PC("");

                if (cursor.getString(cursor.getColumnIndex("Clt_Pre_PC")) != null && !cursor.getString(cursor.getColumnIndex("Clt_Pre_PC")).equalsIgnoreCase("null"))
                    obj.setClt_Pre_PC(cursor.getString(cursor.getColumnIndex("Clt_Pre_PC")));
                else
                    obj.setClt_Pre_PC("");

                if (cursor.getString(cursor.getColumnIndex("Clt_Mid_PC")) != null && !cursor.getString(cursor.getColumnIndex("Clt_Mid_PC")).equalsIgnoreCase("null"))
                    obj.setClt_Mid_PC(cursor.getString(cursor.getColumnIndex("Clt_Mid_PC")));
                else
                    obj.setClt_Mid_PC("");

                if (cursor.getString(cursor.getColumnIndex("Clt_Post_PC")) != null && !cursor.getString(cursor.getColumnIndex("Clt_Post_PC")).equalsIgnoreCase("null"))
                    obj.setClt_Post_PC(cursor.getString(cursor.getColumnIndex("Clt_Post_PC")));
                else
                    obj.setClt_Post_PC("");
                obj.setSMC_Meeting_TB(cursor.getInt(cursor.getColumnIndex("SMC_Meeting_TB")));
                obj.setSMC_Meeting_FC(cursor.getInt(cursor.getColumnIndex("SMC_Meeting_FC")));
                obj.setSMC_Meeting(cursor.getInt(cursor.getColumnIndex("SMC_Meeting")));
                obj.setBalSabha_Impossible(cursor.getInt(cursor.getColumnIndex("BalSabha_Impossible")));
                obj.setIs_Edited(cursor.getInt(cursor.getColumnIndex("Is_Edited")));
                obj.setSIP_Complete(cursor.getInt(cursor.getColumnIndex("SIP_Complete")));
                // In Java, && binds tighter than ||, so this reads as (min check == 3 AND max
                // check == 2) OR min check == 1 OR max check == 1. Either single == 1 comparison
                // is enough on its own to keep the row. Adding or moving parentheses would change
                // which rows are kept. Each call compares the same ActivityDate, which is "" when
                // the column was NULL or "null".
                if(Validate.getDate(obj.getActivityDate(),minDate)==3
                        && Validate.getDate(obj.getActivityDate(),maxDate)==2
                        || Validate.getDate(obj.getActivityDate(),minDate)==1
                        || Validate.getDate(obj.getActivityDate(),maxDate)==1
                )
                {
                    // Rows are added in the order the query returns them, because the SQL has no
                    // ORDER BY.
                    list.add(obj);
                }
                // Must run on every pass, whether or not the row was kept, or the loop would never
                // end.
                cursor.moveToNext();
            }
            // Reached only when the loop finishes without an exception.
            cursor.close();
        } catch (Exception ex) {
            // Only the exception message is logged, and the method then falls through to return
            // the list as it stands.
            Log.e("DataProvider", "Error in Tblschoolactivity :: " + ex.getMessage());
        }
        // May be null, empty, complete, or partly filled if a row failed to map.
        return list;
    }


}
