package com.zenmevia.dataprovider;

import android.database.sqlite.SQLiteDatabase;

import com.zenmevia.educategirl.Global;

public class DataProvider {
    public SQLiteDatabase dbEDUCATEGIRLS;

    Global g;

    /**
     * Writes the SAC figures into the school activity row matched by school GUID, activity date
     * and creation time, sets SACUpdate and Is_Edited to 1 and IsUpload to 0. If no row matches,
     * nothing changes and no error is raised.
     */
    public void getSave_SACUpdate(String strGUID_School, int intGirlsAttended, int noOfAttended, int periodicCheckup, int intPeriodicCheckup, int listingNameOfGirls, int intListingNameOfGirls, int listingNameOfBoys, int intListingNameOfBoys, int boysLeft, int intBoysLeft, int girlsLeft, int intGirlsLeft, int girlsNotJoinedSchool, int intGirlsNotJoinedSchool, int boysNotJoinedSchool,
                                  int intBoysNotJoinedSchool, String strActivityDate, int intSACUpdate_TB, int intSACUpdate_FC, String strCreatedOn, String strSchoolCode, String strVillageCode, String strLatitude, String strLongitude, int intCls1F, int intCls2F
            , int intCls3F, int intCls4F, int intCls5F, int intCls6F, int intCls7F, int intCls8F, int intCls1M, int intCls2M, int intCls3M, int intCls4M, int intCls5M, int intCls6M, int intCls7M, int intCls8M, int intPermTeacherF, int intPermTecherM, int inTempTeacherF,
                                  int inTempTeacherM, String strSclDiseCode, String strChartPhoto) {

        // Text values are passed as bind arguments, in the order of the '?' placeholders
        String strSQLUpdate = "Update tblActivityUpdate_School set SAC_No_Of_Attended=" + noOfAttended + ",SAC_Periodic_Checkup=" + intPeriodicCheckup + "" +
                ",SAC_Listing_Name_Of_Girls=" + intListingNameOfGirls + ",SAC_Listing_Name_Of_Boys=" + intListingNameOfBoys + ",SAC_Girls_Left=" + intGirlsLeft + "" +
                ",SAC_Boys_Left=" + intBoysLeft + ",SAC_Girls_Not_Joined_School=" + intGirlsNotJoinedSchool + ",SAC_Boys_Not_Joined_School=" + intBoysNotJoinedSchool + "" +
                ",SACUpdate_TB=" + intSACUpdate_TB + ",SACUpdate_FC=" + intSACUpdate_FC + ",SchoolCode=?,SACUpdate=1,Is_Edited=1" +
                ",IsUpload=0,VillageCode=?,SchoolMerge=" + g.getGlobalSchoolMerge() + ",SACLatitude=?,SACLongitude=?,SacCls1F=" + intCls1F + "" +
                ",SacCls2F=" + intCls2F + ",SacCls3F=" + intCls3F + ",SacCls4F=" + intCls4F + "" +
                ",SacCls5F=" + intCls5F + ",SacCls6F=" + intCls6F + ",SacCls7F=" + intCls7F + "" +
                ",SacCls8F=" + intCls8F + ",SacCls1M=" + intCls1M + ",SacCls2M=" + intCls2M + "" +
                ",SacCls3M=" + intCls3M + ",SacCls4M=" + intCls4M + ",SacCls5M=" + intCls5M + "" +
                ",SacCls6M=" + intCls6M + ",SacCls7M=" + intCls7M + ",SacCls8M=" + intCls8M + "" +
                ",SacPermTecherF=" + intPermTeacherF + ",SacPermTeacherM=" + intPermTecherM + ",SacTempTeacherF=" + inTempTeacherF + "" +
                ",SacTempTeacherM=" + inTempTeacherM + ",SacSclDiseCode=?,SacChartPhoto=? " +
                "where GUID_School=? and ActivityDate=? and CreatedOn=? ";


        try {
            // The nine bind values must stay in the same order as the '?' marks: the six set
            // columns first, then the three where keys. A new text column needs its value inserted
            // at the matching position.
            dbEDUCATEGIRLS.execSQL(strSQLUpdate, new Object[]{strSchoolCode, strVillageCode, strLatitude, strLongitude,
                    strSclDiseCode, strChartPhoto, strGUID_School, strActivityDate, strCreatedOn});

        } catch (Exception e) {
            // Failures are only printed, so callers cannot tell whether the row was saved.
            System.out.println(e);
        }
    }

    /**
     * Resets a SAC entry. Class and teacher counts go back to 0, the SAC_ counts to null, and the
     * flags to 0. Rows are matched on school GUID and CreatedOn only, so every such row is reset
     * whatever its ActivityDate.
     */
    public void getSACDelete(String strGUID_School, String strCreatedOn) {

        String strSQLUpdate = "Update tblActivityUpdate_School set SacCls1F=0,SacCls2F=0,SacCls3F=0,SacCls4F=0" +
                ",SacCls5F=0,SacCls6F=0,SacCls7F=0" +
                ",SacCls8F=0,SacCls1M=0,SacCls2M=0" +
                ",SacCls3M=0,SacCls4M=0,SacCls5M=0" +
                ",SacCls6M=0,SacCls7M=0,SacCls8M=0" +
                ",SacPermTecherF=0,SacPermTeacherM=0,SacTempTeacherF=0" +
                ",SacTempTeacherM=0,SacSclDiseCode='',SacChartPhoto=''" +
                ",SchoolMerge=0,SAC_No_Of_Attended=null,SAC_Periodic_Checkup=null" +
                ",SAC_Listing_Name_Of_Girls=null,SAC_Listing_Name_Of_Boys=null" +
                ",SAC_Girls_Left=null,SAC_Boys_Left=null" +
                ",SAC_Girls_Not_Joined_School=null,SAC_Boys_Not_Joined_School=null" +
                ",SACUpdate_TB=0,SACUpdate_FC=0,SACUpdate=0" +
                ",Is_Edited=0" +
                ",IsUpload=0 " +
                "where GUID_School=? and CreatedOn=? ";


        try {
            dbEDUCATEGIRLS.execSQL(strSQLUpdate, new Object[]{strGUID_School, strCreatedOn});

        } catch (Exception e) {
            // As in the save, errors are printed and swallowed.
            System.out.println(e);
        }
    }
}
