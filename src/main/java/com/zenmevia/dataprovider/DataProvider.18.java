package com.zenmevia.dataprovider;

import android.database.sqlite.SQLiteDatabase;

import com.zenmevia.educategirl.Global;

/**
 * Writes and updates rows in the app's local SQLite tables through dbEDUCATEGIRLS, which must be
 * assigned and open before any call. Most methods catch and print SQL errors instead of throwing.
 * The getSaveSchool and getSaveSchoolUpdate overloads let errors reach the caller.
 */
public class DataProvider {
    public SQLiteDatabase dbEDUCATEGIRLS;

    /**
     * Read by every method that writes SchoolMerge. Its getGlobalSchoolMerge value is concatenated
     * into the SQL text, not bound as a parameter.
     */
    Global g;

    /**
     * Writes one Term 2 row into tblActivityUpdate_CLT for each question whose student count is
     * above zero, so a count of 0 or a negative count leaves no row for that question. Subjects
     * are shared across groups: Subject_1 goes with questions 1 to 3, Subject_2 with 4 to 6 and
     * Subject_3 with 7 to 10. For example, NoStudents_1=12, NoStudents_4=7 and every other count 0
     * inserts exactly two rows: (Subject_1, Question_1, 12) and (Subject_2, Question_4, 7).
     */
    public void getSaveSchoolPostTest(String guid, String villageCode, String activityDate, String schoolCode,
                                      int Question_1, int Question_2, int Question_3, int Question_4,
                                      int Question_5, int Question_6, int Question_7, int Question_8,
                                      int Question_9, int Subject_1, int Subject_2, int Subject_3,
                                      int NoStudents_1, int NoStudents_2, int NoStudents_3, int NoStudents_4,
                                      int NoStudents_5, int NoStudents_6, int NoStudents_7, int NoStudents_8,
                                      int NoStudents_9, int Question_10, int NoStudents_10) {
        String strSQL;

        if (NoStudents_1 > 0) {
            strSQL = "Insert into tblActivityUpdate_CLT(GUID_School,VillageCode,SchoolCode," +
                    "ActivityDate,Term,Subject,Question,NoStudents,Is_Edited) values(" +
                    "?,?," +
                    "?,?,2,?," +
                    "?,?,0) ";
            // Each insert has its own try, so a failing row is printed and the remaining questions
            // are still written. The caller cannot tell which rows were stored.
            try {
                dbEDUCATEGIRLS.execSQL(strSQL, new Object[]{guid, villageCode, schoolCode, activityDate,
                        Subject_1, Question_1, NoStudents_1});
            } catch (Exception e) {
                System.out.println(e);
            }
        }
        if (NoStudents_2 > 0) {
            strSQL = "Insert into tblActivityUpdate_CLT(GUID_School,VillageCode,SchoolCode," +
                    "ActivityDate,Term,Subject,Question,NoStudents,Is_Edited) values(" +
                    "?,?," +
                    "?,?,2,?," +
                    "?,?,0) ";
            try {
                dbEDUCATEGIRLS.execSQL(strSQL, new Object[]{guid, villageCode, schoolCode, activityDate,
                        Subject_1, Question_2, NoStudents_2});
            } catch (Exception e) {
                System.out.println(e);
            }
        }
        if (NoStudents_3 > 0) {
            strSQL = "Insert into tblActivityUpdate_CLT(GUID_School,VillageCode,SchoolCode," +
                    "ActivityDate,Term,Subject,Question,NoStudents,Is_Edited) values(" +
                    "?,?," +
                    "?,?,2,?," +
                    "?,?,0) ";
            try {
                dbEDUCATEGIRLS.execSQL(strSQL, new Object[]{guid, villageCode, schoolCode, activityDate,
                        Subject_1, Question_3, NoStudents_3});
            } catch (Exception e) {
                System.out.println(e);
            }
        }
        if (NoStudents_4 > 0) {
            strSQL = "Insert into tblActivityUpdate_CLT(GUID_School,VillageCode,SchoolCode," +
                    "ActivityDate,Term,Subject,Question,NoStudents,Is_Edited) values(" +
                    "?,?," +
                    "?,?,2,?," +
                    "?,?,0) ";
            try {
                dbEDUCATEGIRLS.execSQL(strSQL, new Object[]{guid, villageCode, schoolCode, activityDate,
                        Subject_2, Question_4, NoStudents_4});
            } catch (Exception e) {
                System.out.println(e);
            }
        }

        if (NoStudents_5 > 0) {
            strSQL = "Insert into tblActivityUpdate_CLT(GUID_School,VillageCode,SchoolCode," +
                    "ActivityDate,Term,Subject,Question,NoStudents,Is_Edited) values(" +
                    "?,?," +
                    "?,?,2,?," +
                    "?,?,0) ";
            try {
                dbEDUCATEGIRLS.execSQL(strSQL, new Object[]{guid, villageCode, schoolCode, activityDate,
                        Subject_2, Question_5, NoStudents_5});
            } catch (Exception e) {
                System.out.println(e);
            }
        }
        if (NoStudents_6 > 0) {
            strSQL = "Insert into tblActivityUpdate_CLT(GUID_School,VillageCode,SchoolCode," +
                    "ActivityDate,Term,Subject,Question,NoStudents,Is_Edited) values(" +
                    "?,?," +
                    "?,?,2,?," +
                    "?,?,0) ";
            try {
                dbEDUCATEGIRLS.execSQL(strSQL, new Object[]{guid, villageCode, schoolCode, activityDate,
                        Subject_2, Question_6, NoStudents_6});
            } catch (Exception e) {
                System.out.println(e);
            }
        }
        if (NoStudents_7 > 0) {
            strSQL = "Insert into tblActivityUpdate_CLT(GUID_School,VillageCode,SchoolCode," +
                    "ActivityDate,Term,Subject,Question,NoStudents,Is_Edited) values(" +
                    "?,?," +
                    "?,?,2,?," +
                    "?,?,0) ";
            try {
                dbEDUCATEGIRLS.execSQL(strSQL, new Object[]{guid, villageCode, schoolCode, activityDate,
                        Subject_3, Question_7, NoStudents_7});
            } catch (Exception e) {
                System.out.println(e);
            }
        }
        if (NoStudents_8 > 0) {
            strSQL = "Insert into tblActivityUpdate_CLT(GUID_School,VillageCode,SchoolCode," +
                    "ActivityDate,Term,Subject,Question,NoStudents,Is_Edited) values(" +
                    "?,?," +
                    "?,?,2,?," +
                    "?,?,0) ";
            try {
                dbEDUCATEGIRLS.execSQL(strSQL, new Object[]{guid, villageCode, schoolCode, activityDate,
                        Subject_3, Question_8, NoStudents_8});
            } catch (Exception e) {
                System.out.println(e);
            }
        }
        if (NoStudents_9 > 0) {
            strSQL = "Insert into tblActivityUpdate_CLT(GUID_School,VillageCode,SchoolCode," +
                    "ActivityDate,Term,Subject,Question,NoStudents,Is_Edited) values(" +
                    "?,?," +
                    "?,?,2,?," +
                    "?,?,0) ";
            try {
                dbEDUCATEGIRLS.execSQL(strSQL, new Object[]{guid, villageCode, schoolCode, activityDate,
                        Subject_3, Question_9, NoStudents_9});
            } catch (Exception e) {
                System.out.println(e);
            }
        }
        if (NoStudents_10 > 0) {
            strSQL = "Insert into tblActivityUpdate_CLT(GUID_School,VillageCode,SchoolCode," +
                    "ActivityDate,Term,Subject,Question,NoStudents,Is_Edited) values(" +
                    "?,?," +
                    "?,?,2,?," +
                    "?,?,0) ";

            try {
                dbEDUCATEGIRLS.execSQL(strSQL, new Object[]{guid, villageCode, schoolCode, activityDate,
                        Subject_3, Question_10, NoStudents_10});
            } catch (Exception e) {
                System.out.println(e);
            }
        }
    }

    /**
     * Matches the same four keys and the fixed Term 2 that getSaveSchoolPostTest writes, so every
     * post test row for that visit is removed, whatever its subject or question. SQLite raises no
     * error when no row matches.
     */
    public void getDelPostTest(String guid, String villageCode, String activityDate, String schoolCode) {
        String strSQL;
        strSQL = "Delete from tblActivityUpdate_CLT where GUID_School=? and " +
                "VillageCode=? and " +
                "SchoolCode=? and " +
                "ActivityDate=? and Term=2";
        try {
            dbEDUCATEGIRLS.execSQL(strSQL, new Object[]{guid, villageCode, schoolCode, activityDate});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void getSaveSchool(String guid, String villageCode, String strUserId, String activityDate, int isInfrastructure,
                              int isSIP, int isRetention, int isStatusUpdate, int isTBHandholding,
                              int isSMC, int isSACUpdate, int isBalSabha, int IsLifeskill_Games,
                              int isCLT, int isCLT_Posttest, int isCLT_Pretest, String school_Code,
                              String othersDescription, int isOtherTB, int isOtherFC, int id_CTL_MidTest,
                              String longitude, String latitude, String accuracy,
                              String time, int id_SMC_Meeting, String createdOn, String userId,
                              int id_OtherCLT_FC, int id_OtherCLT_TB) {
        // SchoolMerge is not bound but spliced in as text from g at call time. Is_Edited is fixed
        // at 1, and IsUpload and IsLatLongOriginal at 0. The argument array below must follow
        // placeholder order, which differs from the parameter list: userId fills UserID, and
        // othersDescription fills Others_Description.
        String strSQL = "Insert into tblActivityUpdate_School(GUID_School,VillageCode,SchoolCode," +
                "ActivityDate,Infrastructure,SIP_Annual,Retention_Annual," +
                "StatusUpdate,TB_Handholding,SMC,SACUpdate," +
                "Lifeskill_Games,CLT,CLT_Pretest,CLT_Posttest," +
                "Other_TB,Other_FC,CTL_Midtest,Longitude,Latitude," +
                "Accuracy,Time,IsLatLongOriginal,SMC_Meeting," +
                "CreatedOn,Is_Edited,UserID,IsUpload,Others_Description," +
                "CLT_FC,CLT_TB,SchoolMerge) values(" +
                "?,?," +
                "?,?,?," +
                "?,?,?," +
                "?,?,?," +
                "?,?,?," +
                "?,?,?," +
                "?,?,?," +
                "?,?,0,?," +
                "?,1,?,0,?," +
                "?,?," + g.getGlobalSchoolMerge() +
                ")";
        // No try here, unlike most methods in this class, so an SQL failure propagates to the
        // caller.
        dbEDUCATEGIRLS.execSQL(strSQL, new Object[]{guid, villageCode,
                school_Code, activityDate, isInfrastructure,
                isSIP, isRetention, isStatusUpdate,
                isTBHandholding, isSMC, isSACUpdate,
                IsLifeskill_Games, isCLT, isCLT_Pretest,
                isCLT_Posttest, isOtherTB, isOtherFC,
                id_CTL_MidTest, longitude, latitude,
                accuracy, time, id_SMC_Meeting,
                createdOn, userId, othersDescription,
                id_OtherCLT_FC, id_OtherCLT_TB});
    }

    public void getSaveSchool(String guid, String villageCode, String strUserId, String activityDate
            , int isInfrastructure, int isSIP, int isRetention, int isStatusUpdate, int isTBHandholding
            , int isSMC, int isSACUpdate, int isBalSabha, int IsLifeskill_Games, int isCLT
            , int isCLT_Posttest, int isCLT_Pretest, String schoolCode, String othersDescription, int isOtherTB
            , int isOtherFC, int id_CTL_MidTest, String longitude, String latitude
            , String accuracy, long Save_Date, int id_SMC_Meeting
            , String created_On, String userId) {

        String strSQL = "Insert into tblActivityUpdate_School(" +
                "GUID_School,VillageCode,UserID,SchoolCode," +
                "ActivityDate,Infrastructure,SIP_Annual,Retention_Annual," +
                "StatusUpdate,TB_Handholding,SMC,SACUpdate," +
                "BalSabha,Lifeskill_Games,CLT,CLT_Pretest," +
                "CLT_Posttest,Other_TB,Other_FC,CTL_Midtest," +
                "Longitude,Latitude,Accuracy,Time,IsLatLongOriginal," +
                "SMC_Meeting,CreatedOn,Is_Edited,UserID,IsUpload) values(" +
                "?,?,?,?,?," +
                "?,?,?,?," +
                "?,?,?," +
                "?,?,?,?," +
                "?,?,?,?,?," +
                "?,?,?,?,0," +
                "?,?,1,?,0,?)";
        // Save_Date is stored as its decimal text in the Time column; for example, 1500 becomes
        // "1500". Exceptions are not caught.
        dbEDUCATEGIRLS.execSQL(strSQL, new Object[]{guid, villageCode, strUserId, schoolCode, activityDate,
                isInfrastructure, isSIP, isRetention, isStatusUpdate,
                isTBHandholding, isSMC, isSACUpdate,
                isBalSabha, IsLifeskill_Games, isCLT, isCLT_Pretest,
                isCLT_Posttest, isOtherTB, isOtherFC, id_CTL_MidTest,
                longitude, latitude, accuracy, String.valueOf(Save_Date),
                id_SMC_Meeting, created_On, userId, othersDescription});
    }
    /**
     * The row is found by GUID_School together with CreatedOn, so created_On must equal the value
     * stored when the row was inserted. If nothing matches, nothing changes and no error is
     * raised. Every update sets Is_Edited to 1 and IsUpload back to 0.
     */
    public void getSaveSchoolUpdate(String guid, String villageCode, String strUserId, String activityDate
            , int isInfrastructure, int isSIP, int isRetention, int isStatusUpdate, int isTBHandholding
            , int isSMC, int isSACUpdate, int BalSabha, int IsLifeskill_Games, int isCLT
            , int isCLT_Posttest, int isCLT_Pretest, String schoolCode, String othersDescription, int isOtherTB
            , int isOtherFC, int id_CTL_MidTest, String longitude, String latitude
            , String accuracy, long Save_Date, int id_SMC_Meeting
            , String created_On, String userId) {

        String strSQL = "Update tblActivityUpdate_School set VillageCode=?,UserID=?,SchoolCode=?,ActivityDate=?," +
                "Infrastructure=?,SIP_Annual=?,Retention_Annual=?," +
                "StatusUpdate=?,TB_Handholding=?,SMC=?," +
                "SACUpdate=?," +
                "BalSabha=?,Lifeskill_Games=?,CLT=?," +
                "CLT_Pretest=?,CLT_Posttest=?,Others_Description=?,Other_TB=?,Other_FC=?," +
                "CTL_Midtest=?,SMC_Meeting=?,Is_Edited=1,IsUpload=0,UserID=? where GUID_School=? and " +
                "CreatedOn=?";
        dbEDUCATEGIRLS.execSQL(strSQL, new Object[]{villageCode, strUserId, schoolCode, activityDate,
                isInfrastructure, isSIP, isRetention,
                isStatusUpdate, isTBHandholding, isSMC,
                isSACUpdate,
                BalSabha, IsLifeskill_Games, isCLT,
                isCLT_Pretest, isCLT_Posttest, othersDescription, isOtherTB, isOtherFC,
                id_CTL_MidTest, id_SMC_Meeting, userId, guid,
                created_On});
    }

    /**
     * Uses the same row lookup by GUID_School and CreatedOn as the other overload. This one also
     * rewrites Longitude, Latitude, Accuracy, Time, CLT_FC, CLT_TB and SchoolMerge, with
     * SchoolMerge taken from g as literal SQL text.
     */
    public void getSaveSchoolUpdate(String guid, String villageCode, String strUserId, String activityDate
            , int isInfrastructure, int isSIP, int isRetention, int isStatusUpdate, int isTBHandholding
            , int isSMC, int isSACUpdate, int isBalSabha, int IsLifeskill_Games, int isCLT
            , int isCLT_Posttest, int isCLT_Pretest, String schoolCode, String othersDescription, int isOtherTB
            , int isOtherFC, int id_CTL_MidTest, String longitude, String latitude
            , String accuracy, String time, int id_SMC_Meeting
            , String created_On, String userId, int id_OtherCLT_FC, int id_OtherCLT_TB) {

        String strSQL = "Update tblActivityUpdate_School set VillageCode=?,SchoolCode=?,ActivityDate=?," +
                "Infrastructure=?,SIP_Annual=?,Retention_Annual=?," +
                "StatusUpdate=?,TB_Handholding=?,SMC=?," +
                "Lifeskill_Games=?,CLT=?," +
                "CLT_Pretest=?,CLT_Posttest=?,Others_Description=?,Other_TB=?,Other_FC=?," +
                "CTL_Midtest=?,SMC_Meeting=?,Is_Edited=1,IsUpload=0,UserID=?,Longitude=?,Latitude=?," +
                "Accuracy=?,Time=?,CLT_FC=?,CLT_TB=?,SchoolMerge=" + g.getGlobalSchoolMerge() + " where GUID_School=? and " +
                "CreatedOn=?";
        // The last two arguments bind the WHERE clause. Every earlier argument follows the SET
        // order, not the parameter order.
        dbEDUCATEGIRLS.execSQL(strSQL, new Object[]{villageCode, schoolCode, activityDate,
                isInfrastructure, isSIP, isRetention,
                isStatusUpdate, isTBHandholding, isSMC,
                IsLifeskill_Games, isCLT,
                isCLT_Pretest, isCLT_Posttest, othersDescription, isOtherTB, isOtherFC,
                id_CTL_MidTest, id_SMC_Meeting, userId, longitude, latitude,
                accuracy, time, id_OtherCLT_FC, id_OtherCLT_TB, guid,
                created_On});

    }

    /**
     * Each call inserts a new tblActivityUpdate_School row with Infrastructure and Is_Edited set
     * to 1 and IsUpload set to 0. Parameter names differ from the columns they fill: id_FC_IsSIP
     * fills Infrastructure_FC, id_OtherCLT_TB fills Infrastructure_TB, activity_Class fills
     * ActivityDate, chk fills SMCPresident, and odcode fills OtherDiseCode.
     */
    public void getSaveSchoolInfrasturcture(String guid, int id_NoofClassroom, int id_DrinkingWater,
                                            int id_GirlsToilet, int id_Electricity, int id_Playground,
                                            int id_Slide, int id_BoundaryWall, int id_Kitchen,
                                            int id_Teacher_Male, int id_Teacher_Female, int id_Books,
                                            int id_CLT_Kit, int id_FC_IsSIP, int id_OtherCLT_TB,
                                            String activity_Class, String created_On, String village_Code,
                                            String school_Code, String user_ID, String chk, String odcode,
                                            int boysToilet, int tapWaterSupply, int tilingToilet, int handicappedAccessibleToilet, int multipleHandwashingUnit, int tilingClassroomFloor, int blackboardsinClassrooms, int properPaintingSchool, int disabledAccessibleRamp, int appropriateElectricalWiring, int boysUrinal, int girlsUrinal, int furniture, int tapWaterFacility) {
        String strSQL = "Insert into tblActivityUpdate_School(GUID_School," +
                "Classrooms,DrinkingWater,GirlsToilet,Electricity," +
                "Playground,Slide,BoundaryWall,Kitchen," +
                "Teachers_Male,Teachers_Female,Books,CLT_Kit,Infrastructure_FC," +
                "Infrastructure_TB,ActivityDate,CreatedOn,VillageCode," +
                "SchoolCode,Is_Edited,Infrastructure,IsUpload,UserID,SchoolMerge," +
                "SMCPresident,OtherDiseCode,BoysToilet,TapWaterSupply,TilingToilet,HandicappedAccessibleToilet," +
                "MultipleHandwashingUnit,TilingClassroomFloor,BlackboardsinClassrooms,ProperPaintingSchool,DisabledAccessibleRamp,AppropriateElectricalWiring," +
                "BoysUrinal,GirlsUrinal,Furniture,TapWaterFacility) values(" +
                "?," +
                "?,?,?," +
                "?,?,?," +
                "?,?,?," +
                "?,?,?," +
                "?,?,?," +
                "?,?," +
                "?,1,1,0,?," + g.getGlobalSchoolMerge() + "," +
                "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        // Failures are only printed, so the caller continues as if the row were saved.
        try {
            dbEDUCATEGIRLS.execSQL(strSQL, new Object[]{guid,
                    id_NoofClassroom, id_DrinkingWater, id_GirlsToilet,
                    id_Electricity, id_Playground, id_Slide,
                    id_BoundaryWall, id_Kitchen, id_Teacher_Male,
                    id_Teacher_Female, id_Books, id_CLT_Kit,
                    id_FC_IsSIP, id_OtherCLT_TB, activity_Class,
                    created_On, village_Code,
                    school_Code, user_ID,
                    chk, odcode, boysToilet, tapWaterSupply, tilingToilet, handicappedAccessibleToilet,
                    multipleHandwashingUnit, tilingClassroomFloor, blackboardsinClassrooms,
                    properPaintingSchool, disabledAccessibleRamp, appropriateElectricalWiring,
                    boysUrinal, girlsUrinal, furniture, tapWaterFacility});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void getSaveSchoolContact(String guid, String activity_Class, String created_On, String village_Code,
                                     String school_Code, String user_ID, int id_Contact_FCTB, int id_OtherCLT_FC,
                                     String chk, String latitude, String longitude) {
        // id_Contact_FCTB fills ContactFCTB, id_OtherCLT_FC fills ContactOption, and chk fills
        // SchoolContactOption. Is_Edited is 1 and IsUpload is 0. SchoolMerge comes from g as
        // literal SQL text.
        String strSQL = "Insert into tblActivityUpdate_School(GUID_School," +
                "ActivityDate,CreatedOn,VillageCode," +
                "SchoolCode,Is_Edited,IsUpload,UserID,ContactFCTB,ContactOption," +
                "SchoolContactOption,Latitude,Longitude,SchoolMerge) values(" +
                "?," +
                "?,?,?," +
                "?,1,0,?," +
                "?,?,?," +
                "?,?," + g.getGlobalSchoolMerge() + ")";
        try {
            dbEDUCATEGIRLS.execSQL(strSQL, new Object[]{guid,
                    activity_Class, created_On, village_Code,
                    school_Code, user_ID,
                    id_Contact_FCTB, id_OtherCLT_FC, chk,
                    latitude, longitude});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void getSaveSchoolInfraUpdate(String guid, int id_NoofClassroom, int id_DrinkingWater
            , int id_GirlsToilet, int id_Electricity, int id_Playground, int id_Slide
            , int id_BoundaryWall, int id_Kitchen, int id_Teacher_Male, int id_Teacher_Female, int id_Books
            , int id_CLT_Kit, int id_FC_IsSIP, int id_OtherCLT_TB, String activity_Class, String created_On
            , String village_Code, String school_Code, String chk, String odcode
            ,  int boysToilet, int tapWaterSupply, int tilingToilet, int handicappedAccessibleToilet, int multipleHandwashingUnit, int tilingClassroomFloor, int blackboardsinClassrooms, int properPaintingSchool, int disabledAccessibleRamp, int appropriateElectricalWiring, int boysUrinal, int girlsUrinal, int furniture, int tapWaterFacility
                                    ) {
        // The SET order here is not the insert's column order, so the argument array below follows
        // this string. The fourteen facility columns from BoysToilet to TapWaterFacility come
        // before the teacher counts, and chk and odcode come after SchoolCode. Infrastructure is
        // forced to 1.
        String strSQL = "Update tblActivityUpdate_School set" +
                " Classrooms=?,DrinkingWater=?," +
                " GirlsToilet=?,Electricity=?," +
                " Playground=?,Slide=?,BoundaryWall=?," +
                " Kitchen=?, BoysToilet=?"
                + ", TapWaterSupply=?"
                + ", TilingToilet=?"
                + ", HandicappedAccessibleToilet=?"
                + ", MultipleHandwashingUnit=?"
                + ", TilingClassroomFloor=?"
                + ", BlackboardsinClassrooms=?"
                + ", ProperPaintingSchool=?"
                + ", DisabledAccessibleRamp=?"
                + ", AppropriateElectricalWiring=?"
                + ", BoysUrinal=?"
                + ", GirlsUrinal=?"
                + ", Furniture=?"
                + ", TapWaterFacility=?"
                + ", Teachers_Male=?" +
                ",Teachers_Female=?" +
                ",Books=?" +
                ",CLT_Kit=?" +
                ",Infrastructure_FC=?" +
                ",Infrastructure_TB=?" +
                ",ActivityDate=?" +
                ",VillageCode=?" +
                ",SchoolCode=?" +
                ",Infrastructure=1,Is_Edited=1,IsUpload=0,SchoolMerge=" + g.getGlobalSchoolMerge()
                + ",SMCPresident=?" + ",OtherDiseCode=?"
                +
                " where GUID_School=? and CreatedOn=?";
        try {
            // The final pair, guid and created_On, binds the WHERE clause. If no row has that
            // GUID_School and CreatedOn, nothing is updated and no exception is raised.
            dbEDUCATEGIRLS.execSQL(strSQL, new Object[]{id_NoofClassroom, id_DrinkingWater,
                    id_GirlsToilet, id_Electricity,
                    id_Playground, id_Slide, id_BoundaryWall,
                    id_Kitchen, boysToilet,
                    tapWaterSupply,
                    tilingToilet,
                    handicappedAccessibleToilet,
                    multipleHandwashingUnit,
                    tilingClassroomFloor,
                    blackboardsinClassrooms,
                    properPaintingSchool,
                    disabledAccessibleRamp,
                    appropriateElectricalWiring,
                    boysUrinal,
                    girlsUrinal,
                    furniture,
                    tapWaterFacility,
                    id_Teacher_Male,
                    id_Teacher_Female,
                    id_Books,
                    id_CLT_Kit,
                    id_FC_IsSIP,
                    id_OtherCLT_TB,
                    activity_Class,
                    village_Code,
                    school_Code,
                    chk, odcode,
                    guid, created_On});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void getSaveSchoolContactUpdate(String guid, String activity_Class, String created_On, String village_Code,
                                           String txtSchoolCode, int id_Contact_FCTB, int id_OtherCLT_FC, String chk,
                                           String latitude, String longitude) {
        // As in the contact insert, id_OtherCLT_FC fills ContactOption and chk fills
        // SchoolContactOption. The row is matched by GUID_School and CreatedOn, and the update
        // resets IsUpload to 0.
        String strSQL = "Update tblActivityUpdate_School set ContactFCTB=?," +
                "ContactOption=?,SchoolContactOption=?," +
                "ActivityDate=?,VillageCode=?," +
                "SchoolCode=?,Latitude=?,Longitude=?" +
                ",Is_Edited=1,IsUpload=0,SchoolMerge=" + g.getGlobalSchoolMerge() + " where " +
                "GUID_School=? and CreatedOn=?";
        try {
            dbEDUCATEGIRLS.execSQL(strSQL, new Object[]{id_Contact_FCTB,
                    id_OtherCLT_FC, chk,
                    activity_Class, village_Code,
                    txtSchoolCode, latitude, longitude,
                    guid, created_On});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Keeps the row and clears only the listed fields. Counts and flags become 0, SMCPresident and
     * OtherDiseCode become empty text, and SchoolMerge, Infrastructure, Is_Edited and IsUpload are
     * reset to 0. Columns outside this list keep their values.
     */
    public void getSaveSchoolInfraDelete(String guid, String created_On) {
        String strSQL = "Update tblActivityUpdate_School set BoysToilet=0,TapWaterSupply=0,TilingToilet=0,HandicappedAccessibleToilet=0,MultipleHandwashingUnit=0,TilingClassroomFloor=0,BlackboardsinClassrooms=0,ProperPaintingSchool=0,DisabledAccessibleRamp=0,AppropriateElectricalWiring=0,BoysUrinal=0,GirlsUrinal=0,Furniture=0,TapWaterFacility=0," +
                "OtherDiseCode='',SMCPresident='',SchoolMerge=0,Classrooms=0" +
                ",DrinkingWater=0," +
                "GirlsToilet=0,Electricity=0,Playground=0,Slide=0," +
                "BoundaryWall=0,Kitchen=0," +
                "Teachers_Male=0," +
                "Teachers_Female=0,Books=0," +
                "CLT_Kit=0,Infrastructure_FC=0," +
                "Infrastructure_TB=0,Infrastructure=0," +
                "Is_Edited=0,IsUpload=0 " +
                "where GUID_School=? and CreatedOn=?";
        try {
            dbEDUCATEGIRLS.execSQL(strSQL, new Object[]{guid, created_On});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Removes every implementation row for the school GUID, whatever its date, subject or group.
     */
    public void deleteClt_implement(String guid) {
        String strSQL;
        strSQL = "Delete from tblActivityUpdate_CTLImplementation where GUID_School=?";
        try {
            dbEDUCATEGIRLS.execSQL(strSQL, new Object[]{guid});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Adds one subject and group row per call with Is_Edited set to 0. Nothing here checks for an
     * existing row with the same values.
     */
    public void getSaveSchoolImplement(String guid, String villageCode, String activityDate, String schoolCode,
                                       int IsSubject, String strcltGroup) {
        String strSQL = "Insert into tblActivityUpdate_CTLImplementation(GUID_School,VillageCode," +
                "SchoolCode,ActivityDate,Subject,CLTGroup,Is_Edited) values(" +
                "?,?," +
                "?,?,?,?,0) ";
        try {
            dbEDUCATEGIRLS.execSQL(strSQL, new Object[]{guid, villageCode,
                    schoolCode, activityDate, IsSubject, strcltGroup});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Parameters reach columns by position, not by name. id_SAC_NoStudent fills
     * SAC_No_Of_Attended, and id_SAC_Count fills SAC_Periodic_Checkup. id_FC_ListNames and
     * id_TB_ListNames fill the girls and boys listing columns, id_SAC_COGirl and id_SAC_COBoys
     * fill the left columns, and id_SAC_YetGirl and id_SAC_YetBoys fill the not joined columns.
     * SACUpdate and Is_Edited are set to 1 and IsUpload to 0.
     */
    public void getSave_SAC(String guid, int id_FCTB, int id_SAC_NoStudent, int id_FC,
                            int id_SAC_Count, int id_TB, int id_FC_ListNames, int id_ListNamesBoysOption,
                            int id_TB_ListNames, int id_BoysLeftOption, int id_SAC_COBoys,
                            int id_GirlsLeftOption, int id_SAC_COGirl, int id_GirlsNotJoinedOption,
                            int id_SAC_YetGirl, int id_BoysNotJoinedOption, int id_SAC_YetBoys,
                            String ActivityDate, int id_SACUpdateTB,
                            int id_SACUpdateFC, String CreatedOn, String SchoolCode, String VillageCode, String UserId,
                            String SACLatitude, String SACLongitude,int SacCls1F, int SacCls2F, int SacCls3F, int SacCls4F, int SacCls5F, int SacCls6F, int SacCls7F, int SacCls8F, int SacCls1M, int SacCls2M, int SacCls3M, int SacCls4M, int SacCls5M, int SacCls6M, int SacCls7M, int SacCls8M, int SacPermTecherF, int SacPermTeacherM, int SacTempTeacherF, int SacTempTeacherM, String SacSclDiseCode, String SacChartPhoto
    ) {
        String strSQL = "Insert into tblActivityUpdate_School(GUID_School," +
                "SAC_No_Of_Attended,SAC_Periodic_Checkup," +
                "SAC_Listing_Name_Of_Girls,SAC_Listing_Name_Of_Boys," +
                "SAC_Girls_Left,SAC_Boys_Left," +
                "SAC_Girls_Not_Joined_School,SAC_Boys_Not_Joined_School," +
                "ActivityDate,SACUpdate_TB,SACUpdate_FC,ActivityDate,CreatedOn,SchoolCode," +
                "Is_Edited,SACUpdate,IsUpload,VillageCode,UserID,SchoolMerge," +
                    "SACLatitude,SACLongitude,SacCls1F,SacCls2F,SacCls3F,SacCls4F,SacCls5F,SacCls6F,SacCls7F,SacCls8F,SacCls1M,SacCls2M,SacCls3M,SacCls4M,SacCls5M,SacCls6M,SacCls7M,SacCls8M,SacPermTecherF,SacPermTeacherM,SacTempTeacherF,SacTempTeacherM,SacSclDiseCode,SacChartPhoto" +
                ") "+
                "values(" +
                "?," +
                "?,?," +
                "?,?," +
                "?,?,?," +
                "?,?," +
                "?,?,?,"
                + "?,?,1,1,0,?,"
                + "?," + g.getGlobalSchoolMerge() + "," +
                "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        try {
            // The class counts bind female classes 1 to 8 first, then male classes 1 to 8, then
            // the permanent and temporary teacher counts, matching the column list above.
            // Reordering either list alone shifts every later value into the wrong column.
            dbEDUCATEGIRLS.execSQL(strSQL, new Object[]{guid,
                    id_SAC_NoStudent, id_SAC_Count,
                    id_FC_ListNames, id_TB_ListNames,
                    id_SAC_COGirl, id_SAC_COBoys, id_SAC_YetGirl,
                    id_SAC_YetBoys, ActivityDate,
                    id_SACUpdateTB, id_SACUpdateFC, ActivityDate,
                    CreatedOn, SchoolCode, VillageCode,
                    UserId,
                    SACLatitude, SACLongitude, SacCls1F, SacCls2F, SacCls3F, SacCls4F, SacCls5F, SacCls6F, SacCls7F, SacCls8F, SacCls1M, SacCls2M, SacCls3M, SacCls4M, SacCls5M, SacCls6M, SacCls7M, SacCls8M, SacPermTecherF, SacPermTeacherM, SacTempTeacherF, SacTempTeacherM, SacSclDiseCode, SacChartPhoto});
        } catch (Exception e) {
            System.out.println(e);
        }
    }

}
